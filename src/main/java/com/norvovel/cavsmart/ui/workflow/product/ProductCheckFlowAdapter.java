/*
 * A RecyclerView adapter for choosing products. Each row shows the name, category, unit and
 * quantity, plus a select icon. Selection and quantity are written straight into the shared
 * ProductInfoBean list that the caller passed in, so the caller reads the results from its own
 * list. Toggling a selection redraws that row and calls OnCheckListener.isChange. Editing a
 * quantity opens InputNumberDialog and stores the parsed value without notifying the listener.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.utils.Mather;
import com.norvovel.cavsmart.view.InputNumberDialog;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ProductCheckFlowAdapter extends RecyclerView.Adapter<ProductCheckFlowAdapter.ProductItemHolder> {

    /**
     * The caller's list instance; all changes made here mutate the caller's beans directly.
     */
    ArrayList<ProductInfoBean> pShopListBean;
    OnCheckListener onCheckListener;

    public ProductCheckFlowAdapter(ArrayList<ProductInfoBean> pShopListBean, OnCheckListener onCheckListener) {
        this.pShopListBean = pShopListBean;
        this.onCheckListener = onCheckListener;
    }

    @NonNull
    @Override
    public ProductItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_productflow2_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItemHolder holder, final int position) {
        ProductInfoBean bean = pShopListBean.get(position);
        // The quantity is shown as its absolute value, so a stored -2 displays as 2.
        holder.etItemProductflowNum.setText(Mather.showFloat(String.format("%s", Math.abs(bean.getProject_number()))));
        holder.tvItemProductflowBrand.setText(bean.getProduct_classification_name());
        holder.tvItemProductflowLc.setText(bean.getProduct_company());

        // A row counts as offline only when using_flag is present and not "Y"; an empty flag
        // counts as available.
        if (!TextUtils.isEmpty(bean.getUsing_flag()) && !bean.getUsing_flag().equals("Y")) {
            holder.tvItemProductflowName.setText(MessageFormat.format("{0}(已下线)", bean.getProduct_name()));
            // Offline rows clear the select icon and keep their select state.
            holder.ivSelect.setImageResource(0);
        } else {
            holder.tvItemProductflowName.setText(bean.getProduct_name());
            if (bean.isSelect()) {
                holder.ivSelect.setImageResource(R.mipmap.xzbq);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.wxzbq);
            }
        }

        holder.ivSelect.setOnClickListener(view -> {
            // Only available rows toggle. The click is ignored for offline rows, which show no
            // icon.
            if (TextUtils.isEmpty(bean.getUsing_flag()) || bean.getUsing_flag().equals("Y")) {
                pShopListBean.get(position).setSelect(!pShopListBean.get(position).isSelect());
                notifyItemChanged(position);
                // The listener is told after the row is redrawn; it receives no index and must
                // rescan the list.
                onCheckListener.isChange();
            }
        });

        holder.etItemProductflowNum.setOnClickListener(view -> {
            new InputNumberDialog.Builder(holder.itemView.getContext())
                    .setNum(holder.etItemProductflowNum.getText().toString())
                    .setTitle("请输入数量")
                    .setSureClick(str -> {
                        holder.etItemProductflowNum.setText(str);
                        // Float.valueOf parses the dialog text into project_number; the row text
                        // is set directly, so no notify call is needed.
                        pShopListBean.get(position).setProject_number(Float.valueOf(str));
                    })
                    .create()
                    .show();
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return pShopListBean == null ? 0 : pShopListBean.size();
    }

    static class ProductItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_productflow_name)
        TextView tvItemProductflowName;
        @BindView(R.id.tv_item_productflow_brand)
        TextView tvItemProductflowBrand;
        @BindView(R.id.tv_item_productflow_num)
        TextView etItemProductflowNum;
        @BindView(R.id.tv_item_productflow_lc)
        TextView tvItemProductflowLc;
        @BindView(R.id.iv_item_productflow_select)
        ImageView ivSelect;

        ProductItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after each selection toggle so the owner can recompute anything derived from the
     * selected items.
     */
    public interface OnCheckListener {
        void isChange();
    }
}
