/*
 * Form for one payable commission: payee name, amount, remarks, and a list of payment records.
 * onCreate reads an optional JSON bean and list position, fills the fields, or starts a new bean.
 * Records come back from ArapRecordActivity through onActivityResult and are added or replaced in
 * recordBeans, which the adapter displays and whose size controls the header row. submit validates
 * the form, copies the fields into the bean, and returns it as the activity result.
 */
package com.norvovel.cavsmart.ui.arap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapCommissionBean;
import com.norvovel.cavsmart.bean.ArapPayRecordBean;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 应付提成   Edits one payable commission with its payment records (twin of ArapReferralActivity
 * and ArapLaborcostActivity); the result goes back as JSON under "commission" with result code
 * 201 and the caller's "position" (-1 for a new one).
 */
public class ArapCommisionActivity extends BaseActivity {
    /**
     * Request code 0x0c84 that ArapAddActivity and ArapInfoActivity match in onActivityResult.
     */
    public static final int COMMISSION = 3204;

    EditText etName;
    EditText etTotalprice;
    LinearLayout llRecordTitle;
    RecyclerView recyclerRecord;
    EditText etRemark;

    ArapGrid.ArapAdapter<ArapPayRecordBean> adapter;
    ArapCommissionBean bean;
    /**
     * -1 means a new entry; any other value is the index in the caller's list that the result
     * should replace.
     */
    int position = -1;
    /**
     * The same list object is handed to the adapter and later to the bean, so add, set and remove
     * here are what both of them see.
     */
    List<ArapPayRecordBean> recordBeans = new ArrayList<>();

    public static void startForAdd(Activity activity) {
        Intent intent = new Intent(activity, ArapCommisionActivity.class);
        activity.startActivityForResult(intent, COMMISSION);
    }

    public static void startForChange(Activity activity, int position, String json) {
        Intent intent = new Intent(activity, ArapCommisionActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, COMMISSION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        position = getIntent().getIntExtra("position", -1);
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, ArapCommissionBean.class);
        }
        // The title is the same whether a commission is being created or edited.
        setContentWithTitle("新建应付提成", R.layout.a_arap_commision);
        etName = findViewById(R.id.et_name);
        etTotalprice = findViewById(R.id.et_totalprice);
        llRecordTitle = findViewById(R.id.ll_record_title);
        recyclerRecord = findViewById(R.id.recycler_record);
        etRemark = findViewById(R.id.et_remark);
        // ArapRecordActivity is started without a position, so its result arrives with -1 and is
        // appended in onActivityResult.
        findViewById(R.id.tv_record_add).setOnClickListener(v -> ArapRecordActivity.startForAdd(getContext()));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());

        // Restricts the amount to what the shared price filter accepts; submit still rejects the
        // partial forms "-" and a trailing ".".
        etTotalprice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        // Deleting a record asks for confirmation first; removal works on the shared list, and
        // refreshList hides the header when the last record goes.
        adapter = new ArapGrid.ArapAdapter<>(true, recordBeans,
                recordBean -> new MyAlertDialog.Builder(getContext()).setTitle("确定要删除吗？").setSureClick(v -> {
                    recordBeans.remove(recordBean);
                    adapter.notifyDataSetChanged();
                    refreshList();
                }).create().show());
        recyclerRecord.setAdapter(adapter);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerRecord.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 4.0F,
                getContext().getResources().getColor(R.color.f7), 0));
        // Without incoming JSON a fresh bean is created, so submit never writes into null.
        if (bean != null) fill(bean);
        else bean = new ArapCommissionBean();
        // Runs after fill so the header row matches the loaded records.
        refreshList();
    }

    void fill(ArapCommissionBean bean) {
        etName.setText(bean.getPayableCommissionPersonName());
        etTotalprice.setText(bean.getPayableCommissionTotal());
        etRemark.setText(bean.getRemarks());
        if (bean.getPaymentRecordList() != null) {
            // Records are appended to the shared list rather than replacing it, so the adapter
            // keeps the same list object.
            recordBeans.addAll(bean.getPaymentRecordList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ArapRecordActivity answers 201 with the record under "recievable".
        if (resultCode != 201 || data == null || requestCode != ArapRecordActivity.RECORD) return;
        String json = data.getStringExtra("recievable");
        int position = data.getIntExtra("position", -1);
        ILog.d(position + " - " + json);
        ArapPayRecordBean record = new Gson().fromJson(json, ArapPayRecordBean.class);
        // -1 appends. Any other position replaces that index, so it must still be valid; a record
        // deleted meanwhile would make set throw.
        if (position == -1) {
            recordBeans.add(record);
        } else {
            recordBeans.set(position, record);
        }
        adapter.notifyDataSetChanged();
        refreshList();
    }

    void refreshList() {
        llRecordTitle.setVisibility(recordBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String total = etTotalprice.getText().toString();
        if (etName.getText().toString().length() == 0) {
            IToast.show("请输入收款人姓名");
            return;
        }
        if (total.length() == 0) {
            IToast.show("请输入提成金额");
            return;
        }
        // Rejects inputs that pass the filter but are not numbers. For example, "12." and "-"
        // fail, while "12.5" passes.
        if (total.endsWith(".") || "-".equals(total)) {
            IToast.show("数据格式不正确");
            return;
        }
        bean.setPayableCommissionPersonName(etName.getText().toString());
        bean.setPayableCommissionTotal(total);
        bean.setRemarks(etRemark.getText().toString());
        // The bean takes the live record list, not a copy.
        bean.setPaymentRecordList(recordBeans);
        // With no records the unpaid figure is derived again from the (possibly changed) total.
        bean.setPayableCommissionTotalUnpaid(null);
        // countPaid runs after the unpaid value is cleared and the records are set, so it works
        // from the current total and records.
        bean.countPaid();
        // The launching intent is reused as the result, so its original extras such as "json" also
        // travel back to the caller.
        Intent data = getIntent();
        data.putExtra("commission", new Gson().toJson(bean));
        data.putExtra("position", position);
        // Callers match result code 201, not RESULT_OK, and read "commission" and "position".
        setResult(201, data);
        finish();
    }
}
