/*
 * Connects an InvoiceAddWorkflowActivity to its layout. The constructor looks up each required
 * view under the source view and stores it in the matching activity field. For eight of those
 * views it also installs a click listener that forwards to the activity's onViewClicked. unbind
 * clears the activity fields, detaches those listeners from the views it kept, and then lets the
 * parent binding release its own. The parent binding is built first on construction and released
 * last on unbind.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

/**
 * Builds on WorkFlowAddActivity_ViewBinding, which binds the shared workflow-add views, and adds
 * the invoice views on top.
 */
public class InvoiceAddWorkflowActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; once it is null, the binding counts as released.
   */
  private InvoiceAddWorkflowActivity target;

  /**
   * These eight fields keep the views that got a click listener, apart from the activity's typed
   * fields, so unbind can still detach the listeners after it has nulled the activity fields.
   */
  private View tvCnameView;
  private View tvCnameHintView;
  private View tvCompanyHintView;
  private View tvCompanyView;
  private View tvTypeHintView;
  private View tvTypeView;
  private View tvPaytypeHintView;
  private View tvPaytypeView;

  /**
   * Searches the window's decor view, so the activity's content must already be set; otherwise the
   * required ids are not found and the lookup throws.
   */
  public InvoiceAddWorkflowActivity_ViewBinding(InvoiceAddWorkflowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceAddWorkflowActivity_ViewBinding(final InvoiceAddWorkflowActivity target,
      View source) {
    // The parent binding runs first, so the shared views are bound before any invoice field is
    // assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cname, "field 'tvCname' and method 'onViewClicked'");
    target.tvCname = Utils.castView(view, R.id.tv_cname, "field 'tvCname'", TextView.class);
    tvCnameView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap does not call onViewClicked twice. Every clickable view passes the clicked
    // view p0 through, so one handler serves all eight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cname_hint, "field 'tvCnameHint' and method 'onViewClicked'");
    target.tvCnameHint = Utils.castView(view, R.id.tv_cname_hint, "field 'tvCnameHint'", TextView.class);
    tvCnameHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_hint, "field 'tvCompanyHint' and method 'onViewClicked'");
    target.tvCompanyHint = Utils.castView(view, R.id.tv_company_hint, "field 'tvCompanyHint'", TextView.class);
    tvCompanyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_hint, "field 'tvTypeHint' and method 'onViewClicked'");
    target.tvTypeHint = Utils.castView(view, R.id.tv_type_hint, "field 'tvTypeHint'", TextView.class);
    tvTypeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener. findRequiredViewAsType looks up and casts in one step, and the
    // binding does not keep the view because there is nothing to detach later.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvPriceDx = Utils.findRequiredViewAsType(source, R.id.tv_price_dx, "field 'tvPriceDx'", TextView.class);
    target.etPayPrice = Utils.findRequiredViewAsType(source, R.id.et_pay_price, "field 'etPayPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_paytype_hint, "field 'tvPaytypeHint' and method 'onViewClicked'");
    target.tvPaytypeHint = Utils.castView(view, R.id.tv_paytype_hint, "field 'tvPaytypeHint'", TextView.class);
    tvPaytypeHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paytype, "field 'tvPaytype' and method 'onViewClicked'");
    target.tvPaytype = Utils.castView(view, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    tvPaytypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invoicing detail inputs are plain EditText fields with no listener.
    target.etCompanyormanname = Utils.findRequiredViewAsType(source, R.id.et_companyormanname, "field 'etCompanyormanname'", EditText.class);
    target.etShibiehao = Utils.findRequiredViewAsType(source, R.id.et_shibiehao, "field 'etShibiehao'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etKaihuhang = Utils.findRequiredViewAsType(source, R.id.et_kaihuhang, "field 'etKaihuhang'", EditText.class);
    target.etBanknum = Utils.findRequiredViewAsType(source, R.id.et_banknum, "field 'etBanknum'", EditText.class);
    target.etSendway = Utils.findRequiredViewAsType(source, R.id.et_sendway, "field 'etSendway'", EditText.class);
    target.etContractMen = Utils.findRequiredViewAsType(source, R.id.et_contract_men, "field 'etContractMen'", EditText.class);
    target.etContractTel = Utils.findRequiredViewAsType(source, R.id.et_contract_tel, "field 'etContractTel'", EditText.class);
    target.etSendaddress = Utils.findRequiredViewAsType(source, R.id.et_sendaddress, "field 'etSendaddress'", EditText.class);
    // Two LinearLayout containers and then the TextView labels are bound the same way, and a
    // missing id fails the constructor just as it does for the clickable views.
    target.llPayPrice = Utils.findRequiredViewAsType(source, R.id.ll_pay_price, "field 'llPayPrice'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvXShibiehao = Utils.findRequiredViewAsType(source, R.id.tv_x_shibiehao, "field 'tvXShibiehao'", TextView.class);
    target.tvXAddress = Utils.findRequiredViewAsType(source, R.id.tv_x_address, "field 'tvXAddress'", TextView.class);
    target.tvXTel = Utils.findRequiredViewAsType(source, R.id.tv_x_tel, "field 'tvXTel'", TextView.class);
    target.tvXKaihuh = Utils.findRequiredViewAsType(source, R.id.tv_x_kaihuh, "field 'tvXKaihuh'", TextView.class);
    target.tvXBanknum = Utils.findRequiredViewAsType(source, R.id.tv_x_banknum, "field 'tvXBanknum'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceAddWorkflowActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding stops pointing at the activity even if a later
    // step throws.
    this.target = null;

    // After this, any use of these activity fields sees null.
    target.tvCname = null;
    target.tvCnameHint = null;
    target.tvCompanyHint = null;
    target.tvCompany = null;
    target.tvTypeHint = null;
    target.tvType = null;
    target.etPrice = null;
    target.tvPriceDx = null;
    target.etPayPrice = null;
    target.tvPaytypeHint = null;
    target.tvPaytype = null;
    target.etCompanyormanname = null;
    target.etShibiehao = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etKaihuhang = null;
    target.etBanknum = null;
    target.etSendway = null;
    target.etContractMen = null;
    target.etContractTel = null;
    target.etSendaddress = null;
    target.llPayPrice = null;
    target.llPayType = null;
    target.tvXShibiehao = null;
    target.tvXAddress = null;
    target.tvXTel = null;
    target.tvXKaihuh = null;
    target.tvXBanknum = null;

    // Listeners are removed through the views the binding kept, because the activity fields were
    // nulled above. Each kept reference is then dropped as well.
    tvCnameView.setOnClickListener(null);
    tvCnameView = null;
    tvCnameHintView.setOnClickListener(null);
    tvCnameHintView = null;
    tvCompanyHintView.setOnClickListener(null);
    tvCompanyHintView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvTypeHintView.setOnClickListener(null);
    tvTypeHintView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvPaytypeHintView.setOnClickListener(null);
    tvPaytypeHintView = null;
    tvPaytypeView.setOnClickListener(null);
    tvPaytypeView = null;

    // The parent binding is released last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
