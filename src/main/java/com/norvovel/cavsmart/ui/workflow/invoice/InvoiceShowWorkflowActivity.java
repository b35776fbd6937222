/*
 * Displays one invoice application on the workflow show screen. start passes a define id and a
 * flag as extras. onCreate installs the layout before handing over to WorkFLowShowActivity.
 * showView receives a WorkflowDefineBean, copies the invoice fields into the bound TextViews, and
 * makes the customer name open the customer page when the record allows it.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;

public class InvoiceShowWorkflowActivity extends WorkFLowShowActivity {

    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_company_whole_name)
    TextView tvCompanyWholeName;
    @BindView(R.id.tv_pay_id)
    TextView tvPayId;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R.id.tv_price_dx)
    TextView tvPriceDx;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_invoice_company)
    TextView tvInvoiceCompany;
    @BindView(R.id.tv_send_way)
    TextView tvSendWay;
    @BindView(R.id.tv_contacts_name)
    TextView tvContactsName;
    @BindView(R.id.tv_contacts_tell)
    TextView tvContactsTell;
    @BindView(R.id.tv_contacts_address)
    TextView tvContactsAddress;
    @BindView(R.id.ll_sendinfo)
    LinearLayout llSendinfo;


    /**
     * Both values are stored as String extras under the keys defineId and onlyone, and a null
     * argument is still put under its key.
     */
    public static void start(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, InvoiceShowWorkflowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is set before super.onCreate, the opposite order to InvoiceSettingActivity,
        // so the layout already exists when the base class's onCreate runs.
        setContentWithTitle("发票详情", R.layout.a_workflow_invoice_show);
        super.onCreate(savedInstanceState);
    }

    /**
     * bean.getBean() and its invoice application must be non-null, because their getters are
     * called without a check. Each value is shown as it is returned.
     */
    @Override
    public void showView(WorkflowDefineBean bean) {
        WorkflowDefineBean.WorkFlow workFlow = bean.getBean();
        WorkflowDefineBean.InvoiceBean invoiceBean = workFlow.getInvoiceApplication();
        // Only the exact string "1" selects the first label. Any other note type, including null
        // or "01", shows the second.
        if ("1".equals(invoiceBean.getNoteType())) {
            tvInvoiceType.setText("增值税专用发票");
        } else {
            tvInvoiceType.setText("增值税普通发票");
        }
        tvCompanyWholeName.setText(invoiceBean.getApplicationCompanyName());
        tvPayId.setText(invoiceBean.getTaxpayerIdentificationNumber());
        tvAddress.setText(invoiceBean.getAddress());
        tvTell.setText(invoiceBean.getTelephone());
        tvBankName.setText(invoiceBean.getBankOfDeposit());
        tvBankNum.setText(invoiceBean.getBankAccount());
        tvInvoicePrice.setText(invoiceBean.getInvoiceAmount());
        tvPriceDx.setText(invoiceBean.getAmountInWords());
        tvPayPrice.setText(invoiceBean.getPaymentAmount());
        tvPayType.setText(invoiceBean.getPaymentMethodName());
        tvInvoiceCompany.setText(invoiceBean.getInvoiceCompanyName());
        tvSendWay.setText(invoiceBean.getSendMode());
        tvContactsName.setText(invoiceBean.getContacts());
        tvContactsTell.setText(invoiceBean.getContactNumber());
        tvContactsAddress.setText(invoiceBean.getReceivingAddress());
        tvCustomer.setText(workFlow.getCustomerInfo());
        // The listener is always attached, but it only opens the customer page when the flag is
        // "Y". A null flag simply does not open it.
        tvCustomer.setOnClickListener(v -> {
            // The flag and the customer id are read from the captured workFlow when the user taps,
            // not when showView runs.
            if ("Y".equals(workFlow.getIsSeeCustomer())) {
                CustomerInfoActivity.start(getContext(), workFlow.getCustomerId());
            }
        });
    }
}
