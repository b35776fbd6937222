/*
 * Binds `AfterSaleProductActivity`'s annotated view fields from a root view and sends clicks on
 * the selected-count text and the submit button to `onViewClicked`. `unbind` nulls those fields
 * and detaches both click listeners, and it may be called only once.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSaleProductActivity_ViewBinding implements Unbinder {
  private AfterSaleProductActivity target;

  /**
   * The two clickable views are kept only so `unbind` can remove their listeners.
   */
  private View selnumClickView;
  private View submitClickView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set.
   */
  public AfterSaleProductActivity_ViewBinding(AfterSaleProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleProductActivity_ViewBinding(final AfterSaleProductActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type, naming the field in the message.
    target.recyclerSelprodcut = Utils.findRequiredViewAsType(source, R.id.recycler_selprodcut, "field 'recyclerSelprodcut'", RecyclerView.class);
    target.smartSelproduct = Utils.findRequiredViewAsType(source, R.id.smart_selproduct, "field 'smartSelproduct'", SmartRefreshLayout.class);
    target.rlShopping = Utils.findRequiredViewAsType(source, R.id.rl_shopping, "field 'rlShopping'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_selproduct_selnum, "field 'tvSelproductSelnum' and method 'onViewClicked'");
    target.tvSelproductSelnum = Utils.castView(view, R.id.tv_selproduct_selnum, "field 'tvSelproductSelnum'", TextView.class);
    selnumClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleProductActivity target = this.target;
    // A second `unbind` fails here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSelprodcut = null;
    target.smartSelproduct = null;
    target.rlShopping = null;
    target.tvSelproductSelnum = null;
    target.tvSubmit = null;

    selnumClickView.setOnClickListener(null);
    selnumClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
