/*
 * Attaches the level activity's list and refresh layout to its views and releases them again. The
 * one-argument constructor searches the window's decor view, so it works only after the content
 * view has been set. unbind() nulls both fields and may be called only once.
 */
package com.norvovel.cavsmart.ui.system;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerLevelActivity_ViewBinding implements Unbinder {
  private CustomerLevelActivity target;

  @UiThread
  public CustomerLevelActivity_ViewBinding(CustomerLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerLevelActivity_ViewBinding(CustomerLevelActivity target, View source) {
    this.target = target;

    // The lookup throws if recycler_common is missing or is not a RecyclerView, and the field name
    // appears in that message.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLevelActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
