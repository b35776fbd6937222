/*
 * Looks up every view the work briefing info screen needs from a root view and stores each one in
 * a field of the target activity. It also wires seven views so that a click calls the activity's
 * onViewClicked with the clicked view. All binding happens in the constructor, so the target's
 * fields can be used as soon as it returns. unbind reverses this: it nulls every target field,
 * removes the seven listeners and drops the reference to the target. It is valid only once; a
 * second call throws.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;

public class WorkBriefingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared, which is what the guard in unbind checks.
   */
  private WorkBriefingInfoActivity target;

  /**
   * This and the next six View fields are private copies of the seven clickable views. unbind
   * nulls the target's fields first and still needs these copies afterwards to detach the
   * listeners.
   */
  private View ivWorkbfMonthBackClickView;

  private View ivWorkbfYearBackClickView;

  private View tvWorkbfCustomerCheckClickView;

  private View tvWorkbfFlowCheckClickView;

  private View tvWorkbfLogCheckClickView;

  private View tvWorkbfKnowCheckClickView;

  private View tvWorkbfPunchcCheckClickView;

  @UiThread
  public WorkBriefingInfoActivity_ViewBinding(WorkBriefingInfoActivity target) {
    // Searches from the window's decor view, so every id is looked up across the whole window. The
    // activity's content must already be set when this runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBriefingInfoActivity_ViewBinding(final WorkBriefingInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // goes into that error message. It names both the field and the click method, so the message
    // shows which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_workbf_month_back, "field 'ivWorkbfMonthBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails here and not at first use.
    target.ivWorkbfMonthBack = Utils.castView(view, R.id.iv_workbf_month_back, "field 'ivWorkbfMonthBack'", ImageView.class);
    ivWorkbfMonthBackClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // debounced click's re-enable has run on the main thread. A fast double tap across any of
    // these seven views therefore reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners forward to the same onViewClicked, so the activity must tell the
        // views apart by the View it receives, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need a field and get no listener.
    target.tvWorkbfMonthM = Utils.findRequiredViewAsType(source, R.id.tv_workbf_month_m, "field 'tvWorkbfMonthM'", TextView.class);
    target.tvWorkbfMonthY = Utils.findRequiredViewAsType(source, R.id.tv_workbf_month_y, "field 'tvWorkbfMonthY'", TextView.class);
    target.rlWorkbfMonth = Utils.findRequiredViewAsType(source, R.id.rl_workbf_month, "field 'rlWorkbfMonth'", RelativeLayout.class);


    view = Utils.findRequiredView(source, R.id.iv_workbf_year_back, "field 'ivWorkbfYearBack' and method 'onViewClicked'");
    target.ivWorkbfYearBack = Utils.castView(view, R.id.iv_workbf_year_back, "field 'ivWorkbfYearBack'", ImageView.class);
    ivWorkbfYearBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWorkbfYearM = Utils.findRequiredViewAsType(source, R.id.tv_workbf_year_m, "field 'tvWorkbfYearM'", TextView.class);
    target.rlWorkbfYear = Utils.findRequiredViewAsType(source, R.id.rl_workbf_year, "field 'rlWorkbfYear'", RelativeLayout.class);

    // Bound as a plain View with no cast, so whatever widget type the layout uses at this id is
    // accepted.
    target.vWorkbfCustomer = Utils.findRequiredView(source, R.id.v_workbf_customer, "field 'vWorkbfCustomer'");
    view = Utils.findRequiredView(source, R.id.tv_workbf_customer_check, "field 'tvWorkbfCustomerCheck' and method 'onViewClicked'");
    target.tvWorkbfCustomerCheck = Utils.castView(view, R.id.tv_workbf_customer_check, "field 'tvWorkbfCustomerCheck'", TextView.class);
    tvWorkbfCustomerCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWorkbfCustomerAddnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_addnum, "field 'tvWorkbfCustomerAddnum'", TextView.class);
    target.tvWorkbfCustomerAddcustomerPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_addcustomer_pank, "field 'tvWorkbfCustomerAddcustomerPank'", TextView.class);
    target.tvWorkbfCustomerDonenum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_donenum, "field 'tvWorkbfCustomerDonenum'", TextView.class);
    target.tvWorkbfCustomerDonenumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_donenum_pank, "field 'tvWorkbfCustomerDonenumPank'", TextView.class);
    target.tvWorkbfCustomerSavenum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_savenum, "field 'tvWorkbfCustomerSavenum'", TextView.class);
    target.tvWorkbfCustomerSavenumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_savenum_pank, "field 'tvWorkbfCustomerSavenumPank'", TextView.class);
    // The flow, log, know and punchc sections below follow the customer pattern: a plain View,
    // then a check TextView with a click listener, then its number fields.
    target.vWorkbfFlow = Utils.findRequiredView(source, R.id.v_workbf_flow, "field 'vWorkbfFlow'");
    view = Utils.findRequiredView(source, R.id.tv_workbf_flow_check, "field 'tvWorkbfFlowCheck' and method 'onViewClicked'");
    target.tvWorkbfFlowCheck = Utils.castView(view, R.id.tv_workbf_flow_check, "field 'tvWorkbfFlowCheck'", TextView.class);
    tvWorkbfFlowCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWorkbfFlowStartnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_startnum, "field 'tvWorkbfFlowStartnum'", TextView.class);
    target.tvWorkbfFlowStartnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_startnum_pank, "field 'tvWorkbfFlowStartnumPank'", TextView.class);
    target.tvWorkbfFlowPartnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_partnum, "field 'tvWorkbfFlowPartnum'", TextView.class);
    target.tvWorkbfFlowPartnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_partnum_pank, "field 'tvWorkbfFlowPartnumPank'", TextView.class);
    target.vWorkbfLog = Utils.findRequiredView(source, R.id.v_workbf_log, "field 'vWorkbfLog'");
    view = Utils.findRequiredView(source, R.id.tv_workbf_log_check, "field 'tvWorkbfLogCheck' and method 'onViewClicked'");
    target.tvWorkbfLogCheck = Utils.castView(view, R.id.tv_workbf_log_check, "field 'tvWorkbfLogCheck'", TextView.class);
    tvWorkbfLogCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWorkbfLogSubmitnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_submitnum, "field 'tvWorkbfLogSubmitnum'", TextView.class);
    target.tvWorkbfLogSubmitnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_submitnum_pank, "field 'tvWorkbfLogSubmitnumPank'", TextView.class);
    target.tvWorkbfLogTextnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_textnum, "field 'tvWorkbfLogTextnum'", TextView.class);
    target.tvWorkbfLogTextnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_textnum_pank, "field 'tvWorkbfLogTextnumPank'", TextView.class);
    target.vWorkbfKnow = Utils.findRequiredView(source, R.id.v_workbf_know, "field 'vWorkbfKnow'");
    view = Utils.findRequiredView(source, R.id.tv_workbf_know_check, "field 'tvWorkbfKnowCheck' and method 'onViewClicked'");
    target.tvWorkbfKnowCheck = Utils.castView(view, R.id.tv_workbf_know_check, "field 'tvWorkbfKnowCheck'", TextView.class);
    tvWorkbfKnowCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWorkbfKnowStudynum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studynum, "field 'tvWorkbfKnowStudynum'", TextView.class);
    target.tvWorkbfKnowStudynumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studynum_pank, "field 'tvWorkbfKnowStudynumPank'", TextView.class);
    target.tvWorkbfKnowStudylength = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studylength, "field 'tvWorkbfKnowStudylength'", TextView.class);
    target.tvWorkbfKnowStudylengthPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studylength_pank, "field 'tvWorkbfKnowStudylengthPank'", TextView.class);
    target.tvWorkbfKnowTest = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_test, "field 'tvWorkbfKnowTest'", TextView.class);
    target.tvWorkbfKnowTestPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_test_pank, "field 'tvWorkbfKnowTestPank'", TextView.class);
    // The punch section has no listener of its own. The clickable check view for attendance is the
    // punchc one bound further down.
    target.vWorkbfPunch = Utils.findRequiredView(source, R.id.v_workbf_punch, "field 'vWorkbfPunch'");
    target.tvWorkbfPunchGonum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_punch_gonum, "field 'tvWorkbfPunchGonum'", TextView.class);
    target.tvWorkbfPunchGonumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_punch_gonum_pank, "field 'tvWorkbfPunchGonumPank'", TextView.class);
    target.tvWorkbfQingjia = Utils.findRequiredViewAsType(source, R.id.tv_workbf_qingjia, "field 'tvWorkbfQingjia'", TextView.class);
    target.tvWorkbfChidao = Utils.findRequiredViewAsType(source, R.id.tv_workbf_chidao, "field 'tvWorkbfChidao'", TextView.class);
    target.tvWorkbfZaotui = Utils.findRequiredViewAsType(source, R.id.tv_workbf_zaotui, "field 'tvWorkbfZaotui'", TextView.class);
    target.tvWorkbfQueqin = Utils.findRequiredViewAsType(source, R.id.tv_workbf_queqin, "field 'tvWorkbfQueqin'", TextView.class);
    target.tvWorkbfQueka = Utils.findRequiredViewAsType(source, R.id.tv_workbf_queka, "field 'tvWorkbfQueka'", TextView.class);
    target.tvWorkbfBuka = Utils.findRequiredViewAsType(source, R.id.tv_workbf_buka, "field 'tvWorkbfBuka'", TextView.class);
    target.llWorkbfPunchCompany = Utils.findRequiredViewAsType(source, R.id.ll_workbf_punch_company, "field 'llWorkbfPunchCompany'", LinearLayout.class);
    target.llWorkbfPunchPersional = Utils.findRequiredViewAsType(source, R.id.ll_workbf_punch_persional, "field 'llWorkbfPunchPersional'", LinearLayout.class);
    target.vWorkbfPunchc = Utils.findRequiredView(source, R.id.v_workbf_punchc, "field 'vWorkbfPunchc'");
    view = Utils.findRequiredView(source, R.id.tv_workbf_punchc_check, "field 'tvWorkbfPunchcCheck' and method 'onViewClicked'");
    target.tvWorkbfPunchcCheck = Utils.castView(view, R.id.tv_workbf_punchc_check, "field 'tvWorkbfPunchcCheck'", TextView.class);
    tvWorkbfPunchcCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWorkbfChuqinallnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_chuqinallnum, "field 'tvWorkbfChuqinallnum'", TextView.class);
    target.tvWorkbfChuqinallnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_chuqinallnum_pank, "field 'tvWorkbfChuqinallnumPank'", TextView.class);

    // The field name differs from its id, tv_workbf_title; the lookup is by id, so renaming the
    // layout id breaks this line and not the field.
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_workbf_title, "field 'tvTitles'", TextView.class);

    // Only the views declared in this constructor are bound; any other field of the activity is
    // left as the activity set it.
    target.scrollWorkbf = Utils.findRequiredViewAsType(source, R.id.scroll_workbf, "field 'scrollWorkbf'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBriefingInfoActivity target = this.target;
    // Reading the field into a local first lets the guard and the clearing use one value. After
    // the first call the field is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before the views are cleared, so this binding
    // object no longer keeps the activity reachable.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object itself is still referenced elsewhere.
    target.ivWorkbfMonthBack = null;
    target.tvWorkbfMonthM = null;
    target.tvWorkbfMonthY = null;
    target.rlWorkbfMonth = null;
    target.ivWorkbfYearBack = null;
    target.tvWorkbfYearM = null;
    target.rlWorkbfYear = null;
    target.vWorkbfCustomer = null;
    target.tvWorkbfCustomerCheck = null;
    target.tvWorkbfCustomerAddnum = null;
    target.tvWorkbfCustomerAddcustomerPank = null;
    target.tvWorkbfCustomerDonenum = null;
    target.tvWorkbfCustomerDonenumPank = null;
    target.tvWorkbfCustomerSavenum = null;
    target.tvWorkbfCustomerSavenumPank = null;
    target.vWorkbfFlow = null;
    target.tvWorkbfFlowCheck = null;
    target.tvWorkbfFlowStartnum = null;
    target.tvWorkbfFlowStartnumPank = null;
    target.tvWorkbfFlowPartnum = null;
    target.tvWorkbfFlowPartnumPank = null;
    target.vWorkbfLog = null;
    target.tvWorkbfLogCheck = null;
    target.tvWorkbfLogSubmitnum = null;
    target.tvWorkbfLogSubmitnumPank = null;
    target.tvWorkbfLogTextnum = null;
    target.tvWorkbfLogTextnumPank = null;
    target.vWorkbfKnow = null;
    target.tvWorkbfKnowCheck = null;
    target.tvWorkbfKnowStudynum = null;
    target.tvWorkbfKnowStudynumPank = null;
    target.tvWorkbfKnowStudylength = null;
    target.tvWorkbfKnowStudylengthPank = null;
    target.tvWorkbfKnowTest = null;
    target.tvWorkbfKnowTestPank = null;
    target.vWorkbfPunch = null;
    target.tvWorkbfPunchGonum = null;
    target.tvWorkbfPunchGonumPank = null;
    target.tvWorkbfQingjia = null;
    target.tvWorkbfChidao = null;
    target.tvWorkbfZaotui = null;
    target.tvWorkbfQueqin = null;
    target.tvWorkbfQueka = null;
    target.tvWorkbfBuka = null;
    target.llWorkbfPunchCompany = null;
    target.llWorkbfPunchPersional = null;
    target.vWorkbfPunchc = null;
    target.tvWorkbfPunchcCheck = null;
    target.tvWorkbfChuqinallnum = null;
    target.tvWorkbfChuqinallnumPank = null;
    target.tvTitles = null;
    target.scrollWorkbf = null;

    // Each anonymous listener captures the target. Setting the listener to null breaks that link,
    // so a later click can no longer call onViewClicked on an unbound activity. These calls rely
    // on the constructor having set all seven fields.
    ivWorkbfMonthBackClickView.setOnClickListener(null);
    ivWorkbfMonthBackClickView = null;
    ivWorkbfYearBackClickView.setOnClickListener(null);
    ivWorkbfYearBackClickView = null;
    tvWorkbfCustomerCheckClickView.setOnClickListener(null);
    tvWorkbfCustomerCheckClickView = null;
    tvWorkbfFlowCheckClickView.setOnClickListener(null);
    tvWorkbfFlowCheckClickView = null;
    tvWorkbfLogCheckClickView.setOnClickListener(null);
    tvWorkbfLogCheckClickView = null;
    tvWorkbfKnowCheckClickView.setOnClickListener(null);
    tvWorkbfKnowCheckClickView = null;
    tvWorkbfPunchcCheckClickView.setOnClickListener(null);
    tvWorkbfPunchcCheckClickView = null;
  }
}
