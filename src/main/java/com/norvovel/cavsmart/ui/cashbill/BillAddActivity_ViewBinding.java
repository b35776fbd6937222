/*
 * Connects the annotated fields and the onViewClicked handler of BillAddActivity to the views of
 * its layout, and undoes that in unbind. The constructor finds each view by id under the source
 * view and stores it in the matching field. Each clickable view is also kept here and given a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind clears the fields,
 * removes those listeners and drops the target, so it can succeed only once.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class BillAddActivity_ViewBinding implements Unbinder {
  private BillAddActivity target;

  /**
   * These references exist so unbind can remove listeners, including the one on bt_add, which has
   * no field in the activity.
   */
  private View viewTvOut;

  private View viewTvIn;

  private View viewTvAccount;

  private View viewBtAdd;

  private View viewTvAccountManager;

  private View viewTvDate;

  private View viewTvCustomer;

  /**
   * Searches the decor view of the window, so the content must already be set, as onCreate does
   * with setContentWithTitle before ButterKnife.bind.
   */
  public BillAddActivity_ViewBinding(BillAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillAddActivity_ViewBinding(final BillAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws if the
    // view is not a TextView. The description string names the field and the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    viewTvOut = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread turn, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onViewClicked'");
    target.tvIn = Utils.castView(view, R.id.tv_in, "field 'tvIn'", TextView.class);
    viewTvIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewTvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_manager, "field 'tvAccountManager' and method 'onViewClicked'");
    target.tvAccountManager = Utils.castView(view, R.id.tv_account_manager, "field 'tvAccountManager'", TextView.class);
    viewTvAccountManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // bt_add is bound only for its click, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'");
    viewBtAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call set target to null.
   */
  @Override
  public void unbind() {
    BillAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOut = null;
    target.tvIn = null;
    target.etPrice = null;
    target.tvAccount = null;
    target.tvAccountManager = null;
    target.tvDate = null;
    target.llAccount = null;
    target.tvCustomer = null;
    target.etReason = null;

    // Removing the listeners stops clicks on views that outlive the binding from reaching the
    // activity.
    viewTvOut.setOnClickListener(null);
    viewTvOut = null;
    viewTvIn.setOnClickListener(null);
    viewTvIn = null;
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewTvAccountManager.setOnClickListener(null);
    viewTvAccountManager = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewBtAdd.setOnClickListener(null);
    viewBtAdd = null;
  }
}
