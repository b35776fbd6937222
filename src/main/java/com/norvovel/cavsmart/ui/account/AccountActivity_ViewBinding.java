/*
 * Connects AccountActivity's annotated fields to views in its window, and sends clicks on six
 * views to onViewClicked through debouncing listeners. Each clickable view is also kept in a field
 * of its own so that unbind can take its listener off later. unbind nulls the activity's view
 * fields and these references, and it may be called only once.
 */
package com.norvovel.cavsmart.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Holds the tv_nodistri view so that unbind can remove its click listener.
   */
  private View view7f090563;

  /**
   * Holds the tv_integral view for listener removal in unbind.
   */
  private View view7f0904d5;

  /**
   * Holds the tv_nodistri_info view, which is bound for clicks only and has no activity field.
   */
  private View view7f090565;

  /**
   * Holds the tv_integral_info view, bound for clicks only.
   */
  private View view7f0904d6;

  /**
   * Holds the tv_renew view, bound for clicks only.
   */
  private View view7f0905ef;

  /**
   * Holds the tv_invoice view, bound for clicks only.
   */
  private View view7f0904d9;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The window's decor view is used as the root, so ids anywhere in the set content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    target.tvTitleTemp = Utils.findRequiredViewAsType(source, R.id.temp_tv, "field 'tvTitleTemp'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast to TextView for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_nodistri, "field 'tvNodistri' and method 'onViewClicked'");
    target.tvNodistri = Utils.castView(view, R.id.tv_nodistri, "field 'tvNodistri'", TextView.class);
    view7f090563 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNodistriDays = Utils.findRequiredViewAsType(source, R.id.tv_nodistri_days, "field 'tvNodistriDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.recyclerAccount = Utils.findRequiredViewAsType(source, R.id.recycler_account, "field 'recyclerAccount'", RecyclerView.class);
    // This view has only a click binding; it is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_nodistri_info, "method 'onViewClicked'");
    view7f090565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_info, "method 'onViewClicked'");
    view7f0904d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    view7f0905ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "method 'onViewClicked'");
    view7f0904d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if it was already called. Otherwise it detaches the activity, nulls its view fields,
   * then removes each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnddate = null;
    target.tvTitleTemp = null;
    target.tvNodistri = null;
    target.tvNodistriDays = null;
    target.tvIntegral = null;
    target.tvIntegralNum = null;
    target.recyclerAccount = null;

    // Removing the listener means the view no longer holds a listener that refers to the activity.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f090565.setOnClickListener(null);
    view7f090565 = null;
    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
    view7f0904d9.setOnClickListener(null);
    view7f0904d9 = null;
  }
}
