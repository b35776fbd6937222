/*
 * Looks up the six views StockListView keeps as fields and attaches click handlers to five views,
 * all routed to onViewClicked. Every click listener is a DebouncingOnClickListener, which filters
 * rapid repeat clicks. The clickable views are kept in their own fields so unbind can detach their
 * listeners after clearing the target's view fields. Three of them are looked up only for their
 * click, with no field on the target.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockListView_ViewBinding implements Unbinder {
  private StockListView target;

  private View tvStockSearchTypeView;

  private View rlStockBlackView;

  private View tvStockAllView;

  private View tvStockBrandView;

  private View tvStockLocationView;

  /**
   * Uses the target itself as the search root, which works because StockListView inflates its
   * layout into itself.
   */
  public StockListView_ViewBinding(StockListView target) {
    this(target, target);
  }

  public StockListView_ViewBinding(final StockListView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_stock_search_type, "field 'tvStockSearchType' and method 'onViewClicked'");
    target.tvStockSearchType = Utils.castView(view, R.id.tv_stock_search_type, "field 'tvStockSearchType'", TextView.class);
    tvStockSearchTypeView = view;
    // The listener captures the final target, so clicks go to that StockListView until unbind
    // removes them.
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
    rlStockBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three mode options need only the click route, so just the local view reference is stored
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_stock_all, "method 'onViewClicked'");
    tvStockAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_brand, "method 'onViewClicked'");
    tvStockBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_location, "method 'onViewClicked'");
    tvStockLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StockListView target = this.target;
    // Clearing target first makes a second unbind throw rather than clear views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStockSearchType = null;
    target.etStockSearchStr = null;
    target.recyclerStockTitle = null;
    target.recyclerStock = null;
    target.refreshStock = null;
    target.rlStockBlack = null;

    // Detaching listeners stops the views from calling onViewClicked on an unbound target and lets
    // them release it.
    tvStockSearchTypeView.setOnClickListener(null);
    tvStockSearchTypeView = null;
    rlStockBlackView.setOnClickListener(null);
    rlStockBlackView = null;
    tvStockAllView.setOnClickListener(null);
    tvStockAllView = null;
    tvStockBrandView.setOnClickListener(null);
    tvStockBrandView = null;
    tvStockLocationView.setOnClickListener(null);
    tvStockLocationView = null;
  }
}
