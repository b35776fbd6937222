/*
 * Collects an invoice request on an Android screen and submits it as a workflow through
 * FlowSubscribe.saveFlow. onCreate binds views, installs money-input rules and starts two
 * asynchronous loads that fill the invoicing-company and payment-method lists behind picker
 * dialogs built on first use. The customer comes either from the launch intent or from
 * SelectCustomActivity through onActivityResult, which builds a display label and may hide contact
 * details. The invoice type chosen in the type dialog decides which tax and bank fields
 * uploadBefore requires. submit packs form text and base-class state into a map and, on success,
 * closes the screen and posts a refresh event.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.InvoiceCompanyListBean;
import com.norvovel.cavsmart.bean.PaymentMethodListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FinanceSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.account.InvoiceAddActivity;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.MoneyUtil;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceAddWorkflowActivity extends WorkFlowAddActivity {
    /**
     * Filled in onCreate with exactly two entries, ids "1" and "2"; id "1" is the one that turns
     * on the extra required fields in uploadBefore and the required-field markers in
     * onViewClicked.
     */
    List<InvoiceAddActivity.InvoiceType> invoiceTypes = new ArrayList<>();
    @BindView(R.id.et_shibiehao)
    EditText etShibiehao;
    @BindView(R.id.et_banknum)
    EditText etBanknum;
    @BindView(R.id.et_kaihuhang)
    EditText etKaihuhang;
    @BindView(R.id.et_pay_price)
    EditText etPayPrice;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_companyormanname)
    EditText etCompanyormanname;
    @BindView(R.id.et_sendway)
    EditText etSendway;
    @BindView(R.id.et_contract_men)
    EditText etContractMen;
    @BindView(R.id.et_contract_tel)
    EditText etContractTel;
    @BindView(R.id.et_sendaddress)
    EditText etSendaddress;
    @BindView(2131296413)
    EditText etAddress;
    @BindView(2131296484)
    EditText etPrice;
    @BindView(R.id.tv_price_dx)
    TextView tvPriceDx;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_hint)
    TextView tvCompanyHint;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_paytype_hint)
    TextView tvPaytypeHint;
    @BindView(R.id.tv_cname)
    TextView tvCname;
    @BindView(R.id.tv_cname_hint)
    TextView tvCnameHint;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_hint)
    TextView tvTypeHint;
    @BindView(R.id.tv_x_address)
    TextView tvXAddress;
    @BindView(R.id.tv_x_banknum)
    TextView tvXBanknum;
    @BindView(R.id.tv_x_kaihuh)
    TextView tvXKaihuh;
    @BindView(R.id.tv_x_tel)
    TextView tvXTel;
    @BindView(R.id.tv_x_shibiehao)
    TextView tvXShibiehao;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_pay_price)
    LinearLayout llPayPrice;
    /**
     * Each picker dialog is built on its first click and then reused, so it keeps the list and
     * callback it was created with.
     */
    CustomSelectDialog<InvoiceAddActivity.InvoiceType> vdialog;
    CustomSelectDialog<InvoiceCompanyListBean.InvoiceCompanyListSubBean> companyDialog;
    CustomSelectDialog<PaymentMethodListBean.PaymentMethodSubListBean> payWayDialog;
    /**
     * Stays null until the payment-method request succeeds; while it is null, tapping the payment
     * field does nothing.
     */
    List<PaymentMethodListBean.PaymentMethodSubListBean> payWayListBean;
    List<InvoiceCompanyListBean.InvoiceCompanyListSubBean> companyListBean;
    /**
     * Null until a type is picked in the type dialog; uploadBefore rejects the form while it is
     * null.
     */
    InvoiceAddActivity.InvoiceType selectInvoice;
    /**
     * Set either from the launching intent or from the customer picker result; uploadBefore
     * rejects an empty value.
     */
    String customerId;

    /**
     * Starts the form with no preset customer; the "onlyone" value rides in the intent and is sent
     * back unchanged as a field in submit.
     */
    public static void launch(Context context, String s) {
        Intent intent = new Intent(context, InvoiceAddWorkflowActivity.class);
        intent.putExtra("onlyone", s);
        context.startActivity(intent);
    }

    /**
     * 从客户跳过来
     */
    public static void launch(Context context, String s, String id, String c) {
        // Presets the customer: id becomes customerId and c is shown as the customer label in
        // onCreate, so the picker need not be used.
        Intent intent = new Intent(context, InvoiceAddWorkflowActivity.class);
        intent.putExtra("customerId", id);
        intent.putExtra("onlyone", s);
        intent.putExtra("customerShow", c);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding happen before super.onCreate, so the bound view fields are already
        // set when the base class's onCreate runs.
        setContentWithTitle("申请发票", R.layout.a_workflow_invoice_add);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        invoiceTypes.add(new InvoiceAddActivity.InvoiceType("增值税专用发票", "1"));
        invoiceTypes.add(new InvoiceAddActivity.InvoiceType("增值税普通发票", "2"));
        Lazy.setHintSize(etAddress, etBanknum, etCompanyormanname, etContractMen, etContractTel, etKaihuhang, etPayPrice, etPhone,
                etPrice, etSendaddress, etSendway,
                etShibiehao);
        // Both money fields share one filter instance; see lengthFilter for its rules.
        etPrice.setFilters(new InputFilter[]{lengthFilter});
        etPayPrice.setFilters(new InputFilter[]{lengthFilter});
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the written-out amount always follows the current
                // figure; this label's text is what submit sends as amountInWords.
                String body = MoneyUtil.toChinese(s.toString());
                tvPriceDx.setText(body);
            }
        });
        // Both lists load asynchronously; until each reply arrives, its picker cannot be opened.
        getCompanyData();
        getPayWayData();
        customerId = getIntent().getStringExtra("customerId");
        String customerShow = getIntent().getStringExtra("customerShow");
        // Only the label is preset here; the contact-masking rules that onActivityResult applies
        // to picker results are not applied to this value.
        if (!TextUtils.isEmpty(customerShow)) {
            tvCname.setText(customerShow);
            tvCname.setVisibility(View.VISIBLE);
            tvCnameHint.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches payment methods into payWayListBean; once created, the list object is kept and
     * refilled in place instead of being replaced.
     */
    void getPayWayData() {
        FinanceSubscribe.paymentMethodDataList(new OnCallbackListener<PaymentMethodListBean>() {
            @Override
            public void onSuccess(PaymentMethodListBean paymentMethodListBean) {
                if (payWayListBean == null) {
                    payWayListBean = new ArrayList<>();
                } else {
                    payWayListBean.clear();
                }
                payWayListBean.addAll(paymentMethodListBean.getPaymentMethodList());
            }

            @Override
            public void onFault(int i, String infoMsg) {
            }
        });
    }

    /**
     * Same pattern as getPayWayData, for the invoicing companies shown in companyDialog.
     */
    void getCompanyData() {
        FinanceSubscribe.invoiceCompanyDataList(new OnCallbackListener<InvoiceCompanyListBean>() {
            @Override
            public void onSuccess(InvoiceCompanyListBean invoiceCompanyListBean) {
                if (companyListBean == null) {
                    companyListBean = new ArrayList<>();
                } else {
                    companyListBean.clear();
                }
                companyListBean.addAll(invoiceCompanyListBean.getInvoiceCompanyList());
            }

            @Override
            public void onFault(int i, String infoMsg) {
            }
        });
    }


    @Override
    protected void submit() {
        // Builds the request from the current form. The payment method and invoicing company are
        // sent as the labels shown in tvPaytype and tvCompany, while the invoice type is sent as
        // its id.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("noteType", selectInvoice.id);
        map.put("applicationCompanyName", etCompanyormanname.getText().toString());
        map.put("taxpayerIdentificationNumber", etShibiehao.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("telephone", etPhone.getText().toString());
        map.put("bankOfDeposit", etKaihuhang.getText().toString());
        map.put("bankAccount", etBanknum.getText().toString());
        map.put("invoiceAmount", etPrice.getText().toString());
        map.put("amountInWords", tvPriceDx.getText().toString());
        map.put("paymentAmount", etPayPrice.getText().toString());
        map.put("paymentMethodName", tvPaytype.getText().toString());
        map.put("invoiceCompanyName", tvCompany.getText().toString());
        map.put("sendMode", etSendway.getText().toString());
        map.put("contacts", etContractMen.getText().toString());
        map.put("contactNumber", etContractTel.getText().toString());
        map.put("receivingAddress", etSendaddress.getText().toString());
        // pics, shmens, persionIds and getContent come from the base class; the handler list is
        // turned into JSON with Gson.
        map.put("workContent_img", pics.toString());
        map.put("customerId", customerId);
        map.put("onlyone", getIntent().getStringExtra("onlyone"));
        map.put("workContent", getContent());
        map.put("stepDefines", new Gson().toJson(shmens));
        // The readers field is sent only when persionIds holds at least one character.
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                // On success the screen closes and RefreshFlowListEvent is posted so any EventBus
                // subscriber can reload; on failure the form stays open and shows the server
                // message.
                IToast.show(s.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int i, String errorMsg) {
                IToast.show(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Money input rules, checked against target, the text before the edit: null accepts the edit
     * and "" drops the inserted text. Typing "." into an empty field yields "0.". Once the text is
     * longer than 10 characters, no insertion is accepted. With exactly two decimals, an insert
     * near the end is refused: for "12.34" (length 5), dstart 3, 4 or 5 gives 5 - dstart < 3 and
     * is rejected, while dstart 2, before the dot, is allowed.
     */
    private InputFilter lengthFilter = (source, start, end, target, dstart, dend) -> {
        if (target.length() == 0 && source.equals(".")) {
            return "0.";
        }

        if (target.length() > 10) {

            return "";
        } else {
            String str[] = target.toString().split("\\.");
            if (str.length > 1) {
                if (str[1].length() == 2) {
                    if (target.length() - dstart < 3) {
                        return "";

                    }
                }
            }
            return null;
        }
    };

    @Override
    protected boolean uploadBefore() {
        if (TextUtils.isEmpty(customerId)) {
            IToast.show("请填写客户");
            return false;
        }
        if (selectInvoice == null) {
            IToast.show("请选择票据类型");
            return false;
        }
        if (etCompanyormanname.getText().length() == 0) {
            IToast.show("请填写公司全称");
            return false;
        }
        // Type "1" also needs tax number, address, phone, bank and account; for type "2" these may
        // stay empty, so a type "2" form with no tax number still passes.
        if (selectInvoice.id.equals("1")) {
            if (etShibiehao.getText().length() == 0) {
                IToast.show("请填写纳税人识别号");
                return false;
            }
            if (etAddress.getText().length() == 0) {
                IToast.show("请填写地址");
                return false;
            }
            if (etPhone.getText().length() == 0) {
                IToast.show("请填写电话");
                return false;
            }
            if (etKaihuhang.getText().length() == 0) {
                IToast.show("请填写开户行");
                return false;
            }
            if (etBanknum.getText().length() == 0) {
                IToast.show("请填写银行账号");
                return false;
            }
        }
        if (etPrice.getText().length() == 0) {
            IToast.show("请填写开票金额");
            return false;
        }
        if (etPayPrice.getText().length() == 0) {
            IToast.show("请填写付款金额");
            return false;
        }
        if (tvPaytype.getText().length() == 0) {
            IToast.show("请选择支付方式");
            return false;
        }
        if (tvCompany.getText().length() == 0) {
            IToast.show("请选择开票公司全称");
            return false;
        }
        // shmens is the base class's handler list; at least one entry is required.
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        if (etSendway.getText().length() == 0) {
            IToast.show("请填写寄送方式");
            return false;
        }
        if (etContractMen.getText().length() == 0) {
            IToast.show("请填写联系人");
            return false;
        }
        if (etContractTel.getText().length() == 0) {
            IToast.show("请填写联系电话");
            return false;
        }
        if (etSendaddress.getText().length() == 0) {
            IToast.show("请填写寄送地址");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the one passed to SelectCustomActivity.launchForSelect in
        // onViewClicked; only result code 201 with non-null data is handled.
        if (resultCode == 201 && requestCode == 200) {
            if (data != null) {
                ILog.d("333");
                CustomerListBean.CustomerDraftList s = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
                // customerId is set before any masking decision, so it is kept even when the label
                // is cut short below.
                customerId = s.getCustomer_id();
                // The label is built as name, then district, address and phone, each added after
                // "/" only when non-empty.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(s.getCustomer_name());
                if (!TextUtils.isEmpty(s.getConstruction_district())) {
                    stringBuffer.append("/");
                    stringBuffer.append(s.getConstruction_district());
                }
                // Contact details are hidden only when all three hold: the customer is in the "潜在"
                // state or has hide_customer_tel 1, the user lacks permission "46", and the
                // customer's authority is not "Y". A "潜在" customer with authority "N", shown to a
                // user without "46", then displays only "name/district".
                if (s.getCustomer_state_name().equals("潜在") || s.getHide_customer_tel() == 1) {//潜在用户不显示地址电话
                    if (!AuthorityManager.hasAuth("46")) {//有该权限的用户不屏蔽联系方式
                        if (!s.getAuthority().equals("Y")) {
                            tvCname.setText(stringBuffer.toString());
                            tvCname.setVisibility(View.VISIBLE);
                            tvCnameHint.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                if (!TextUtils.isEmpty(s.getCustomer_add())) {
                    stringBuffer.append("/");
                    stringBuffer.append(s.getCustomer_add());
                }
                if (!TextUtils.isEmpty(s.getCustomer_tel())) {
                    stringBuffer.append("/");
                    stringBuffer.append(s.getCustomer_tel());
                }
                tvCname.setText(stringBuffer.toString());
                tvCname.setVisibility(View.VISIBLE);
                tvCnameHint.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_company, R.id.tv_company_hint, R.id.tv_cname, R.id.tv_cname_hint, R.id.tv_paytype, R.id.tv_paytype_hint, R.id.tv_type, R.id.tv_type_hint})
    public void onViewClicked(View view) {
        // A field and its hint share one action, since either of them may be the visible one.
        switch (view.getId()) {
            case R.id.tv_company:
            case R.id.tv_company_hint:
                // A tap before the list has loaded is ignored.
                if (companyListBean != null) {
                    if (companyDialog == null) {
                        companyDialog = new CustomSelectDialog<InvoiceCompanyListBean.InvoiceCompanyListSubBean>(getContext(), false, "请选择开票公司全称", companyListBean, bean -> {
                            tvCompany.setText(bean.show());
                            tvCompany.setVisibility(View.VISIBLE);
                            tvCompanyHint.setVisibility(View.GONE);
                        });
                    }
                    companyDialog.show();
                }
                break;
            case R.id.tv_paytype:
            case R.id.tv_paytype_hint:
                if (payWayListBean != null) {
                    if (payWayDialog == null) {
                        payWayDialog = new CustomSelectDialog<PaymentMethodListBean.PaymentMethodSubListBean>(getContext(), false, "请选择支付方式", payWayListBean, bean -> {
                            tvPaytype.setText(bean.show());
                            tvPaytype.setVisibility(View.VISIBLE);
                            tvPaytypeHint.setVisibility(View.GONE);
                        });
                    }
                    payWayDialog.show();
                }
                break;
            case R.id.tv_cname:
            case R.id.tv_cname_hint:
                // The choice comes back through onActivityResult with request code 200.
                SelectCustomActivity.launchForSelect(getContext(), 200);
                break;
            case R.id.tv_type:
            case R.id.tv_type_hint:
                // The type dialog only uses the fixed invoiceTypes list, so it can be built
                // without waiting for network data.
                if (vdialog == null) {
                    vdialog = new CustomSelectDialog<InvoiceAddActivity.InvoiceType>(getContext(), false, "开票类型", invoiceTypes, selectInvoice -> {
                        this.selectInvoice = selectInvoice;
                        // The tvX views are the required-field markers and follow the extra checks
                        // that uploadBefore applies to type "1"; INVISIBLE rather than GONE keeps
                        // their space, so the rows do not shift when the type changes.
                        if ("1".equals(selectInvoice.id)) {
                            tvXAddress.setVisibility(View.VISIBLE);
                            tvXBanknum.setVisibility(View.VISIBLE);
                            tvXKaihuh.setVisibility(View.VISIBLE);
                            tvXTel.setVisibility(View.VISIBLE);
                            tvXShibiehao.setVisibility(View.VISIBLE);
                        } else {
                            tvXAddress.setVisibility(View.INVISIBLE);
                            tvXBanknum.setVisibility(View.INVISIBLE);
                            tvXKaihuh.setVisibility(View.INVISIBLE);
                            tvXTel.setVisibility(View.INVISIBLE);
                            tvXShibiehao.setVisibility(View.INVISIBLE);
                        }
                        tvType.setText(selectInvoice.show());
                        tvTypeHint.setVisibility(View.GONE);
                        tvType.setVisibility(View.VISIBLE);
                    });
                }
                vdialog.show();
                break;
        }
    }
}
