/*
 * Wires the five text fields of a per-account balance row holder to the views with matching ids in
 * the row's layout, and clears them again on unbind. A missing id or a view that is not a TextView
 * makes the constructor throw, and the description string names the field in that error.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class BillInfoActivity$RightView$RightHolder_ViewBinding implements Unbinder {
  private BillInfoActivity.RightView.RightHolder target;

  public BillInfoActivity$RightView$RightHolder_ViewBinding(
      BillInfoActivity.RightView.RightHolder target, View source) {
    this.target = target;

    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
    target.tvTodayget = Utils.findRequiredViewAsType(source, R.id.tv_todayget, "field 'tvTodayget'", TextView.class);
    target.tvTodayout = Utils.findRequiredViewAsType(source, R.id.tv_todayout, "field 'tvTodayout'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BillInfoActivity.RightView.RightHolder target = this.target;
    // Guards against unbinding twice; the target reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBank = null;
    target.tvRest = null;
    target.tvTodayget = null;
    target.tvTodayout = null;
    target.tvBalance = null;
  }
}
