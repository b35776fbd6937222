/*
 * Fills the four text fields of an after-sales list row holder from the row's view, and `unbind`
 * nulls them again. The holder's constructor runs this through `ButterKnife.bind(this, itemView)`.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AfterSalesListActivity$AfterSaleAdapter$AfterSaleHolder_ViewBinding implements Unbinder {
  private AfterSalesListActivity.AfterSaleAdapter.AfterSaleHolder target;

  /**
   * The source is the row's `itemView`. Each lookup throws if its id is missing or the view is not
   * a `TextView`.
   */
  public AfterSalesListActivity$AfterSaleAdapter$AfterSaleHolder_ViewBinding(
      AfterSalesListActivity.AfterSaleAdapter.AfterSaleHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSalesListActivity.AfterSaleAdapter.AfterSaleHolder target = this.target;
    // Once cleared, the bindings cannot be cleared again; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOrderState = null;
    target.tvCreator = null;
    target.tvCreateDate = null;
  }
}
