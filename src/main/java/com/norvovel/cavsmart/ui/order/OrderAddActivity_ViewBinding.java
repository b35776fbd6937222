/*
 * Wires the order screen to its layout. Each bound field gets its required view from the source
 * view, and the five clickable views get a debouncing click listener that forwards to
 * onViewClicked. The clickable views are also kept in private fields so unbind can detach their
 * listeners and drop every reference. A missing or mistyped view fails at bind time with the
 * quoted field or method name.
 */
package com.norvovel.cavsmart.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class OrderAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private OrderAddActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields serve the
   * same purpose.
   */
  private View view7f090556;

  private View view7f0904d9;

  private View view7f0905e7;

  private View view7f0903a8;

  private View view7f09066b;

  public OrderAddActivity_ViewBinding(OrderAddActivity target) {
    // With only the activity given, the lookups run against its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddActivity_ViewBinding(final OrderAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_manufacture, "field 'tvManufacture' and method 'onViewClicked'");
    target.tvManufacture = Utils.castView(view, R.id.tv_manufacture, "field 'tvManufacture'", TextView.class);
    view7f090556 = view;
    // The debouncing listener ignores clicks that follow too closely after a handled one, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    view7f0904d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recieving, "field 'tvReceiving' and method 'onViewClicked'");
    target.tvReceiving = Utils.castView(view, R.id.tv_recieving, "field 'tvReceiving'", TextView.class);
    view7f0905e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProductTitle = Utils.findRequiredViewAsType(source, R.id.ll_product_title, "field 'llProductTitle'", LinearLayout.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recyclerProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_addproduct, "field 'tvAddproduct' and method 'onViewClicked'");
    target.tvAddproduct = Utils.castView(view, R.id.tv_addproduct, "field 'tvAddproduct'", TextView.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddproduct = Utils.findRequiredViewAsType(source, R.id.ll_addproduct, "field 'llAddproduct'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotalPirce = Utils.findRequiredViewAsType(source, R.id.tv_add_totalprice, "field 'tvTotalPirce'", TextView.class);
    // The submit view has no field on the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_add_submit, "method 'onViewClicked'");
    view7f09066b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAddActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManufacture = null;
    target.tvInvoice = null;
    target.tvReceiving = null;
    target.llProductTitle = null;
    target.recyclerProduct = null;
    target.tvAddproduct = null;
    target.llAddproduct = null;
    target.etRemark = null;
    target.tvTotalPirce = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
    view7f0904d9.setOnClickListener(null);
    view7f0904d9 = null;
    view7f0905e7.setOnClickListener(null);
    view7f0905e7 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f09066b.setOnClickListener(null);
    view7f09066b = null;
  }
}
