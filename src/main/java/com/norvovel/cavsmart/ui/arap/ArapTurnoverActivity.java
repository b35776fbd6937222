/*
 * Lets the user build or edit one turnover line and hands it back to the calling activity. The
 * launcher puts into the intent the customer id and, for an edit, the list position, the line as
 * JSON and the isInfo flag. onCreate reads these, parses the JSON into bean or starts an empty
 * one, and fills the form. Choosing the signing flow loads the customer's flows once and caches
 * them in flowList; the choice sits in selFlow until submit copies it onto bean. submit validates
 * the form, writes every field into bean and returns it with the position.
 */
package com.norvovel.cavsmart.ui.arap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapTurnOverBean;
import com.norvovel.cavsmart.bean.QianyueFlowBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.ui.workflow.paySuccess.SigningShowActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 营业额   Edits one turnover line of a receivable/payable record: the customer's signing flow
 * (picked from AccountSubscribe.selCustomerWorkflowListByCondition), its system, the signing date,
 * prices and a remark. The line goes back as JSON under "turnover" with result code 201 and the
 * caller's "position" (-1 for a new one).
 * <p>
 * startForChange's last flag is set when the line belongs to a saved record (ArapInfoActivity):
 * the line's signing flow is then fixed, and tapping it opens the flow; the other fields stay
 * editable and are sent back as an update.
 */
public class ArapTurnoverActivity extends BaseActivity {
    /**
     * Request code 0x0c82 that ArapAddActivity and ArapInfoActivity match in onActivityResult.
     */
    public static final int TURNOVER = 3202;

    TextView tvFlow;
    TextView tvSystem;
    TextView tvDate;
    EditText etOriginalprice;
    EditText etDiscount;
    EditText etTurnover;
    EditText etRemark;

    /**
     * Never null after onCreate: it is either parsed from the "json" extra or a fresh empty bean.
     * submit writes into this same object, so fields the form does not show go back as they were
     * parsed.
     */
    ArapTurnOverBean bean;
    /**
     * Stays -1 when started by startForAdd. It is returned untouched so the caller knows which row
     * to replace.
     */
    int position = -1;
    String customerId;
    boolean isInfo;
    /**
     * Cached after the first non-empty load. It stays null when the customer has no flows, so a
     * later tap asks the server again.
     */
    List<QianyueFlowBean.DataBean> flowList;
    /**
     * Null until the picker is used. In submit it takes priority over the flow already stored in
     * bean.
     */
    QianyueFlowBean.DataBean selFlow;

    public static void startForAdd(Activity activity, String customerId) {
        Intent intent = new Intent(activity, ArapTurnoverActivity.class);
        intent.putExtra("customerId", customerId);
        activity.startActivityForResult(intent, TURNOVER);
    }

    public static void startForChange(Activity activity, String customerId, int position, String json, boolean isInfo) {
        Intent intent = new Intent(activity, ArapTurnoverActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("position", position);
        intent.putExtra("json", json);
        intent.putExtra("isInfo", isInfo);
        activity.startActivityForResult(intent, TURNOVER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        position = getIntent().getIntExtra("position", -1);
        customerId = getIntent().getStringExtra("customerId");
        isInfo = getIntent().getBooleanExtra("isInfo", false);
        // A missing or empty JSON leaves bean null here; the end of onCreate then gives it an
        // empty one.
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, ArapTurnOverBean.class);
        }
        setContentWithTitle("新建营业额", R.layout.a_arap_turnover);
        tvFlow = findViewById(R.id.tv_flow);
        tvSystem = findViewById(R.id.tv_system);
        tvDate = findViewById(R.id.tv_date);
        etOriginalprice = findViewById(R.id.et_originalprice);
        etDiscount = findViewById(R.id.et_discount);
        etTurnover = findViewById(R.id.et_turnover);
        etRemark = findViewById(R.id.et_remark);
        // Only the original price and turnover fields get the price filter; the discount field is
        // left free.
        etOriginalprice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        etTurnover.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});

        tvFlow.setOnClickListener(v -> {
            // onCreate has finished by the time a click can arrive, so bean is non-null here. With
            // no stored workflow id, the tap does nothing.
            if (isInfo) {
                if (!TextUtils.isEmpty(bean.getSigningWorkflowId())) {
                    SigningShowActivity.launch(getContext(), bean.getSigningWorkflowId(), "3");
                }
            } else {
                selectFlow();
            }
        });
        // The picker always opens on today, not on the date already in the field. A pick only
        // changes the label, which submit reads back.
        tvDate.setOnClickListener(v -> new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(),
                calendar -> tvDate.setText(TimeFormat.getData(calendar))).show());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());

        // fill runs only for a parsed line; a new line keeps the layout's empty fields.
        if (bean != null) {
            fill(bean);
        } else bean = new ArapTurnOverBean();
        // In the isInfo case, the theme colour marks the flow label as a link that opens the flow.
        if (isInfo) tvFlow.setTextColor(getResources().getColor(R.color.theme_color));
    }

    private void fill(ArapTurnOverBean bean) {
        tvFlow.setText(bean.getSigningWorkflowName());
        // Falls back to the raw system value and the raw date when their display forms are empty.
        tvSystem.setText(TextUtils.isEmpty(bean.getSigningSystemName()) ? bean.getSigningSystem() : bean.getSigningSystemName());
        tvDate.setText(TextUtils.isEmpty(bean.getSigningDateStr()) ? bean.getSigningDate() : bean.getSigningDateStr());
        etOriginalprice.setText(bean.getOriginalPrice());
        etDiscount.setText(bean.getDiscount());
        etTurnover.setText(bean.getTurnoverAmount());
        etRemark.setText(bean.getRemarks());
    }

    /**
     * The customer's signing flows are loaded once and offered in a picker; picking one fills the
     * system and, when still empty, the amount.
     */
    private void selectFlow() {
        // Without a customer id there is nothing to query.
        if (TextUtils.isEmpty(customerId)) {
            IToast.show("请先选择客户");
            return;
        }
        // The cached list skips the network call.
        if (flowList != null) {
            showFlowDialog();
            return;
        }
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        AccountSubscribe.selCustomerWorkflowListByCondition(map, new OnCallbackListener<QianyueFlowBean>() {
            @Override
            public void onSuccess(QianyueFlowBean data) {
                hideLoading();
                // An empty reply only shows a toast and is not cached.
                if (data.getData() == null || data.getData().size() == 0) {
                    IToast.show("该客户暂无签约流程");
                    return;
                }
                flowList = data.getData();
                showFlowDialog();
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
                IToast.show(msg);
            }
        });
    }

    private void showFlowDialog() {
        CustomSelectDialog<QianyueFlowBean.DataBean> dialog = new CustomSelectDialog<>(getContext(), false,
                "请选择签约流程", flowList, flow -> {
            selFlow = flow;
            tvFlow.setText(flow.getDefineInfo());
            tvSystem.setText(flow.getSysName());
            // An amount the user already typed is never overwritten; only an empty field takes the
            // flow's turnover.
            if (etTurnover.getText().length() == 0 && !TextUtils.isEmpty(flow.getTurnover())) {
                etTurnover.setText(flow.getTurnover());
            }
        });
        // Reopening the picker marks the earlier choice.
        if (selFlow != null) dialog.setSelected(selFlow);
        dialog.show();
    }

    private void submit() {
        String amount = etTurnover.getText().toString();
        // A flow is required: either picked now, or already on the line being edited.
        if (selFlow == null && TextUtils.isEmpty(bean.getSigningWorkflowId())) {
            IToast.show("请选择签约流程");
            return;
        }
        if (amount.length() == 0) {
            IToast.show("请输入成交金额");
            return;
        }
        // Rejects text the price filter allows while typing but that is not a finished number,
        // such as "12." or a lone "-", in either price field.
        if (amount.endsWith(".") || "-".equals(amount)
                || etOriginalprice.getText().toString().endsWith(".") || "-".equals(etOriginalprice.getText().toString())) {
            IToast.show("数据格式不正确");
            return;
        }
        // Both the system value and its display name are taken from getSysName.
        if (selFlow != null) {
            bean.setSigningWorkflowId(selFlow.getDefineId());
            bean.setSigningWorkflowName(selFlow.getDefineInfo());
            bean.setSigningSystem(selFlow.getSysName());
            bean.setSigningSystemName(selFlow.getSysName());
        }
        // Lines opened from a saved record keep their own customer id.
        if (!TextUtils.isEmpty(customerId)) bean.setCustomerId(customerId);
        // The date label's text is stored as both the date and its display form.
        bean.setSigningDate(tvDate.getText().toString());
        bean.setSigningDateStr(tvDate.getText().toString());
        bean.setOriginalPrice(etOriginalprice.getText().toString());
        bean.setDiscount(etDiscount.getText().toString());
        bean.setTurnoverAmount(amount);
        bean.setRemarks(etRemark.getText().toString());
        // The launching intent is reused as the result, so its own extras go back along with
        // "turnover" and "position"; "position" is put again with the same value.
        Intent data = getIntent();
        data.putExtra("turnover", new Gson().toJson(bean));
        data.putExtra("position", position);
        setResult(201, data);
        finish();
    }
}
