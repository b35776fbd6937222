/*
 * Binds the views of the out-product show screen. When constructed on the UI thread, it first lets
 * the WorkFLowShowActivity_ViewBinding base bind its own views. It then looks up each required
 * view by id in the source hierarchy and stores it in the matching field of the
 * OutProductShowActivity, and routes clicks on five text views to target.onViewClicked. unbind
 * works once: it nulls every field it set, detaches the five listeners it kept and then lets the
 * base class clear its bindings.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class OutProductShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null during unbind, which is how
   * a second unbind call is detected.
   */
  private OutProductShowActivity target;

  /**
   * The five clickable views are held here, apart from the activity fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View viewCopypro;

  private View viewAddsure;

  private View viewLocation;

  private View viewOutpeople;

  private View viewOuttime;

  @UiThread
  public OutProductShowActivity_ViewBinding(OutProductShowActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's whole view tree, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutProductShowActivity_ViewBinding(final OutProductShowActivity target, View source) {
    // Base bindings are made first; this class fills its own fields afterwards.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with this description naming the field,
    // when the id is absent or the view is not of the given class, so a layout lacking any of
    // these ids fails here rather than later with a null field.
    target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
    target.tvSenceaddCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    target.tvOutproductReason = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_reason, "field 'tvOutproductReason'", TextView.class);
    target.llOutproductCustomer = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_customer, "field 'llOutproductCustomer'", LinearLayout.class);
    target.llOutproductHeadlist2 = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_headlist2, "field 'llOutproductHeadlist2'", LinearLayout.class);
    target.recyclerOutproductProductsure = Utils.findRequiredViewAsType(source, R.id.recycler_outproduct_productsure, "field 'recyclerOutproductProductsure'", RecyclerView.class);
    // For clickable views the lookup and the cast are split: the untyped View is kept for the
    // listener, and the description names both the field and the method so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_outproduct_copypro, "field 'tvOutproductCopypro' and method 'onViewClicked'");
    target.tvOutproductCopypro = Utils.castView(view, R.id.tv_outproduct_copypro, "field 'tvOutproductCopypro'", TextView.class);
    viewCopypro = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after another
    // and forwards the rest to onViewClicked, which must tell the five sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOutproductCopypro = Utils.findRequiredViewAsType(source, R.id.rl_outproduct_copypro, "field 'rlOutproductCopypro'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_outproduct_addsure, "field 'tvOutproductAddsure' and method 'onViewClicked'");
    target.tvOutproductAddsure = Utils.castView(view, R.id.tv_outproduct_addsure, "field 'tvOutproductAddsure'", TextView.class);
    viewAddsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outproduct_location, "field 'tvOutproductLocation' and method 'onViewClicked'");
    target.tvOutproductLocation = Utils.castView(view, R.id.tv_outproduct_location, "field 'tvOutproductLocation'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outproduct_outpeople, "field 'tvOutproductOutpeople' and method 'onViewClicked'");
    target.tvOutproductOutpeople = Utils.castView(view, R.id.tv_outproduct_outpeople, "field 'tvOutproductOutpeople'", TextView.class);
    viewOutpeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOutproductCksqd = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_cksqd, "field 'tvOutproductCksqd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_outproduct_outtime, "field 'tvOutproductOuttime' and method 'onViewClicked'");
    target.tvOutproductOuttime = Utils.castView(view, R.id.tv_outproduct_outtime, "field 'tvOutproductOuttime'", TextView.class);
    viewOuttime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field is bound from ll_orderpay_headlist, an id whose name differs from the field name,
    // so the layout must contain that exact id.
    target.llOutproductTitles = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llOutproductTitles'", LinearLayout.class);
    target.llOutproduct3info = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_3info, "field 'llOutproduct3info'", LinearLayout.class);
    target.tvOutproductZhanw = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_zhanw, "field 'tvOutproductZhanw'", TextView.class);
    target.tvSuretv = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_suretv, "field 'tvSuretv'", TextView.class);
    target.rlOutproductAddsure = Utils.findRequiredViewAsType(source, R.id.rl_outproduct_addsure, "field 'rlOutproductAddsure'", RelativeLayout.class);
    target.tvOutproductShowlocation = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_showlocation, "field 'tvOutproductShowlocation'", TextView.class);
    target.tvOutproductShowoutpeople = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_showoutpeople, "field 'tvOutproductShowoutpeople'", TextView.class);
    target.tvOutproductShowouttime = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_showouttime, "field 'tvOutproductShowouttime'", TextView.class);
  }

  @Override
  public void unbind() {
    OutProductShowActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerProductflowProducts = null;
    target.tvSenceaddCustomeInfo = null;
    target.tvOutproductReason = null;
    target.llOutproductCustomer = null;
    target.llOutproductHeadlist2 = null;
    target.recyclerOutproductProductsure = null;
    target.tvOutproductCopypro = null;
    target.rlOutproductCopypro = null;
    target.tvOutproductAddsure = null;
    target.tvOutproductLocation = null;
    target.tvOutproductOutpeople = null;
    target.tvOutproductCksqd = null;
    target.tvOutproductOuttime = null;
    target.llOutproductTitles = null;
    target.llOutproduct3info = null;
    target.tvOutproductZhanw = null;
    target.tvSuretv = null;
    target.rlOutproductAddsure = null;
    target.tvOutproductShowlocation = null;
    target.tvOutproductShowoutpeople = null;
    target.tvOutproductShowouttime = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    viewCopypro.setOnClickListener(null);
    viewCopypro = null;
    viewAddsure.setOnClickListener(null);
    viewAddsure = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewOutpeople.setOnClickListener(null);
    viewOutpeople = null;
    viewOuttime.setOnClickListener(null);
    viewOuttime = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
