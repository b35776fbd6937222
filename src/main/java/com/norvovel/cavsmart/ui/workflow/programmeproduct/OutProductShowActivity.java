/*
 * Shows one product-outgoing approval flow and, when the flow is at the change-confirm step, lets
 * the approver build a list of confirmed products with warehouse, person and time before agreeing.
 * showView fills the request list and the confirmed list from the flow bean, then picks an
 * editable or a read-only layout. The picker screens feed back through onActivityResult
 * (products), the calendar dialog (time), the location dialog (warehouse) and an EventBus person
 * event, all writing into shared fields. beforeSubmit checks those fields, and finishFlow sends
 * them with the approval, posting a refresh event and closing on success.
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

/**
 * @describe : <方案审批><产品><审批详情>
 */
public class OutProductShowActivity extends WorkFLowShowActivity {
    /**
     * Request code for SelectProductActivity; onActivityResult only reads products when this code
     * comes back.
     */
    public static final int REQUESTCODE = 180;
    @BindView(R.id.tv_outproduct_cksqd)
    TextView tvOutproductCksqd;
    @BindView(R.id.tv_outproduct_copypro)
    TextView tvOutproductCopypro;
    @BindView(R.id.rl_outproduct_copypro)
    RelativeLayout rlOutproductCopypro;
    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llOutproductTitles;
    @BindView(R.id.tv_outproduct_location)
    TextView tvOutproductLocation;
    @BindView(R.id.tv_outproduct_outtime)
    TextView tvOutproductOuttime;
    @BindView(R.id.tv_outproduct_outpeople)
    TextView tvOutproductOutpeople;
    @BindView(R.id.tv_outproduct_showlocation)
    TextView tvOutproductShowlocation;
    @BindView(R.id.tv_outproduct_showouttime)
    TextView tvOutproductShowouttime;
    @BindView(R.id.tv_outproduct_showoutpeople)
    TextView tvOutproductShowoutpeople;

    @BindView(R.id.ll_outproduct_3info)
    LinearLayout llOutproduct3info;//关于出库时间,出库人,认领仓库的布局

    @BindView(R.id.tv_outproduct_addsure)
    TextView tvOutproductAddsure;
    @BindView(R.id.rl_outproduct_addsure)
    RelativeLayout rlOutproductAddsure;
    @BindView(R.id.tv_outproduct_zhanw)
    TextView tvOutproductZhanw;//带*的三个选项
    @BindView(R.id.recycler_outproduct_productsure)
    RecyclerView recyclerOutproductProductsure;
    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;
    /**
     * Confirmed products; both sureEditAdapter and sureShowAdapter are built on this same list, so
     * switching adapters never needs the data copied.
     */
    ArrayList<ProductInfoBean> sureProductInfos;
    List<ProductInfoBean> productInfos = new ArrayList<>();//从流程详情中获取到的list
    ProductDeleteFlowAdapter sureEditAdapter;
    ProductShowFlowAdapter sureShowAdapter;
    ProductShowFlowAdapter showAdapter;

    CustomSelectDialog<KucunListBean.DataBean> locationDialog;
    List<KucunListBean.DataBean> locationBeans;
    @BindView(R.id.tv_outproduct_reason)
    TextView tvOutproductReason;
    @BindView(R.id.ll_outproduct_headlist2)
    LinearLayout llOutproductHeadlist2;
    @BindView(R.id.ll_outproduct_customer)
    LinearLayout llOutproductCustomer;
    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_outproduct_suretv)
    TextView tvSuretv;

    /**
     * Chooses between sureEditAdapter and sureShowAdapter in refreshAdapter, and makes
     * beforeSubmit skip its checks when false.
     */
    private boolean isEditable = false;//是否可以修改"需要变更产品确认项"  从流程返回的是否在审核状态决定

    /**
     * Stays null until the first showView call, which seeds it from the flow; later showView calls
     * keep whatever the location dialog set.
     */
    KucunListBean.DataBean selectKucunBean;
    String outgoingWarehousingPositionId;//选中的出库人id
    String outgoingWarehousingPositionName;//选中的出库人name
    String outgoingTime;//选中的时间

    /**
     * The extras "defineId" and "onlyone" are the names this class reads back through the
     * inherited defineId and onlyone fields used in finishFlow and the product picker.
     */
    public static void launch(Context context, String defineId, String onlyone) {
        Intent intent = new Intent(context, OutProductShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_outproduct_show);
        super.onCreate(savedInstanceState);
        // Created before the adapters below so both sure adapters wrap the same empty list.
        sureProductInfos = new ArrayList<>();
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        showAdapter = new ProductShowFlowAdapter(productInfos, false);
        recyclerProductflowProducts.setAdapter(showAdapter);

        recyclerOutproductProductsure.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fixRecycleView(recyclerOutproductProductsure);
        fixRecycleView(recyclerProductflowProducts);

        sureEditAdapter = new ProductDeleteFlowAdapter(sureProductInfos, false);
        sureShowAdapter = new ProductShowFlowAdapter(sureProductInfos, false);
        // Only a reported position of 0 reacts: the copy row comes back if there are request
        // products, and the warehouse/person/time block is hidden.
        sureEditAdapter.setOnDeleteListener(position -> {
            if (position == 0) {
                if (productInfos.size() != 0) rlOutproductCopypro.setVisibility(View.VISIBLE);

                llOutproduct3info.setVisibility(View.GONE);
            }

        });
        // Default out time is now; showEditSureList overwrites it with the flow's time or the
        // picked time, and finishFlow submits whatever this view shows.
        tvOutproductOuttime.setText(TimeFormat.getDT());
        // Started once here so the warehouse list is usually loaded before the user opens the
        // location dialog.
        getLocationInfo();
    }

    @Override
    @OnClick({R.id.tv_outproduct_copypro, R.id.tv_outproduct_addsure, R.id.tv_outproduct_location
            , R.id.tv_outproduct_outtime, R.id.tv_outproduct_outpeople})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_outproduct_copypro://复制产品到确认产品项
                // Appends without checking for duplicates, unlike removal, so tapping copy twice
                // lists each request product twice.
                sureProductInfos.addAll(productInfos);
                refreshAdapter();
                break;
            case R.id.tv_outproduct_addsure://添加确认产品项
                SelectProductActivity.launch(getContext(), onlyone, REQUESTCODE);
                break;
            case R.id.tv_outproduct_location://选择认领仓库
                showLocationDialog();
                break;
            case R.id.tv_outproduct_outtime://选择出库时间
                new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(), time -> {
                    outgoingTime = time;
                    tvOutproductOuttime.setText(time);
                }).show();
                break;
            case R.id.tv_outproduct_outpeople://选择出库人
                // 1990L tags this person pick; selectedPersion ignores events whose type differs.
                SelectOnePersionActivity.launch(getContext(), 1990L, null);
                break;
        }
    }


    @Override
    public void showView(WorkflowDefineBean workflowDefineBean) {
        WorkflowDefineBean.WorkFlow bean = workflowDefineBean.getBean();
        ILog.d(bean.getProductIds());

        tvOutproductReason.setText(bean.getProductOutgoingReasonName());//出库原因

        // Clear-then-add keeps the request list from doubling when showView runs more than once.
        productInfos.clear();
        productInfos.addAll(bean.getProductList());
        if (productInfos.size() == 0) {
            tvOutproductCksqd.setVisibility(View.GONE);
            llOutproductTitles.setVisibility(View.GONE);
            rlOutproductCopypro.setVisibility(View.GONE);
        } else {
            tvOutproductCksqd.setVisibility(View.VISIBLE);
            llOutproductTitles.setVisibility(View.VISIBLE);
            // This early visibility is overridden later by showEditSureList, showSureList and
            // refreshAdapter, which decide the final state of the copy row.
            rlOutproductCopypro.setVisibility(View.VISIBLE);//必须放在sureList的前面
        }
        showAdapter.notifyDataSetChanged();


        // Loads confirmed products from the flow only while the local list is empty, so products
        // the user added or copied survive a later showView.
        if (!TextUtils.isEmpty(bean.getConfirmProducts()) && sureProductInfos.size() == 0)
            sureProductInfos.addAll(bean.getSureProductList());

        if (!TextUtils.isEmpty(bean.getCustomerInfo())) {
            llOutproductCustomer.setVisibility(View.VISIBLE);
            tvSenceaddCustomeInfo.setText(bean.getCustomerInfo());
            tvSenceaddCustomeInfo.setOnClickListener(v -> {
                // Opening customer details depends on the flow's "Y" flag; a null flag leaves them
                // closed.
                if ("Y".equals(bean.getIsSeeCustomer())) {
                    CustomerInfoActivity.start(getContext(), bean.getCustomerId());
                }
            });
        } else
            llOutproductCustomer.setVisibility(View.GONE);

        if (selectKucunBean == null) {//只在第一次进入时创建对象
            // The warehouse comes from the flow's position fields, but the person id/name come
            // from the flow's person fields, despite the "Position" field names.
            selectKucunBean = new KucunListBean.DataBean(bean.getOutgoingWarehousingPositionId(), bean.getOutgoingWarehousingPositionName());
            outgoingWarehousingPositionId = bean.getOutgoingWarehousingPersonId();
            outgoingWarehousingPositionName = bean.getOutgoingWarehousingPersonName();
        }
        // Empty means no time was picked yet, so the flow's stored time is used; a picked time is
        // never replaced.
        if (TextUtils.isEmpty(outgoingTime))//只在第一次进入时有效
            outgoingTime = bean.getOutgoingWarehousingTime();
        // Editing needs all three: flowState 1, the change-confirm flag "Y", and the "10901"
        // authority; anything else gets the read-only layout.
        if (flowState == 1 && bean.getIsChangeConfirm().equals("Y") && AuthorityManager.hasAuth("10901")) {
            isEditable = true;
            showEditSureList(bean);
        } else {
            isEditable = false;
            showSureList(bean);
        }

    }

    private void getLocationInfo() {
        // Failures are ignored, leaving locationBeans null, so showLocationDialog silently does
        // nothing until a later success.
        FlowSubscribe.getProductStorageList(new OnCallbackListener<KucunListBean>() {
            @Override
            public void onSuccess(KucunListBean kucunListBean) {
                locationBeans = kucunListBean.getData();
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    @Override
    public boolean beforeSubmit() {
        // In read-only mode nothing was editable, so there is nothing to validate.
        if (!isEditable) return Boolean.TRUE;

        // Warehouse and person are only required when at least one confirmed product exists; an
        // empty list passes with neither.
        if ((sureProductInfos != null && sureProductInfos.size() > 0)) {//如果有产品,需要获取仓库id和人员id
            if (selectKucunBean == null || TextUtils.isEmpty(selectKucunBean.getProduct_position_id())) {
                IToast.show("请选择库存位置");
                return Boolean.FALSE;
            }

            if (outgoingWarehousingPositionId == null || TextUtils.isEmpty(outgoingWarehousingPositionId)) {
                IToast.show("请选择出库人");
                return Boolean.FALSE;
            }

        }
        return Boolean.TRUE;

    }

    @Override
    public void finishFlow(String newUrl) {
        String s = etWorkflowContent.getText().toString();
        HashMap<String, String> map = BSubscribe.getMap();
        //必须要传的如下
        map.put("defineId", defineId);
        map.put("imgUrl", newUrl);
        // Sent in both modes; in read-only mode it is the list loaded from the flow.
        map.put("confirmProducts", getProductsJson(sureProductInfos));//需要确认的项
        // An empty string is sent rather than null when no warehouse bean exists.
        map.put("outgoingWarehousingPositionId", selectKucunBean == null ? "" : selectKucunBean.getProduct_position_id());//出库仓库id
        map.put("outgoingWarehousingPersonId", outgoingWarehousingPositionId);//出库人id
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        // Read from the text view, not outgoingTime, so the default "now" from onCreate is sent
        // when no time was picked.
        map.put("outgoingWarehousingTime", tvOutproductOuttime.getText().toString());
        // A non-empty opinion gets a trailing space, e.g. "ok" becomes "ok "; empty stays "".
        map.put("approvalOpinion", s.length() == 0 ? "" : s + " ");
        map.put("workflowReaders", "");//抄送
        FlowSubscribe.approvalAgreel(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show(baseResponse.getMsg());
                hideLoading();
                // Posted before finish so list screens can reload; on fault the screen stays open
                // for another try.
                EventBus.getDefault().post(new RefreshFlowListEvent());//关闭界面,刷新统计
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
                hideLoading();
            }

        });
    }

    private void showEditSureList(WorkflowDefineBean.WorkFlow bean) {
        tvOutproductZhanw.setVisibility(View.VISIBLE);
        tvOutproductOuttime.setVisibility(View.VISIBLE);
        tvOutproductLocation.setVisibility(View.VISIBLE);
        tvOutproductOutpeople.setVisibility(View.VISIBLE);
        tvSuretv.setVisibility(View.VISIBLE);
        llOutproduct3info.setVisibility(View.VISIBLE);
        // The copy row only makes sense when there are request products to copy.
        if (productInfos.size() > 0)
            rlOutproductCopypro.setVisibility(View.VISIBLE);
        rlOutproductAddsure.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(outgoingTime))
            tvOutproductOuttime.setText(TimeFormat.getDT());
        else
            tvOutproductOuttime.setText(outgoingTime);
        // Null is passed on when the flow had no person and none was picked yet.
        tvOutproductOutpeople.setText(outgoingWarehousingPositionName);
        tvOutproductLocation.setText(selectKucunBean == null ? "" : selectKucunBean.getProduct_position_name());
        // The read-only text views are blanked so they don't show stale flow values beside the
        // editable ones.
        tvOutproductShowlocation.setText("");
        tvOutproductShowoutpeople.setText("");
        tvOutproductShowouttime.setText("");

        // The adapter is set before refreshAdapter, which notifies the one matching isEditable.
        recyclerOutproductProductsure.setAdapter(sureEditAdapter);
        refreshAdapter();

    }

    private void showSureList(WorkflowDefineBean.WorkFlow bean) {
        tvOutproductZhanw.setVisibility(View.GONE);
        tvOutproductOuttime.setVisibility(View.GONE);
        tvOutproductLocation.setVisibility(View.GONE);
        tvOutproductOutpeople.setVisibility(View.GONE);
        rlOutproductCopypro.setVisibility(View.GONE);
        rlOutproductAddsure.setVisibility(View.GONE);

        // Read-only mode always shows the flow's own values, ignoring any local picks.
        tvOutproductShowouttime.setText(bean.getOutgoingWarehousingTime());
        tvOutproductShowoutpeople.setText(bean.getOutgoingWarehousingPersonName());
        tvOutproductShowlocation.setText(bean.getOutgoingWarehousingPositionName());

        recyclerOutproductProductsure.setAdapter(sureShowAdapter);
        refreshAdapter();

        // With no confirmed products the whole confirm heading and info block are hidden.
        if (sureProductInfos == null || sureProductInfos.size() == 0) {
            tvSuretv.setVisibility(View.GONE);
            llOutproduct3info.setVisibility(View.GONE);
        } else {
            tvSuretv.setVisibility(View.VISIBLE);
            llOutproduct3info.setVisibility(View.VISIBLE);
        }
    }

    private void showLocationDialog() {
        // No list loaded yet (or the load failed), so the dialog is not opened.
        if (locationBeans == null) return;
        // The dialog is built once and reused; only its data is reset before each show.
        if (locationDialog == null) {
            locationDialog = new CustomSelectDialog<>(getContext(), false, "请选择产品来源", bean -> {
                if (bean == null) return;
                selectKucunBean = bean;
                tvOutproductLocation.setText(bean.getProduct_position_name());//认领仓库
            });
        }
        locationDialog.setData(locationBeans);
        locationDialog.show();
    }

    /**
     * Recomputes the confirm-section visibility after any change to sureProductInfos; call it
     * after every add, copy or mode switch.
     */
    public void refreshAdapter() {

        // The column header row shows only when there is at least one confirmed product.
        if (sureProductInfos == null || sureProductInfos.size() == 0)
            llOutproductHeadlist2.setVisibility(View.GONE);
        else {
            llOutproductHeadlist2.setVisibility(View.VISIBLE);
            if (isEditable) sureEditAdapter.notifyDataSetChanged();
            else sureShowAdapter.notifyDataSetChanged();

        }

        if (isEditable && productInfos.size() > 0)
            rlOutproductCopypro.setVisibility(View.VISIBLE);

        // Example: editable with 3 request products and 0 confirmed gives a visible copy row and a
        // hidden info block; after copying, 3 confirmed items hide the copy row and show the
        // block.
        if ((isEditable ? sureEditAdapter.getItemCount() : sureShowAdapter.getItemCount()) == 0) {
            if (isEditable && productInfos.size() > 0)
                rlOutproductCopypro.setVisibility(View.VISIBLE);
            llOutproduct3info.setVisibility(View.GONE);
        } else {
            rlOutproductCopypro.setVisibility(View.GONE);
            llOutproduct3info.setVisibility(View.VISIBLE);
        }


    }

    //将产品对象转json->map
    private String getProductsJson(ArrayList<ProductInfoBean> selectList) {

        Gson gson = new Gson();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < selectList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("product_id", selectList.get(i).getProduct_id());
            // Quantities are sent as absolute values, e.g. -2 becomes 2.
            jsonObject.addProperty("product_number", Math.abs(selectList.get(i).getProject_number()));
            jsonObject.addProperty("productName", selectList.get(i).getProduct_name());
            jsonObject.addProperty("product_offer", selectList.get(i).getProduct_offer());
            // The product's company value is sent under the "unit" key.
            jsonObject.addProperty("unit", selectList.get(i).getProduct_company());
            jsonObject.addProperty("remarks", selectList.get(i).getProduct_remark());
            jsonObject.addProperty("price", Float.valueOf(selectList.get(i).getProduct_purchase_price()));
            jsonArray.add(jsonObject);
        }
        return gson.toJson(jsonArray);
    }

    /**
     * Merges picked products into the confirmed list, marking every incoming item selected and
     * skipping ones already present by product_id.
     */
    private void removal(List<ProductInfoBean> ps) {
        if (sureProductInfos == null || ps == null) return;
        for (int i = 0; i < ps.size(); i++) {
            ps.get(i).setSelect(true);
            // Because isHave also sees items added earlier in this loop, duplicates inside ps
            // collapse into one entry too.
            if (!isHave(ps.get(i)))
                sureProductInfos.add(ps.get(i));
        }
        refreshAdapter();
    }

    /**
     * Matches by product_id; on a match it copies the incoming quantity onto the existing entry,
     * e.g. existing A×2 plus incoming A×5 leaves one A×5.
     */
    private boolean isHave(ProductInfoBean bean) {
        for (int i = 0; i < sureProductInfos.size(); i++) {
            if (sureProductInfos.get(i).getProduct_id().equals(bean.getProduct_id())) {
                sureProductInfos.get(i).setSelect(true);
                ILog.d(bean.getProduct_name() + " -+- " + bean.getProject_number());
                ILog.d(sureProductInfos.get(i).getProduct_name() + " -- " + sureProductInfos.get(i).getProject_number());
                sureProductInfos.get(i).setProject_number(bean.getProject_number());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts as a completed pick; any other result leaves the lists
        // untouched.
        if (resultCode != 200) return;
        if (requestCode == REQUESTCODE && data != null) {
            // The picker returns its products under the "p" extra; a null list is ignored by
            // removal.
            ArrayList<ProductInfoBean> ps = data.getParcelableArrayListExtra("p");
            removal(ps);
        }
    }

    /**
     * Runs on the main thread in posting order, since it updates a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SelectPersionEvent event) {
        if (event.getType() != 1990L)
            return;
        // Only the first selected person is used; an empty or null selection keeps the previous
        // person.
        if (event.getSelectP() == null || event.getSelectP().size() == 0) return;
        outgoingWarehousingPositionId = event.getSelectP().get(0).getPerson_id();
        outgoingWarehousingPositionName = event.getSelectP().get(0).getPersonName();
        tvOutproductOutpeople.setText(outgoingWarehousingPositionName);
    }
}
