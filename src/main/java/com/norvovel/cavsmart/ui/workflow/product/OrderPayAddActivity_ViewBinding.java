/*
 * Wires OrderPayAddActivity's view fields and its add-product click onto the inflated layout, and
 * clears them again on unbind. The constructor first lets the parent binding bind the base
 * workflow views, then looks up each required id and casts it to the field's type. The add button
 * gets a debounced click listener that forwards to onViewClicked.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class OrderPayAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  private OrderPayAddActivity target;

  private View tvProductflowAddView;

  public OrderPayAddActivity_ViewBinding(OrderPayAddActivity target) {
    // With no explicit source view, the window's decor view is used, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayAddActivity_ViewBinding(final OrderPayAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llHead'", LinearLayout.class);
    target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
    target.tvOnep = Utils.findRequiredViewAsType(source, R.id.tv_orderpay_onep, "field 'tvOnep'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_orderpay_all, "field 'tvAll'", TextView.class);
    View view;
    // The add button is looked up once and kept in tvProductflowAddView, so unbind can remove its
    // click listener later.
    view = Utils.findRequiredView(source, R.id.tv_productflow_add, "field 'tvProductflowAdd' and method 'onViewClicked'");
    target.tvProductflowAdd = Utils.castView(view, R.id.tv_productflow_add, "field 'tvProductflowAdd'", TextView.class);
    tvProductflowAddView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so quick double taps do not launch the
    // product picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_productflow_totolprice, "field 'llTotalPrice'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_productflow_totolprice, "field 'tvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayAddActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.recyclerProductflowProducts = null;
    target.tvOnep = null;
    target.tvAll = null;
    target.tvProductflowAdd = null;
    target.llTotalPrice = null;
    target.tvTotalPrice = null;

    // The listener is detached from the saved view, so the activity is no longer reachable from
    // the button after unbind.
    tvProductflowAddView.setOnClickListener(null);
    tvProductflowAddView = null;

    // Subclass fields are cleared first, then the parent clears the base workflow bindings.
    super.unbind();
  }
}
