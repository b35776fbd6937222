/*
 * Binds ProductFragment's annotated views and click handling. The constructor finds each view by
 * id in the inflated layout and assigns it to the fragment's field, failing if an id is missing or
 * a view has the wrong type. Six views also get a click listener that forwards to onViewClicked.
 * Those views are kept in fields here so unbind can detach them. unbind nulls every fragment field
 * and listener and may run only once.
 */
package com.norvovel.cavsmart.ui.home.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.view.AtoZView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private ProductFragment target;

  /**
   * Clickable views are held apart from the fragment's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  private View rlProductSearchView;

  private View tvProductTypeView;

  private View tvProductListView;

  private View tvProductPView;

  private View tvProductCloudpView;

  private View rlBackView;

  @UiThread
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one call. Clickable ones
    // below are found first and cast separately so the raw View can be kept for its listener.
    target.llProduce = Utils.findRequiredViewAsType(source, R.id.ll_product_p, "field 'llProduce'", SmartRefreshLayout.class);
    target.refreshCloud = Utils.findRequiredViewAsType(source, R.id.refresh_product_cloud, "field 'refreshCloud'", SmartRefreshLayout.class);
    target.rlCloud = Utils.findRequiredViewAsType(source, R.id.rl_product_cloudp, "field 'rlCloud'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_product_search, "field 'rlProductSearch' and method 'onViewClicked'");
    target.rlProductSearch = Utils.castView(view, R.id.rl_product_search, "field 'rlProductSearch'", RelativeLayout.class);
    rlProductSearchView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.recyclerProduce = Utils.findRequiredViewAsType(source, R.id.recycler_produce, "field 'recyclerProduce'", RecyclerView.class);
    target.recyclerProductCloud = Utils.findRequiredViewAsType(source, R.id.recycler_product_cloud, "field 'recyclerProductCloud'", RecyclerView.class);
    target.recyclerProduceSub = Utils.findRequiredViewAsType(source, R.id.recycler_produce_sub, "field 'recyclerProduceSub'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType' and method 'onViewClicked'");
    target.tvProductType = Utils.castView(view, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    tvProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_list, "field 'tvProductList' and method 'onViewClicked'");
    target.tvProductList = Utils.castView(view, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    tvProductListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llProductTitle = Utils.findRequiredViewAsType(source, R.id.ll_product_title, "field 'llProductTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_p, "field 'tvProductP' and method 'onViewClicked'");
    target.tvProductP = Utils.castView(view, R.id.tv_product_p, "field 'tvProductP'", TextView.class);
    tvProductPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_cloudp, "field 'tvProductCloudp' and method 'onViewClicked'");
    target.tvProductCloudp = Utils.castView(view, R.id.tv_product_cloudp, "field 'tvProductCloudp'", TextView.class);
    tvProductCloudpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atoZView = Utils.findRequiredViewAsType(source, R.id.atz_product, "field 'atoZView'", AtoZView.class);
    target.cardProductPopup = Utils.findRequiredViewAsType(source, R.id.card_product_popup, "field 'cardProductPopup'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind throws here, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.llProduce = null;
    target.refreshCloud = null;
    target.rlCloud = null;
    target.rlProductSearch = null;
    target.recyclerProduce = null;
    target.recyclerProductCloud = null;
    target.recyclerProduceSub = null;
    target.tvProductType = null;
    target.tvProductList = null;
    target.llProductTitle = null;
    target.tvProductP = null;
    target.tvProductCloudp = null;
    target.rlBack = null;
    target.atoZView = null;
    target.cardProductPopup = null;

    // Listeners are removed through the stored views, since the fragment fields were just set to
    // null.
    rlProductSearchView.setOnClickListener(null);
    rlProductSearchView = null;
    tvProductTypeView.setOnClickListener(null);
    tvProductTypeView = null;
    tvProductListView.setOnClickListener(null);
    tvProductListView = null;
    tvProductPView.setOnClickListener(null);
    tvProductPView = null;
    tvProductCloudpView.setOnClickListener(null);
    tvProductCloudpView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
