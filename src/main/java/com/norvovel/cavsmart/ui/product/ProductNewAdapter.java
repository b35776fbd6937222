/*
 * Renders new-product rows in a RecyclerView, one card per row. Each card is inflated from
 * item_product_new and filled by the holder's bindData. The adapter keeps the caller's list rather
 * than a copy, so callers add to or clear that list and then call notifyDataSetChanged; size and
 * binding read it live. The isSearch flag is fixed at construction and decides whether cards show
 * the brand line. Tapping a picture opens PhotoShowActivity with the product name and the same URL
 * that was loaded into the thumbnail.
 */
package com.norvovel.cavsmart.ui.product;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductNewListBean;
import com.norvovel.cavsmart.ui.common.PhotoShowActivity;
import com.norvovel.cavsmart.utils.Glider;

import java.util.List;

public class ProductNewAdapter extends RecyclerView.Adapter<ProductNewAdapter.ProductNewHolder> {
    /**
     * The same list instance that the fragment or activity fills, so getItemCount and
     * onBindViewHolder always see its current contents.
     */
    List<ProductNewListBean.DataDTO.RowsDTO> products;
    boolean isSearch = false;//是否是搜索

    public ProductNewAdapter(List<ProductNewListBean.DataDTO.RowsDTO> products, boolean isSearch) {
        this.products = products;
        this.isSearch = isSearch;
    }

    @NonNull
    @Override
    public ProductNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout's params are applied.
        return new ProductNewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductNewHolder holder, int position) {
        holder.bindData(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up every child view once per inflated card, then bindData overwrites them on each
     * reuse. Every optional line sets its visibility in both branches so a recycled card never
     * keeps a hidden or shown state from an earlier row.
     */
    class ProductNewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvClass;
        TextView tvExplain;
        TextView tvRemark;
        TextView tvPrice;
        TextView tvOldPrice;
        TextView tvModel;
        TextView tvUnit;
        TextView tvOnsale;
        TextView tvAddress;
        TextView tvTime;
        ImageView ivPic;

        public ProductNewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_productnew_name);
            tvClass = view.findViewById(R.id.tv_productnew_classification);
            tvExplain = view.findViewById(R.id.tv_productnew_explain);
            tvRemark = view.findViewById(R.id.tv_productnew_remark);
            tvPrice = view.findViewById(R.id.tv_productnew_price);
            tvOldPrice = view.findViewById(R.id.tv_productnew_oldprice);
            tvModel = view.findViewById(R.id.tv_productnew_model);
            tvUnit = view.findViewById(R.id.tv_productnew_unit);
            tvOnsale = view.findViewById(R.id.tv_productnew_onsale);
            tvAddress = view.findViewById(R.id.tv_productnew_address);
            tvTime = view.findViewById(R.id.tv_productnew_time);
            ivPic = view.findViewById(R.id.iv_productnew_pic);
            // The strikethrough flag is set once on the paint at creation and persists across
            // rebinds, because the same TextView is reused.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void bindData(ProductNewListBean.DataDTO.RowsDTO dto) {
            tvName.setText(dto.getName());
            // A null or empty explanation hides the whole line instead of showing a bare label.
            if (TextUtils.isEmpty(dto.getExplain())) {
                tvExplain.setVisibility(View.GONE);
            } else {
                tvExplain.setVisibility(View.VISIBLE);
                tvExplain.setText("说明：" + dto.getExplain());
            }
            if (TextUtils.isEmpty(dto.getRemark())) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：" + dto.getRemark());
            }
            // The brand line appears only in search mode. ProductNewSearchActivity passes true and
            // ProductNewFragment passes false.
            if (isSearch) {
                tvClass.setVisibility(View.VISIBLE);
                tvClass.setText("品牌：" + dto.getClassificationName());
            } else {
                tvClass.setVisibility(View.GONE);
            }
            // The current price is the server-formatted string with no label. The previous price
            // shows only when it is non-empty, and then it is struck through.
            tvPrice.setText(dto.getMarketPriceStr());
            if (TextUtils.isEmpty(dto.getLastMarketPrice())) {
                tvOldPrice.setVisibility(View.GONE);
            } else {
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText(dto.getLastMarketPrice());
            }
            tvModel.setText("型号：" + dto.getFactoryModel());
            tvUnit.setText("单位：" + dto.getProductUnit());
            tvOnsale.setText("状态：" + dto.getOnSaleState());
            tvAddress.setText("产地：" + dto.getProductPlace());
            tvTime.setText("发布时间：" + dto.getNewProductTimeStr());
            Glider.loadInside(itemView.getContext(), ivPic, "https://" + dto.getImageUrl().trim());
            // The listener is replaced on every bind, so it always opens the image of the row
            // currently bound to this holder.
            ivPic.setOnClickListener((view) -> {
                PhotoShowActivity.launch(itemView.getContext(), dto.getName(), "https://" + dto.getImageUrl().trim(), false);
            });
        }
    }
}
