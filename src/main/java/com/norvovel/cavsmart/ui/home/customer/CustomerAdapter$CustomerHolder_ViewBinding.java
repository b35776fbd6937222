package com.norvovel.cavsmart.ui.home.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Fills the holder's view fields from the item view. A missing id or a wrong view type fails when
 * the holder is constructed.
 */
public class CustomerAdapter$CustomerHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.CustomerHolder target;

  /**
   * The string passed with each lookup names the field in the error thrown if that view cannot be
   * found.
   */
  public CustomerAdapter$CustomerHolder_ViewBinding(CustomerAdapter.CustomerHolder target, View source) {
    this.target = target;

    target.tvItemCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_name, "field 'tvItemCustomerName'", TextView.class);
    target.tvItemCustomerState = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_state, "field 'tvItemCustomerState'", TextView.class);
    target.tvItemCustomerYears = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_years, "field 'tvItemCustomerYears'", TextView.class);
    target.tvItemCustomerPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_phone2, "field 'tvItemCustomerPhone2'", TextView.class);
    target.tvItemCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_phone, "field 'tvItemCustomerPhone'", TextView.class);
    target.tvItemCustomerConstruction = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_construction, "field 'tvItemCustomerConstruction'", TextView.class);
    target.tvItemCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_customer_address, "field 'tvItemCustomerAddress'", TextView.class);
    target.tflItemCustomerReceptname = Utils.findRequiredViewAsType(source, R.id.tfl_item_customer_receptname, "field 'tflItemCustomerReceptname'", TagFlowLayout.class);
  }

  /**
   * Nulls every bound field. A second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    CustomerAdapter.CustomerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even an interrupted unbind cannot be
    // repeated.
    this.target = null;

    target.tvItemCustomerName = null;
    target.tvItemCustomerState = null;
    target.tvItemCustomerYears = null;
    target.tvItemCustomerPhone2 = null;
    target.tvItemCustomerPhone = null;
    target.tvItemCustomerConstruction = null;
    target.tvItemCustomerAddress = null;
    target.tflItemCustomerReceptname = null;
  }
}
