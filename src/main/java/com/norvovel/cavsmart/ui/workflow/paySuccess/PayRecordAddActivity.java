/*
 * Collects a commission payment record for the workflow in workflowDefineId and sends it with
 * WorkSubscribe.saveExtractPayment. The date starts as today and can be changed with
 * CalendarNoRangeDialog. save checks name, amount and date in that order and shows a toast for the
 * first problem. While the request runs, the submit button shows loading.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ExtractPaymentListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds one commission payment record to a signed contract: name, amount, date and remarks. On
 * success it posts an ExtractPaymentListBean, which makes PayRecordListActivity reload.
 */
public class PayRecordAddActivity extends BaseActivity {

    public static void startAdd(Context context, String workflowDefineId) {
        Intent intent = new Intent(context, PayRecordAddActivity.class);
        intent.putExtra("workflowDefineId", workflowDefineId);
        context.startActivity(intent);
    }

    EditText etName;
    EditText etPrice;
    TextView tvDate;
    EditText etRemark;
    TextView tvSubmit;
    String workflowDefineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新建支付记录", R.layout.a_payrecord_info);
        // The id is only passed on to the request and is not checked on this screen.
        workflowDefineId = getIntent().getStringExtra("workflowDefineId");
        etName = findViewById(R.id.et_name);
        etPrice = findViewById(R.id.et_price);
        tvDate = findViewById(R.id.tv_signing_yqdate_sure);
        etRemark = findViewById(R.id.et_remark);
        tvSubmit = findViewById(R.id.tv_payrecord_submit);

        // The Lazy price filter limits what can be typed as an amount. save adds a separate length
        // check.
        etPrice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        // Filled from TimeFormat.getDate, so a user who never opens the picker submits today's
        // date.
        tvDate.setText(TimeFormat.getDate());
        // The picker always opens at the current date, not at the date already shown.
        tvDate.setOnClickListener(v -> new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(),
                calendar -> tvDate.setText(TimeFormat.getData(calendar))).show());
        tvSubmit.setOnClickListener(v -> save());
    }

    private void save() {
        // The name is trimmed for both the check and the request, so a name of only spaces is
        // rejected.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            IToast.show("请填写付款名称");
            return;
        }
        // The amount is not trimmed. Its format is left to the input filter.
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            IToast.show("请填写付款金额");
            return;
        }
        // The length counts every character, including the point. "1234567.89" (10 characters)
        // passes, while "12345678.90" (11) is rejected.
        if (etPrice.getText().length() > 10) {
            IToast.show("付款金额太长");
            return;
        }
        if (TextUtils.isEmpty(tvDate.getText())) {
            IToast.show("请选择付款日期");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("workflowDefineId", workflowDefineId);
        map.put("paymentName", etName.getText().toString().trim());
        map.put("paymentMoney", etPrice.getText().toString());
        map.put("paymentTime", tvDate.getText().toString());
        map.put("paymentRemarks", etRemark.getText().toString());
        // Loading on the button is cleared in both callbacks.
        showLoading(tvSubmit);
        WorkSubscribe.saveExtractPayment(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading(tvSubmit);
                IToast.show(response.getMsg());
                // The bean carries no data; its type alone is the refresh signal, and it is posted
                // before finish.
                EventBus.getDefault().post(new ExtractPaymentListBean());
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the form keeps its input for another try.
                hideLoading(tvSubmit);
            }
        });
    }
}
