/*
 * Connects an activity's view fields and click handlers to the views in its layout, and later
 * takes them apart again. The constructor runs the base class binding first, then looks up each
 * required view by resource id and stores it on the target. Four views that are both fields and
 * clickable, plus one that is only clickable, get debounced listeners that all call the target's
 * single onViewClicked. unbind reverses this, and it may run only once per instance.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

/**
 * Holds the bound activity and each clickable view so that unbind can find them again. A null
 * target means the bindings are already cleared.
 */
public class InProductShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  private InProductShowActivity target;

  /**
   * Each of these five fields holds one view that got a click listener, kept so unbind can remove
   * that exact listener.
   */
  private View view7f090585;

  private View view7f090588;

  private View view7f090589;

  private View view7f09058a;

  private View view7f090587;

  /**
   * Uses the window's decor view as the root to search. The activity's layout must therefore
   * already be set, or the required lookups below will fail.
   */
  public InProductShowActivity_ViewBinding(InProductShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InProductShowActivity_ViewBinding(final InProductShowActivity target, View source) {
    // The base class binds its own fields from the same root before this class binds the fields
    // for this screen.
    super(target, source);

    this.target = target;

    // Looks up the id inside source and casts the view to the given class. If the view is missing
    // or has the wrong type, it throws, and the quoted text names the field in the error message.
    target.recyclerProductflowProducts = Utils.findRequiredViewAsType(source, R.id.recycler_productflow_products, "field 'recyclerProductflowProducts'", RecyclerView.class);
    target.tvSenceaddCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    target.tvOutproductReason = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_reason, "field 'tvOutproductReason'", TextView.class);
    target.llOutproductCustomer = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_customer, "field 'llOutproductCustomer'", LinearLayout.class);
    target.llOutproductHeadlist2 = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_headlist2, "field 'llOutproductHeadlist2'", LinearLayout.class);
    target.recyclerOutproductProductsure = Utils.findRequiredViewAsType(source, R.id.recycler_outproduct_productsure, "field 'recyclerOutproductProductsure'", RecyclerView.class);
    target.rlOutproductCopypro = Utils.findRequiredViewAsType(source, R.id.rl_outproduct_copypro, "field 'rlOutproductCopypro'", RelativeLayout.class);
    View view;
    // The lookup and the cast are done separately so the same View reference can be stored here
    // and also given a listener. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.tv_outproduct_addsure, "field 'tvOutproductAddsure' and method 'onViewClicked'");
    target.tvOutproductAddsure = Utils.castView(view, R.id.tv_outproduct_addsure, "field 'tvOutproductAddsure'", TextView.class);
    view7f090585 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener here calls the same method with the clicked view, so onViewClicked has to
        // tell the views apart by their ids.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outproduct_location, "field 'tvOutproductLocation' and method 'onViewClicked'");
    target.tvOutproductLocation = Utils.castView(view, R.id.tv_outproduct_location, "field 'tvOutproductLocation'", TextView.class);
    view7f090588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outproduct_outpeople, "field 'tvOutproductOutpeople' and method 'onViewClicked'");
    target.tvOutproductOutpeople = Utils.castView(view, R.id.tv_outproduct_outpeople, "field 'tvOutproductOutpeople'", TextView.class);
    view7f090589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOutproductCksqd = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_cksqd, "field 'tvOutproductCksqd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_outproduct_outtime, "field 'tvOutproductOuttime' and method 'onViewClicked'");
    target.tvOutproductOuttime = Utils.castView(view, R.id.tv_outproduct_outtime, "field 'tvOutproductOuttime'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This field is bound to the id ll_orderpay_headlist, so renaming or removing that id in the
    // layout breaks this screen as well.
    target.llOutproductTitles = Utils.findRequiredViewAsType(source, R.id.ll_orderpay_headlist, "field 'llOutproductTitles'", LinearLayout.class);
    target.llOutproduct3info = Utils.findRequiredViewAsType(source, R.id.ll_outproduct_3info, "field 'llOutproduct3info'", LinearLayout.class);
    target.tvOutproductZhanw = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_zhanw, "field 'tvOutproductZhanw'", TextView.class);
    target.tvSuretv = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_suretv, "field 'tvSuretv'", TextView.class);
    target.rlOutproductAddsure = Utils.findRequiredViewAsType(source, R.id.rl_outproduct_addsure, "field 'rlOutproductAddsure'", RelativeLayout.class);
    target.tvOutproductShowlocation = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_showlocation, "field 'tvOutproductShowlocation'", TextView.class);
    target.tvOutproductShowoutpeople = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_showoutpeople, "field 'tvOutproductShowoutpeople'", TextView.class);
    target.tvOutproductShowouttime = Utils.findRequiredViewAsType(source, R.id.tv_outproduct_showouttime, "field 'tvOutproductShowouttime'", TextView.class);
    // This view gets only a click listener and no field on the target. Its only reference is
    // view7f090587.
    view = Utils.findRequiredView(source, R.id.tv_outproduct_copypro, "method 'onViewClicked'");
    view7f090587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InProductShowActivity target = this.target;
    // A second call to unbind throws here instead of silently nulling an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling these fields lets the activity release its references to the views.
    target.recyclerProductflowProducts = null;
    target.tvSenceaddCustomeInfo = null;
    target.tvOutproductReason = null;
    target.llOutproductCustomer = null;
    target.llOutproductHeadlist2 = null;
    target.recyclerOutproductProductsure = null;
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

    // Removing each listener stops the view from keeping the anonymous listener alive, since that
    // listener holds on to the target.
    view7f090585.setOnClickListener(null);
    view7f090585 = null;
    view7f090588.setOnClickListener(null);
    view7f090588 = null;
    view7f090589.setOnClickListener(null);
    view7f090589 = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f090587.setOnClickListener(null);
    view7f090587 = null;

    // The base class clears its own bindings last, after this class has released the fields and
    // listeners it set up.
    super.unbind();
  }
}
