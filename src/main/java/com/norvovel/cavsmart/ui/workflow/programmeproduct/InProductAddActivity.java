/*
 * Collects the products and details for an in-product approval flow and submits them as one
 * workflow. The user first picks a product source in a dialog. That choice either shows the
 * customer row, whose selection loads the customer's products, or hides it and may load the user's
 * borrowed list. Products chosen in SelectProductActivity are merged into the same pShopListBean
 * list that the RecyclerView adapter shows. refreshAdapter brings the header, the select-all
 * button and its icon back in line with that list after each change. getHistoryFlow supplies the
 * approvers and the source options, uploadBefore validates the form, and submit posts everything
 * through FlowSubscribe.saveFlow.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.HistoryFlowBean;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.common.SelectProductActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.ui.workflow.product.ProductCheckFlowAdapter;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发起归还审批的界面
 */

public class InProductAddActivity extends WorkFlowAddActivity {
    /**
     * Request code for SelectProductActivity; onActivityResult merges picked products only when
     * this code returns together with result code 200.
     */
    public static final int REQUESTCODE = 179;
    @BindView(R.id.tv_outproduct_reason)
    TextView tvReasonInfo;
    @BindView(R.id.tv_outproduct_reasonadd)
    TextView tvReasonAdd;
    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;
    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llHead;
    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;
    @BindView(R.id.tv_productflow_selectall)
    TextView tvSelectAll;
    @BindView(R.id.ll_outproduct_customer)
    LinearLayout llCustomer;

    /**
     * Rows shown by the adapter, which receives this same instance; the code only clears and adds
     * to it in place and then calls notifyDataSetChanged, so it is never reassigned.
     */
    ArrayList<ProductInfoBean> pShopListBean = new ArrayList<>();
    ProductCheckFlowAdapter adapter;

    /**
     * Holds whether every row is selected; refreshAdapter recomputes it and isSelectAll() flips
     * it.
     */
    boolean isSelectAll;

    /**
     * Set from the customer picker result, reset to "" when the chosen source hides the customer
     * row, and sent as customerId on submit.
     */
    String customerId;
    CustomSelectDialog<HistoryFlowBean.ProductOutgoingReason> reasonDialog;
    List<HistoryFlowBean.ProductOutgoingReason> reasonList;
    /**
     * Null until a source is picked in the dialog; submit calls getValue() on it, and uploadBefore
     * is the check that rejects null.
     */
    HistoryFlowBean.ProductOutgoingReason selectReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_inproduct_add);
        super.onCreate(savedInstanceState);
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // refreshAdapter is handed to the adapter as its callback, so the adapter can ask the
        // screen to redo the header and select-all state.
        adapter = new ProductCheckFlowAdapter(pShopListBean, this::refreshAdapter);
        recyclerProductflowProducts.setAdapter(adapter);
        fixRecycleView(recyclerProductflowProducts);

        // With the list still empty, this hides the header and the select-all button; isAll()
        // returns true on an empty list, so the hidden button already carries the selected icon.
        refreshAdapter();
    }

    /**
     * Does nothing until getHistoryFlow has filled reasonList; the dialog is built once and
     * reused, with the current list set before each show.
     */
    private void showReasonDialog() {
        if (reasonList == null) {
            return;
        }
        if (reasonDialog == null) {
            reasonDialog = new CustomSelectDialog<>(getContext(), false, "请选择产品来源", data -> {
                if (data == null) {
                    return;
                }
                // Picking the same source instance again returns early, so the current products
                // and customer stay as they are.
                if (selectReason != null && selectReason == data) {
                    return;
                }
                selectReason = data;
                // A different source makes the old products meaningless, so the list is emptied
                // and redrawn before the source name is shown.
                pShopListBean.clear();
                refreshAdapter();
                tvReasonAdd.setText("");
                tvReasonInfo.setText(selectReason.getName());

                // Sources that need a customer only show the row and wait for the customer picker;
                // others drop any customer and, if flagged, load the borrow list into the
                // now-empty list.
                if (data.isShowCustomerWithInProduct()) {
                    llCustomer.setVisibility(View.VISIBLE);
                } else {
                    customerId = "";
                    llCustomer.setVisibility(View.GONE);
                    if (data.isShowMyBorrowProductList()) {
                        getBorrowList();
                    }
                }
            });
        }
        reasonDialog.setData(reasonList);
        reasonDialog.show();
    }

    public void getBorrowList() {

        // Appends to the list, relying on the caller having cleared it first; on failure the list
        // is left unchanged and no message is shown.
        FlowSubscribe.getBorrowList(new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean data) {
                if (data.getData() != null && data.getData().size() > 0) {
                    pShopListBean.addAll(data.getData());
                    refreshAdapter();
                }

            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 获取当前客户本公司下的产品列表数据
     *
     * @param customerId 客户ID
     */
    public void getCustomProducts(String customerId) {
        // Replaces the list completely: on success with the returned rows (empty if none), on
        // failure with nothing plus the error toast.
        FlowSubscribe.getProductChangeLogWithWorkFlowListByCustomerId(customerId, new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean data) {
                pShopListBean.clear();
                if (data.getData() != null && data.getData().size() > 0) {
                    pShopListBean.addAll(data.getData());
                }
                refreshAdapter();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                pShopListBean.clear();
                refreshAdapter();
                IToast.show(errorMsg);
            }
        });
    }


    /**
     * Both branches notify the adapter; only the header and select-all visibility differ. For
     * example, three rows with one unselected give isAll() false, so the icon becomes the
     * unselected one and the text turns grey.
     */
    public void refreshAdapter() {
        if (pShopListBean != null && pShopListBean.size() != 0) {
            llHead.setVisibility(View.VISIBLE);
            tvSelectAll.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            llHead.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        isSelectAll = isAll();
        changeDrawble(isSelectAll);
    }


    //判断是否全选
    private boolean isAll() {
        // Returns false at the first unselected row; an empty list yields true.
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (!pShopListBean.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    private void changeDrawble(boolean select) {
        Drawable dw = getResources().getDrawable(select ? R.mipmap.xzbq : R.mipmap.wxzbq);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic minimum size first.
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        setTextColor(tvSelectAll, select ? R.color.theme_color : R.color.grey);
        tvSelectAll.setCompoundDrawables(dw, null, null, null);
    }


    //    根据流水id查询历史流水
    @Override
    public void getHistoryFlow() {
        // On success the approvers are appended to shmens, and bidS becomes the approver bid of
        // the last entry that is not the logged-in account. For example, approvers [A, me, B] give
        // B, and [A, me] give A.
        FlowSubscribe.selHistoryReferenceFlow(onlyone, new OnCallbackListener<HistoryFlowBean>() {
            @Override
            public void onSuccess(HistoryFlowBean data) {
                if (data.getSHList() != null) {
                    shmens.addAll(data.getSHList());
                }
                //记录最后一个不是当前登录账号的审核人的bid
                String bid = SpManager.getBid();
                for (int i = 0; i < shmens.size(); i++) {
                    if (!bid.equals(shmens.get(i).getApproverBid())) {
                        bidS = shmens.get(i).getApproverBid();
                    }
                }
                flowAddSView.setData(shmens, onlyone, bidS, true, InProductAddActivity.this);
                // Filling reasonList here is what lets showReasonDialog open; if this request
                // fails, reasonList stays null and the source dialog never appears.
                reasonList = data.getProductSources();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                flowAddSView.setData(shmens, onlyone, bidN, true);
            }
        });
    }

    /**
     * Marks every picked product selected and appends only those whose product_id is not listed
     * yet. For example, existing P1 (qty 2) plus picked P1 (qty 5) and P2 leaves P1 selected with
     * qty 5 and appends P2.
     */
    private void removal(List<ProductInfoBean> pll) {
        if (pShopListBean == null || pll == null) {
            return;
        }
        for (int i = 0; i < pll.size(); i++) {
            pll.get(i).setSelect(true);
            if (!isHave(pll.get(i))) {
                pShopListBean.add(pll.get(i));
            }
        }
    }

    /**
     * Besides reporting a match by product_id, it updates the matched row in place: selected, with
     * the incoming quantity.
     */
    private boolean isHave(ProductInfoBean product) {
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (pShopListBean.get(i).getProduct_id().equals(product.getProduct_id())) {
                pShopListBean.get(i).setSelect(true);
                pShopListBean.get(i).setProject_number(product.getProject_number());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //筛选的结果
        if (resultCode == 200 && requestCode == REQUESTCODE && null != data) {
            removal(data.getParcelableArrayListExtra("p"));
            refreshAdapter();
        }

        //选择的客户
        if (resultCode == 201 && requestCode == 203 && data != null) {
            CustomerListBean.CustomerDraftList items =
                    (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
            customerId = items.getCustomer_id();

            getCustomProducts(customerId);
            StringBuffer sf = new StringBuffer();
            sf.append(items.getCustomer_name());
            if (!TextUtils.isEmpty(items.getConstruction_district())) {
                sf.append("/");
                sf.append(items.getConstruction_district());
            }
            // For customers in state "潜在" or with hidden phone numbers, address and phone are
            // added only when AuthorityManager.hasAuth("46") or the record's authority is "Y";
            // otherwise the label is just the name and district.
            if (items.getCustomer_state_name().equals("潜在") || items.getHide_customer_tel() == 1) {
                if (AuthorityManager.hasAuth("46") ||
                        items.getAuthority().equals("Y")) {
                    if (!TextUtils.isEmpty(items.getCustomer_add())) {
                        sf.append("/");
                        sf.append(items.getCustomer_add());
                    }
                    if (!TextUtils.isEmpty(items.getCustomer_tel())) {
                        sf.append("/");
                        sf.append(items.getCustomer_tel());
                    }
                }

            } else {
                if (!TextUtils.isEmpty(items.getCustomer_add())) {
                    sf.append("/");
                    sf.append(items.getCustomer_add());
                }
                if (!TextUtils.isEmpty(items.getCustomer_tel())) {
                    sf.append("/");
                    sf.append(items.getCustomer_tel());
                }
            }

            tvSenceaddCustomeInfo.setText(sf.toString());
            tvSenceaddCustomeAdd.setText("");
        }
    }


    /**
     * Flips the flag and applies it to every row, then sets only the icon; the row states and the
     * flag end up equal without going through isAll().
     */
    private void isSelectAll() {
        if (pShopListBean == null) {
            return;
        }
        isSelectAll = !isSelectAll;
        for (int i = 0; i < pShopListBean.size(); i++) {
            pShopListBean.get(i).setSelect(isSelectAll);
        }
        adapter.notifyDataSetChanged();
        Drawable dw = getResources().getDrawable(isSelectAll ? R.mipmap.xzbq : R.mipmap.wxzbq);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        tvSelectAll.setCompoundDrawables(dw, null, null, null);
    }

    //将数据转换为json串
    private String getProductsJson(ArrayList<ProductInfoBean> productDetailBeans) {
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < productDetailBeans.size(); i++) {
            //选中 并且不是已经删除的
            if (productDetailBeans.get(i).isSelect() && !"N".equals(productDetailBeans.get(i).getUsing_flag())) {
                JsonObject object = new JsonObject();

                object.addProperty("productId", productDetailBeans.get(i).getProduct_id());
                object.addProperty("number", Math.abs(productDetailBeans.get(i).getProject_number()));
                object.addProperty("productName", productDetailBeans.get(i).getProduct_name());
                object.addProperty("product_offer", productDetailBeans.get(i).getProduct_offer());
                object.addProperty("unit", productDetailBeans.get(i).getProduct_company());
                object.addProperty("remarks", productDetailBeans.get(i).getProduct_remark());
                object.addProperty("price", productDetailBeans.get(i).getProduct_purchase_price());
                jsonArray.add(object);
            }
        }
        return gson.toJson(jsonArray);
    }

    @Override
    protected void submit() {
        HashMap<String, String> params = BSubscribe.getMap();
        // The products key is left out entirely when the list is empty; customerId is sent as is,
        // which may be null or "".
        if (pShopListBean != null && pShopListBean.size() > 0) {
            params.put("products", getProductsJson(pShopListBean));
        }
        params.put("workContent_img", pics.toString());
        params.put("productSources", selectReason.getValue());
        params.put("onlyone", onlyone);
        params.put("customerId", customerId);
        params.put("workContent", getContent());
        params.put("stepDefines", new Gson().toJson(shmens));

        // workflowReaders is added only when some readers were chosen.
        if (!TextUtils.isEmpty(persionIds)) {
            params.put("workflowReaders", persionIds.toString());
        }

        // On success, the screen shows the server message, closes, and posts RefreshFlowListEvent
        // so listening screens reload. On failure it only hides the loading indicator and keeps
        // the form open with no message.
        FlowSubscribe.saveFlow(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show(data.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
            }
        });
    }


    @Override
    protected boolean uploadBefore() {

        // Checks run in this order and stop at the first failure with a toast: source, customer
        // (only for sources that need one), work content, then at least one approver.
        if (selectReason == null) {
            IToast.show("请选择产品来源");
            return false;
        }

        if (selectReason.isShowCustomerWithInProduct()) {
            if (TextUtils.isEmpty(customerId)) {
                IToast.show("请选择客户");
                return false;
            }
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

    /**
     * Passes the flow id under "onlyone", the same key and value that getHistoryFlow and
     * SelectProductActivity work with.
     */
    public static void launch(Context context, String onlyone) {
        Intent intent = new Intent(context, InProductAddActivity.class);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_outproduct_reason, R.id.tv_outproduct_reasonadd,
            R.id.tv_senceadd_custome_add, R.id.tv_senceadd_custome_info,
            R.id.tv_productflow_add, R.id.tv_productflow_selectall})
    public void onViewClicked(View view) {
        // The source label and its add button share the dialog. Both customer views open the
        // picker with 203, which onActivityResult matches. The add button opens the product picker
        // with REQUESTCODE.
        switch (view.getId()) {
            case R.id.tv_outproduct_reason:
            case R.id.tv_outproduct_reasonadd:
                showReasonDialog();
                break;
            case R.id.tv_senceadd_custome_add:
            case R.id.tv_senceadd_custome_info:
                SelectCustomActivity.launchForSelect(getContext(), 203);
                break;
            case R.id.tv_productflow_add:
                SelectProductActivity.launch(getContext(), onlyone, REQUESTCODE);
                break;
            case R.id.tv_productflow_selectall:
                isSelectAll();
                break;
            default:
                break;
        }
    }
}
