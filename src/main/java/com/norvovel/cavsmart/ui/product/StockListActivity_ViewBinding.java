/*
 * Connects StockListActivity's six bound fields to views found by id and routes clicks on five
 * views to onViewClicked, then undoes both on unbind. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one accepts any root view. Each clickable
 * view is kept in a field of its own so that unbind can detach its listener.
 */
package com.norvovel.cavsmart.ui.product;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockListActivity_ViewBinding implements Unbinder {
  private StockListActivity target;

  private View view7f09066a;

  private View view7f090318;

  private View view7f090667;

  private View view7f090668;

  private View view7f090669;

  @UiThread
  public StockListActivity_ViewBinding(StockListActivity target) {
    // Searching the whole window requires the content view to be set first; StockListActivity
    // calls ButterKnife.bind after setContentWithTitle.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockListActivity_ViewBinding(final StockListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field or method when the id
    // is absent, so a layout missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_stock_search_type, "field 'tvStockSearchType' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws, with the same naming, if it is
    // some other type.
    target.tvStockSearchType = Utils.castView(view, R.id.tv_stock_search_type, "field 'tvStockSearchType'", TextView.class);
    view7f09066a = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // first, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStockSearchStr = Utils.findRequiredViewAsType(source, R.id.et_stock_search_str, "field 'etStockSearchStr'", EditText.class);
    target.recyclerStockTitle = Utils.findRequiredViewAsType(source, R.id.recycler_stock_title, "field 'recyclerStockTitle'", RecyclerView.class);
    target.recyclerStock = Utils.findRequiredViewAsType(source, R.id.recycler_stock, "field 'recyclerStock'", RecyclerView.class);
    target.refreshStock = Utils.findRequiredViewAsType(source, R.id.refresh_stock, "field 'refreshStock'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_stock_black, "field 'rlStockBlack' and method 'onViewClicked'");
    target.rlStockBlack = Utils.castView(view, R.id.rl_stock_black, "field 'rlStockBlack'", RelativeLayout.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no fields for tv_stock_all, tv_stock_brand or tv_stock_location; only their
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.tv_stock_all, "method 'onViewClicked'");
    view7f090667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_brand, "method 'onViewClicked'");
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_location, "method 'onViewClicked'");
    view7f090669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind the null check throws, so a binding can be released only once; target
    // is cleared before its fields are.
    StockListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStockSearchType = null;
    target.etStockSearchStr = null;
    target.recyclerStockTitle = null;
    target.recyclerStock = null;
    target.refreshStock = null;
    target.rlStockBlack = null;

    // Each listener is removed before its view reference is dropped, so the views no longer keep
    // the activity reachable through the anonymous listeners.
    view7f09066a.setOnClickListener(null);
    view7f09066a = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f090667.setOnClickListener(null);
    view7f090667 = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
    view7f090669.setOnClickListener(null);
    view7f090669 = null;
  }
}
