/*
 * Finds the public fragment's list, refresh, rule-text and rule-panel views by id in the given
 * root view and stores them in its fields. unbind sets all four fields back to null.
 */
package com.norvovel.cavsmart.ui.home.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomSubPublicFragment_ViewBinding implements Unbinder {
  private CustomSubPublicFragment target;

  public CustomSubPublicFragment_ViewBinding(CustomSubPublicFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has another type. The string names the
    // field in that error.
    target.recyclerCustomer = Utils.findRequiredViewAsType(source, R.id.recycler_customer, "field 'recyclerCustomer'", RecyclerView.class);
    target.refreshCustomer = Utils.findRequiredViewAsType(source, R.id.refresh_customer, "field 'refreshCustomer'", SmartRefreshLayout.class);
    // The rule text and panel are looked up as required views, so the layout must contain both
    // even when the fragment hides the panel.
    target.tvCustomerPublic = Utils.findRequiredViewAsType(source, R.id.tv_customer_public, "field 'tvCustomerPublic'", TextView.class);
    target.llCustomerPublic = Utils.findRequiredViewAsType(source, R.id.ll_customer_public, "field 'llCustomerPublic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomSubPublicFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment code must not touch the views again until a new
    // binding sets them.
    target.recyclerCustomer = null;
    target.refreshCustomer = null;
    target.tvCustomerPublic = null;
    target.llCustomerPublic = null;
  }
}
