/*
 * Wires ArapAddActivity's fields to views in its layout. It routes clicks on the customer label,
 * the five add buttons and the submit button to the activity's single onViewClicked handler. The
 * constructor looks up each view by id under a root view and assigns it to the activity's field.
 * It also keeps the clickable views in private fields, so unbind can detach their listeners and
 * null every reference. A second unbind on the same instance throws.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class ArapAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it first so that a repeated unbind can be detected.
   */
  private ArapAddActivity target;

  /**
   * Click views are kept here because unbind removes their listeners after it has nulled the
   * activity's fields.
   */
  private View viewTvCustomer;

  private View viewTvTurnoverAdd;

  private View viewTvRecievableAdd;

  private View viewTvCommissionAdd;

  private View viewTvReferralAdd;

  private View viewTvLaborcostAdd;

  private View viewTvSubmit;

  /**
   * Uses the window's decor view as the search root, so every bound id must be inside the
   * activity's content.
   */
  public ArapAddActivity_ViewBinding(ArapAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field or
   * method when an id is missing, and castView checks the view's type. The layout must therefore
   * contain every one of these views.
   */
  public ArapAddActivity_ViewBinding(final ArapAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    viewTvCustomer = view;
    // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive before it re-enables.
    // It forwards the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llTurnoverTitle = Utils.findRequiredViewAsType(source, R.id.ll_turnover_title, "field 'llTurnoverTitle'", LinearLayout.class);
    target.recyclerTurnover = Utils.findRequiredViewAsType(source, R.id.recycler_turnover, "field 'recyclerTurnover'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_turnover_add, "field 'tvTurnoverAdd' and method 'onViewClicked'");
    target.tvTurnoverAdd = Utils.castView(view, R.id.tv_turnover_add, "field 'tvTurnoverAdd'", TextView.class);
    viewTvTurnoverAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRecievableTitle = Utils.findRequiredViewAsType(source, R.id.ll_recievable_title, "field 'llRecievableTitle'", LinearLayout.class);
    target.recyclerRecievable = Utils.findRequiredViewAsType(source, R.id.recycler_recievable, "field 'recyclerRecievable'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recievable_add, "field 'tvRecievableAdd' and method 'onViewClicked'");
    target.tvRecievableAdd = Utils.castView(view, R.id.tv_recievable_add, "field 'tvRecievableAdd'", TextView.class);
    viewTvRecievableAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCommissionTitle = Utils.findRequiredViewAsType(source, R.id.ll_commission_title, "field 'llCommissionTitle'", LinearLayout.class);
    target.recyclerCommission = Utils.findRequiredViewAsType(source, R.id.recycler_commission, "field 'recyclerCommission'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commission_add, "field 'tvCommissionAdd' and method 'onViewClicked'");
    target.tvCommissionAdd = Utils.castView(view, R.id.tv_commission_add, "field 'tvCommissionAdd'", TextView.class);
    viewTvCommissionAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReferralTitle = Utils.findRequiredViewAsType(source, R.id.ll_referral_title, "field 'llReferralTitle'", LinearLayout.class);
    target.recyclerReferral = Utils.findRequiredViewAsType(source, R.id.recycler_referral, "field 'recyclerReferral'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_referral_add, "field 'tvReferralAdd' and method 'onViewClicked'");
    target.tvReferralAdd = Utils.castView(view, R.id.tv_referral_add, "field 'tvReferralAdd'", TextView.class);
    viewTvReferralAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLaborcostTitle = Utils.findRequiredViewAsType(source, R.id.ll_laborcost_title, "field 'llLaborcostTitle'", LinearLayout.class);
    target.recyclerLaborcost = Utils.findRequiredViewAsType(source, R.id.recycler_laborcost, "field 'recyclerLaborcost'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_laborcost_add, "field 'tvLaborcostAdd' and method 'onViewClicked'");
    target.tvLaborcostAdd = Utils.castView(view, R.id.tv_laborcost_add, "field 'tvLaborcostAdd'", TextView.class);
    viewTvLaborcostAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Submit has no field, only a click binding, so it is looked up by id and kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArapAddActivity target = this.target;
    // Nulling target first makes a second call fail here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvTotal = null;
    target.llTurnoverTitle = null;
    target.recyclerTurnover = null;
    target.tvTurnoverAdd = null;
    target.llRecievableTitle = null;
    target.recyclerRecievable = null;
    target.tvRecievableAdd = null;
    target.llCommissionTitle = null;
    target.recyclerCommission = null;
    target.tvCommissionAdd = null;
    target.llReferralTitle = null;
    target.recyclerReferral = null;
    target.tvReferralAdd = null;
    target.llLaborcostTitle = null;
    target.recyclerLaborcost = null;
    target.tvLaborcostAdd = null;
    target.etRemark = null;

    // Listeners are removed because each one holds the final target reference and would otherwise
    // keep the activity reachable from its views.
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvTurnoverAdd.setOnClickListener(null);
    viewTvTurnoverAdd = null;
    viewTvRecievableAdd.setOnClickListener(null);
    viewTvRecievableAdd = null;
    viewTvCommissionAdd.setOnClickListener(null);
    viewTvCommissionAdd = null;
    viewTvReferralAdd.setOnClickListener(null);
    viewTvReferralAdd = null;
    viewTvLaborcostAdd.setOnClickListener(null);
    viewTvLaborcostAdd = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
