/*
 * Keeps two collections in step: oproducts, the rows fetched page by page, and selected, the
 * chosen beans keyed by product id. A fetched row whose id is already chosen is swapped for the
 * chosen bean, so row and entry are one object and a quantity change shows in both. setNumber is
 * the only path that changes a quantity; it updates selected, then the count line and panel
 * through updateSelected, then redraws the list. submit reads only selected, so products chosen
 * earlier but on pages not yet loaded still go back to the caller.
 */
package com.norvovel.cavsmart.ui.order;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks several of one manufacturer's products, each with a quantity, for a purchase order
 * (OrderAddActivity) or an after-sales request (AddAfterSaleActivity). The products already
 * chosen come in as a JSON list and keep their quantities; the result (request code 330) is the
 * JSON list of every product with a quantity above 0, in the "json" extra, which replaces the
 * caller's list. Like the older single-product AfterSaleProductActivity, the manufacturer's
 * products are paged from OrderSubscribe.productsList.
 */
public class OrderProductActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refresh;
    RelativeLayout rlShopping;
    TextView tvSelnum;
    TextView tvSubmit;
    TextView tvShopping;

    /**
     * One-based page index sent as "current"; refresh resets it to 1.
     */
    int page = 1;
    /**
     * The rows loaded so far, in server order; a refresh empties it but leaves selected untouched.
     */
    List<ProductBean> oproducts = new ArrayList<>();
    /**
     * The chosen products by product id, in the order they were chosen. The rows of the list
     * that match an entry are replaced by it, so quantity edits reach both.
     */
    Map<String, ProductBean> selected = new LinkedHashMap<>();
    ProductAdapter adapter;
    String id;  //制造商id

    public static void start(Activity context, String id, String json) {
        Intent intent = new Intent(context, OrderProductActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("json", json);
        context.startActivityForResult(intent, 330);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择产品", R.layout.a_selproduct);
        recyclerView = findViewById(R.id.recycler_selprodcut);
        refresh = findViewById(R.id.smart_selproduct);
        rlShopping = findViewById(R.id.rl_shopping);
        tvSelnum = findViewById(R.id.tv_selproduct_selnum);
        tvSubmit = findViewById(R.id.tv_submit);
        // The panel behind the count lists what has been chosen so far.
        tvShopping = new TextView(this);
        // 10 dp converted to pixels for the panel's padding.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tvShopping.setPadding(pad, pad, pad, pad);
        tvShopping.setTextSize(14);
        tvShopping.setTextColor(getResources().getColor(R.color.black2));
        tvShopping.setBackgroundColor(getResources().getColor(R.color.f7));
        rlShopping.addView(tvShopping, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The panel starts hidden; tapping the count line toggles it.
        rlShopping.setVisibility(View.GONE);

        id = getIntent().getStringExtra("id");
        String json = getIntent().getStringExtra("json");
        List<ProductBean> before = null;
        // A missing or malformed list leaves before null, so the screen starts with nothing
        // chosen; the parse error is only logged.
        try {
            before = new Gson().fromJson(json, new TypeToken<List<ProductBean>>() {
            }.getType());
        } catch (Exception e) {
            ILog.d(e.getMessage());
        }
        if (before != null) {
            for (ProductBean b : before) {
                // Entries without an id or with a quantity of 0 or less are dropped, so selected
                // holds only ids mapped to positive quantities.
                if (b != null && b.getProductId() != null && number(b).signum() > 0) {
                    selected.put(b.getProductId(), b);
                }
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        // Refresh goes back to page 1 and turns load-more on again, since a short last page had
        // turned it off.
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            oproducts.clear();
            adapter.notifyDataSetChanged();
            refresh.setEnableLoadMore(true);
            getProducts();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; onFault steps it back if it fails.
            page += 1;
            getProducts();
        });
        tvSelnum.setOnClickListener(v -> {
            if (rlShopping.getVisibility() == View.GONE) {
                rlShopping.setVisibility(View.VISIBLE);
            } else {
                rlShopping.setVisibility(View.GONE);
            }
        });
        tvSubmit.setOnClickListener(v -> submit());
        // Runs before the first page arrives so the count and total already reflect the products
        // passed in.
        updateSelected();
        getProducts();
    }

    /**
     * Requests ten rows of the current page and appends them; a row already chosen is replaced by
     * the chosen bean so it shows (and keeps) the chosen quantity.
     */
    private void getProducts() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", SpManager.getBid());
        map.put("manufacturerId", id);
        map.put("current", page + "");
        map.put("size", "10");
        OrderSubscribe.productsList(map, new OnCallbackListener<OrderProductsBean>() {
            @Override
            public void onSuccess(OrderProductsBean bean) {
                hideLoading();
                List<ProductBean> list = bean.getProductData();
                if (list != null) {
                    for (ProductBean t : list) {
                        // Rows without an id can't be matched and are always shown as fetched.
                        ProductBean chosen = t.getProductId() == null ? null : selected.get(t.getProductId());
                        oproducts.add(chosen != null ? chosen : t);
                    }
                }
                // Fewer than ten rows marks the last page, so load-more stays off until the next
                // refresh.
                if (list == null || list.size() < 10) {
                    refresh.setEnableLoadMore(false);
                }
                // Shown when the list is still empty after a successful load.
                if (oproducts.isEmpty()) {
                    IToast.show("该厂家暂无产品");
                }
                adapter.notifyDataSetChanged();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                // The failed page is asked for again on the next load-more.
                if (page > 1) page -= 1;
                IToast.show(errMsg);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    private void submit() {
        // Walks selected in insertion order, so the result lists products in the order first
        // chosen; changing a chosen product's quantity keeps its place, because putting an
        // existing key into a LinkedHashMap keeps its position.
        List<ProductBean> result = new ArrayList<>();
        for (ProductBean b : selected.values()) {
            if (number(b).signum() > 0) result.add(b);
        }
        // An empty choice is never returned; the screen stays open with a toast.
        if (result.isEmpty()) {
            IToast.show("请选择数量大于0的产品");
            return;
        }
        String json = new Gson().toJson(result);
        ILog.d(json);
        Intent intent = new Intent();
        intent.putExtra("json", json);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Sets a row's quantity: above 0 it is (or stays) chosen, 0 removes it from the choice.
     */
    private void setNumber(ProductBean bean, BigDecimal num) {
        // Negative input, for example "-2" from the dialog, is clamped to 0 and so removes the
        // product.
        if (num.signum() < 0) num = BigDecimal.ZERO;
        bean.setProductNumber(num);
        // Without an id the quantity is stored on the bean, but the product can't be chosen, never
        // reaches the result, and the views are not refreshed.
        if (bean.getProductId() == null) return;
        if (num.signum() > 0) {
            selected.put(bean.getProductId(), bean);
        } else {
            selected.remove(bean.getProductId());
        }
        updateSelected();
        adapter.notifyDataSetChanged();
    }

    private void updateSelected() {
        // total sums price times quantity over the chosen products that have a price; priceless
        // ones add nothing. It is cut, not rounded, to two decimals: 3.335 × 2 = 6.670 shows 6.67,
        // and 1.999 × 1 shows 1.99.
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder sb = new StringBuilder();
        for (ProductBean b : selected.values()) {
            if (b.getPrice() != null) total = total.add(b.getPrice().multiply(number(b)));
            if (sb.length() > 0) sb.append("\n");
            // Each panel line reads name/model xquantity unit; stripTrailingZeros with
            // toPlainString shows 2.50 as 2.5 and keeps 10 as 10 rather than 1E+1.
            sb.append(show(b.getName())).append("/").append(show(b.getFactoryModel()))
                    .append("  x").append(number(b).stripTrailingZeros().toPlainString()).append(show(b.getProductUnit()));
        }
        tvSelnum.setText("已选 " + selected.size() + " 种产品，合计 \u00A5" + total.setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "（点击查看）");
        tvShopping.setText(sb.length() == 0 ? "尚未选择产品" : sb.toString());
    }

    private static BigDecimal number(ProductBean b) {
        // A missing quantity counts as 0 everywhere: in the filtering, the totals and the display.
        return b.getProductNumber() == null ? BigDecimal.ZERO : b.getProductNumber();
    }

    private static String show(String s) {
        return s == null ? "" : s;
    }

    /**
     * Rows of the manufacturer's products; the tick chooses (quantity 1) or drops a product, the
     * -/+ buttons and the quantity dialog change the quantity.
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.SubSelectedHolder> {
        @Override
        public SubSelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubSelectedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selproduct_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(SubSelectedHolder holder, int position) {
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

            public void setData(ProductBean bean) {
                // isSel is fixed at bind time; every setNumber redraws the whole list, so the next
                // tap sees a fresh value.
                boolean isSel = bean.getProductId() != null && selected.containsKey(bean.getProductId());
                ivSel.setImageResource(isSel ? R.mipmap.xzbq : R.mipmap.wxzbq);
                // Tapping a chosen row sets 0 and drops it; tapping an unchosen one keeps a
                // positive quantity it already carries, or otherwise starts at 1.
                ivSel.setOnClickListener(v -> setNumber(bean, isSel ? BigDecimal.ZERO
                        : (number(bean).signum() > 0 ? number(bean) : BigDecimal.ONE)));
                name.setText(show(bean.getName()));
                model.setText("型号：" + show(bean.getFactoryModel()));
                unit.setText("单位：" + show(bean.getProductUnit()));
                sale.setText("品牌：" + show(bean.getClassificationName()));
                price.setText(bean.getPrice() == null ? "" : "\u00A5" + bean.getPrice().setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
                etNum.setText(number(bean).stripTrailingZeros().toPlainString());
                tvJian.setOnClickListener(v -> {
                    // The minus button does nothing at 0; going from 1 to 0 unchooses the product.
                    if (number(bean).signum() > 0) {
                        setNumber(bean, number(bean).subtract(BigDecimal.ONE));
                    }
                });
                tvJia.setOnClickListener(v -> setNumber(bean, number(bean).add(BigDecimal.ONE)));
                // The dialog starts from the shown quantity; text BigDecimal can't parse, such as
                // "abc", gives a toast and leaves the quantity as it was, while fractions like
                // "1.5" are accepted.
                etNum.setOnClickListener(v -> new InputNumberDialog.Builder(getContext())
                        .setNum(etNum.getText().toString())
                        .setTitle("请输入购买数量")
                        .setSureClick(num -> {
                            try {
                                setNumber(bean, new BigDecimal(num));
                            } catch (NumberFormatException e) {
                                IToast.show("请输入正确的数量");
                            }
                        }).create().show());
                // The image URL comes without a scheme.
                String url = bean.getImageUrl();
                Glider.loadCrop(itemView.getContext(), ivcover, url == null || url.startsWith("http") ? url : "https://" + url);
            }
        }
    }
}
