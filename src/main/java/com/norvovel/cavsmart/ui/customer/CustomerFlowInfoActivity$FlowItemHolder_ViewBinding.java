/*
 * Connects the five views of one flow-instance row to a FlowItemHolder and releases them again.
 * Each view is found by id beneath the row root and cast to its field's type, failing with an
 * exception when it is missing or mismatched, so the item layout must contain all five ids.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.FlowShowSView;

public class CustomerFlowInfoActivity$FlowItemHolder_ViewBinding implements Unbinder {
  private CustomerFlowInfoActivity.FlowItemHolder target;

  @UiThread
  public CustomerFlowInfoActivity$FlowItemHolder_ViewBinding(
      CustomerFlowInfoActivity.FlowItemHolder target, View source) {
    this.target = target;

    target.tvCustomerflowName = Utils.findRequiredViewAsType(source, R.id.tv_customerflow_name, "field 'tvCustomerflowName'", TextView.class);
    target.tvCustomerflowFlowname = Utils.findRequiredViewAsType(source, R.id.tv_customerflow_flowname, "field 'tvCustomerflowFlowname'", TextView.class);
    target.tvCustomerflowTime = Utils.findRequiredViewAsType(source, R.id.tv_customerflow_time, "field 'tvCustomerflowTime'", TextView.class);
    target.tvCustomerflowLable = Utils.findRequiredViewAsType(source, R.id.tv_customerflow_lable, "field 'tvCustomerflowLable'", TextView.class);
    // The step strip must be a FlowShowSView (or a subclass) in the layout under
    // superlist_customerflow, or the cast check fails.
    target.superlistCustomerflow = Utils.findRequiredViewAsType(source, R.id.superlist_customerflow, "field 'superlistCustomerflow'", FlowShowSView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFlowInfoActivity.FlowItemHolder target = this.target;
    // Calling unbind twice throws; the holder reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerflowName = null;
    target.tvCustomerflowFlowname = null;
    target.tvCustomerflowTime = null;
    target.tvCustomerflowLable = null;
    target.superlistCustomerflow = null;
  }
}
