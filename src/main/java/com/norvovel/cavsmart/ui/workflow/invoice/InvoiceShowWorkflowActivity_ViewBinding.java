/*
 * Attaches InvoiceShowWorkflowActivity to its layout on top of the parent show binding. The
 * constructor runs the parent first. It then looks up eighteen views under source, checks each
 * one's type and stores it in the activity field of the same name. unbind nulls those fields and
 * then releases the parent.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class InvoiceShowWorkflowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
  /**
   * Nulled in unbind, after which a further unbind call throws.
   */
  private InvoiceShowWorkflowActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public InvoiceShowWorkflowActivity_ViewBinding(InvoiceShowWorkflowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceShowWorkflowActivity_ViewBinding(InvoiceShowWorkflowActivity target, View source) {
    // The parent binding is built first, so the shared workflow views are bound before these.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // any of these ids fails here rather than later in showView.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvCompanyWholeName = Utils.findRequiredViewAsType(source, R.id.tv_company_whole_name, "field 'tvCompanyWholeName'", TextView.class);
    target.tvPayId = Utils.findRequiredViewAsType(source, R.id.tv_pay_id, "field 'tvPayId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.tvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'tvInvoicePrice'", TextView.class);
    target.tvPriceDx = Utils.findRequiredViewAsType(source, R.id.tv_price_dx, "field 'tvPriceDx'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company, "field 'tvInvoiceCompany'", TextView.class);
    target.tvSendWay = Utils.findRequiredViewAsType(source, R.id.tv_send_way, "field 'tvSendWay'", TextView.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
    target.tvContactsTell = Utils.findRequiredViewAsType(source, R.id.tv_contacts_tell, "field 'tvContactsTell'", TextView.class);
    target.tvContactsAddress = Utils.findRequiredViewAsType(source, R.id.tv_contacts_address, "field 'tvContactsAddress'", TextView.class);
    // llSendinfo is the only LinearLayout among these fields; all the others are TextViews.
    target.llSendinfo = Utils.findRequiredViewAsType(source, R.id.ll_sendinfo, "field 'llSendinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceShowWorkflowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This binding sets no listeners, so unbind only clears fields; the click listener that
    // showView puts on tvCustomer is not detached here.
    target.tvCustomer = null;
    target.tvInvoiceType = null;
    target.tvCompanyWholeName = null;
    target.tvPayId = null;
    target.tvAddress = null;
    target.tvTell = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.tvInvoicePrice = null;
    target.tvPriceDx = null;
    target.tvPayPrice = null;
    target.tvPayType = null;
    target.tvInvoiceCompany = null;
    target.tvSendWay = null;
    target.tvContactsName = null;
    target.tvContactsTell = null;
    target.tvContactsAddress = null;
    target.llSendinfo = null;

    // The parent is released last, after this class's own fields.
    super.unbind();
  }
}
