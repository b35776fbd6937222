/*
 * Wires the six text fields of a bill entry row holder to the views with matching ids inside the
 * row's layout, and clears that wiring on unbind. Each lookup in the constructor throws if the id
 * is missing or the view there is not a TextView, and the description string names the field in
 * that error, so the holder and its row layout must stay in step.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class BillInfoActivity$LeftView$LeftHolder_ViewBinding implements Unbinder {
  private BillInfoActivity.LeftView.LeftHolder target;

  public BillInfoActivity$LeftView$LeftHolder_ViewBinding(
      BillInfoActivity.LeftView.LeftHolder target, View source) {
    this.target = target;

    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPayprice = Utils.findRequiredViewAsType(source, R.id.tv_payprice, "field 'tvPayprice'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    BillInfoActivity.LeftView.LeftHolder target = this.target;
    // A second unbind call throws here, because the first call nulls the target before clearing
    // its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBank = null;
    target.tvDate = null;
    target.tvCustomer = null;
    target.tvType = null;
    target.tvPayprice = null;
    target.tvReason = null;
  }
}
