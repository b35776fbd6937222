/*
 * Builds the form that creates a finished-product outbound workflow: the user picks an outgoing
 * reason, then a customer and one of that customer's quotations if the reason needs them, and a
 * list of products, then submits. Customer and product pickers return through onActivityResult,
 * and choosing a quotation replaces the product list with that quotation's products.
 * getHistoryFlow loads the approver and reason lists; uploadBefore checks the reason, customer,
 * content and approvers, and submit sends everything through saveFlow. pShopListBean is shared by
 * the adapter, the select-all toggle and the JSON builder, so each change to it is followed by
 * refreshAdapter or notifyDataSetChanged.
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
import com.norvovel.cavsmart.bean.ProgrammeListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.common.SelectProductActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.ui.workflow.product.ProductCheckFlowAdapter;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.ProgrammeSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 成品出库-新增
 */
public class OutProductAddActivity extends WorkFlowAddActivity implements ProgrammeSelectDialog.OnSelectListener {
    /**
     * Used both to launch SelectProductActivity and to recognise its result; a result code of 200
     * with this request code carries the picked products under the key "p".
     */
    public static final int REQUESTCODE = 179;
    @BindView(R.id.tv_senceadd_custome_xq) TextView tvCustomeAddBjd;
    @BindView(R.id.tv_senceadd_custome_bjd) TextView tvCustomeBjd;
    @BindView(R.id.tv_outproduct_reason) TextView tvReasonInfo;
    @BindView(R.id.tv_outproduct_reasonadd) TextView tvReasonAdd;
    @BindView(R.id.ll_orderpay_headlist) LinearLayout llHead;
    @BindView(R.id.ll_outproduct_customer) LinearLayout llCustomer;
    @BindView(R.id.ll_signing_bjd) LinearLayout llBJD;
    @BindView(R.id.tv_senceadd_custome_add) TextView tvSenceaddCustomeAdd;
    @BindView(R.id.recycler_productflow_products) RecyclerView recyclerProductflowProducts;
    @BindView(R.id.tv_productflow_add) TextView tvProductflowAdd;
    @BindView(R.id.tv_productflow_selectall) TextView tvSelectAll;
    @BindView(R.id.tv_senceadd_custome_info) TextView tvSenceaddCustomeInfo;
    /**
     * Select-all state; refreshAdapter recomputes it from the rows, while the select-all button
     * flips it directly.
     */
    boolean isSelectAll;
    ProductCheckFlowAdapter adapter;
    String customerId;
    /**
     * Handed to the adapter in onCreate and never reassigned; it is cleared and refilled in place,
     * and the adapter is then notified.
     */
    ArrayList<ProductInfoBean> pShopListBean = new ArrayList<>();
    /**
     * Null until a quotation query returns at least one entry; showProDialog does nothing while it
     * is null.
     */
    List<ProgrammeListBean.ProgrammeBean> programmeList;
    List<HistoryFlowBean.ProductOutgoingReason> reasonList;
    /**
     * Null until a reason is chosen; uploadBefore blocks submission while it is null, and submit
     * reads its value without a null check.
     */
    HistoryFlowBean.ProductOutgoingReason selectReason;
    ProgrammeListBean.ProgrammeBean proBean;
    CustomSelectDialog<HistoryFlowBean.ProductOutgoingReason> reasonDialog;
    ProgrammeSelectDialog proDialog;

    /**
     * Opens the form without a customer, so customerId stays null and getHistoryFlow does not
     * preselect a reason.
     */
    public static void launch(Context context, String onlyone) {
        Intent intent = new Intent(context, OutProductAddActivity.class);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    /**
     * Opens the form with a customer already chosen; a non-empty customerShow makes onCreate show
     * the customer row and load quotations, and getHistoryFlow then preselects the first reason.
     */
    public static void launch(Context context, String onlyone, String customerId, String customerShow) {
        Intent intent = new Intent(context, OutProductAddActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("onlyone", onlyone);
        intent.putExtra("customerShow", customerShow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_outproduct_add);
        super.onCreate(savedInstanceState);
        customerId = getIntent().getStringExtra("customerId");
        String customerShow = getIntent().getStringExtra("customerShow");
        // Only a non-empty display text triggers the preset-customer path; a customerId passed
        // without customerShow is stored but no quotations are loaded.
        if (!TextUtils.isEmpty(customerShow)) {
            llCustomer.setVisibility(View.VISIBLE);
            tvSenceaddCustomeInfo.setText(customerShow);
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
            getProgramme(customerId);
        }
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter calls refreshAdapter back, so toggling one row updates the header and the
        // select-all icon.
        adapter = new ProductCheckFlowAdapter(pShopListBean, this::refreshAdapter);
        recyclerProductflowProducts.setAdapter(adapter);
        fixRecycleView(recyclerProductflowProducts);
        // The list is empty here, so the header and select-all are hidden; isAll returns true for
        // an empty list, so the select-all icon starts in its selected style.
        refreshAdapter();
    }

    private void getProgramme(String cid) {
        // Cleared before the request so that a list loaded for a previous customer cannot open
        // while this one is loading or after it comes back empty.
        programmeList = null;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", cid);
        map.put("programmeState", "1");
        FlowSubscribe.selProgrammeByContract(map, new OnCallbackListener<ProgrammeListBean>() {
            @Override
            public void onSuccess(ProgrammeListBean t) {
                // An empty or null result hides the quotation row; programmeList was cleared on
                // the request, so a list loaded for an earlier customer no longer opens.
                if (t.getProgrammeList() != null && t.getProgrammeList().size() > 0) {
                    programmeList = t.getProgrammeList();
                    llBJD.setVisibility(View.VISIBLE);
                } else {
                    llBJD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // On failure programmeList stays null, so the quotation picker will not open.
                IToast.show(errorMsg);
            }
        });
    }


    private void getProductFormProgramme(String pid) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("programmeId", pid);
        FlowSubscribe.selProductByCondition(map, new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean t) {
                // Replaces rather than merges: products added by hand before a quotation was
                // picked are discarded.
                pShopListBean.clear();
                pShopListBean.addAll(t.getProgrammeList());
                refreshAdapter();
            }

            // On failure the product list is left unchanged.
            @Override
            public void onFault(int errorCode, String errorMsg) {
            }
        });
    }


    /**
     * With proBean null, a tap on the quotation label opens the picker again instead of the
     * details screen.
     */
    private void clearProgrammeInfo() {
        proBean = null;
        tvCustomeBjd.setText("");
        tvCustomeAddBjd.setText("请选择报价单");
    }


    private void showProDialog() {
        if (programmeList == null) {
            return;
        }
        // The dialog is built once and reused; its data is reset on every show because
        // programmeList changes with the customer.
        if (proDialog == null) {
            proDialog = new ProgrammeSelectDialog(getContext(), this);
        }
        proDialog.setData(programmeList);
        proDialog.show();
    }


    private void showReasonDialog() {
        if (reasonList == null) return;
        if (reasonDialog == null) {
            // The lambda parameter shadows the field of the same name, so the field is reached
            // through this.selectReason.
            reasonDialog = new CustomSelectDialog<>(getContext(),false,"请选择出库理由", selectReason -> {
                if (selectReason == null) {
                    return;
                }
                // Picking the same reason object again returns early, keeping the customer,
                // quotation and products as they are.
                if (this.selectReason != null && this.selectReason == selectReason) {
                    return;
                }
                this.selectReason = selectReason;
                tvReasonAdd.setVisibility(View.INVISIBLE);
                tvReasonInfo.setText(selectReason.getName());
                // Reasons that need a customer show the customer row; any other reason hides the
                // customer and quotation rows and empties the products and quotation, but
                // customerId keeps its value.
                if (selectReason.isBorrowCustomer()) {
                    llCustomer.setVisibility(View.VISIBLE);
                } else {
                    llBJD.setVisibility(View.GONE);
                    llCustomer.setVisibility(View.GONE);
                    pShopListBean.clear();
                    adapter.notifyDataSetChanged();
                    clearProgrammeInfo();
                }
            });
        }
        reasonDialog.setData(reasonList);
        reasonDialog.show();
    }


    /**
     * refreshAdapter only notifies the adapter when the list has rows, so callers that empty the
     * list call notifyDataSetChanged themselves before or after it.
     */
    public void refreshAdapter() {
        if (pShopListBean == null || pShopListBean.size() == 0) {
            llHead.setVisibility(View.GONE);
            tvSelectAll.setVisibility(View.GONE);
        } else {
            llHead.setVisibility(View.VISIBLE);
            tvSelectAll.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        isSelectAll = isAll();
        changeDrawble(isSelectAll);
    }

    /**
     * Returns true for an empty list, because the loop never runs.
     */
    private boolean isAll() {
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (!pShopListBean.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void getHistoryFlow() {
        FlowSubscribe.selHistoryReferenceFlow(onlyone, new OnCallbackListener<HistoryFlowBean>() {
            @Override
            public void onSuccess(HistoryFlowBean t) {
                if (t.getSHList() != null) {
                    shmens.addAll(t.getSHList());
                }
                String myBid = SpManager.getBid();
                // bidS ends as the last approver whose bid differs from the current user's; for
                // approvers [A, me, B] it becomes B, and if every approver is the user it keeps
                // its earlier value.
                for (int i = 0; i < shmens.size(); i++) {
                    if (!myBid.equals(shmens.get(i).getApproverBid())) {
                        bidS = shmens.get(i).getApproverBid();
                    }
                }
                flowAddSView.setData(shmens, onlyone, bidS, true, OutProductAddActivity.this);
                reasonList = t.getProductOutgoingReason();
                // With a preset customer the first reason is taken directly, without the dialog
                // callback, so the customer row is not hidden by it.
                if (!TextUtils.isEmpty(customerId)) {
                    selectReason = reasonList.get(0);
                    tvReasonAdd.setVisibility(View.INVISIBLE);
                    tvReasonInfo.setText(selectReason.getName());
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // On failure reasonList stays null, so the reason dialog will not open and
                // uploadBefore keeps rejecting the form.
                flowAddSView.setData(shmens, onlyone, bidN, true);
            }
        });
    }


    /**
     * Merges picked products into the list, marking each one selected; a product_id already
     * present updates that row instead of being added. For example, a list holding id 5 with
     * quantity 2, merged with picks id 5 quantity 3 and id 7, ends with id 5 at quantity 3 and id
     * 7 appended.
     */
    private void removal(List<ProductInfoBean> productlist) {
        if (pShopListBean == null || productlist == null) {
            return;
        }
        for (int i = 0; i < productlist.size(); i++) {
            productlist.get(i).setSelect(true);
            if (!isHave(productlist.get(i))) {
                pShopListBean.add(productlist.get(i));
            }
        }
    }

    private boolean isHave(ProductInfoBean bean) {
        for (int i = 0; i < pShopListBean.size(); i++) {
            // A match copies the picked quantity onto the existing row and reselects it, so the
            // row keeps its position.
            if (pShopListBean.get(i).getProduct_id().equals(bean.getProduct_id())) {
                pShopListBean.get(i).setSelect(true);
                pShopListBean.get(i).setProject_number(bean.getProject_number());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && requestCode == REQUESTCODE && data != null) {
            removal(data.getParcelableArrayListExtra("p"));
            refreshAdapter();
        }
        //选择客户返回
        if (resultCode == 201 && requestCode == 203 && data != null) {
            // Result code 201 with request code 203 is the customer picker launched from
            // onViewClicked.
            CustomerListBean.CustomerDraftList customer = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
            customerId = customer.getCustomer_id();
            // A new customer reloads its quotations and drops the products and quotation that
            // belonged to the previous one.
            getProgramme(customerId);
            pShopListBean.clear();
            adapter.notifyDataSetChanged();
            clearProgrammeInfo();
            StringBuffer info = new StringBuffer();
            info.append(customer.getCustomer_name());
            if (!TextUtils.isEmpty(customer.getConstruction_district())) {
                info.append("/").append(customer.getConstruction_district());
            }
            // Address and phone are appended only when the customer is not in the "潜在" state and
            // its phone is not hidden, or when the user has authority "46" or the customer's
            // authority is "Y"; otherwise the text is name and district only, such as
            // "Name/District" instead of "Name/District/Address/Phone".
            if ((!customer.getCustomer_state_name().equals("潜在") && customer.getHide_customer_tel() != 1) || AuthorityManager
                    .hasAuth("46") || customer.getAuthority().equals("Y")) {
                if (!TextUtils.isEmpty(customer.getCustomer_add())) {
                    info.append("/").append(customer.getCustomer_add());
                }
                if (!TextUtils.isEmpty(customer.getCustomer_tel()))
                    info.append("/").append(customer.getCustomer_tel());
            }
            tvSenceaddCustomeInfo.setText(info.toString());
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_senceadd_custome_xq, R.id.tv_productflow_add, R.id.tv_productflow_selectall
            , R.id.tv_senceadd_custome_bjd, R.id.tv_outproduct_reasonadd, R.id.tv_outproduct_reason
            , R.id.tv_senceadd_custome_info, R.id.tv_senceadd_custome_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the customer text and its add button open the same customer picker.
            case R.id.tv_senceadd_custome_info:
            case R.id.tv_senceadd_custome_add://选择客户
                SelectCustomActivity.launchForSelect(getContext(), 203);
                break;
            case R.id.tv_senceadd_custome_xq:
                // The quotation label does two things: with no quotation chosen it opens the
                // picker, with one chosen it opens that quotation's details.
                if (proBean == null) {
                    showProDialog();
                } else {
                    Lazy.getProgrammeIdAndOpen(proBean.getProgramme_id(), proBean.getProgramme_name(), getContext());
                }
                break;
            case R.id.tv_productflow_add:
                SelectProductActivity.launch(getContext(), onlyone, REQUESTCODE);
                break;
            case R.id.tv_productflow_selectall:
                isSelectAll();
                break;
            case R.id.tv_senceadd_custome_bjd:
                showProDialog();
                break;
            case R.id.tv_outproduct_reasonadd:
                showReasonDialog();
                break;
            case R.id.tv_outproduct_reason:
                showReasonDialog();
                break;
        }
    }

    /**
     * Flips the stored state instead of reading the rows; on an empty list the state starts as
     * true, so the first tap sets it to false.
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
        changeDrawble(isSelectAll);
    }

    private void changeDrawble(boolean is) {
        Drawable drawable_select = getResources().getDrawable(is ? R.mipmap.xzbq : R.mipmap.wxzbq);
        // setCompoundDrawables draws with the bounds as set, so the bounds must be given first or
        // the icon does not show.
        drawable_select.setBounds(0, 0, drawable_select.getMinimumWidth(), drawable_select.getMinimumHeight());
        setTextColor(tvSelectAll, is ? R.color.theme_color : R.color.grey);
        tvSelectAll.setCompoundDrawables(drawable_select, null, null, null);
    }

    @Override
    public void selectProgramme(ProgrammeListBean.ProgrammeBean proBean) {
        // A null selection from the dialog clears the quotation instead of choosing one.
        if (proBean != null) {
            this.proBean = proBean;
            // Loads the quotation's products, which replace the current list when they arrive.
            getProductFormProgramme(proBean.getProgramme_id());
            tvCustomeBjd.setText(proBean.getProgramme_name());
            tvCustomeAddBjd.setText("详情");
        } else {
            clearProgrammeInfo();
        }
    }


    private String getProductsJson() {
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < pShopListBean.size(); i++) {
            // Only rows that are selected and whose using flag is not "N" are sent; unselected
            // rows stay on screen but are left out.
            if (pShopListBean.get(i).isSelect() && !"N".equals(pShopListBean.get(i).getUsing_flag())) {
                JsonObject objectP = new JsonObject();
                objectP.addProperty("productId", pShopListBean.get(i).getProduct_id());
                // Float.valueOf throws NumberFormatException if the quantity or purchase price
                // text is not a number, and NullPointerException if it is null.
                objectP.addProperty("number", Float.valueOf(pShopListBean.get(i).getProject_number()));
                objectP.addProperty("productName", pShopListBean.get(i).getProduct_name());
                objectP.addProperty("product_offer", pShopListBean.get(i).getProduct_offer());
                objectP.addProperty("unit", pShopListBean.get(i).getProduct_company());
                objectP.addProperty("remarks", pShopListBean.get(i).getProduct_remark());
                objectP.addProperty("price", Float.valueOf(pShopListBean.get(i).getProduct_purchase_price()));
                jsonArray.add(objectP);
            }
        }
        return gson.toJson(jsonArray);
    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The products key is left out entirely when the list is empty.
        if (pShopListBean != null && pShopListBean.size() > 0) {
            map.put("products", getProductsJson());
        }
        // With no quotation chosen an empty id is sent.
        map.put("dealProgrammeId", proBean == null ? "" : proBean.getProgramme_id());
        map.put("workContent_img", pics.toString());
        // Relies on uploadBefore having rejected a null reason.
        map.put("productOutgoingReason", selectReason.getValue());
        map.put("onlyone", onlyone);
        map.put("customerId", customerId);
        map.put("workContent", getContent());
        // The approver steps are sent as a JSON array serialized from shmens.
        map.put("stepDefines", new Gson().toJson(shmens));
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse t) {
                IToast.show(t.getMsg());
                hideLoading();
                // The screen is closed and then RefreshFlowListEvent is posted so that subscribed
                // list screens reload.
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // On failure only the loading indicator is hidden; the form stays open with its
                // input.
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // Checks run in order (reason, customer for reasons that need one, work content,
        // approvers), and the first failure shows its message and stops.
        if (selectReason == null) {
            IToast.show("请选择出库理由");
            return false;
        }
        if (selectReason.isBorrowCustomer() && TextUtils.isEmpty(customerId)) {
            IToast.show("请选择客户");
            return false;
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

}
