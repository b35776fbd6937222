/*
 * Connects the activity's list and pull-to-refresh container to its fields and clears them again
 * on unbind.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerFlowInfoActivity_ViewBinding implements Unbinder {
  private CustomerFlowInfoActivity target;

  @UiThread
  public CustomerFlowInfoActivity_ViewBinding(CustomerFlowInfoActivity target) {
    // With no root given, lookup starts at the window's decor view, so the content layout must
    // already be set; onCreate calls setContentWithTitle before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFlowInfoActivity_ViewBinding(CustomerFlowInfoActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFlowInfoActivity target = this.target;
    // Unbinding a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
