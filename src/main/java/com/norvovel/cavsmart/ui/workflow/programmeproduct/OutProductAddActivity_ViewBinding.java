/*
 * Binds the views of the out-product add screen and routes every click to target.onViewClicked. It
 * runs on top of the base workflow binding. It fills the activity's fields for the quotation and
 * customer entries, the reason picker, the product list and its add and select-all buttons. The
 * customer and header rows are bound without listeners. Clickable views are also kept in private
 * fields so that unbind can detach their DebouncingOnClickListeners. unbind then clears the
 * activity's fields and calls the base unbind last.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

/**
 * Binds the annotated views of OutProductAddActivity on top of the views bound by
 * WorkFlowAddActivity_ViewBinding, and routes their clicks to onViewClicked.
 */
public class OutProductAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * released.
   */
  private OutProductAddActivity target;

  /**
   * Each stored view is the exact instance that got a listener, so unbind detaches the listener
   * from the right view.
   */
  private View senceaddCustomeXqClickView;

  private View senceaddCustomeBjdClickView;

  private View outproductReasonClickView;

  private View outproductReasonaddClickView;

  private View senceaddCustomeAddClickView;

  private View productflowAddClickView;

  private View productflowSelectallClickView;

  private View senceaddCustomeInfoClickView;

  @UiThread
  public OutProductAddActivity_ViewBinding(OutProductAddActivity target) {
    // Uses the activity's decor view as the root, so setContentView must already have run when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutProductAddActivity_ViewBinding(final OutProductAddActivity target, View source) {
    // The shared form views are bound by the base class before any field of this class.
    super(target, source);

    this.target = target;

    View view;
    // The field is named tvCustomeAddBjd but holds R.id.tv_senceadd_custome_xq; onViewClicked
    // receives the view with that id.
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd' and method 'onViewClicked'");
    target.tvCustomeAddBjd = Utils.castView(view, R.id.tv_senceadd_custome_xq, "field 'tvCustomeAddBjd'", TextView.class);
    senceaddCustomeXqClickView = view;
    // One debounced listener per view, all calling the same handler; a click that comes before an
    // earlier click's reset has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd' and method 'onViewClicked'");
    target.tvCustomeBjd = Utils.castView(view, R.id.tv_senceadd_custome_bjd, "field 'tvCustomeBjd'", TextView.class);
    senceaddCustomeBjdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both reason views, the text and its add button, are clickable and reach onViewClicked with
    // their own ids.
    view = Utils.findRequiredView(source, R.id.tv_outproduct_reason, "field 'tvReasonInfo' and method 'onViewClicked'");
    target.tvReasonInfo = Utils.castView(view, R.id.tv_outproduct_reason, "field 'tvReasonInfo'", TextView.class);
    outproductReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outproduct_reasonadd, "field 'tvReasonAdd' and method 'onViewClicked'");
    target.tvReasonAdd = Utils.castView(view, R.id.tv_outproduct_reasonadd, "field 'tvReasonAdd'", TextView.class);
    outproductReasonaddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header, customer and quotation rows are bound without listeners; a tap on them only
    // reaches a handler if a child view listens.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llHead'", LinearLayout.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_customer, "field 'llCustomer'", LinearLayout.class);
    target.llBJD = Utils.findRequiredViewAsType(source, R.id.ll_signing_bjd, "field 'llBJD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
    target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
    senceaddCustomeAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product list is bound without a listener; clicks inside it must be handled by its
    // adapter.
    target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_productflow_add, "field 'tvProductflowAdd' and method 'onViewClicked'");
    target.tvProductflowAdd = Utils.castView(view, R.id.tv_productflow_add, "field 'tvProductflowAdd'", TextView.class);
    productflowAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_productflow_selectall, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_productflow_selectall, "field 'tvSelectAll'", TextView.class);
    productflowSelectallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
    target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    senceaddCustomeInfoClickView = view;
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
    OutProductAddActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that the released views are not reachable through it.
    target.tvCustomeAddBjd = null;
    target.tvCustomeBjd = null;
    target.tvReasonInfo = null;
    target.tvReasonAdd = null;
    target.llHead = null;
    target.llCustomer = null;
    target.llBJD = null;
    target.tvSenceaddCustomeAdd = null;
    target.recyclerProductflowProducts = null;
    target.tvProductflowAdd = null;
    target.tvSelectAll = null;
    target.tvSenceaddCustomeInfo = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that reach the activity.
    senceaddCustomeXqClickView.setOnClickListener(null);
    senceaddCustomeXqClickView = null;
    senceaddCustomeBjdClickView.setOnClickListener(null);
    senceaddCustomeBjdClickView = null;
    outproductReasonClickView.setOnClickListener(null);
    outproductReasonClickView = null;
    outproductReasonaddClickView.setOnClickListener(null);
    outproductReasonaddClickView = null;
    senceaddCustomeAddClickView.setOnClickListener(null);
    senceaddCustomeAddClickView = null;
    productflowAddClickView.setOnClickListener(null);
    productflowAddClickView = null;
    productflowSelectallClickView.setOnClickListener(null);
    productflowSelectallClickView = null;
    senceaddCustomeInfoClickView.setOnClickListener(null);
    senceaddCustomeInfoClickView = null;

    // The base binding is released last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
