/*
 * Displays a read-only list of ProductInfoBean rows, each with name and factory, classification,
 * and quantity followed by company. Unit price and total appear only when isShowPirce is true.
 * Unlike the deletable list, prices come from product_price, not the purchase price. No click
 * handlers are set, so the list passed to the constructor is only read.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.utils.CalcUtils;
import com.norvovel.cavsmart.utils.Mather;

import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.List;

/**
 * 只能展示的adapter
 */
public class ProductShowFlowAdapter extends RecyclerView.Adapter<ProductShowFlowAdapter.ProductItemHolder> {

    /**
     * Kept by reference; this adapter never modifies it, so the caller must call notify methods
     * after changing it.
     */
    List<ProductInfoBean> pShopListBean;
    /**
     * Fixed at construction; decides, on every bind, whether unit price and total are shown.
     */
    boolean isShowPirce;//是否显示价格
    public ProductShowFlowAdapter(List<ProductInfoBean> pShopListBean,boolean isShowPirce) {
        this.pShopListBean = pShopListBean;
        this.isShowPirce=isShowPirce;
    }

    @Override
    public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_productflow_show, parent, false);
        return new ProductItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductItemHolder holder, final int position) {
        ProductInfoBean bean = pShopListBean.get(position);
        // A null factory becomes an empty string, so the name still prints with one trailing
        // space.
        holder.tvItemProductflowName.setText(String.format("%s %s", bean.getProduct_name(), bean.getProduct_factory() == null ? "" : bean.getProduct_factory()));
        holder.tvItemProductflowBrand.setText(bean.getProduct_classification_name());
        // Shows the flow's quantity (getProject_number, the one the total uses) directly followed
        // by product_company with no separator between them.
        holder.getTvItemProductflowNum.setText(MessageFormat.format("{0}{1}", Mather.showFloat(String.valueOf(bean.getProject_number())), bean.getProduct_company()));

        // Visibility is set in both branches because a reused holder may carry the other state
        // from its previous row.
        if (isShowPirce) {
            //显示
            holder.tvItemProductflowOneprice.setText(Mather.showFloat(String.valueOf(bean.getProduct_price()))); //单价
            // Total uses product_price times the quantity shown above, rounded half-up to 2
            // places, e.g. 1.2 × 5 = 6.00.
            holder.tvItemProductflowAllprice.setText(Mather.showFloat(String.valueOf(CalcUtils.multiply((double) bean.getProduct_price(), (double) bean.getProject_number(), 2, RoundingMode.HALF_UP))));//总价

            holder.tvItemProductflowOneprice.setVisibility(View.VISIBLE);
            holder.tvItemProductflowAllprice.setVisibility(View.VISIBLE);

        } else {
            //不显示
            holder.tvItemProductflowOneprice.setVisibility(View.GONE);
            // When prices are hidden the two views keep whatever text a previous bind set, but
            // GONE keeps it off screen.
            holder.tvItemProductflowAllprice.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read it.
        return pShopListBean == null ? 0 : pShopListBean.size();
    }


    /**
     * Its constructor calls ButterKnife.bind to fill the annotated fields from the inflated row.
     */
    static class ProductItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_productflow_name)
        TextView tvItemProductflowName;
        @BindView(R.id.tv_item_productflow_brand)
        TextView tvItemProductflowBrand;
        @BindView(R.id.tv_item_productflow_num)
        TextView getTvItemProductflowNum;
        @BindView(R.id.tv_item_productflow_oneprice)
        TextView tvItemProductflowOneprice;
        @BindView(R.id.tv_item_productflow_allprice)
        TextView tvItemProductflowAllprice;

        public ProductItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
