/*
 * Fills the sub-category grid with the categories of one product type. updata replaces the list
 * and redraws the whole grid. Each row loads its image from a stored base address plus the item's
 * image path. Tapping a row opens the product list for that category.
 */
package com.norvovel.cavsmart.ui.home.product;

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
import com.norvovel.cavsmart.bean.ProductTypeBean;
import com.norvovel.cavsmart.ui.product.ProductListActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.ImageUtils;
import com.norvovel.cavsmart.utils.SpHelper;

import java.util.List;

public class SubProductAdapter extends RecyclerView.Adapter<SubProductAdapter.ProductHolder> {
    private List<ProductTypeBean.ItemProduct.MiddlesBean> subProducts;

    /**
     * Keeps the caller's list itself, not a copy; a null list shows an empty grid.
     */
    public void updata(List<ProductTypeBean.ItemProduct.MiddlesBean> subProducts) {
        this.subProducts = subProducts;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sub, null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        ProductTypeBean.ItemProduct.MiddlesBean middlesBean = subProducts.get(position);
        // The image URL is the string stored under preference key "ossaddress" followed by the
        // item's image path, whereas the cloud grid loads the path as given.
        Glider.loadInside(holder.itemView.getContext(), holder.iv, SpHelper.getString("ossaddress", null) + middlesBean.getProduct_classification_image());
        holder.tvProductName.setText(middlesBean.getProduct_classification_name());
        holder.itemView.setOnClickListener(v -> {
            ILog.d(middlesBean.getProduct_classification_id());
            // Passes the manager id and true, where the cloud grid passes an empty string and
            // false.
            ProductListActivity.start(holder.itemView.getContext(), middlesBean.getProduct_manager_id(), middlesBean.getProduct_classification_id(), middlesBean.getProduct_classification_name(), true);
        });
    }

    @Override
    public int getItemCount() {
        return subProducts == null ? 0 : subProducts.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_product_sub)
        ImageView iv;
        @BindView(R.id.tv_item_product_sub)
        TextView tvProductName;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            // Binding comes first so iv is set before ImageUtils.change works on it.
            ButterKnife.bind(this, itemView);
            ImageUtils.change(iv, 70, 60);
        }
    }
}
