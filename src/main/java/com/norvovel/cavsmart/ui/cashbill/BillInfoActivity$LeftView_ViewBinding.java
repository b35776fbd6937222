/*
 * Binds the list, refresh layout and two filter labels of the entry page to views found by id, and
 * routes clicks on both labels to the page's onViewClicked. The clicked views are also kept in
 * their own fields so that unbind can detach their listeners after the target's fields have been
 * nulled.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillInfoActivity$LeftView_ViewBinding implements Unbinder {
  private BillInfoActivity.LeftView target;

  private View viewIncome;

  private View viewAccount;

  /**
   * The single-argument form uses the page as its own source, so the views are looked up among the
   * children it inflated into itself.
   */
  public BillInfoActivity$LeftView_ViewBinding(BillInfoActivity.LeftView target) {
    this(target, target);
  }

  public BillInfoActivity$LeftView_ViewBinding(final BillInfoActivity.LeftView target,
      View source) {
    this.target = target;

    View view;
    target.recyclerBill = Utils.findRequiredViewAsType(source, R.id.recycler_bill, "field 'recyclerBill'", RecyclerView.class);
    target.refreshBill = Utils.findRequiredViewAsType(source, R.id.refresh_bill, "field 'refreshBill'", SmartRefreshLayout.class);
    // The untyped lookup is used here because the raw view is needed for the click listener; the
    // checked cast to TextView follows as a separate step.
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    viewIncome = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillInfoActivity.LeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBill = null;
    target.refreshBill = null;
    target.tvIncome = null;
    target.tvAccount = null;

    // Removing the listeners releases the anonymous classes, which hold the target.
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
  }
}
