/*
 * Binds product beans into list rows. Each position gets a ProductHolder whose setData fills the
 * common fields and the sale price, then adds the purchase-price toggle and a nested stock grid
 * only when isShowRealPrice is set. Expand and collapse flags are kept on the bean. A tap flips
 * the flag and asks the adapter to rebind that row, so the next setData call draws the new state.
 * getIntroduce, appendPair and show build the collapsible introduction from the bean's explain
 * fields, turning null into empty text. StockAdapter is built fresh on every bind and passes the
 * product id and product_company value on to LocationChangeActivity.
 */
package com.norvovel.cavsmart.ui.product;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.ProductInfoSubInfoBean;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.Mather;

import java.util.List;

/**
 * Product rows of the product list, the product search and the product trace list.
 * isShowRealPrice is true for the company's own product library: the row then also offers the
 * purchase price (hidden until tapped) and the stock per location, whose quantities open
 * LocationChangeActivity (stock permission "32" only). For the cloud library only the public data
 * is shown.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductHolder> {

    /**
     * Held by reference; the screens clear and refill it in place and then notify.
     */
    List<ProductInfoBean> beans;
    /**
     * Fixed at construction and gates two things: the purchase-price line and the stock grid. A
     * list built with false never shows either, whatever the beans hold.
     */
    boolean isShowRealPrice;

    public ProductListAdapter(List<ProductInfoBean> beans, boolean isShowRealPrice) {
        this.beans = beans;
        this.isShowRealPrice = isShowRealPrice;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_productlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // The position is passed along so the click listeners in setData can ask for this row to
        // be rebound.
        holder.setData(beans.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return beans == null ? 0 : beans.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName, tvModel, tvBrand, tvUnit, tvPrice, tvRealPrice, tvIntroduce, tvIntroduceContent;
        LinearLayout llStock;
        RecyclerView recyclerStock;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_productlist_pic);
            tvName = itemView.findViewById(R.id.tv_productlist_name);
            tvModel = itemView.findViewById(R.id.tv_productlist_model);
            tvBrand = itemView.findViewById(R.id.tv_productlist_brand);
            tvUnit = itemView.findViewById(R.id.tv_productlist_unit);
            tvPrice = itemView.findViewById(R.id.tv_productlist_price);
            tvRealPrice = itemView.findViewById(R.id.tv_productlist_realprice);
            tvIntroduce = itemView.findViewById(R.id.tv_productlist_introduce);
            tvIntroduceContent = itemView.findViewById(R.id.tv_productlist_introduce_content);
            llStock = itemView.findViewById(R.id.ll_productlist_stock);
            recyclerStock = itemView.findViewById(R.id.recycler_productlist_stock);
            // The grid has three columns and its layout manager is set once per holder. Only the
            // adapter changes between binds, in setData.
            recyclerStock.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // With nested scrolling off, the inner grid does not take scroll gestures from the
            // outer list.
            recyclerStock.setNestedScrollingEnabled(false);
        }

        /**
         * The open states of the purchase price and the introduction live on the bean, so they
         * survive recycling; every view is set in both branches.
         */
        void setData(ProductInfoBean bean, int position) {
            Glider.loadInside(itemView.getContext(), ivPic, bean.getImagePath());
            tvName.setText(show(bean.getProduct_name()));
            tvModel.setText("型号：" + show(bean.getProduct_offer()));
            tvBrand.setText("品牌：" + show(bean.getProduct_classification_name()));
            tvUnit.setText("单位：" + show(bean.getProduct_company()));
            // The float price is turned into its String form before being handed to
            // Mather.showFloat.
            tvPrice.setText("售价：\u00A5" + Mather.showFloat(String.valueOf(bean.getProduct_price())));

            if (isShowRealPrice) {
                tvRealPrice.setVisibility(View.VISIBLE);
                // While the bean's flag is false the price stays masked, so every row starts
                // hidden until its first tap.
                tvRealPrice.setText(bean.isShowRealPricews()
                        ? "进价：\u00A5" + Mather.showFloat(String.valueOf(bean.getProduct_purchase_price()))
                        : "进价：****（点击查看）");
                // Flipping the flag alone changes nothing on screen. notifyItemChanged makes the
                // adapter call setData again, which redraws the text from the new flag.
                tvRealPrice.setOnClickListener(v -> {
                    bean.setShowRealPricews(!bean.isShowRealPricews());
                    notifyItemChanged(position);
                });
            } else {
                tvRealPrice.setVisibility(View.GONE);
                tvRealPrice.setOnClickListener(null);
            }

            String introduce = getIntroduce(bean);
            // The introduction is empty only when every explain pair, the place and the free text
            // are all empty or null. In that case the header and the body are hidden together.
            if (TextUtils.isEmpty(introduce)) {
                tvIntroduce.setVisibility(View.GONE);
                tvIntroduceContent.setVisibility(View.GONE);
            } else {
                tvIntroduce.setVisibility(View.VISIBLE);
                tvIntroduce.setText(bean.isShowIntroduces() ? "产品介绍 ▲" : "产品介绍 ▼");
                tvIntroduceContent.setText(introduce);
                // The body follows the same bean flag as the arrow in the header, so the two
                // always agree after a rebind.
                tvIntroduceContent.setVisibility(bean.isShowIntroduces() ? View.VISIBLE : View.GONE);
                tvIntroduce.setOnClickListener(v -> {
                    bean.setShowIntroduces(!bean.isShowIntroduces());
                    notifyItemChanged(position);
                });
            }

            // Stock per location exists only for the own library.
            List<ProductInfoSubInfoBean> stock = bean.getStockList();
            // A stock list that is empty is treated like a null one and hides the whole block, and
            // so does a list built without isShowRealPrice.
            if (isShowRealPrice && stock != null && stock.size() > 0) {
                llStock.setVisibility(View.VISIBLE);
                // A new StockAdapter on every bind means a recycled holder never keeps the stock
                // cells of the product it showed before.
                recyclerStock.setAdapter(new StockAdapter(stock, bean.getProduct_id(), bean.getProduct_company()));
            } else {
                llStock.setVisibility(View.GONE);
                // Detaching the adapter empties the grid for a holder that earlier showed stock.
                recyclerStock.setAdapter(null);
            }
        }
    }

    /**
     * The explain key/value pairs, one per line, followed by the free explanation text.
     */
    static String getIntroduce(ProductInfoBean bean) {
        StringBuilder sb = new StringBuilder();
        appendPair(sb, bean.getProduct_explain_key1(), bean.getProduct_explain_value1());
        appendPair(sb, bean.getProduct_explain_key2(), bean.getProduct_explain_value2());
        appendPair(sb, bean.getProduct_explain_key3(), bean.getProduct_explain_value3());
        appendPair(sb, bean.getProduct_explain_key4(), bean.getProduct_explain_value4());
        appendPair(sb, bean.getProduct_explain_key5(), bean.getProduct_explain_value5());
        // A newline goes in only when text already precedes it, so the result never starts with a
        // blank line. For example, key1 "A" with a null value plus explain "x" gives "A：" then a
        // newline then "x".
        if (!TextUtils.isEmpty(bean.getProduct_place())) {
            if (sb.length() > 0) sb.append("\n");
            sb.append("产地：").append(bean.getProduct_place());
        }
        if (!TextUtils.isEmpty(bean.getProduct_explain())) {
            if (sb.length() > 0) sb.append("\n");
            sb.append(bean.getProduct_explain());
        }
        return sb.toString();
    }

    private static void appendPair(StringBuilder sb, String key, String value) {
        // A pair is skipped only when both sides are empty. A key with no value is still printed,
        // with nothing after the colon.
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) return;
        if (sb.length() > 0) sb.append("\n");
        sb.append(show(key)).append("：").append(show(value));
    }

    private static String show(String s) {
        // Maps null to empty text so that concatenations such as the model label never print
        // "null".
        return s == null ? "" : s;
    }

    /**
     * Grid of the product's stock locations (item_kucun, like StockListAdapter's cells). A
     * quantity opens the location change for that location when the user holds the stock
     * permission.
     */
    static class StockAdapter extends RecyclerView.Adapter<StockAdapter.StockHolder> {
        List<ProductInfoSubInfoBean> stockList;
        /**
         * Taken from the owning product row, because the stock sub-beans carry only the position
         * and quantity used here.
         */
        String productId, company;

        StockAdapter(List<ProductInfoSubInfoBean> stockList, String productId, String company) {
            this.stockList = stockList;
            this.productId = productId;
            this.company = company;
        }

        @NonNull
        @Override
        public StockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StockHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kucun, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StockHolder holder, int position) {
            ProductInfoSubInfoBean sub = stockList.get(position);
            holder.tvName.setText(sub.getPosition_name());
            holder.tvNum.setText(Mather.showFloat(sub.getNum()));
            // The permission is checked at bind time, so a change in permission shows up the next
            // time the cell is bound.
            if (AuthorityManager.hasAuth(AuthorityManager.AUTH_STOCKMANAGER)) {
                // Opens the location change with this cell's current quantity and position id,
                // together with the product's id and product_company value.
                holder.tvNum.setOnClickListener(v -> LocationChangeActivity.start(holder.itemView.getContext(),
                        sub.getNum(), company, productId, sub.getPosition_id()));
            } else {
                // Removes any earlier listener, so a cell bound without the permission has no tap
                // action.
                holder.tvNum.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return stockList == null ? 0 : stockList.size();
        }

        static class StockHolder extends RecyclerView.ViewHolder {
            TextView tvNum, tvName;

            StockHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvNum = itemView.findViewById(R.id.tv_num);
            }
        }
    }
}
