/*
 * Fills FlowManagerActivity's search box, tab strip, refresh layout and flow list fields from a
 * view tree, and nulls them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that tree.
 */
package com.norvovel.cavsmart.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlowManagerActivity_ViewBinding implements Unbinder {
  private FlowManagerActivity target;

  @UiThread
  public FlowManagerActivity_ViewBinding(FlowManagerActivity target) {
    // Delegates to the two-argument constructor with the decor view, so the lookups search the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowManagerActivity_ViewBinding(FlowManagerActivity target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and that the view has the expected class. A wrong
    // layout fails here, during binding, and not later when the activity uses the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerTitle = Utils.findRequiredViewAsType(source, R.id.recycler_title, "field 'recyclerTitle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerFlow = Utils.findRequiredViewAsType(source, R.id.recycler_flow, "field 'recyclerFlow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowManagerActivity target = this.target;
    // Unbinding twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerTitle = null;
    target.refresh = null;
    target.recyclerFlow = null;
  }
}
