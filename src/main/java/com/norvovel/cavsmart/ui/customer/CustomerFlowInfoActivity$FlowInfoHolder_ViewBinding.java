/*
 * Connects the five views of one flow-group row to the fields of a FlowInfoHolder and later
 * releases them. The constructor looks up each view by id under the row's root and stops with an
 * exception if one is absent or of the wrong class. unbind sets the same fields back to null and
 * may run only once per instance.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class CustomerFlowInfoActivity$FlowInfoHolder_ViewBinding implements Unbinder {
  private CustomerFlowInfoActivity.FlowInfoHolder target;

  @UiThread
  public CustomerFlowInfoActivity$FlowInfoHolder_ViewBinding(
      CustomerFlowInfoActivity.FlowInfoHolder target, View source) {
    this.target = target;

    target.ivCustomerflowPoint = Utils.findRequiredViewAsType(source, R.id.iv_customerflow_point, "field 'ivCustomerflowPoint'", ImageView.class);
    target.tvCustomerflowFlowname = Utils.findRequiredViewAsType(source, R.id.tv_customerflow_flowname, "field 'tvCustomerflowFlowname'", TextView.class);
    // viewline is kept as a plain View, so only its presence is checked, not its class.
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.recyclerCustomerflow = Utils.findRequiredViewAsType(source, R.id.recycler_customerflow, "field 'recyclerCustomerflow'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFlowInfoActivity.FlowInfoHolder target = this.target;
    // A second unbind fails here. Clearing target first means this binding no longer keeps the
    // holder reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCustomerflowPoint = null;
    target.tvCustomerflowFlowname = null;
    target.viewline = null;
    target.recyclerCustomerflow = null;
    target.tvAdd = null;
  }
}
