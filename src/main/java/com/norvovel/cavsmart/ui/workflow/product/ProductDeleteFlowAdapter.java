/*
 * Lists ProductInfoBean rows, each showing name with factory, classification, company, quantity,
 * unit purchase price and line total. Each row can be deleted, or have its quantity or unit price
 * edited through InputNumberDialog. Deletions and edits change the list passed to the constructor
 * in place, rebind every row with notifyDataSetChanged, and report the list size to the optional
 * OnDeleteListener. The showPrice flag, fixed at construction, decides whether the unit price
 * block and the total are visible.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.utils.CalcUtils;
import com.norvovel.cavsmart.utils.Mather;
import com.norvovel.cavsmart.view.InputNumberDialog;

import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 可以删除的adapter
 */
public class ProductDeleteFlowAdapter extends RecyclerView.Adapter<ProductDeleteFlowAdapter.ProductItemHolder> {

    /**
     * Stored by reference, not copied, so the caller's list sees every removal and price or
     * quantity edit made here.
     */
    ArrayList<ProductInfoBean> pShopListBean;

    boolean showPrice;//是否显示单价

    public ProductDeleteFlowAdapter(ArrayList<ProductInfoBean> pShopListBean, boolean showPrice) {
        this.pShopListBean = pShopListBean;
        this.showPrice = showPrice;
    }

    /**
     * Optional; each call site checks for null, so leaving it unset just skips the size reports.
     */
    OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public ProductItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_productflow_grid, parent, false);

        return new ProductItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductItemHolder holder, final int position) {
        // The position is captured here and used later by all three click handlers, so it stays
        // correct only because every change rebinds all rows.
        ProductInfoBean bean = pShopListBean.get(position);
        // A null factory prints as an empty string, leaving the name followed by one trailing
        // space.
        holder.tvItemProductflowName.setText(String.format("%s %s", bean.getProduct_name(), bean.getProduct_factory() == null ? "" : bean.getProduct_factory()));
        holder.etItemProductflowNum.setText(MessageFormat.format("{0}", Mather.showFloat(String.valueOf(bean.getProject_number()))));
        holder.tvItemProductflowBrand.setText(bean.getProduct_classification_name());
        holder.tvItemProductflowLc.setText(bean.getProduct_company());
        holder.etItemProductflowOneprice.setText(Mather.showFloat(String.format("%s", bean.getProduct_purchase_price())));
        // The total is purchase price times quantity, rounded half up to two places, e.g. 2.5 × 3
        // = 7.50, then passed through Mather.showFloat.
        holder.tvItemProductflowAllprice.setText(Mather.showFloat(String.valueOf(CalcUtils.multiply((double) bean.getProduct_purchase_price(), (double) bean.getProject_number(), 2, RoundingMode.HALF_UP))));
        // Removes the row at the captured index, reports the new size, for example 4 after
        // deleting from 5, then rebinds all rows so remaining holders get fresh positions.
        holder.rlItemProductflowDel.setOnClickListener(view -> {
            //删除
            pShopListBean.remove(position);
            if (onDeleteListener != null) {
                onDeleteListener.notify(pShopListBean.size());
            }
            notifyDataSetChanged();
        });

        // Both branches set visibility because recycled holders keep whatever state the last bind
        // left on them.
        if (showPrice) {
            holder.llOnePrice.setVisibility(View.VISIBLE);
            holder.tvItemProductflowAllprice.setVisibility(View.VISIBLE);
        } else {
            holder.llOnePrice.setVisibility(View.GONE);
            holder.tvItemProductflowAllprice.setVisibility(View.GONE);
        }

        // The dialog opens prefilled with the shown price text; on confirm the string is parsed
        // with Float.valueOf, which throws NumberFormatException for text that is not a number.
        holder.etItemProductflowOneprice.setOnClickListener(view -> {
            //进货单价
            new InputNumberDialog.Builder(holder.itemView.getContext()).setNum(holder.etItemProductflowOneprice.getText().toString()).setTitle("请输入加签").setSureClick(s -> {
                holder.etItemProductflowOneprice.setText(s);
                // Writing into the bean, not only the view, lets the rebind below recompute the
                // line total from the new price.
                pShopListBean.get(position).setProduct_purchase_price(Float.valueOf(s));
                notifyDataSetChanged();
                // Size is unchanged by an edit, so the listener fires on edits too and cannot tell
                // an edit from a deletion by count alone.
                if (onDeleteListener != null) {
                    onDeleteListener.notify(pShopListBean.size());
                }
            }).create().show();
        });

        holder.etItemProductflowNum.setOnClickListener(view -> {
            //数量
            new InputNumberDialog.Builder(holder.itemView.getContext()).setNum(holder.etItemProductflowNum.getText().toString()).setTitle("请输入数量").setSureClick(s -> {
                holder.etItemProductflowNum.setText(s);
                // Same flow as the price edit: the new quantity goes into the bean so the rebind
                // recomputes the total as price × quantity.
                pShopListBean.get(position).setProject_number(Float.valueOf(s));
                notifyDataSetChanged();
                if (onDeleteListener != null) {
                    onDeleteListener.notify(pShopListBean.size());
                }
            }).create().show();

        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return pShopListBean == null ? 0 : pShopListBean.size();
    }

    public interface OnDeleteListener {
        /**
         * count is the list size after the change that triggered the call.
         */
        void notify(int count);
    }

    /**
     * ButterKnife.bind in the constructor fills each annotated field from its id under the
     * inflated row view.
     */
    static class ProductItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_productflow_name)
        TextView tvItemProductflowName;
        @BindView(R.id.tv_item_productflow_brand)
        TextView tvItemProductflowBrand;
        @BindView(R.id.tv_item_productflow_num)
        TextView etItemProductflowNum;
        @BindView(R.id.tv_item_productflow_lc)
        TextView tvItemProductflowLc;
        @BindView(R.id.rl_item_productflow_del)
        RelativeLayout rlItemProductflowDel;
        @BindView(R.id.tv_item_productflow_oneprice)
        TextView etItemProductflowOneprice;
        @BindView(R.id.ll_item_productflow_oneprice)
        LinearLayout llOnePrice;//单价
        @BindView(R.id.tv_item_productflow_allprice)
        TextView tvItemProductflowAllprice;//总价

        public ProductItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
