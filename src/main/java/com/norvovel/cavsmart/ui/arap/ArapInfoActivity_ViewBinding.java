/*
 * Connects ArapInfoActivity to its layout. The constructor looks up each required view by id under
 * a root view and stores it in the activity's field. For seven of these views it also installs a
 * debounced click listener that forwards to the activity's single onViewClicked handler, which
 * must tell the clicks apart by view id. unbind reverses this: it nulls every activity field,
 * detaches each listener, and may run only once per binding.
 */
package com.norvovel.cavsmart.ui.arap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

/**
 * ArapInfoActivity ViewBinding
 */
public class ArapInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ArapInfoActivity target;

  /**
   * This and the following six fields keep the clickable views on the binding itself, so unbind
   * can still reach them to remove their listeners after the activity's own fields have been
   * cleared.
   */
  private View viewTvCustomer;

  private View viewTvTurnoverAdd;

  private View viewTvRecievableAdd;

  private View viewTvCommissionAdd;

  private View viewTvReferralAdd;

  private View viewTvLaborcostAdd;

  private View viewTvRemark;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's window can be
   * found; the activity's content must already be set, or the required lookups fail.
   */
  public ArapInfoActivity_ViewBinding(ArapInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source, or the view is not of the expected
   * class, the Utils call throws with the quoted description naming the field, so a layout change
   * that drops or retypes one of these views fails here at bind time rather than later.
   */
  public ArapInfoActivity_ViewBinding(final ArapInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once as a plain View and kept in
    // the local, then cast for the field, so the same instance also gets the listener below.
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    viewTvCustomer = view;
    // DebouncingOnClickListener filters rapid repeated taps; doClick hands the tapped view to
    // onViewClicked, and that one handler serves all seven clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding are found and cast in a single call.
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
    // The recievable, commission, referral and laborcost sections repeat the turnover pattern: a
    // title row, a list, then an add view routed to onViewClicked.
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
    // The remark view is clickable too, unlike the plain text views bound after it.
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    viewTvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are display-only: no listener is set, so none of them needs a view
    // field for unbind.
    target.tvInoroutproductTitle = Utils.findRequiredViewAsType(source, R.id.tv_inoroutproduct_title, "field 'tvInoroutproductTitle'", TextView.class);
    target.llInoroutproductTitle = Utils.findRequiredViewAsType(source, R.id.ll_inoroutproduct_title, "field 'llInoroutproductTitle'", LinearLayout.class);
    target.recyclerInoroutproduct = Utils.findRequiredViewAsType(source, R.id.recycler_inoroutproduct, "field 'recyclerInoroutproduct'", RecyclerView.class);
    // The seven analysis text views are bound one by one by their numbered ids.
    target.tvAnalysis1 = Utils.findRequiredViewAsType(source, R.id.tv_analysis1, "field 'tvAnalysis1'", TextView.class);
    target.tvAnalysis2 = Utils.findRequiredViewAsType(source, R.id.tv_analysis2, "field 'tvAnalysis2'", TextView.class);
    target.tvAnalysis3 = Utils.findRequiredViewAsType(source, R.id.tv_analysis3, "field 'tvAnalysis3'", TextView.class);
    target.tvAnalysis4 = Utils.findRequiredViewAsType(source, R.id.tv_analysis4, "field 'tvAnalysis4'", TextView.class);
    target.tvAnalysis5 = Utils.findRequiredViewAsType(source, R.id.tv_analysis5, "field 'tvAnalysis5'", TextView.class);
    target.tvAnalysis6 = Utils.findRequiredViewAsType(source, R.id.tv_analysis6, "field 'tvAnalysis6'", TextView.class);
    target.tvAnalysis7 = Utils.findRequiredViewAsType(source, R.id.tv_analysis7, "field 'tvAnalysis7'", TextView.class);
  }

  @Override
  public void unbind() {
    ArapInfoActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any activity code that
    // reads them after unbind sees null.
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
    target.tvRemark = null;
    target.tvInoroutproductTitle = null;
    target.llInoroutproductTitle = null;
    target.recyclerInoroutproduct = null;
    target.tvAnalysis1 = null;
    target.tvAnalysis2 = null;
    target.tvAnalysis3 = null;
    target.tvAnalysis4 = null;
    target.tvAnalysis5 = null;
    target.tvAnalysis6 = null;
    target.tvAnalysis7 = null;

    // Each anonymous listener holds target, so detaching the listeners breaks the view-to-activity
    // reference before the retained views are dropped.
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
    viewTvRemark.setOnClickListener(null);
    viewTvRemark = null;
  }
}
