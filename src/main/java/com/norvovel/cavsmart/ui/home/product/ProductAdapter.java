/*
 * Drives the left list of a two-pane picker and feeds the chosen entry's middles list to the
 * shared SubProductAdapter through updata. Rows are plain centred TextViews built in code, not
 * inflated. The index in selected is the only state kept here: a click moves it, hands the new
 * list to the sub adapter and rebinds every row so the colours follow.
 */
package com.norvovel.cavsmart.ui.home.product;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductTypeBean;

import java.util.List;

/**
 * Left-hand list of product systems. Tapping one shows its subcategories in the right-hand grid;
 * the first one is shown at once.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    private final List<ProductTypeBean.ItemProduct> products;
    private final SubProductAdapter subAdapter;
    /**
     * Index into products of the highlighted row; starts at 0 to match what the constructor passes
     * to the sub adapter.
     */
    private int selected = 0;

    public ProductAdapter(List<ProductTypeBean.ItemProduct> products, SubProductAdapter subAdapter) {
        this.products = products;
        this.subAdapter = subAdapter;
        // With a null or empty list the sub adapter gets null instead, so get(0) is never called
        // on an empty list.
        subAdapter.updata(products == null || products.isEmpty() ? null : products.get(0).getMiddles());
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 14dp turned into pixels, e.g. at density 3.0 the padding is 42px on every side.
        int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        // Full width so the whole row takes the tap; RecyclerView.LayoutParams are set by hand
        // because the view has no XML layout.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        ProductTypeBean.ItemProduct product = products.get(position);
        holder.tvName.setText(product.getProduct_manager_name());
        boolean isSelected = position == selected;
        // The selected row gets theme-coloured text on white; every other row gets black2 on f7.
        holder.tvName.setTextColor(holder.itemView.getResources().getColor(isSelected ? R.color.theme_color : R.color.black2));
        holder.tvName.setBackgroundColor(holder.itemView.getResources().getColor(isSelected ? R.color.white : R.color.f7));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bind, because the row
            // may have moved since it was bound.
            selected = holder.getAdapterPosition();
            subAdapter.updata(products.get(selected).getMiddles());
            // The whole set is rebound so both the old and the new selected row change colour.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ProductHolder(@NonNull TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
