/*
 * Shows one invoice's details, fetched from the server by its id. For an invoice in status "1",
 * when SpManager.getBid() is "1", it lets the user pick a processing outcome and send it back.
 * onCreate reads the id from the intent, fills the two choices (mailed "2", refused "3") and calls
 * getData. getData's success callback writes the fields and, from the processing status, decides
 * which rows are visible and editable. Tapping the state text opens a selection dialog, whose
 * callback stores the choice in selectInvoice and shows the matching input rows. The submit button
 * runs submit, which validates against that choice, posts the update and closes the screen on
 * success.
 */
package com.norvovel.cavsmart.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.InvoiceDetailBean;
import com.norvovel.cavsmart.interfaces.OnnShowListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.ShowPicAdapter;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.SubmitButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceShowActivity extends BaseActivity {
    /**
     * Set once in onCreate from the "invoiceId" extra, and sent with both the detail request and
     * the update request.
     */
    String invoiceId;
    @BindView(R.id.tv_company)    TextView tvCompany;
    @BindView(R.id.tv_insertdate) TextView tvInsertdate;
    @BindView(R.id.tv_shibiehao)  TextView tvShibiehao;
    @BindView(R.id.tv_isnormal)   TextView tvIsnormal;
    @BindView(R.id.tv_state)      TextView tvState;
    @BindView(R.id.tv_address)    TextView tvAddress;
    @BindView(R.id.tv_phone)      TextView tvPhone;
    @BindView(R.id.tv_bank)       TextView tvBank;
    @BindView(R.id.tv_banknum)    TextView tvBanknum;
    @BindView(R.id.tv_price)      TextView tvPrice;
    @BindView(R.id.tv_content)    TextView tvContent;
    @BindView(R.id.tv_type)       TextView tvType;
    @BindView(R.id.tv_pinzheng)   TextView tvPinzheng;
    @BindView(R.id.recycler_workflow_pics) RecyclerView recyclerWorkflowPics;
    @BindView(R.id.tv_getpeople) TextView tvGetpeople;
    @BindView(R.id.tv_call)           TextView tvCall;
    @BindView(R.id.tv_sheng)          TextView tvSheng;
    @BindView(R.id.tv_shi)            TextView tvShi;
    @BindView(R.id.tv_detailaddress) TextView tvDetailaddress;
    @BindView(R.id.et_expressn)        EditText etExpressn;
    @BindView(R.id.et_expressc)        EditText etExpressc;
    @BindView(R.id.et_reason)          EditText etReason;
    @BindView(R.id.ll_state)           LinearLayout llState;
    @BindView(R.id.tv_state_hint)      TextView tvStateHint;
    @BindView(R.id.ll_expressn)        LinearLayout llExpressn;
    @BindView(R.id.ll_expressc)        LinearLayout llExpressc;
    @BindView(R.id.ll_reason)          LinearLayout llReason;
    @BindView(R.id.ll_tijiao)          LinearLayout llTijiao;
    @BindView(R.id.bt_submit)          SubmitButton btSubmit;
    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context, String invoiceId) {
        Intent starter = new Intent(context, InvoiceShowActivity.class);
        starter.putExtra("invoiceId", invoiceId);
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("发票详情", R.layout.a_invoice_show);
        // Must come after setContentWithTitle, so that the bound views already exist in the
        // content.
        ButterKnife.bind(this);
        invoiceId = getIntent().getStringExtra("invoiceId");
        // stateList must be filled before the state dialog is first built, because the dialog is
        // given this list. Ids "2" and "3" are the same codes that getData and submit compare
        // against processingStatus.
        stateList = new ArrayList<>();
        stateList.add(new StateInvoice("已邮寄","2"));
        stateList.add(new StateInvoice("拒绝","3"));
        Lazy.setHintSize(etExpressc, etExpressn, etReason);
        // Attached pictures are laid out five per row.
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        getData();
    }

    /**
     * A failed request is ignored, and so is a response with null data. Either way the layout
     * defaults stay on screen.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("invoiceId", invoiceId);
        AccountSubscribe.invoiceDetail(map, new OnCallbackListener<InvoiceDetailBean>() {
            @Override public void onFault(int code, String message) {

            }

            @Override public void onSuccess(InvoiceDetailBean result) {
                if (result.getData() != null) {
                    InvoiceDetailBean.DataBean data = result.getData();
                    tvCompany.setText(data.getInvoiceBusinessName());
                    tvShibiehao.setText(data.getTaxpayerIdentificationNum());
                    // Only the exact string "Y" shows 是 (yes); anything else, null included, shows
                    // 否 (no).
                    tvIsnormal.setText("Y".equals(data.getIsGeneralTaxpayers()) ? "是" : "否");
                    tvAddress.setText(data.getRegistrationAdd());
                    tvPhone.setText(data.getRegistrationTel());
                    tvBank.setText(data.getOpeningBank());
                    tvBanknum.setText(data.getBankAccount());
                    tvPrice.setText(data.getInvoiceAmount());
                    tvContent.setText(data.getInvoiceContent());
                    // Keeps only the text before the first space, so a value like "day time" shows
                    // "day". An empty or null time leaves the view unchanged.
                    if (!TextUtils.isEmpty(data.getInsertTime())) {
                        tvInsertdate.setText(data.getInsertTime().split(" ")[0]);
                    }
                    // Any invoice type other than "1" is shown as the special VAT invoice.
                    tvType.setText(data.getInvoiceType().equals("1") ? "增值税普通发票" : "增值税专用发票");

                    tvGetpeople.setText(data.getAddresseeName());
                    tvCall.setText(data.getAddresseeTel());
                    tvSheng.setText(data.getLocationProvinceName());
                    tvShi.setText(data.getLocationCityName());
                    tvDetailaddress.setText(data.getDetailAddress());
                    etExpressn.setText(data.getCourierNum());
                    etExpressc.setText(data.getCourierCompany());
                    etReason.setText(data.getProcessingContent());
                    // With no image, the picture label and grid are hidden and llTijiao is shown.
                    // With an image it is the reverse, and the grid adapter is given the image
                    // value.
                    if(TextUtils.isEmpty(data.getImg())){//为空就不显示了
                        tvPinzheng.setVisibility(View.GONE);
                        recyclerWorkflowPics.setVisibility(View.GONE);
                        llTijiao.setVisibility(View.VISIBLE);
                    }else{
                        tvPinzheng.setVisibility(View.VISIBLE);
                        recyclerWorkflowPics.setVisibility(View.VISIBLE);
                        llTijiao.setVisibility(View.GONE);
                        recyclerWorkflowPics.setAdapter(new ShowPicAdapter(data.getImg()));
                    }
                    // In status "1" the state row and submit button appear only when
                    // SpManager.getBid() is "1", and the inputs stay enabled so a choice can be
                    // entered. Which input rows show is left to the dialog callback.
                    if ("1".equals(data.getProcessingStatus())) {
                        if(SpManager.getBid().equals("1")){
                            llState.setVisibility(View.VISIBLE);
                            btSubmit.setVisibility(View.VISIBLE);
                        }else{
                            llState.setVisibility(View.GONE);
                            btSubmit.setVisibility(View.GONE);
                        }
                        etExpressc.setEnabled(true);
                        etExpressn.setEnabled(true);
                        etReason.setEnabled(true);
                    } else if ("2".equals(data.getProcessingStatus())) {
                        llState.setVisibility(View.VISIBLE);
                        btSubmit.setVisibility(View.GONE);
                        llExpressc.setVisibility(View.VISIBLE);
                        llExpressn.setVisibility(View.VISIBLE);
                        llReason.setVisibility(View.GONE);
                        etExpressc.setEnabled(false);
                        etExpressn.setEnabled(false);
                        etReason.setEnabled(false);
                        tvState.setEnabled(false);
                        tvStateHint.setEnabled(false);
                        tvState.setVisibility(View.VISIBLE);
                        tvStateHint.setVisibility(View.GONE);
                        tvState.setText("已邮寄");
                    } else if ("3".equals(data.getProcessingStatus())) {
                        llState.setVisibility(View.VISIBLE);
                        btSubmit.setVisibility(View.GONE);
                        llExpressc.setVisibility(View.GONE);
                        llExpressn.setVisibility(View.GONE);
                        llReason.setVisibility(View.VISIBLE);
                        etExpressc.setEnabled(false);
                        etExpressn.setEnabled(false);
                        etReason.setEnabled(false);
                        tvState.setEnabled(false);
                        tvStateHint.setEnabled(false);
                        tvState.setVisibility(View.VISIBLE);
                        tvStateHint.setVisibility(View.GONE);
                        tvState.setText("拒绝");
                    }
                }
            }
        });
    }

    /**
     * Null until the user picks in the dialog; submit refuses to send while it is null.
     */
    StateInvoice selectInvoice;

    /**
     * Checks run in order and each stops at its first toast: no choice, then missing courier
     * fields for "2", then a missing reason for "3". For example, choice "2" with a courier
     * company but an empty number shows 请填写完整内容 and sends nothing.
     */
    private void submit() {
        if (selectInvoice == null) {
            IToast.show("请选择办理状态");
            return;
        }
        if (selectInvoice.id.equals("2") && (etExpressc.length() == 0 || etExpressn.length() == 0)) {
            IToast.show("请填写完整内容");
            return;
        }
        if (selectInvoice.id.equals("3") && etReason.length() == 0) {
            IToast.show("请填写完整内容");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("invoiceId", invoiceId);
        map.put("processingStatus", selectInvoice.id);
        // Only the fields that belong to the chosen outcome carry text; the others are sent as
        // empty strings. So after switching choices, input left in a hidden row is never sent.
        map.put("courierCompany", selectInvoice.id.equals("2") ? etExpressc.getText().toString() : "");
        map.put("courierNum", selectInvoice.id.equals("2") ? etExpressn.getText().toString() : "");
        map.put("processingContent", selectInvoice.id.equals("3") ?  etReason.getText().toString() : "");

        // On failure nothing is shown and the screen stays open, so the user can submit again. On
        // success the screen closes.
        AccountSubscribe.invoiceUpdate(map, new OnCallbackListener<InvoiceDetailBean>() {
            @Override public void onFault(int code, String message) {

            }

            @Override public void onSuccess(InvoiceDetailBean result) {
                IToast.show("提交成功");
                finish();
            }
        });

    }

    /**
     * Built on the first tap and then reused, so the same dialog and callback serve every later
     * tap.
     */
    CustomSelectDialog<StateInvoice> stateDialog;
    List<StateInvoice> stateList;

    @OnClick({R.id.tv_state, R.id.tv_state_hint, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_state:
            case R.id.tv_state_hint:
                if (stateDialog == null) {
                    // The callback records the choice, replaces the hint with the chosen name, and
                    // shows only the input rows that choice needs.
                    stateDialog = new CustomSelectDialog<>(getContext(), false, "发票类型", stateList, stateInvoice -> {
                        selectInvoice = stateInvoice;
                        tvState.setText(stateInvoice.show());
                        tvStateHint.setVisibility(View.GONE);
                        tvState.setVisibility(View.VISIBLE);
                        if (stateInvoice.id.equals("2")) {
                            llExpressc.setVisibility(View.VISIBLE);
                            llExpressn.setVisibility(View.VISIBLE);
                            llReason.setVisibility(View.GONE);
                        } else if (stateInvoice.id.equals("3")) {
                            llExpressc.setVisibility(View.GONE);
                            llExpressn.setVisibility(View.GONE);
                            llReason.setVisibility(View.VISIBLE);
                        }
                    });
                }
                stateDialog.show();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    /**
     * Inner class that pairs a label with the status code sent as processingStatus. show()
     * supplies the label written into tvState.
     */
    class StateInvoice implements OnnShowListener {
        public String name;
        public String id;

        public StateInvoice(String name, String id) {
            this.name = name;
            this.id = id;
        }

        @Override public String show() {
            return name;
        }
    }
}
