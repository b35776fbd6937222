/*
 * Fills the six view fields of SelectCustomActivity by resource id, and clears them again on
 * unbind. Binding must happen after the activity's layout is set, or the required lookups fail.
 */
package com.norvovel.cavsmart.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectCustomActivity_ViewBinding implements Unbinder {
  private SelectCustomActivity target;

  /**
   * Without an explicit root, views are searched from the window's decor view, so setContentView
   * must already have run.
   */
  public SelectCustomActivity_ViewBinding(SelectCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCustomActivity_ViewBinding(SelectCustomActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_customer_search_black, "field 'rlBack'", RelativeLayout.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recyler_customer_search, "field 'recyclerSearch'", RecyclerView.class);
    target.recyclerCustomer = Utils.findRequiredViewAsType(source, R.id.recycler_customer_search, "field 'recyclerCustomer'", RecyclerView.class);
    target.refreshCustomer = Utils.findRequiredViewAsType(source, R.id.refresh_customer_search, "field 'refreshCustomer'", SmartRefreshLayout.class);
    target.tvCustomerSearchType = Utils.findRequiredViewAsType(source, R.id.tv_customer_search_type, "field 'tvCustomerSearchType'", TextView.class);
    target.etCustomerSearchStr = Utils.findRequiredViewAsType(source, R.id.et_customer_search_str, "field 'etCustomerSearchStr'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail with IllegalStateException. Nulling the
    // fields afterwards stops the activity from holding its views once unbound.
    SelectCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.recyclerSearch = null;
    target.recyclerCustomer = null;
    target.refreshCustomer = null;
    target.tvCustomerSearchType = null;
    target.etCustomerSearchStr = null;
  }
}
