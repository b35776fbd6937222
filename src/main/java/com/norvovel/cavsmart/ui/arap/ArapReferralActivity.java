/*
 * Edits one referral commission entry: name, total amount, remarks, and a list of payment records
 * handed back to the caller as JSON. Records are added through ArapRecordActivity, and its results
 * are merged into recordBeans by position; a confirm dialog deletes them. The adapter displays
 * recordBeans directly, so each change is followed by notifyDataSetChanged and refreshList. Submit
 * validates the inputs, writes them and the list onto the bean, calls countPaid, and finishes with
 * result code 201.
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
import com.norvovel.cavsmart.bean.ArapPayRecordBean;
import com.norvovel.cavsmart.bean.ArapReferralBean;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ArapReferralActivity extends BaseActivity {
    /**
     * Request code the caller gets back from startForAdd and startForChange.
     */
    public static final int REFERRAL=3205;
    ArapGrid.ArapAdapter<ArapPayRecordBean> adapter;
    ArapReferralBean bean;
    /**
     * -1 in add mode; otherwise the caller's list index, returned unchanged with the result.
     */
    int position=-1;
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

    public static void startForAdd(Activity activity ){
        Intent intent=new Intent(activity,ArapReferralActivity.class);
        activity.startActivityForResult(intent,REFERRAL);
    }

    public static void startForChange(Activity activity, int position, String json){
        Intent intent=new Intent(activity,ArapReferralActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("json",json);
        activity.startActivityForResult(intent,REFERRAL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json=getIntent().getStringExtra("json");
        position=getIntent().getIntExtra("position",-1);
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json,ArapReferralBean.class);
        }
        setContentWithTitle("新建介绍人提成",R.layout.a_arap_referral);
        ButterKnife.bind(this);
        etTotalprice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
         // The adapter gets the same recordBeans list object, so changes to the list become
         // visible after notifyDataSetChanged.
         adapter = new ArapGrid.ArapAdapter<>(true, recordBeans, new ArapGrid.ArapAdapter.OnItemDeleteClicked<ArapPayRecordBean>() {
            @Override
            public void click(final ArapPayRecordBean bean) {
                /*设置点击删除后的事件，*/
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Removes the clicked record object from the shared list, then
                                // updates the list view and the title row.
                                recordBeans.remove(bean);//删除集合list里存在的元素
                                adapter.notifyDataSetChanged();
                                refreshList();
                            }
                        })
                        .create().show();
            }
        });
//        设置布局
        recyclerRecord.setAdapter(adapter);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerRecord.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,4.0f, getContext().getResources().getColor(R.color.f7),0));
        // fill runs after the adapter is attached because it appends to recordBeans and notifies
        // the adapter.
        if(bean!=null){
            fill(bean);
        }else bean = new ArapReferralBean();
        refreshList();
    }

    void fill(ArapReferralBean bean){
        etName.setText(bean.getReferralCommissionName());
        etTotalprice.setText(bean.getReferralCommissionTotal());
        etRemark.setText(bean.getRemarks());
        // Existing records are appended to the shared list that the adapter shows.
        recordBeans.addAll(bean.getPaymentRecordList());
        adapter.notifyDataSetChanged();
        refreshList();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from ArapRecordActivity with code 201 are merged. A position of -1 appends
        // the record; any other value replaces that index, e.g. 2 replaces the third record.
        if(resultCode== 201 && data != null && requestCode== ArapRecordActivity.RECORD){
            String json = data.getStringExtra("recievable");
            int position = data.getIntExtra("position",-1);
            ILog.d(position+" - "+json);
            ArapPayRecordBean bean = new Gson().fromJson(json,ArapPayRecordBean.class);
            if(position==-1){
                recordBeans.add(bean);
            }else
            recordBeans.set(position,bean);
            adapter.notifyDataSetChanged();
            refreshList();
        }
    }


    /**
     * The record title row is shown only while at least one record exists.
     */
    void refreshList(){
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
                ArapRecordActivity.startForAdd(this);
                break;
            case R.id.tv_submit:
                if (etName.getText().toString().length()==0) {
                    IToast.show("请输入介绍人姓名");
                    return;
                }
                if (etTotalprice.getText().toString().length()==0) {
                    IToast.show("请输入成交金额");
                    return;
                }
                // The same amount checks as the record screen: the amount must not end with "."
                // and must not be just "-".
                if (etTotalprice.getText().toString().endsWith(".")||"-".equals(etTotalprice.getText().toString())) {
                    IToast.show("数据格式不正确");
                    return;
                }
                bean.setReferralCommissionName(etName.getText().toString());
                bean.setReferralCommissionTotal(etTotalprice.getText().toString());
                bean.setRemarks(etRemark.getText().toString());
                // The list object itself is attached to the bean, and countPaid runs only after
                // the records and total have been set.
                bean.setPaymentRecordList(recordBeans);
                bean.countPaid();
                String result = new Gson().toJson(bean);
                Intent data=getIntent();
                data.putExtra("referral",result);
                data.putExtra("position",position);
                ArapReferralActivity.this.setResult(201,data);
                ArapReferralActivity.this.finish();
                break;
        }
    }
    /**
     * Backing list of the adapter, changed by fill, onActivityResult and the delete dialog.
     */
    List<ArapPayRecordBean> recordBeans=new ArrayList<>();
}
