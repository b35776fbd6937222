/*
 * Shows one receivable/payable record, fetched by its id: the customer, the remarks, seven
 * analysis figures, five editable sections (turnover, receivables, payable commission, referral
 * commission, labor cost) and a read-only list of products in and out. getInfo loads the record
 * and refills the lists behind the section adapters. It then calls refreshList, which shows or
 * hides each section header by list size and totals the turnover. Adds and edits arrive in
 * onActivityResult, which posts the entry JSON through updata and reloads everything through
 * getInfo on success. Remark edits go through changeRemark, while deletes only change the local
 * lists.
 */
package com.norvovel.cavsmart.ui.arap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ArapCommissionBean;
import com.norvovel.cavsmart.bean.ArapInfoBean;
import com.norvovel.cavsmart.bean.ArapLaborCostBean;
import com.norvovel.cavsmart.bean.ArapReceivablesBean;
import com.norvovel.cavsmart.bean.ArapReferralBean;
import com.norvovel.cavsmart.bean.ArapTurnOverBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应收应付详情
 */
public class ArapInfoActivity extends BaseActivity {

    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_analysis1)
    TextView tvAnalysis1;
    @BindView(R.id.tv_analysis2)
    TextView tvAnalysis2;
    @BindView(R.id.tv_analysis3)
    TextView tvAnalysis3;
    @BindView(R.id.tv_analysis4)
    TextView tvAnalysis4;
    @BindView(R.id.tv_analysis5)
    TextView tvAnalysis5;
    @BindView(R.id.tv_analysis6)
    TextView tvAnalysis6;
    @BindView(R.id.tv_analysis7)
    TextView tvAnalysis7;

    @BindView(R.id.ll_turnover_title)
    LinearLayout llTurnoverTitle;
    @BindView(R.id.ll_recievable_title)
    LinearLayout llRecievableTitle;
    @BindView(R.id.ll_commission_title)
    LinearLayout llCommissionTitle;
    @BindView(R.id.ll_referral_title)
    LinearLayout llReferralTitle;
    @BindView(R.id.ll_laborcost_title)
    LinearLayout llLaborcostTitle;
    @BindView(R.id.ll_inoroutproduct_title)
    LinearLayout llInoroutproductTitle;

    @BindView(R.id.tv_turnover_add)
    TextView tvTurnoverAdd;
    @BindView(R.id.recycler_turnover)
    RecyclerView recyclerTurnover;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_recievable_add)
    TextView tvRecievableAdd;
    @BindView(R.id.recycler_recievable)
    RecyclerView recyclerRecievable;

    @BindView(R.id.tv_commission_add)
    TextView tvCommissionAdd;
    @BindView(R.id.recycler_commission)
    RecyclerView recyclerCommission;

    @BindView(R.id.tv_referral_add)
    TextView tvReferralAdd;
    @BindView(R.id.recycler_referral)
    RecyclerView recyclerReferral;

    @BindView(R.id.tv_laborcost_add)
    TextView tvLaborcostAdd;
    @BindView(R.id.recycler_laborcost)
    RecyclerView recyclerLaborcost;

    @BindView(R.id.tv_inoroutproduct_title)
    TextView tvInoroutproductTitle;
    @BindView(R.id.recycler_inoroutproduct)
    RecyclerView recyclerInoroutproduct;

    /**
     * These lists are handed to the adapters in onCreate and are only ever cleared and refilled in
     * place, so each adapter keeps seeing the same object; assigning a new list to one of these
     * fields would leave its adapter showing the old one.
     */
    List<ArapTurnOverBean> turnOverBeans;
    List<ArapReceivablesBean> receivablesBeans;
    List<ArapCommissionBean> commissionBeans;
    List<ArapReferralBean> referralBeans;
    List<ArapLaborCostBean> laborCostBeans;

    ArapGrid.ArapAdapter<ArapTurnOverBean> turnOverAdapter;
    ArapGrid.ArapAdapter<ArapReceivablesBean> receivableAdapter;
    ArapGrid.ArapAdapter<ArapCommissionBean> commissionAdapter;
    ArapGrid.ArapAdapter<ArapReferralBean> referralArapAdapter;
    ArapGrid.ArapAdapter<ArapLaborCostBean> laborCostArapAdapter;

    /**
     * Unlike the five section adapters, this one is rebuilt on every successful load around the
     * new in/out list and reattached to recyclerInoroutproduct; it stays null until the first load
     * succeeds.
     */
    ArapGrid.ProductAdapter productAdapter;

    /**
     * Last computed turnover total as a plain two-decimal string; it keeps its old value once the
     * turnover list becomes empty.
     */
    String  turnoverPrice;
    /**
     * Filled from the loaded record and null until getInfo succeeds, so the customer tap and the
     * add-turnover tap pass null if used earlier.
     */
    String customerId;
    String receivablePayableId;


    /**
     * The id travels as the "receivablePayableId" extra, which onCreate reads back before any
     * request is built.
     */
    public static void start(Context context,String receivablePayableId){
        Intent intent=new Intent(context,ArapInfoActivity.class);
        intent.putExtra("receivablePayableId",receivablePayableId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read first because getInfo, updata and changeRemark all send this id.
        receivablePayableId=getIntent().getStringExtra("receivablePayableId");
        setContentWithTitle("应收应付详情",R.layout.a_arap_info);
        ButterKnife.bind(this);
        // The lists must exist before the adapters below are built around them.
        turnOverBeans = new ArrayList<>();
        receivablesBeans = new ArrayList<>();
        commissionBeans = new ArrayList<>();
        referralBeans = new ArrayList<>();
        laborCostBeans = new ArrayList<>();

        // Each of the five delete callbacks asks for confirmation, then removes the bean from its
        // own list, notifies its adapter and calls refreshList so that an emptied section hides
        // its header; the change only touches the local list and sends no request from here.
        turnOverAdapter = new ArapGrid.ArapAdapter<ArapTurnOverBean>(false, turnOverBeans, new ArapGrid.ArapDel<ArapTurnOverBean>() {
            @Override
            public void del(ArapTurnOverBean bean) {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(new MyAlertDialog.SureClick() {
                            @Override
                            public void onClick(View view) {
                                turnOverBeans.remove(bean);
                                turnOverAdapter.notifyDataSetChanged();
                                // Re-running refreshList also recomputes the total; for example,
                                // removing a 0.125 entry from entries of 100 and 0.125 moves the
                                // label from ¥100.13 to ¥100.00.
                                refreshList();
                            }
                        })
                        .create()
                        .show();
            }
        });
        receivableAdapter=new ArapGrid.ArapAdapter<ArapReceivablesBean>(false,receivablesBeans, new ArapGrid.ArapDel<ArapReceivablesBean>() {
            @Override
            public void del(ArapReceivablesBean bean) {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(new MyAlertDialog.SureClick() {
                            @Override
                            public void onClick(View view) {
                                receivablesBeans.remove(bean);
                                receivableAdapter.notifyDataSetChanged();
                                refreshList();
                            }
                        })
                        .create()
                        .show();
            }
        });
        commissionAdapter=new ArapGrid.ArapAdapter<ArapCommissionBean>(false, commissionBeans, new ArapGrid.ArapDel<ArapCommissionBean>() {
            @Override
            public void del(ArapCommissionBean bean) {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(new MyAlertDialog.SureClick() {
                            @Override
                            public void onClick(View view) {
                                commissionBeans.remove(bean);
                                commissionAdapter.notifyDataSetChanged();
                                refreshList();
                            }
                        })
                        .create()
                        .show();
            }
        });
        referralArapAdapter=new ArapGrid.ArapAdapter<ArapReferralBean>(false, referralBeans, new ArapGrid.ArapDel<ArapReferralBean>() {
            @Override
            public void del(ArapReferralBean bean) {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(new MyAlertDialog.SureClick() {
                            @Override
                            public void onClick(View view) {
                                referralBeans.remove(bean);
                                referralArapAdapter.notifyDataSetChanged();
                                refreshList();
                            }
                        })
                        .create()
                        .show();
            }
        });
        laborCostArapAdapter=new ArapGrid.ArapAdapter<ArapLaborCostBean>(false, laborCostBeans, new ArapGrid.ArapDel<ArapLaborCostBean>() {
            @Override
            public void del(ArapLaborCostBean bean) {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(new MyAlertDialog.SureClick() {
                            @Override
                            public void onClick(View view) {
                                laborCostBeans.remove(bean);
                                laborCostArapAdapter.notifyDataSetChanged();
                                refreshList();
                            }
                        })
                        .create()
                        .show();
            }
        });

        recyclerTurnover.setAdapter(turnOverAdapter);
        recyclerTurnover.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerTurnover.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,4.0F, getContext().getResources().getColor(R.color.f7),0));

        recyclerRecievable.setAdapter(receivableAdapter);
        recyclerRecievable.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerRecievable.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,4.0F, getContext().getResources().getColor(R.color.f7),0));

        recyclerCommission.setAdapter(commissionAdapter);
        recyclerCommission.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerCommission.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,4.0F, getContext().getResources().getColor(R.color.f7),0));

        recyclerReferral.setAdapter(referralArapAdapter);
        recyclerReferral.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerReferral.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,4.0F, getContext().getResources().getColor(R.color.f7),0));

        recyclerLaborcost.setAdapter(laborCostArapAdapter);
        recyclerLaborcost.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerLaborcost.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,4.0F, getContext().getResources().getColor(R.color.f7),0));

        // No adapter is set here; the product list gets one only in getInfo, so refreshList must
        // not run before the first load has attached it.
        recyclerInoroutproduct.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerInoroutproduct.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL,4.0F, getContext().getResources().getColor(R.color.f7),0));

        // First load; everything shown below the title comes from this request.
        getInfo();

    }

    /**
     * Fetches the record detail for receivablePayableId and repopulates every section. It is also
     * the reload path after each successful add or update in updata.
     */
    private void getInfo(){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("receivablePayableId",receivablePayableId);
        AccountSubscribe.selReceivablePayableDetail(map, new OnCallbackListener<ArapInfoBean>() {
            @Override
            public void onSuccess(ArapInfoBean bean) {
                // customerId is captured here for later use by the customer tap and the
                // add-turnover tap.
                customerId=bean.getReceivablePayableInfo().getCustomerId();
                tvCustomer.setText(bean.getReceivablePayableInfo().getCustomerInfo());
                tvRemark.setText(bean.getReceivablePayableInfo().getRemarks());

                // Only the analysis block is null-checked; the five section lists below go
                // straight into addAll, which throws on null, so the response is expected to carry
                // all of them.
                if(bean.getRevenueAndExpenditureAnalysis()!=null){
                    ILog.d(bean.getRevenueAndExpenditureAnalysis().toString());
                    tvAnalysis1.setText(bean.getRevenueAndExpenditureAnalysis().getTurnover()+"");
                    tvAnalysis2.setText(bean.getRevenueAndExpenditureAnalysis().getReceivablesTotalMoney()+"");
                    tvAnalysis3.setText(bean.getRevenueAndExpenditureAnalysis().getProductCost()+"");
                    tvAnalysis4.setText(bean.getRevenueAndExpenditureAnalysis().getPayableCommissionMoney()+"");
                    tvAnalysis5.setText(bean.getRevenueAndExpenditureAnalysis().getReferralCommissionMoney()+"");
                    tvAnalysis6.setText(bean.getRevenueAndExpenditureAnalysis().getLaborCostMoney()+"");
                    tvAnalysis7.setText(bean.getRevenueAndExpenditureAnalysis().getGrossProfit()+"");
                }
                // Each list is cleared before being refilled, so a reload after updata replaces
                // the entries rather than appending duplicates.
                turnOverBeans.clear();
                turnOverBeans.addAll(bean.getTurnoverList());
                turnOverAdapter.notifyDataSetChanged();
                receivablesBeans.clear();
                receivablesBeans.addAll(bean.getReceivablesList());
                receivableAdapter.notifyDataSetChanged();
                commissionBeans.clear();
                commissionBeans.addAll(bean.getPayableCommissionList());
                commissionAdapter.notifyDataSetChanged();
                referralBeans.clear();
                referralBeans.addAll(bean.getReferralCommissionList());
                referralArapAdapter.notifyDataSetChanged();
                laborCostBeans.clear();
                laborCostBeans.addAll(bean.getLaborCostList());
                laborCostArapAdapter.notifyDataSetChanged();
                // The product adapter must be attached before the refreshList call below, because
                // refreshList reads recyclerInoroutproduct.getAdapter().getItemCount() and would
                // fail on a null adapter.
                productAdapter=new ArapGrid.ProductAdapter(bean.getInAndOutRecordsList());
                recyclerInoroutproduct.setAdapter(productAdapter);

                // Runs after all lists and the product adapter are in place, so every header
                // matches the fresh data.
                refreshList();
            }

            @Override
            public void onFault(int error, String errorMsg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry code 201 and a data intent are handled; any other result leaves
        // the screen unchanged.
        if(resultCode==201 &&data!=null){
            switch (requestCode){
                // Each case reads the entry JSON from a section-specific extra, together with
                // "position". A missing position defaults to -1 and means add, and any other value
                // means update. The position itself is not sent; it only picks the mode, so the
                // request carries just the JSON for the entry.
                case 0x00c82://营业额
                    String turnover=data.getStringExtra("turnover");
                    int position=data.getIntExtra("position",-1);
                    ILog.d(position+" - "+turnover);
                    if(position==-1){//add
                        updata(true,"turnover",turnover);
                    }else{//update
                        updata(false,"turnover",turnover);
                    }
                    break;
                case 0x00c83://应收
                    String recievable=data.getStringExtra("recievable");
                    int position2=data.getIntExtra("position",-1);
                    ILog.d(position2+" - "+recievable);
                    if(position2==-1){//add
                        updata(true,"receivables",recievable);
                    }else{
                        updata(false,"receivables",recievable);
                    }
                    break;
                case 0x00c84://应付佣金
                    String commission=data.getStringExtra("commission");
                    int position3=data.getIntExtra("position",-1);
                    ILog.d(position3+" - "+commission);
                    if(position3==-1){//add
                        updata(true,"payableCommission",commission);
                    }else{
                        updata(false,"payableCommission",commission);
                    }
                    break;
                case 0x00c85://转介佣金
                    String referral=data.getStringExtra("referral");
                    int position4=data.getIntExtra("position",-1);
                    ILog.d(position4+" - "+referral);
                    if(position4==-1){//add
                        updata(true,"referralCommission",referral);
                    }else{
                        updata(false,"referralCommission",referral);
                    }
                    break;
                case 0x00c86://人工成本
                    String laborcost=data.getStringExtra("laborcost");
                    int position5=data.getIntExtra("position",-1);
                    ILog.d(position5+" - "+laborcost);
                    if(position5==-1){//add
                        updata(true,"laborCost",laborcost);
                    }else{
                        updata(false,"laborCost",laborcost);
                    }
                    break;
            }
        }
    }

    /**
     * Sends one entry change. addOrUpdate is "add" or "update", revisionType names the section
     * (such as "turnover" or "laborCost"), and revisionJson carries the JSON exactly as received.
     * On success the whole record is reloaded instead of patched locally, so the lists and
     * analysis figures come from the server; on failure the error text is shown as a toast.
     */
    private void updata(boolean isadd,String typestr,String beanJson){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("addOrUpdate",isadd?"add":"update");
        map.put("revisionType",typestr);
        map.put("receivablePayableId",receivablePayableId);
        map.put("revisionJson",beanJson);
        AccountSubscribe.updateReceivablePayableList(map, new OnCallbackListener<ArapInfoBean>() {
            @Override
            public void onSuccess(ArapInfoBean bean) {
                getInfo();
            }

            @Override
            public void onFault(int error, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    //根据列表数据刷新title数据
    private void refreshList(){
        //营业额
        if(turnOverBeans!=null&&turnOverBeans.size()>0){
            // The turnover header is shown only when there is at least one entry, and the total is
            // computed only in this branch.
            llTurnoverTitle.setVisibility(View.VISIBLE);
            // Sums with BigDecimal so decimal amounts add exactly, then rounds once to two places
            // with HALF_UP; for example, 100 and 0.125 sum to 100.125, which is shown as ¥100.13.
            // An amount the BigDecimal constructor rejects makes it throw here.
            BigDecimal tota=new BigDecimal("0");
            for(int i=0;i<turnOverBeans.size();i++){
                tota=tota.add(new BigDecimal(turnOverBeans.get(i).getTurnoverAmount()));
            }
            turnoverPrice=tota.setScale(2, RoundingMode.HALF_UP).toPlainString();
            tvTotal.setText("¥"+turnoverPrice);
        }else{
            // tvTotal is not reset on this path, so it keeps the last total it showed.
            llTurnoverTitle.setVisibility(View.GONE);
        }
        //应收
        if(receivablesBeans!=null&&receivablesBeans.size()>0){
            // The other four sections only toggle their header and show no total.
            llRecievableTitle.setVisibility(View.VISIBLE);
        }else{
            llRecievableTitle.setVisibility(View.GONE);
        }
        //佣金
        if(commissionBeans!=null&&commissionBeans.size()>0){
            llCommissionTitle.setVisibility(View.VISIBLE);
        }else{
            llCommissionTitle.setVisibility(View.GONE);
        }
        //转介
        if(referralBeans!=null&&referralBeans.size()>0){
            llReferralTitle.setVisibility(View.VISIBLE);
        }else{
            llReferralTitle.setVisibility(View.GONE);
        }
        //人工成本
        if(laborCostBeans!=null&&laborCostBeans.size()>0){
            llLaborcostTitle.setVisibility(View.VISIBLE);
        }else{
            llLaborcostTitle.setVisibility(View.GONE);
        }
        //进出产品
        if(recyclerInoroutproduct.getAdapter().getItemCount()==0){
            llInoroutproductTitle.setVisibility(View.GONE);
            tvInoroutproductTitle.setVisibility(View.GONE);
        }else{
            llInoroutproductTitle.setVisibility(View.VISIBLE);
            tvInoroutproductTitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        // Stores 2 under "flowshowtype" each time this screen returns to the foreground, before
        // the base class's onResume runs.
        SpManager.putInterger("flowshowtype",2);
        super.onResume();
    }

    /**
     * Saves a new remark for the record; the label changes only after the request succeeds, so a
     * failed request leaves the old text in place.
     */
    private void changeRemark(String remark){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("receivablePayableId",receivablePayableId);
        map.put("remarks",remark);
        AccountSubscribe.updateReceivablePayableDetail(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                tvRemark.setText(remark);
            }

            @Override
            public void onFault(int error, String errorMsg) {

            }
        });
    }

    /**
     * One handler covers all seven tappable views; each add button opens the editor screen for its
     * section.
     */
    @OnClick({R.id.tv_customer, R.id.tv_commission_add, R.id.tv_laborcost_add, R.id.tv_recievable_add,
            R.id.tv_referral_add, R.id.tv_remark, R.id.tv_turnover_add})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_remark://修改备注
                // The dialog is prefilled with the current label text and capped by setLengh(300);
                // confirming passes the entered text to changeRemark.
                new EditDialog.Builder(getContext())
                        .setTitle("修改备注")
                        .setLengh(300)
                        .setHint("请填写备注")
                        .setEdit(tvRemark.getText().toString()+"")
                        .setSureClick(remark -> {
                            changeRemark(remark);
                        }).create().show();
                break;
            case R.id.tv_customer://客户信息
                CustomerInfoActivity.start(getContext(),customerId);
                break;
            case R.id.tv_turnover_add://新增营业额
                // Only the turnover editor receives customerId; the other four add screens are
                // started with the context alone.
                ArapTurnoverActivity.startForAdd(getContext(),customerId);
                break;
            case R.id.tv_recievable_add://新增应收
                ArapRecievableActivity.startForAdd(getContext());
                break;
            case R.id.tv_commission_add://新增应付佣金
                ArapCommisionActivity.startForAdd(getContext());
                break;
            case R.id.tv_referral_add://新增转介佣金
                ArapReferralActivity.startForAdd(getContext());
                break;
            case R.id.tv_laborcost_add://新增人工成本
                ArapLaborcostActivity.startForAdd(getContext());
                break;
        }
    }

}
