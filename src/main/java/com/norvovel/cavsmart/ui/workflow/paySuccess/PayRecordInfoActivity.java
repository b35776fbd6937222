/*
 * Loads one payment record by extractPaymentId, fills the form shared with the add screen, and
 * sends edits back. The edit request has the add screen's fields plus the record id.
 * workflowDefineId is not a launch extra: it comes from the loaded detail, which is why submit
 * stays disabled until getData succeeds. ButterKnife binds the four inputs after
 * setContentWithTitle, while the history text and submit button are looked up with findViewById.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ExtractPaymentListBean;
import com.norvovel.cavsmart.bean.PayRecordInfoBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail of one commission payment record, editable in place: loads it with
 * selExtractPaymentDetail, shows its change history and saves edits with updateExtractPayment.
 * A successful save posts an ExtractPaymentListBean so PayRecordListActivity reloads.
 */
public class PayRecordInfoActivity extends BaseActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_signing_yqdate_sure)
    TextView tvSigningYqdateSure;
    @BindView(R.id.et_remark)
    EditText etRemark;

    TextView tvRecords;
    TextView tvSubmit;
    String extractPaymentId;
    /**
     * workflowDefineId is taken from the loaded record and sent back unchanged on update.
     */
    String workflowDefineId;

    public static void startInfo(Context context, String extractPaymentId) {
        Intent intent = new Intent(context, PayRecordInfoActivity.class);
        intent.putExtra("extractPaymentId", extractPaymentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("支付记录详情", R.layout.a_payrecord_info);
        // bind must follow setContentWithTitle, because the bound ids exist only in that layout.
        ButterKnife.bind(this);
        extractPaymentId = getIntent().getStringExtra("extractPaymentId");
        tvRecords = findViewById(R.id.tv_payrecord_records);
        tvSubmit = findViewById(R.id.tv_payrecord_submit);

        // The same amount filter as the add screen. The ten-character check in update is made
        // separately.
        etPrice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        tvSigningYqdateSure.setOnClickListener(v -> new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(),
                calendar -> tvSigningYqdateSure.setText(TimeFormat.getData(calendar))).show());
        tvSubmit.setOnClickListener(v -> update());
        // Nothing can be saved until the record has loaded.
        tvSubmit.setEnabled(false);
        getData();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("extractPaymentId", extractPaymentId);
        showLoading();
        WorkSubscribe.selExtractPaymentDetail(map, new OnCallbackListener<PayRecordInfoBean>() {
            @Override
            public void onSuccess(PayRecordInfoBean bean) {
                hideLoading();
                PayRecordInfoBean.ExtractPaymentDetailBean detail = bean.getExtractPaymentDetail();
                // A response without detail leaves the form empty and submit disabled.
                if (detail == null) return;
                workflowDefineId = detail.getWorkflowDefineId();
                etName.setText(detail.getPaymentName());
                etPrice.setText(detail.getPaymentMoney());
                String time = detail.getPaymentTimeStr();
                // Only the day part of a longer date-time string is shown.
                if (time != null && time.length() > 10) time = time.substring(0, 10);
                tvSigningYqdateSure.setText(time);
                etRemark.setText(detail.getPaymentRemarks());
                // The history is filled before submit is enabled. Both happen only after a
                // successful load.
                showRecords(bean.getUpdateRecordsList());
                tvSubmit.setEnabled(true);
            }

            @Override
            public void onFault(int code, String msg) {
                // After a failed load, submit stays disabled, so nothing can be saved.
                hideLoading();
            }
        });
    }

    /**
     * One line per change: who, when and what.
     */
    private void showRecords(List<PayRecordInfoBean.UpdateRecordsList> records) {
        // Null or empty history hides the history text.
        if (records == null || records.isEmpty()) {
            tvRecords.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder("修改记录");
        for (PayRecordInfoBean.UpdateRecordsList r : records) {
            // Null parts become empty strings, so every line keeps its separators. A change with
            // no name reads "time  ：content".
            sb.append("\n").append(r.getInsertTimeStr() == null ? "" : r.getInsertTimeStr())
                    .append("  ").append(r.getInsertPersonName() == null ? "" : r.getInsertPersonName())
                    .append("：").append(r.getUpdateContent() == null ? "" : r.getUpdateContent());
        }
        tvRecords.setText(sb.toString());
        tvRecords.setVisibility(View.VISIBLE);
    }

    /**
     * Same checks and messages as the add screen. The date sent is the text shown, either the
     * loaded day or a new pick.
     */
    private void update() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            IToast.show("请填写付款名称");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            IToast.show("请填写付款金额");
            return;
        }
        if (etPrice.getText().length() > 10) {
            IToast.show("付款金额太长");
            return;
        }
        if (TextUtils.isEmpty(tvSigningYqdateSure.getText())) {
            IToast.show("请选择付款日期");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        // extractPaymentId picks the record to change. workflowDefineId is the value echoed from
        // the load.
        map.put("extractPaymentId", extractPaymentId);
        map.put("workflowDefineId", workflowDefineId);
        map.put("paymentName", etName.getText().toString().trim());
        map.put("paymentMoney", etPrice.getText().toString());
        map.put("paymentTime", tvSigningYqdateSure.getText().toString());
        map.put("paymentRemarks", etRemark.getText().toString());
        showLoading(tvSubmit);
        WorkSubscribe.updateExtractPayment(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading(tvSubmit);
                IToast.show(response.getMsg());
                // The refresh event reloads the list screen. This screen closes rather than
                // reloading itself.
                EventBus.getDefault().post(new ExtractPaymentListBean());
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the edits stay in the form and submit remains enabled for another
                // try.
                hideLoading(tvSubmit);
            }
        });
    }
}
