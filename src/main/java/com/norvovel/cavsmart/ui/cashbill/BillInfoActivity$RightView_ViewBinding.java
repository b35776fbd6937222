/*
 * Binds the four summary labels, the list and the refresh layout of the balance page to views
 * found by id within that page, and nulls them again on unbind. No click handlers are attached, so
 * unlike the entry page there are no listener views to keep and detach.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillInfoActivity$RightView_ViewBinding implements Unbinder {
  private BillInfoActivity.RightView target;

  /**
   * Passing the target as its own source looks the views up in the children the page inflated into
   * itself.
   */
  public BillInfoActivity$RightView_ViewBinding(BillInfoActivity.RightView target) {
    this(target, target);
  }

  public BillInfoActivity$RightView_ViewBinding(BillInfoActivity.RightView target, View source) {
    this.target = target;

    target.tvTleft = Utils.findRequiredViewAsType(source, R.id.tv_tleft, "field 'tvTleft'", TextView.class);
    target.tvTright = Utils.findRequiredViewAsType(source, R.id.tv_tright, "field 'tvTright'", TextView.class);
    target.tvBleft = Utils.findRequiredViewAsType(source, R.id.tv_bleft, "field 'tvBleft'", TextView.class);
    target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    target.recyclerBill = Utils.findRequiredViewAsType(source, R.id.recycler_bill, "field 'recyclerBill'", RecyclerView.class);
    target.refreshBill = Utils.findRequiredViewAsType(source, R.id.refresh_bill, "field 'refreshBill'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillInfoActivity.RightView target = this.target;
    // A repeated unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTleft = null;
    target.tvTright = null;
    target.tvBleft = null;
    target.tvBright = null;
    target.recyclerBill = null;
    target.refreshBill = null;
  }
}
