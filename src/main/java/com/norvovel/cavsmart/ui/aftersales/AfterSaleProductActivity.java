/*
 * Lets the user pick one product from a manufacturer's product list, set its quantity, and hand it
 * back to the calling screen as JSON. `start` opens the screen for a result, passing the
 * manufacturer id and any earlier choice as JSON. `onCreate` turns that JSON into `selectP` and
 * wires pull-to-refresh and load-more to `getProducts`. `getProducts` appends each page of ten to
 * `oproducts` and gives the row whose id matches `selectP` the saved quantity. Taps on adapter
 * rows change quantities and reassign `selectP`. Submit checks that the quantity is not zero,
 * serializes `selectP` and finishes with `RESULT_OK`.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.OrderProductsBean;
import com.norvovel.cavsmart.bean.ProductBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.InputNumberDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterSaleProductActivity extends BaseActivity {

    @BindView(R.id.recycler_selprodcut)
    RecyclerView recyclerSelprodcut;
    @BindView(R.id.smart_selproduct)
    SmartRefreshLayout smartSelproduct;
    @BindView(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @BindView(R.id.tv_selproduct_selnum)
    TextView tvSelproductSelnum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * 1-based page index sent as "current". Refresh resets it to 1, load-more raises it, and a
     * failed request lowers it again.
     */
    int page = 1;
    /**
     * Rows gathered across all loaded pages. The adapter reads this list directly, so every change
     * must be followed by a notify call.
     */
    List<ProductBean> oproducts = new ArrayList<>();
    ProductAdapter adapter;
    /**
     * At most one product is selected, and null means none. Once a row is tapped, this points at
     * that row's own bean, so later quantity edits on the row also change what gets submitted.
     */
    ProductBean selectP;//保存当前选择的商品
    String id;//要看的制造商id


    /**
     * Uses request code 330, so the caller must check that code in `onActivityResult`. The json
     * holds the previous choice and is read back under "json".
     */
    public static void start(Activity context, String id, String json) {
        Intent intent = new Intent(context, AfterSaleProductActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("id", id);
        context.startActivityForResult(intent, 330);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择产品", R.layout.a_selproduct);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        String stringExtra = getIntent().getStringExtra("json");
        // Gson returns null for null JSON, which leaves nothing selected. Otherwise this is a
        // separate object from the list rows, and rows are matched to it by productId.
        selectP = new Gson().fromJson(stringExtra, ProductBean.class);
        recyclerSelprodcut.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductAdapter();
        recyclerSelprodcut.setAdapter(adapter);
        smartSelproduct.setEnableLoadMore(true);
        smartSelproduct.setEnableRefresh(true);
        // Refresh clears the list and resets to page 1 before fetching, so the pages already shown
        // are not appended a second time.
        smartSelproduct.setOnRefreshListener(refreshLayout -> {
            page = 1;
            oproducts.clear();
            adapter.notifyDataSetChanged();
            getProducts();
        });
        // The page is raised before the request. `onFault` lowers it again so the same page can be
        // retried.
        smartSelproduct.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getProducts();
        });
        getProducts();
    }

    /**
     * Requests one page of ten products for the stored business id and this manufacturer. On
     * success the page is appended, never replaced, and the refresh and load-more spinners are
     * stopped.
     */
    private void getProducts() {
        HashMap map = new HashMap<>();
        map.put("businessId", SpManager.getBid());
        map.put("manufacturerId", id);
        map.put("current", page + "");
        map.put("size", "10");
        OrderSubscribe.productsList(map, new OnCallbackListener<OrderProductsBean>() {
            @Override
            public void onSuccess(OrderProductsBean bean) {

                // When the response has no data the list is left as it is, but the spinners are
                // still stopped below.
                if (bean.getData() != null) {//列表对象
                    oproducts.addAll(bean.getProductData());
                }
                // Restores the quantity chosen earlier onto the row with the same productId,
                // across every loaded row. A reopened picker therefore shows that quantity even
                // though `selectP` is not yet the row object itself.
                if (selectP != null) {
                    for (ProductBean t : oproducts) {
                        if (selectP.getProductId().equals(t.getProductId())) {
                            t.setProductNumber(selectP.getProductNumber());
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the request.
                smartSelproduct.finishRefresh();
                smartSelproduct.finishLoadMore();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // Only load-more pages are rolled back, so the page never drops below 1.
                if (page > 1) {
                    page -= 1;
                }
                smartSelproduct.finishRefresh();
                smartSelproduct.finishLoadMore();
            }
        });
    }


    @OnClick({R.id.tv_selproduct_selnum,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selproduct_selnum:
                // The selected-count text toggles the `rlShopping` panel between shown and hidden.
                if (rlShopping.getVisibility() == View.GONE) {
                    rlShopping.setVisibility(View.VISIBLE);
                } else {
                    rlShopping.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_submit:
                // `intValue` truncates, so a quantity of 0.5 reads as 0 and is rejected just like
                // no selection.
                if(selectP==null||selectP.getProductNumber().intValue()==0){
                    IToast.show("请选择数量大于0的产品");
                    return;
                }

                // The result goes back under the same "json" key that `start` uses, so the caller
                // can feed it into the next `start` call.
                Intent intent=new Intent();
                String json = new Gson().toJson(selectP);
                ILog.d(json);
                intent.putExtra("json", json);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }


    /**
     * An inner class, so its rows read and replace the activity's `selectP` and read `oproducts`
     * directly.
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.SubSelectedHolder> {
        @Override
        public ProductAdapter.SubSelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubSelectedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selproduct_sub, null));
        }

        @Override
        public void onBindViewHolder(ProductAdapter.SubSelectedHolder holder, int position) {
            holder.setData(oproducts.get(position));
        }

        @Override
        public int getItemCount() {
            return oproducts.size();
        }

        class SubSelectedHolder extends RecyclerView.ViewHolder {
            ImageView ivcover;
            ImageView ivSel;
            TextView name;
            TextView model;
            TextView unit;
            TextView price;
            TextView sale;
            TextView tvJia;
            TextView tvJian;
            TextView etNum;

            public SubSelectedHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_prodcut_name);
                model = itemView.findViewById(R.id.tv_prodcut_model);
                unit = itemView.findViewById(R.id.tv_prodcut_unit);
                price = itemView.findViewById(R.id.tv_prodcut_price);
                sale = itemView.findViewById(R.id.tv_prodcut_sale);
                tvJia = itemView.findViewById(R.id.tv_jia);
                tvJian = itemView.findViewById(R.id.tv_jian);
                ivcover = itemView.findViewById(R.id.iv_product_cover);
                ivSel = itemView.findViewById(R.id.iv_select);
                etNum = itemView.findViewById(R.id.et_num);
            }

            /**
             * Listeners are set again on every bind because holders are recycled. Each listener
             * acts on the bean bound at that moment.
             */
            public void setData(ProductBean bean) {
                // Tapping the selected row clears the selection. Tapping another row selects it
                // and lifts a zero quantity to 1, so a fresh choice can pass the submit check.
                ivSel.setOnClickListener(v -> {
                    if (selectP != null && bean.getProductId().equals(selectP.getProductId())) {
                        selectP = null;
                    } else {
                        if (bean.getProductNumber().intValue() == 0) {
                            bean.setProductNumber(new BigDecimal(1));
                        }
                        selectP = bean;
                    }
                    adapter.notifyDataSetChanged();
                });
                // Selection is shown by productId match, not object identity, which also covers
                // the `selectP` restored from JSON.
                if (selectP != null && bean.getProductId().equals(selectP.getProductId())) {
                    ivSel.setImageResource(R.mipmap.xzbq);
                } else {
                    ivSel.setImageResource(R.mipmap.wxzbq);
                }
                name.setText(bean.getName());
                model.setText(bean.getFactoryModel());
                unit.setText(bean.getProductUnit());
                // The price is cut, not rounded, to two places: 12.345 shows as "12.34".
                price.setText(bean.getPrice().setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                bean.setProductNumber(bean.getProductNumber());
                // 2.00 shows as "2". For 10.00, `stripTrailingZeros` gives 1E+1, and
                // `toPlainString` turns it back into "10".
                etNum.setText(bean.getProductNumber().stripTrailingZeros().toPlainString());
                // Minus acts only while the quantity is above 0. On the selected row, reaching 0
                // or below pins the quantity to 0 and clears the selection. Other rows change
                // their quantity without touching the selection.
                tvJian.setOnClickListener(v -> {
                    if (bean.getProductNumber().doubleValue() > 0) {
                        BigDecimal res = bean.getProductNumber().subtract(new BigDecimal(1));
                        bean.setProductNumber(res);
                        etNum.setText(res.stripTrailingZeros().toPlainString());
                        if (selectP != null) {
                            if (bean.getProductId().equals(selectP.getProductId())) {
                                if (res.doubleValue() <= 0) {
                                    bean.setProductNumber(new BigDecimal(0));
                                    selectP = null;
                                } else {
                                    selectP = bean;
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                });
                // A confirmed number always selects this row and replaces any other choice, even
                // when the number is 0; submit then rejects that.
                etNum.setOnClickListener(v -> {
                    new InputNumberDialog.Builder(getContext())
                            .setNum(etNum.getText().toString())
                            .setTitle("请输入购买数量")
                            .setSureClick(num -> {
                            bean.setProductNumber(new BigDecimal(num));
                            selectP = bean;
                            adapter.notifyDataSetChanged();
                        }).create().show();
                });

                // Plus adds one and makes this row the selection. A previously selected row keeps
                // its own quantity but is no longer submitted.
                tvJia.setOnClickListener(v -> {
                    bean.setProductNumber(bean.getProductNumber().add(new BigDecimal(1)));
                    ILog.d(bean.getProductNumber().doubleValue() == 1.00);
                    ILog.d(bean.getProductNumber().doubleValue());
                    selectP = bean;

                    adapter.notifyDataSetChanged();
                });
                Glider.loadCrop(itemView.getContext(), ivcover, "https://" + bean.getImageUrl());
            }
        }
    }
}
