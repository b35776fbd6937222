/*
 * Butter Knife view binding. The constructor finds the recycler and refresh views inside the
 * source view and assigns them to the activity's fields, and unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of DaysDetailedListActivity.
 */
public class DaysDetailedListActivity_ViewBinding implements Unbinder {
  private DaysDetailedListActivity target;

  @UiThread
  public DaysDetailedListActivity_ViewBinding(DaysDetailedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaysDetailedListActivity_ViewBinding(DaysDetailedListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaysDetailedListActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views stops the activity from holding them after unbind.
    target.recycler = null;
    target.refresh = null;
  }
}
