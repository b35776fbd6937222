/*
 * Connects InProductAddActivity's annotated fields to views found by resource id and sends clicks
 * on six views to onViewClicked through DebouncingOnClickListener. The superclass binds the base
 * form's views first. unbind reverses this: it clears the activity fields, detaches the listeners,
 * then lets the superclass release its own bindings.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class InProductAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind hits the guard and throws.
   */
  private InProductAddActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; addView has no
   * matching field in the activity.
   */
  private View reasonInfoView;
  private View reasonAddView;
  private View customeInfoView;
  private View customeAddView;
  private View selectAllView;
  private View addView;

  public InProductAddActivity_ViewBinding(InProductAddActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InProductAddActivity_ViewBinding(final InProductAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_outproduct_reason, "field 'tvReasonInfo' and method 'onViewClicked'");
    target.tvReasonInfo = Utils.castView(view, R.id.tv_outproduct_reason, "field 'tvReasonInfo'", TextView.class);
    reasonInfoView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outproduct_reasonadd, "field 'tvReasonAdd' and method 'onViewClicked'");
    target.tvReasonAdd = Utils.castView(view, R.id.tv_outproduct_reasonadd, "field 'tvReasonAdd'", TextView.class);
    reasonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
    target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    customeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
    target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
    customeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed are bound by type, with no listener.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llHead'", LinearLayout.class);
    target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_productflow_selectall, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_productflow_selectall, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_customer, "field 'llCustomer'", LinearLayout.class);
    // The add button only gets a click binding, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_productflow_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InProductAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReasonInfo = null;
    target.tvReasonAdd = null;
    target.tvSenceaddCustomeInfo = null;
    target.tvSenceaddCustomeAdd = null;
    target.llHead = null;
    target.recyclerProductflowProducts = null;
    target.tvSelectAll = null;
    target.llCustomer = null;

    // Listeners are removed so the views no longer hold references to the activity through target.
    reasonInfoView.setOnClickListener(null);
    reasonInfoView = null;
    reasonAddView.setOnClickListener(null);
    reasonAddView = null;
    customeInfoView.setOnClickListener(null);
    customeInfoView = null;
    customeAddView.setOnClickListener(null);
    customeAddView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    addView.setOnClickListener(null);
    addView = null;

    // The superclass releases the base form's bindings last.
    super.unbind();
  }
}
