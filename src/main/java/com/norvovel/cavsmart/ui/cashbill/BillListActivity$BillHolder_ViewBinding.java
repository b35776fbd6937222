/*
 * Wires the date and three amount text views of a bill row holder to views found by ID inside the
 * row's root view. The constructor fills the holder's fields, and unbind nulls them and clears the
 * target, so each runs once, in that order.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class BillListActivity$BillHolder_ViewBinding implements Unbinder {
  private BillListActivity.BillHolder target;

  public BillListActivity$BillHolder_ViewBinding(BillListActivity.BillHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGetmoney = Utils.findRequiredViewAsType(source, R.id.tv_getmoney, "field 'tvGetmoney'", TextView.class);
    target.tvPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvPaymoney'", TextView.class);
    target.tvSavemoney = Utils.findRequiredViewAsType(source, R.id.tv_savemoney, "field 'tvSavemoney'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListActivity.BillHolder target = this.target;
    // A second unbind call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvGetmoney = null;
    target.tvPaymoney = null;
    target.tvSavemoney = null;
  }
}
