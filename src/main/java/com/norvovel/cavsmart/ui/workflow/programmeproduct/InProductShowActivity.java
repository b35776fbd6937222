/*
 * Shows one product-intake workflow record and, when the current step allows it, lets the approver
 * build a confirmed product list with a storage position, a receiving person and a time before
 * approving. showView fills the requested list from workflow data. It then picks editable or
 * read-only mode from flowState, the workflow's change flag and authority "10801". The confirmed
 * list is one list shared by an edit adapter and a show adapter, fed by copying the requested list
 * or by a product picker result merged by product id. The person arrives through an EventBus event
 * of type 1990, and the position comes from a dialog filled by a storage list loaded in onCreate.
 * beforeSubmit validates those choices, then finishFlow posts them to approvalAgreel, broadcasts
 * RefreshFlowListEvent and closes the screen.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.KucunListBean;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectOnePersionActivity;
import com.norvovel.cavsmart.ui.common.SelectProductActivity;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.ui.workflow.product.ProductDeleteFlowAdapter;
import com.norvovel.cavsmart.ui.workflow.product.ProductShowFlowAdapter;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarAndTimeDialog;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InProductShowActivity extends WorkFLowShowActivity {




    @BindView(R.id.tv_outproduct_cksqd)
    TextView tvOutproductCksqd;
    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llOutproductTitles;
    @BindView(R.id.ll_outproduct_headlist2)
    LinearLayout llOutproductHeadlist2;
    @BindView(R.id.tv_outproduct_reason)
    TextView tvOutproductReason;
    @BindView(R.id.tv_outproduct_zhanw)
    TextView tvOutproductZhanw;
    @BindView(R.id.tv_outproduct_showoutpeople)
    TextView tvOutproductShowoutpeople;
    @BindView(R.id.tv_outproduct_outpeople)
    TextView tvOutproductOutpeople;
    @BindView(R.id.tv_outproduct_showlocation)
    TextView tvOutproductShowlocation;
    @BindView(R.id.tv_outproduct_outtime)
    TextView tvOutproductOuttime;
    @BindView(R.id.tv_outproduct_addsure)
    TextView tvOutproductAddsure;
    @BindView(R.id.tv_outproduct_showouttime)
    TextView tvOutproductShowouttime;
    @BindView(R.id.tv_outproduct_suretv)
    TextView tvSuretv;
    @BindView(R.id.ll_outproduct_3info)
    LinearLayout llOutproduct3info;
    @BindView(R.id.rl_outproduct_addsure)
    RelativeLayout rlOutproductAddsure;
    @BindView(R.id.recycler_outproduct_productsure)
    RecyclerView recyclerOutproductProductsure;
    @BindView(R.id.tv_outproduct_location)
    TextView tvOutproductLocation;
    @BindView(R.id.rl_outproduct_copypro)
    RelativeLayout rlOutproductCopypro;
    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.ll_outproduct_customer)
    LinearLayout llOutproductCustomer;
    /**
     * Set on every showView call; it decides which adapter refreshAdapter notifies and whether
     * beforeSubmit checks position and person at all.
     */
    private boolean isEditable = false;
    /**
     * The confirmed products, created in onCreate before the two adapters that wrap it, so changes
     * to this one list show through whichever adapter is attached.
     */
    ArrayList<ProductInfoBean> sureProductInfos;
    /**
     * The requested products; the same list object is handed to showAdapter, so showView clears
     * and refills it in place rather than replacing it.
     */
    List<ProductInfoBean> productInfos = new ArrayList<>();
    ProductShowFlowAdapter showAdapter;
    ProductShowFlowAdapter sureShowAdapter;
    ProductDeleteFlowAdapter sureEditAdapter;
    List<KucunListBean.DataBean> locationBeans;
    CustomSelectDialog<KucunListBean.DataBean> locationDialog;
    /**
     * Set from the workflow's person id in the first showView pass, or from a 1990 person event,
     * and sent as outgoingWarehousingPersonId.
     */
    String outgoingWarehousingPositionId;//入库人id
    /**
     * Filled from the server only while empty, so a time picked in the dialog survives later
     * showView calls.
     */
    String outgoingTime;
    /**
     * Built from the workflow only while null; after that only a choice in the location dialog
     * replaces it.
     */
    KucunListBean.DataBean selectKucunBean;
    String outgoingWarehousingPositionName;
    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;

    /**
     * Passed to SelectProductActivity; onActivityResult accepts a result only for this code
     * together with result code 200.
     */
    public static final int REQUESTCODE=180;

    /**
     * Passes both values as string extras under the keys "defineId" and "onlyone".
     */
    public static void launch(Context context,String defineId,String onlyOne){
        Intent intent=new Intent(context,InProductShowActivity.class);
        intent.putExtra("defineId",defineId);
        intent.putExtra("onlyone",onlyOne);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_inproduct_show);
        super.onCreate(savedInstanceState);
        sureProductInfos = new ArrayList<>();
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        showAdapter = new ProductShowFlowAdapter(productInfos,false);
        recyclerProductflowProducts.setAdapter(showAdapter);

        recyclerOutproductProductsure.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        fixRecycleView(recyclerOutproductProductsure);
        fixRecycleView(recyclerProductflowProducts);

        // Both confirmed-list adapters share sureProductInfos; showEditSureList or showSureList
        // attaches one of them later.
        sureEditAdapter = new ProductDeleteFlowAdapter(sureProductInfos,false);
        sureShowAdapter = new ProductShowFlowAdapter(sureProductInfos,false);
        // Only a callback value of 0 changes the layout: the copy button returns if there are
        // requested products, and the three-field block is hidden.
        sureEditAdapter.setOnDeleteListener(position -> {
            if (position == 0) {
                if (productInfos.size() != 0) {
                    rlOutproductCopypro.setVisibility(View.VISIBLE);
                }
                llOutproduct3info.setVisibility(View.GONE);
            }
        });
        // Default text of the current time; showEditSureList replaces it with outgoingTime when
        // one is known.
        tvOutproductOuttime.setText(TimeFormat.getDT());
        // Fetched once; until it arrives, tapping the location field does nothing.
        getLocationInfo();
    }

    @Override
    public void showView(WorkflowDefineBean workflowDefineBean) {
        WorkflowDefineBean.WorkFlow workFlow = workflowDefineBean.getBean();
        ILog.d(workFlow.getProductIds());
        tvOutproductReason.setText(workFlow.getProductSourcesName());
        // showView can run more than once, and each run rebuilds the requested list from the
        // workflow.
        productInfos.clear();
        productInfos.addAll(workFlow.getProductList());
        if (productInfos.size()==0){
            tvOutproductCksqd.setVisibility(View.GONE);
            llOutproductTitles.setVisibility(View.GONE);
            rlOutproductCopypro.setVisibility(View.GONE);

        }else {
            tvOutproductCksqd.setVisibility(View.VISIBLE);
            llOutproductTitles.setVisibility(View.VISIBLE);
            rlOutproductCopypro.setVisibility(View.VISIBLE);

        }
        showAdapter.notifyDataSetChanged();

        // The confirmed list is seeded from the server only while it is empty, so products added
        // or merged locally are not overwritten by a later showView.
        if (!TextUtils.isEmpty(workFlow.getConfirmProducts())&&sureProductInfos.size()==0){
            sureProductInfos.addAll(workFlow.getSureProductList());
        }
        if (!TextUtils.isEmpty(workFlow.getCustomerInfo())) {
            llOutproductCustomer.setVisibility(View.VISIBLE);
            tvSenceaddCustomeInfo.setText(workFlow.getCustomerInfo());
            tvSenceaddCustomeInfo.setOnClickListener(view -> {
                // The customer screen opens only when the workflow's see-customer flag is exactly
                // "Y"; otherwise the tap is ignored.
                if ("Y".equals(workFlow.getIsSeeCustomer())) {
                    CustomerInfoActivity.start(getContext(), workFlow.getCustomerId());
                }
            });
        } else {
            llOutproductCustomer.setVisibility(View.GONE);
        }
        if (selectKucunBean == null) {
            selectKucunBean = new KucunListBean.DataBean(workFlow.getOutgoingWarehousingPositionId(), workFlow.getOutgoingWarehousingPositionName());
            // Copied in the same first pass as the position, so a person chosen later through the
            // event is not reset.
            outgoingWarehousingPositionId = workFlow.getOutgoingWarehousingPersonId();
            outgoingWarehousingPositionName=workFlow.getOutgoingWarehousingPersonName();

        }
        if (TextUtils.isEmpty(outgoingTime)) {
            outgoingTime = workFlow.getOutgoingWarehousingTime();
        }
        // All three conditions must hold for edit mode, for example flowState 1, change flag "Y"
        // and authority "10801"; any other combination gives the read-only view.
        if (flowState==1&&workFlow.getIsChangeConfirm().equals("Y")&& AuthorityManager.hasAuth("10801")) {
            isEditable=true;
            showEditSureList(workFlow);

        }else {
            isEditable=false;
            showSureList(workFlow);
        }

    }

    /**
     * A failure is ignored, which leaves locationBeans null so showLocationDialog returns without
     * showing anything.
     */
    private void getLocationInfo() {
        FlowSubscribe.getProductStorageList(new OnCallbackListener<KucunListBean>() {
            @Override
            public void onSuccess(KucunListBean dataBean) {
                locationBeans = dataBean.getData();
            }
            @Override
            public void onFault(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public boolean beforeSubmit() {
        ILog.d(isEditable+ "---");
        if (!isEditable) {
            return true;
        } else {
            if (sureProductInfos==null||sureProductInfos.size()<=0){
               return true;
            } else {
                if (selectKucunBean==null|| TextUtils.isEmpty(selectKucunBean.getProduct_position_id())){
                    IToast.show("请选择库存位置");
                    return false;
                }
                if (outgoingWarehousingPositionId==null|| TextUtils.isEmpty(outgoingWarehousingPositionId)){
                    IToast.show("请选择入库人");
                    return false;
                }
                return true;
            }

        }
    }

    @Override
    public void finishFlow(String imgUrl) {
        // Builds the approval request from the current screen state: confirmed products as JSON,
        // the position id (empty string when none), the person id and the reader ids.
        String content = etWorkflowContent.getText().toString();

        HashMap map = BSubscribe.getMap();
        map.put("defineId", defineId);
        map.put("imgUrl", imgUrl);
        map.put("confirmProducts",getProductsJson(sureProductInfos));
        map.put("outgoingWarehousingPositionId",(selectKucunBean!=null?selectKucunBean.getProduct_position_id():""));
        map.put("outgoingWarehousingPersonId",outgoingWarehousingPositionId);
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        // The time is read from the text view rather than outgoingTime, so the default current
        // time is sent when the user never picked one.
        map.put("outgoingWarehousingTime", tvOutproductOuttime.getText().toString());
        // A non-empty opinion gets a trailing space appended; an empty one is sent as an empty
        // string.
        map.put("approvalOpinion", content.length() == 0 ? "" : content + " ");
        map.put("workflowReaders", "");

        FlowSubscribe.approvalAgreel(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show(baseResponse.getMsg());
                hideLoading();
                EventBus.getDefault().post(new RefreshFlowListEvent());
                finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Edit mode: shows the input fields, fills them from local state, blanks the read-only labels
     * and attaches the deletable adapter.
     */
    private void showEditSureList(WorkflowDefineBean.WorkFlow workFlow) {
        ILog.d("showSureList");
        tvOutproductZhanw.setVisibility(View.VISIBLE);
        tvOutproductOuttime.setVisibility(View.VISIBLE);
        tvOutproductLocation.setVisibility(View.VISIBLE);
        tvOutproductOutpeople.setVisibility(View.VISIBLE);
        tvSuretv.setVisibility(View.VISIBLE);
        llOutproduct3info.setVisibility(View.VISIBLE);
        if (productInfos.size()>0){
            rlOutproductCopypro.setVisibility(View.VISIBLE);
        }
        rlOutproductAddsure.setVisibility(View.VISIBLE);
        // Uses the picked or server time when there is one, else the current time.
        if (TextUtils.isEmpty(outgoingTime)) {
            tvOutproductOuttime.setText(TimeFormat.getDT());
        } else {
            tvOutproductOuttime.setText(outgoingTime);
        }
        tvOutproductOutpeople.setText(outgoingWarehousingPositionName);
        tvOutproductLocation.setText(selectKucunBean == null ? "" : selectKucunBean.getProduct_position_name());

        tvOutproductShowlocation.setText("");
        tvOutproductShowoutpeople.setText("");
        tvOutproductShowouttime.setText("");
        recyclerOutproductProductsure.setAdapter(sureEditAdapter);
        refreshAdapter();
    }

    /**
     * Read-only mode: hides every input and fills the labels directly from workflow fields, not
     * from local state.
     */
    private void showSureList(WorkflowDefineBean.WorkFlow workFlow) {
        tvOutproductZhanw.setVisibility(View.GONE);
        tvOutproductOuttime.setVisibility(View.GONE);
        tvOutproductLocation.setVisibility(View.GONE);
        tvOutproductOutpeople.setVisibility(View.GONE);
        rlOutproductCopypro.setVisibility(View.GONE);
        rlOutproductAddsure.setVisibility(View.GONE);
        tvOutproductShowouttime.setText(workFlow.getOutgoingWarehousingTime());
        tvOutproductShowoutpeople.setText(workFlow.getOutgoingWarehousingPersonName());
        tvOutproductShowlocation.setText(workFlow.getOutgoingWarehousingPositionName());
        recyclerOutproductProductsure.setAdapter(sureShowAdapter);
        refreshAdapter();
        // The confirmed block appears only when there are confirmed products.
        if (sureProductInfos!=null&&sureProductInfos.size()!=0){
            tvSuretv.setVisibility(View.VISIBLE);
            llOutproduct3info.setVisibility(View.VISIBLE);
        }else {
            tvSuretv.setVisibility(View.GONE);
            llOutproduct3info.setVisibility(View.GONE);
        }

    }

    /**
     * The dialog is created once and reused, with its data reset on each open; a null selection is
     * ignored.
     */
    private void showLocationDialog() {
        if (locationBeans == null) {
            return;
        }
        if (locationDialog == null) {
            locationDialog = new CustomSelectDialog<>(getContext(), false, "请选择产品来源", data -> {
                if (data == null) return;
                selectKucunBean = data;
                tvOutproductLocation.setText(selectKucunBean.getProduct_position_name());
            });
        }
        locationDialog.setData(locationBeans);
        locationDialog.show();
    }

    /**
     * Keeps the header, the copy button and the three-field block in step with the confirmed list
     * after any change to it.
     */
    public void refreshAdapter() {
        // The header row is visible only when there are confirmed products, and only the adapter
        // for the current mode is notified.
        if (sureProductInfos!=null&&sureProductInfos.size()!=0) {
            llOutproductHeadlist2.setVisibility(View.VISIBLE);
            if (isEditable) {
                sureEditAdapter.notifyDataSetChanged();
            }else {
                sureShowAdapter.notifyDataSetChanged();
            }
        } else {
            llOutproductHeadlist2.setVisibility(View.GONE);
        }
        // With no items, edit mode offers the copy button when there are requested products; with
        // items, the copy button hides and the info block shows.
        if (isEditable?sureEditAdapter.getItemCount()==0:sureShowAdapter.getItemCount()==0) {
            if ( isEditable) {
                if (productInfos.size()>0){
                    rlOutproductCopypro.setVisibility(View.VISIBLE);
                }
            }
            llOutproduct3info.setVisibility(View.GONE);
        } else {
            rlOutproductCopypro.setVisibility(View.GONE);
            llOutproduct3info.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Serialises each product as one JSON object with the keys the server expects; an empty list
     * gives "[]".
     */
    private String getProductsJson(ArrayList<ProductInfoBean> productInfos) {
        Gson gson = new Gson();
        JsonArray pdataBeans = new JsonArray();
        for (int i = 0; i < productInfos.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("product_id",productInfos.get(i).getProduct_id());
            // Quantities are sent as absolute values, so a number of -3 goes out as 3.
            object.addProperty("product_number", Math.abs(productInfos.get(i).getProject_number()));
            object.addProperty("productName",productInfos.get(i).getProduct_name());
            object.addProperty("product_offer",productInfos.get(i).getProduct_offer());
            object.addProperty("unit",productInfos.get(i).getProduct_company());
            object.addProperty("remarks",productInfos.get(i).getProduct_remark());
            object.addProperty("price",productInfos.get(i).getProduct_purchase_price());
            pdataBeans.add(object);
        }

        return gson.toJson(pdataBeans);
    }



    /**
     * Merges products returned by the picker into the confirmed list by product id. For example,
     * with A at 2 already present, incoming A at 5 and B at 1 leave A at 5 and append B.
     */
    private void removal(List<ProductInfoBean> infos){
        if (sureProductInfos==null||infos==null){
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            // Every incoming product is marked selected, whether it is appended or merged.
            infos.get(i).setSelect(true);
            if (!isHave(infos.get(i))){
                sureProductInfos.add(infos.get(i));
            }
        }
        refreshAdapter();
    }

    /**
     * Linear scan by product_id that also updates the first match: it marks that entry selected
     * and copies in the incoming quantity before returning true.
     */
    private boolean isHave(ProductInfoBean proBean) {
        for (int i = 0; i < sureProductInfos.size(); i++) {
            if (sureProductInfos.get(i).getProduct_id().equals(proBean.getProduct_id())) {
                sureProductInfos.get(i).setSelect(true);
                ILog.d(proBean.getProduct_name()+" -+- "+proBean.getProject_number());
                ILog.d(sureProductInfos.get(i).getProduct_name()+" -- "+sureProductInfos.get(i).getProject_number() );
                sureProductInfos.get(i).setProject_number(proBean.getProject_number());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled picker or a null intent changes nothing.
        if (resultCode==200&&requestCode==REQUESTCODE){
            if (data!=null){
                removal(data.getParcelableArrayListExtra("p"));
            }
        }
    }

    /**
     * Delivered on the main thread in posting order, so it can set the text view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SelectPersionEvent event) {
        // 1990 marks a selection made for the in-warehouse person
        if (event.getType()!=1990L){
            return;
        }
        // Only the first selected person is used; an empty or null selection keeps the current
        // person.
        if (event.getSelectP() != null && event.getSelectP().size() != 0) {
            this.outgoingWarehousingPositionId = event.getSelectP().get(0).getPerson_id();
            this.outgoingWarehousingPositionName=event.getSelectP().get(0).getPersonName();
            tvOutproductOutpeople.setText(outgoingWarehousingPositionName);
        }
    }


    @Override
    @OnClick(value = {R.id.tv_outproduct_copypro, R.id.tv_outproduct_outtime, R.id.tv_outproduct_outpeople, R.id.tv_outproduct_location, R.id.tv_outproduct_addsure})
    public void onViewClicked(View view) {
        // The base class handles its own click ids first; the switch below covers only this
        // screen's fields.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_outproduct_copypro:
                // Appends every requested product as-is, without the id merge that removal
                // applies.
                sureProductInfos.addAll(productInfos);
                refreshAdapter();
                break;
            case R.id.tv_outproduct_outtime:
                // The dialog starts at the current time, and the picked value is stored so a later
                // showView keeps it.
                CalendarAndTimeDialog cc = new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(), str -> {
                    outgoingTime=str;
                    tvOutproductOuttime.setText(str);
                });
                cc.show();
                break;
            case R.id.tv_outproduct_outpeople:
                // Type 1990 matches the filter in selectedPersion, which is how the chosen person
                // comes back.
                SelectOnePersionActivity.launch(getContext(), 1990L, null);
                break;
            case R.id.tv_outproduct_addsure:
                // Opens the product picker for a result under REQUESTCODE, which onActivityResult
                // then merges.
                SelectProductActivity.launch(getContext(),onlyone, REQUESTCODE);
                break;
            case R.id.tv_outproduct_location:
                showLocationDialog();
                break;
        }
    }
}
