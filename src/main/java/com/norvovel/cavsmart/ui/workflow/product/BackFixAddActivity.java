/*
 * Provides a form that creates a workflow entry linking a customer, a list of products and a work
 * content text, and sends it through FlowSubscribe.saveFlow. Picked products come back through
 * onActivityResult and are merged by product id into pShopListBean. The ProductCheckFlowAdapter
 * renders that same list. refreshAdapter is the common path that resyncs the header row and the
 * select-all indicator after the list changes. The customer comes either from the launch extras or
 * from SelectCustomActivity, and customerId holds whichever was set last. uploadBefore validates
 * the form, and submit sends only products that are selected and have a positive quantity.
 */
package com.norvovel.cavsmart.ui.workflow.product;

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
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.common.SelectProductActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackFixAddActivity extends WorkFlowAddActivity {

    /**
     * Request code handed to SelectProductActivity. onActivityResult reads the product list only
     * when this code comes back together with result 200.
     */
    public static final int REQUESTCODE = 171;

    /**
     * Opens the form with no preset customer, so customerId stays null until one is picked through
     * SelectCustomActivity. onlyone is forwarded under the same key.
     */
    public static void launch(Context context, String onlyone) {
        Intent in = new Intent(context, BackFixAddActivity.class);
        in.putExtra("onlyone", onlyone);
        context.startActivity(in);
    }

    /**
     * Opens the form with a preset customer. submit sends customerId, and onCreate shows a
     * non-empty customerShow in place of the customer prompt.
     */
    public static void launch(Context context, String onlyone,String customerId,String customerShow) {
        Intent in = new Intent(context, BackFixAddActivity.class);
        in.putExtra("customerId", customerId);
        in.putExtra("onlyone", onlyone);
        in.putExtra("customerShow", customerShow);
        context.startActivity(in);
    }


    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;
    @BindView(R.id.tv_productflow_selectall)
    TextView tvSelectAll;
    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llHead;
    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;


    /**
     * Single list shared with the adapter. removal and isSelectAll change it in place, and the
     * field is never reassigned, so the adapter sees every change after notifyDataSetChanged.
     */
    ArrayList<ProductInfoBean> pShopListBean = new ArrayList<>();
    ProductCheckFlowAdapter adapter;
    /**
     * Null until it is set from the launch extra or a customer pick. submit puts it into the map
     * as is.
     */
    String customerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and layout are set before super.onCreate, and the bound views are only used
        // after that call.
        setContentWithTitle("新增", R.layout.a_backfix_add);
        super.onCreate(savedInstanceState);

        customerId = getIntent().getStringExtra("customerId");
        String customerShow = getIntent().getStringExtra("customerShow");
        // When a preset customer exists, the info text shows it and the add button is hidden.
        // Otherwise both views keep the state the layout gives them.
        if (!TextUtils.isEmpty(customerShow)){
            tvSenceaddCustomeInfo.setText(customerShow);
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
        }


        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // refreshAdapter is handed to the adapter as a callback, and the adapter gets the same
        // list instance this activity mutates.
        adapter = new ProductCheckFlowAdapter(pShopListBean, this::refreshAdapter);
        fixRecycleView(recyclerProductflowProducts);
        recyclerProductflowProducts.setAdapter(adapter);

        // This first run works on an empty list, so the header is hidden. isAll returns true for
        // an empty list, so the select-all label starts in its selected look.
        refreshAdapter();


    }


    /**
     * Serializes the products to submit as a JSON array. Items with a quantity of zero or less are
     * skipped, and so are unselected items. Example: quantities 2, 0 and 1, where the third item
     * is unselected, give a one-element array holding only the first item.
     */
    private String getProductsJson() {
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (pShopListBean.get(i).getProject_number() <= 0) {
                continue;
            }
            if (!pShopListBean.get(i).isSelect())
                continue;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("productId", pShopListBean.get(i).getProduct_id());
            jsonObject.addProperty("number", pShopListBean.get(i).getProject_number());
            jsonObject.addProperty("productName", pShopListBean.get(i).getProduct_name());
            jsonObject.addProperty("product_offer", pShopListBean.get(i).getProduct_offer());
            // The sent keys differ from the bean getters. unit comes from getProduct_company, and
            // price comes from getProduct_purchase_price.
            jsonObject.addProperty("unit", pShopListBean.get(i).getProduct_company());
            jsonObject.addProperty("remarks", pShopListBean.get(i).getProduct_remark());
            jsonObject.addProperty("price", pShopListBean.get(i).getProduct_purchase_price());

            jsonArray.add(jsonObject);
        }
        return gson.toJson(jsonArray);

    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();

        // The products key is left out entirely when the list is empty. If the list has items but
        // none qualify, the key is sent as an empty JSON array.
        if (pShopListBean != null && pShopListBean.size() > 0) {
            map.put("products", getProductsJson());
        }
        map.put("workContent_img", pics.toString());
        map.put("onlyone", onlyone);
        map.put("customerId", customerId);
        map.put("workContent", getContent());

        // shmens is serialized with Gson into stepDefines. pics and persionIds are sent through
        // toString.
        Gson gson = new Gson();
        String shjson = gson.toJson(shmens);
        map.put("stepDefines", shjson);
        // workflowReaders is added only when persionIds is non-empty.
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }

        // On success the server message is shown, the screen finishes, and RefreshFlowListEvent is
        // posted on the default EventBus. On failure only the loading state is cleared, so the
        // form stays open with its data intact.
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse ret) {
                IToast.show(ret.getMsg());
                hideLoading();
                finish();

                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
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
     * Resyncs the screen with pShopListBean. When the list is empty the header row is hidden;
     * otherwise it is shown and the adapter is notified. In both cases the select-all flag is
     * recomputed from the items and the icon and colour are redrawn.
     */
    public void refreshAdapter() {
        if (pShopListBean == null || pShopListBean.size() == 0) {
            llHead.setVisibility(View.GONE);
        } else {
            llHead.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

        isSelectAll = isAll();
        changeDrawble(isSelectAll);

    }

    /**
     * True when every item is selected. refreshAdapter recomputes it from the items, and the
     * select-all click flips it.
     */
    boolean isSelectAll;

    /**
     * Stops at the first unselected item. An empty list returns true because no item fails the
     * check.
     */
    private boolean isAll() {
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (!pShopListBean.get(i).isSelect())
                return false;
        }
        return true;
    }

    /**
     * Switches the select-all label between its selected and unselected looks, changing both the
     * left icon and the text colour.
     */
    private void changeDrawble(boolean isSelectAll) {
        Drawable nav_up = getResources().getDrawable(isSelectAll ? R.mipmap.xzbq : R.mipmap.wxzbq);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        //使用代码设置该图片时，必须要先设置图片大小，否则图片不显示
        setTextColor(tvSelectAll, isSelectAll ? R.color.theme_color : R.color.grey);
        tvSelectAll.setCompoundDrawables(nav_up, null, null, null);
    }


    /**
     * Merges picked products into pShopListBean. Each incoming item is marked selected. An item
     * whose product id already exists updates that entry instead of being added, and new ids are
     * appended. Example: existing A with quantity 1, plus incoming A with quantity 3 and B, gives
     * A selected with quantity 3 and B appended. A null incoming list changes nothing.
     */
    private void removal(List<ProductInfoBean> list) {
        if (pShopListBean == null || list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(true);
            if (!isHave(list.get(i))) {
                pShopListBean.add(list.get(i));
            }
        }

    }

    /**
     * Stops at the first entry with an equal product id. It also selects that entry and copies the
     * incoming quantity into it, so the update happens here and not in removal.
     */
    private boolean isHave(ProductInfoBean p) {
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (pShopListBean.get(i).getProduct_id().equals(p.getProduct_id())) {
                pShopListBean.get(i).setSelect(true);
                pShopListBean.get(i).setProject_number(p.getProject_number());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Product picker result. Both codes must match, and the list is read from the extra named
        // p.
        if (resultCode == 200 && requestCode == REQUESTCODE) {
            if (data != null) {
                removal(data.getParcelableArrayListExtra("p"));

                refreshAdapter();
            }
        }

        // Customer picker result. 203 is the request code that onViewClicked passes to
        // SelectCustomActivity, and the extra c holds the chosen customer.
        if (resultCode == 201 && requestCode == 203) {
            if (data != null) {
                ILog.d("333");
                CustomerListBean.CustomerDraftList customerBean = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");

                // The id is taken before the display text is built, so submit sends the customer
                // picked most recently.
                customerId = customerBean.getCustomer_id();

                // The display text joins name, district, address and phone with '/', skipping
                // parts that are empty. Example: name X, district Y, and an empty address and
                // phone give X/Y.
                StringBuffer info = new StringBuffer();
                info.append(customerBean.getCustomer_name());
                if (!TextUtils.isEmpty(customerBean.getConstruction_district())) {
                    info.append("/");
                    info.append(customerBean.getConstruction_district());
                }
                // When the state name is 潜在 or the phone is flagged hidden, address and phone are
                // appended only if AuthorityManager grants 46 or the customer's authority is Y.
                // Otherwise they are appended whenever they are non-empty.
                if (customerBean.getCustomer_state_name().equals("潜在") || customerBean.getHide_customer_tel() == 1) {

                    if (AuthorityManager.hasAuth("46") || customerBean.getAuthority().equals("Y")) {
                        if (!TextUtils.isEmpty(customerBean.getCustomer_add())) {
                            info.append("/");
                            info.append(customerBean.getCustomer_add());
                        }
                        if (!TextUtils.isEmpty(customerBean.getCustomer_tel())) {
                            info.append("/");
                            info.append(customerBean.getCustomer_tel());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(customerBean.getCustomer_add())) {
                        info.append("/");
                        info.append(customerBean.getCustomer_add());
                    }
                    if (!TextUtils.isEmpty(customerBean.getCustomer_tel())) {
                        info.append("/");
                        info.append(customerBean.getCustomer_tel());
                    }
                }

                tvSenceaddCustomeInfo.setText(info.toString());

                // Once a customer is set the add button is hidden. The info text stays clickable,
                // so the customer can be picked again.
                tvSenceaddCustomeAdd.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Flips isSelectAll and applies the new value to every item, then redraws the list and the
     * icon. Unlike changeDrawble, it leaves the label's text colour as it was.
     */
    private void isSelectAll() {
        if (pShopListBean == null)
            return;
        isSelectAll = !isSelectAll;

        for (int j = 0; j < pShopListBean.size(); j++) {
            pShopListBean.get(j).setSelect(isSelectAll);
        }
        adapter.notifyDataSetChanged();

        Drawable top = getResources().getDrawable(isSelectAll ? R.mipmap.xzbq : R.mipmap.wxzbq);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());

        //使用代码设置该图片时，必须要先设置图片大小，否则图片不显示
        tvSelectAll.setCompoundDrawables(top, null, null, null);

    }

    /**
     * The customer add button and the info text both open the customer picker with request 203.
     * The product add button opens the product picker with REQUESTCODE and onlyone.
     */
    @OnClick({R.id.tv_senceadd_custome_add,R.id.tv_senceadd_custome_info,R.id.tv_productflow_selectall, R.id.tv_productflow_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_senceadd_custome_add:
            case R.id.tv_senceadd_custome_info:
                SelectCustomActivity.launchForSelect(getContext(), 203);
                break;
            case R.id.tv_productflow_selectall:
                isSelectAll();
                break;
            case R.id.tv_productflow_add:
                SelectProductActivity.launch(getContext(), onlyone, REQUESTCODE);
                break;


        }
    }

}
