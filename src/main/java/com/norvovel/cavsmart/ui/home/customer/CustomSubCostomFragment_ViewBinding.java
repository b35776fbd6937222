/*
 * Finds the fragment's list and refresh views by id in the given root view and stores them in the
 * fragment's fields. unbind sets those fields back to null.
 */
package com.norvovel.cavsmart.ui.home.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomSubCostomFragment_ViewBinding implements Unbinder {
  private CustomSubCostomFragment target;

  public CustomSubCostomFragment_ViewBinding(CustomSubCostomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // string names the field in that error.
    target.recyclerCustomer = Utils.findRequiredViewAsType(source, R.id.recycler_customer, "field 'recyclerCustomer'", RecyclerView.class);
    target.refreshCustomer = Utils.findRequiredViewAsType(source, R.id.refresh_customer, "field 'refreshCustomer'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomSubCostomFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCustomer = null;
    target.refreshCustomer = null;
  }
}
