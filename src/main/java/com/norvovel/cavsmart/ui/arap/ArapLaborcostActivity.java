/*
 * Edits one labor-cost entry. The caller launches it with startForAdd or startForChange, and the
 * form is filled from an incoming ArapLaborCostBean JSON when one is passed. The user edits the
 * name, amount, remark and a list of payment records, and submit returns the bean as JSON with
 * result code 201. Payment records come back from a child screen through onActivityResult and are
 * deleted after a confirmation dialog; after each list change, refreshList shows or hides the
 * record title row. The position extra goes back unchanged, so the caller can tell a new entry
 * (-1) from the index to replace.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapLaborCostBean;
import com.norvovel.cavsmart.bean.ArapPayRecordBean;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 工费
 */
public class ArapLaborcostActivity extends BaseActivity {
    /**
     * Request code that both start methods pass; the caller matches its result against it.
     */
    public static final int LABORCOST = 3206;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_totalprice)
    EditText etTotalprice;
    @BindView(R.id.ll_record_title)
    LinearLayout llRecordTitle;
    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;
    @BindView(R.id.tv_record_add)
    TextView tvRecordAdd;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    ArapGrid.ArapAdapter<ArapPayRecordBean> adapter;
    ArapLaborCostBean bean;
    /**
     * Index of the entry being changed, or -1 for a new one; read from the intent and sent back on
     * submit.
     */
    int position = -1;

    /**
     * Records handed to the adapter; every change here is followed by notifyDataSetChanged and
     * refreshList.
     */
    List<ArapPayRecordBean> recordBeans = new ArrayList<>();

    public static void startForAdd(Activity activity) {
        Intent intent = new Intent(activity, ArapLaborcostActivity.class);
        activity.startActivityForResult(intent, LABORCOST);
    }

    /**
     * Passes the existing entry as JSON plus its index; onCreate parses the JSON back into bean.
     */
    public static void startForChange(Activity activity, int position, String json) {
        Intent intent = new Intent(activity, ArapLaborcostActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, LABORCOST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        position = getIntent().getIntExtra("position", -1);
        // An empty or absent json means add mode, which leaves bean null until after the views are
        // set up.
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, ArapLaborCostBean.class);
        }
        setContentWithTitle("新建工费提成", R.layout.a_arap_laborcost);
        // Binding must follow setting the layout so the annotated views can be found.
        ButterKnife.bind(this);
        etTotalprice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        // Deleting a record asks for confirmation first
        adapter = new ArapGrid.ArapAdapter<>(true, recordBeans,
                recordBean -> new MyAlertDialog.Builder(getContext()).setTitle("确定要删除吗？").setSureClick(v -> {
                    // Removes that record object from the list, then redraws and rechecks whether
                    // the title row should stay visible.
                    recordBeans.remove(recordBean);
                    adapter.notifyDataSetChanged();
                    refreshList();
                }).create().show());
        recyclerRecord.setAdapter(adapter);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 4.0F,
                getContext().getResources().getColor(R.color.f7), 0);
        recyclerRecord.addItemDecoration(divider);
        // fill uses adapter, so it can only run after the adapter exists; in add mode a fresh
        // empty bean is created, so submit always has one to write into.
        if (bean != null) fill(bean);
        else bean = new ArapLaborCostBean();
        refreshList();
    }

    /**
     * Copies the bean's values into the form and appends its payment records to recordBeans.
     */
    void fill(ArapLaborCostBean bean) {
        etName.setText(bean.getConstructorName());
        etTotalprice.setText(bean.getLaborCostTotal());
        etRemark.setText(bean.getRemarks());
        recordBeans.addAll(bean.getPaymentRecordList());
        adapter.notifyDataSetChanged();
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than 201, or results with no intent, are ignored.
        if (resultCode != 201 || data == null) return;
        // For request 3200 the record arrives as JSON under recievable; position -1 appends it,
        // and any other value replaces the record at that index, e.g. position 2 overwrites the
        // third row.
        if (requestCode == 3200) {
            String json = data.getStringExtra("recievable");
            int position = data.getIntExtra("position", -1);
            ILog.d(position + " - " + json);
            ArapPayRecordBean bean = new Gson().fromJson(json, ArapPayRecordBean.class);
            if (position == -1) {
                recordBeans.add(bean);
            } else {
                recordBeans.set(position, bean);
            }
            adapter.notifyDataSetChanged();
            refreshList();
        }
    }

    /**
     * The title row shows only while at least one record exists, e.g. deleting the last record
     * hides it.
     */
    void refreshList() {
        if (recordBeans.size() > 0) {
            llRecordTitle.setVisibility(View.VISIBLE);
        } else {
            llRecordTitle.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_record_add, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_record_add:
                ArapRecordActivity.startForAdd(getContext());
                break;
            case R.id.tv_submit:
                if (etName.getText().toString().length() == 0) {
                    IToast.show("请输入施工人员姓名");
                    return;
                }
                if (etTotalprice.getText().toString().length() == 0) {
                    IToast.show("请输入工费金额");
                    return;
                }
                // Rejects an amount that ends in a dot or is just a minus sign: 12. and - fail,
                // 12.5 passes.
                if (etTotalprice.getText().toString().endsWith(".") || "-".equals(etTotalprice.getText().toString())) {
                    IToast.show("数据格式不正确");
                    return;
                }
                bean.setConstructorName(etName.getText().toString());
                bean.setLaborCostTotal(etTotalprice.getText().toString());
                bean.setRemarks(etRemark.getText().toString());
                // The list is set on the bean before countPaid runs, so countPaid sees the records
                // as they stand at submit.
                bean.setPaymentRecordList(recordBeans);
                bean.countPaid();
                String json = new Gson().toJson(bean);
                // The result reuses the launching intent, so in change mode it still carries the
                // original json extra next to laborcost and position.
                Intent data = getIntent();
                data.putExtra("laborcost", json);
                data.putExtra("position", position);
                setResult(201, data);
                finish();
                break;
        }
    }
}
