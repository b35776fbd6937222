/*
 * Builds and submits a payment request workflow that carries a list of products, with a running
 * total, on top of the shared workflow-add screen. Products come back from SelectProductActivity
 * through onActivityResult, and removal merges them into pShopListBean. refreshAdapter then shows
 * the header and total rows and redraws the list. Before sending, uploadBefore must pass. submit
 * then adds the products JSON and the base-class fields (pics, onlyone, shmens, persionIds) to the
 * request and calls FlowSubscribe.saveFlow.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectProductActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.CalcUtils;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Mather;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 货款申请
 */
public class OrderPayAddActivity extends WorkFlowAddActivity {
    /**
     * Request code sent to SelectProductActivity; onActivityResult matches it to recognise the
     * product-selection result.
     */
    public static final int REQUESTCODE = 170;

    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llHead;
    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;
    @BindView(R.id.tv_orderpay_onep)
    TextView tvOnep;
    @BindView(R.id.tv_orderpay_all)
    TextView tvAll;
    @BindView(R.id.tv_productflow_add)
    TextView tvProductflowAdd;
    @BindView(R.id.ll_productflow_totolprice)
    LinearLayout llTotalPrice;
    @BindView(R.id.tv_productflow_totolprice)
    TextView tvTotalPrice;

    ProductDeleteFlowAdapter adapter;

    /**
     * The single product list behind the screen; the adapter is built on this same instance, so
     * merges done by removal show up once refreshAdapter calls notifyDataSetChanged.
     */
    ArrayList<ProductInfoBean> pShopListBean = new ArrayList<>();

    public static void launch(Context context,String onlyone){
        Intent intent = new Intent(context, OrderPayAddActivity.class);
        intent.putExtra("onlyone",onlyone);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the @BindView fields are read only after it
        // returns.
        setContentWithTitle("新增", R.layout.a_orderpay_add);

        super.onCreate(savedInstanceState);
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The delete callback ignores its index and just recomputes visibility and the total from
        // the list.
        adapter = new ProductDeleteFlowAdapter(pShopListBean, true);
        adapter.setOnDeleteListener(i -> {
            refreshAdapter();
        });
        recyclerProductflowProducts.setAdapter(adapter);
        fixRecycleView(recyclerProductflowProducts);

        // The list is empty at this point, so this call hides the header and total rows.
        refreshAdapter();
        tvOnep.setText(setTextSpan(true));
        tvAll.setText(setTextSpan(false));
    }

    /**
     * Styles a four-character column label: characters 0–1 at 14dp and characters 2–3 at 12dp. The
     * flag picks the unit-price label when true and the total label when false, and the fixed span
     * ends assume both labels are exactly four characters long.
     */
    private Spannable setTextSpan(boolean one_p){
        String  tvonep = "单价/元" ;
        String  tvallp = "合计/元" ;
        String temp = one_p ? tvonep : tvallp;
        Spannable spannable = new SpannableString(temp);
        spannable.setSpan(new AbsoluteSizeSpan(14,true), 0,  2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12,true), 2,  4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Turns each product into one JSON object in list order. Price is parsed from the
     * purchase-price string with Float.valueOf, so "12.50" is sent as the number 12.5.
     */
    private String getProductsJson(){
        Gson gson = new Gson();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < pShopListBean.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("productId",pShopListBean.get(i).getProduct_id());
            jsonObject.addProperty("number",pShopListBean.get(i).getProject_number());
            jsonObject.addProperty("productName",pShopListBean.get(i).getProduct_name());
            jsonObject.addProperty("product_offer",pShopListBean.get(i).getProduct_offer());
            jsonObject.addProperty("unit",pShopListBean.get(i).getProduct_company());
            jsonObject.addProperty("remarks",pShopListBean.get(i).getProduct_remark());
            jsonObject.addProperty("price",Float.valueOf(pShopListBean.get(i).getProduct_purchase_price()));
            jsonArray.add(jsonObject);
        }
        return gson.toJson(jsonArray);
    }

    @Override
    protected void submit() {
        HashMap<String, String> params = BSubscribe.getMap();
        // When there are no products the "products" key is left out entirely rather than sent as
        // an empty array.
        if(pShopListBean!=null&&pShopListBean.size()>0){
            params.put("products",getProductsJson());
        }
        params.put("workContent_img",pics.toString());
        params.put("onlyone",onlyone);
        // customerId is always sent as an empty string from this screen.
        params.put("customerId","");
        params.put("workContent", getContent());
        // shmens is serialised as JSON; uploadBefore has already rejected an empty list.
        params.put("stepDefines", new Gson().toJson(shmens));
        if (!TextUtils.isEmpty(persionIds)) {
            params.put("workflowReaders",persionIds.toString());
        }

        // On success the screen finishes and then posts RefreshFlowListEvent so listeners can
        // reload. On failure only the loading state is cleared, and the screen stays open with its
        // input kept.
        FlowSubscribe.saveFlow(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int err, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // Checks run in order: work content first, then at least one handler. The first failure
        // shows its toast and returns false.
        if (TextUtils.isEmpty(getContent())){
            IToast.show("请填写工作内容");
            return false;
        }
        if (shmens.size() == 0){
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }

    @OnClick({R.id.tv_productflow_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_productflow_add:
                //新增商品
                SelectProductActivity.launch(getContext(),onlyone,REQUESTCODE);
                break;
        }
    }

    /**
     * With an empty list only the two rows are hidden; notifyDataSetChanged and the total update
     * run only in the non-empty branch.
     */
    public void refreshAdapter(){
        if (pShopListBean == null || pShopListBean.size() == 0) {
            llHead.setVisibility(View.GONE);
            llTotalPrice.setVisibility(View.GONE);

        } else {
            llHead.setVisibility(View.VISIBLE);

            llTotalPrice.setVisibility(View.VISIBLE);

            tvTotalPrice.setText(countAllGoods());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算总价
     */
    private String countAllGoods() {
        if (pShopListBean == null) {
            return "0";
        }
        double price = 0;
        for (int i = 0; i < pShopListBean.size(); i++) {
            // Each line total is rounded to 2 decimals with HALF_UP before it is added. For
            // example, price "0.125" × quantity 3 = 0.375, which becomes 0.38. The sum of rounded
            // lines is then formatted by Mather.showFloat.
            price += CalcUtils.multiply(Double.valueOf(pShopListBean.get(i).getProduct_purchase_price()), Double.valueOf(pShopListBean.get(i).getProject_number()), 2, RoundingMode.HALF_UP);

        }

        return Mather.showFloat(String.valueOf(price));
    }

    /**
     * Merges a selection into the list. Every incoming item is marked selected; an item whose
     * product_id already exists updates that entry, and any other item is appended.
     */
    private void removal(List<ProductInfoBean> list) {
        if (pShopListBean == null || list == null) return;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(true);
            if (!isHave(list.get(i))) {
                pShopListBean.add(list.get(i));
            }
        }

    }

    /**
     * Matches on product_id. On a match the existing entry's quantity is replaced by the incoming
     * one, not added to it (existing 2, incoming 5 gives 5), and the entry is marked selected.
     */
    private boolean isHave(ProductInfoBean bean) {
        for (int i = 0; i < pShopListBean.size(); i++) {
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
        // The result code is compared with the literal 200, not Activity.RESULT_OK, so only that
        // value is accepted.
        if (resultCode == 200) {

            switch (requestCode) {
                case REQUESTCODE://选择商品回调

                    if (data != null) {
                        // The chosen products arrive as a parcelable list under the extra key "p".
                        removal(data.getParcelableArrayListExtra("p"));
                        refreshAdapter();
                    }
                    break;
            }
        }
    }
}
