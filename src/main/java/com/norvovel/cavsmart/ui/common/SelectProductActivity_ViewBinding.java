/*
 * Binds SelectProductActivity's views by resource id, routes taps on five of them to the
 * activity's onViewClicked, and undoes all of it in unbind. The one-argument constructor binds
 * against the window's decor view, so it must run after the activity's content is set. Clickable
 * views are kept in fields so unbind can detach their listeners; a second unbind throws because
 * target is already null.
 */
package com.norvovel.cavsmart.ui.common;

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

public class SelectProductActivity_ViewBinding implements Unbinder {
  private SelectProductActivity target;

  /**
   * Views that receive click listeners are held here so unbind can remove each listener; views
   * that are only read need no such field.
   */
  private View backView;

  private View deleteView;

  private View sureView;

  private View shoplistView;

  private View shopIconView;

  @UiThread
  public SelectProductActivity_ViewBinding(SelectProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductActivity_ViewBinding(final SelectProductActivity target, View source) {
    this.target = target;

    View view;
    target.etSelectproductSearch = Utils.findRequiredViewAsType(source, R.id.et_selectproduct_search, "field 'etSelectproductSearch'", EditText.class);
    target.recyclerSelectproductBrand = Utils.findRequiredViewAsType(source, R.id.recycler_selectproduct_brand, "field 'recyclerSelectproductBrand'", RecyclerView.class);
    target.recyclerSelectproductSub = Utils.findRequiredViewAsType(source, R.id.recycler_selectproduct_sub, "field 'recyclerSelectproductSub'", RecyclerView.class);
    // For a view that is both a field and a click source, the lookup is split: the plain find
    // supplies the view for the listener, and castView checks its type for the field. The
    // description string is what appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_selectproduct_delete, "field 'tvSelectproductDelete' and method 'onViewClicked'");
    target.tvSelectproductDelete = Utils.castView(view, R.id.tv_selectproduct_delete, "field 'tvSelectproductDelete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerSelectproductShop = Utils.findRequiredViewAsType(source, R.id.recycler_selectproduct_shop, "field 'recyclerSelectproductShop'", RecyclerView.class);
    target.tvSNodata = Utils.findRequiredViewAsType(source, R.id.tv_selectproduct_nodata, "field 'tvSNodata'", TextView.class);
    // tvShopNum is found through the iv_selectproduct_message id and must be a TextView in the
    // layout.
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.iv_selectproduct_message, "field 'tvShopNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_selectproduct_shoplist, "field 'rlSelectproductShoplist' and method 'onViewClicked'");
    target.rlSelectproductShoplist = Utils.castView(view, R.id.rl_selectproduct_shoplist, "field 'rlSelectproductShoplist'", RelativeLayout.class);
    shoplistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_selectproduct, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlSelectproductShop = Utils.findRequiredViewAsType(source, R.id.rl_selectproduct_shop, "field 'rlSelectproductShop'", RelativeLayout.class);
    // The back, confirm and shop icon controls only get listeners, so they are found without a
    // type check and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_selectproduct_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectproduct_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectproduct_shopicon, "method 'onViewClicked'");
    shopIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbind.
    target.etSelectproductSearch = null;
    target.recyclerSelectproductBrand = null;
    target.recyclerSelectproductSub = null;
    target.tvSelectproductDelete = null;
    target.recyclerSelectproductShop = null;
    target.tvSNodata = null;
    target.tvShopNum = null;
    target.rlSelectproductShoplist = null;
    target.refreshLayout = null;
    target.rlSelectproductShop = null;

    // Listeners are removed before the views are dropped, so a late tap cannot call into an
    // activity whose fields are already null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    shoplistView.setOnClickListener(null);
    shoplistView = null;
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    shopIconView.setOnClickListener(null);
    shopIconView = null;
  }
}
