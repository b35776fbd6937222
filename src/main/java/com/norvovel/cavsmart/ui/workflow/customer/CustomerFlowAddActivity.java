/*
 * Collects a customer-stage workflow and saves it with FlowSubscribe.saveFlow. The customer comes
 * either from the launch extras or from SelectCustomActivity through onActivityResult. Either way
 * it ends in the customerId field that both uploadBefore and submit read. The other request values
 * come from state held by WorkFlowAddActivity: pics, shmens, persionIds, onlyone and getContent.
 * On success the screen closes and a RefreshFlowListEvent is posted, so flow lists reload.
 */
package com.norvovel.cavsmart.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.IToast;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Form for the generic customer-stage workflows (quotation, test drive, negotiation, plate
 * registration, delivery, after-sales service...): a customer, the work content, pictures, the
 * approvers and the people to notify. The flow type travels as "onlyone".
 */
public class CustomerFlowAddActivity extends WorkFlowAddActivity {

    /**
     * customerShow, when not empty, is shown as the customer at start and hides the add button;
     * customerId is what gets submitted.
     */
    public static void launch(Context context, String onlyone, String customerId, String customerShow) {
        Intent intent = new Intent(context, CustomerFlowAddActivity.class);
        intent.putExtra("onlyone", onlyone);
        intent.putExtra("customerId", customerId);
        intent.putExtra("customerShow", customerShow);
        context.startActivity(intent);
    }

    /**
     * Request code for the customer picker, which answers with result code 201.
     */
    private static final int REQUEST_CUSTOMER = 201;

    /**
     * customerId starts as the launch extra and is replaced by each pick. It can be null when the
     * form is launched without a customer, and uploadBefore then rejects the form.
     */
    TextView tvCustomeInfo;
    TextView tvCustomeAdd;
    String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, which binds the shared form views.
        setContentWithTitle("新增", R.layout.a_customerflow_add);
        super.onCreate(savedInstanceState);
        tvCustomeInfo = findViewById(R.id.tv_senceadd_custome_info);
        tvCustomeAdd = findViewById(R.id.tv_senceadd_custome_add);
        customerId = getIntent().getStringExtra("customerId");
        String customerShow = getIntent().getStringExtra("customerShow");
        // An empty or absent customerShow leaves the layout's own text and the add button, so the
        // user has to pick a customer.
        if (!TextUtils.isEmpty(customerShow)) {
            tvCustomeInfo.setText(customerShow);
            tvCustomeAdd.setVisibility(View.GONE);
        }
        // Both the info line and the add button open the same picker, so a preset customer can
        // still be changed.
        tvCustomeInfo.setOnClickListener(v -> SelectCustomActivity.launchForSelect(getContext(), REQUEST_CUSTOMER));
        tvCustomeAdd.setOnClickListener(v -> SelectCustomActivity.launchForSelect(getContext(), REQUEST_CUSTOMER));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: the request code ties the answer to this picker, and 201 is the
        // picker's success code. Any other result, such as a cancel, keeps the current customer.
        if (resultCode == 201 && requestCode == REQUEST_CUSTOMER && data != null) {
            CustomerListBean.CustomerDraftList c = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
            // A result without the "c" extra is ignored and does not clear the customer already
            // chosen.
            if (c == null) return;
            customerId = c.getCustomer_id();
            tvCustomeInfo.setText(showCustomer(c));
            tvCustomeAdd.setVisibility(View.GONE);
        }
    }

    /**
     * "name/district/address/phone" with empty parts skipped; for a potential customer or one whose
     * phone is hidden, address and phone appear only with authority 46 or the customer's own "Y".
     */
    private String showCustomer(CustomerListBean.CustomerDraftList c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c.getCustomer_name());
        if (!TextUtils.isEmpty(c.getConstruction_district())) {
            sb.append("/").append(c.getConstruction_district());
        }
        // Example: a customer whose state is "潜在" and whose hide flag is 0 counts as hidden.
        // Without authority 46 and without "Y", only "name/district" is built, not
        // "name/district/address/phone".
        boolean hidden = "潜在".equals(c.getCustomer_state_name()) || c.getHide_customer_tel() == 1;
        if (!hidden || AuthorityManager.hasAuth("46") || "Y".equals(c.getAuthority())) {
            if (!TextUtils.isEmpty(c.getCustomer_add())) {
                sb.append("/").append(c.getCustomer_add());
            }
            if (!TextUtils.isEmpty(c.getCustomer_tel())) {
                sb.append("/").append(c.getCustomer_tel());
            }
        }
        return sb.toString();
    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        // pics and persionIds are sent in their toString form. stepDefines is the Gson JSON of the
        // shmens list.
        map.put("workContent_img", pics.toString());
        map.put("customerId", customerId);
        map.put("onlyone", onlyone);
        map.put("workContent", getContent());
        map.put("stepDefines", new Gson().toJson(shmens));
        // When persionIds is empty, the workflowReaders key is left out of the request rather than
        // sent empty.
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                hideLoading();
                finish();
                // The refresh event is posted after finish, so the list screen underneath shows
                // the new flow.
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int code, String errorMessage) {
                // A failure only clears the loading state. The form stays open with its input so
                // the user can retry.
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // The checks run in order and stop at the first failure, so at most one toast shows. The
        // order is customer, then work content, then at least one entry in shmens.
        if (TextUtils.isEmpty(customerId)) {
            IToast.show("请选择客户");
            return false;
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写工作内容");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }
}
