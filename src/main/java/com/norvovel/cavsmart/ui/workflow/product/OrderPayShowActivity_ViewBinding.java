/*
 * Binds OrderPayShowActivity's six view fields to their layout ids after the parent binding has
 * bound the base detail views, and clears them all on unbind. Each lookup is required, so a layout
 * missing one of these ids fails at bind time.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class OrderPayShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  private OrderPayShowActivity target;

  public OrderPayShowActivity_ViewBinding(OrderPayShowActivity target) {
    // Falls back to the window's decor view as the lookup root, so content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayShowActivity_ViewBinding(OrderPayShowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTotolPrice = Utils.findRequiredViewAsType(source, R.id.tv_productflow_totolprice, "field 'tvTotolPrice'", TextView.class);
    target.llTotolPrice = Utils.findRequiredViewAsType(source, R.id.ll_productflow_totolprice, "field 'llTotolPrice'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llHead'", LinearLayout.class);
    target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
    target.tvOnep = Utils.findRequiredViewAsType(source, R.id.tv_orderpay_onep, "field 'tvOnep'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_orderpay_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayShowActivity target = this.target;
    // unbind clears target first; calling it again throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotolPrice = null;
    target.llTotolPrice = null;
    target.llHead = null;
    target.recyclerProductflowProducts = null;
    target.tvOnep = null;
    target.tvAll = null;

    // The parent unbind runs last, after this class's fields are nulled.
    super.unbind();
  }
}
