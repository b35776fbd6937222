/*
 * Shows a RecyclerView of stock records, one card per product with its picture, name, model, unit,
 * brand and total stock. Tapping a card toggles a detail section, and the open flag is kept in the
 * bean so it survives view recycling. Depending on the adapter-wide isShow mode set through
 * setShow, a card shows either a nested three-column grid of per-position quantities from
 * ItemAdapter or a single quantity. Tapping a quantity in either mode opens LocationChangeActivity
 * with that quantity, the product's unit and id, and a position id.
 */
package com.norvovel.cavsmart.ui.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.StockListBean;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.Mather;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.List;

public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.ProductHolder> {

    /**
     * Mode flag read by every bind: true shows the per-position grid and the total, false shows
     * only the single quantity row.
     */
    boolean isShow = true;
    List<StockListBean.DataBean> beanList;
    /**
     * Position id passed to LocationChangeActivity from the single-quantity row; it is set only
     * through setShow, so it stays null until then.
     */
    String product_position_id;

    /**
     * Changes mode and position id together, then rebinds all rows, because every visible card's
     * layout depends on isShow.
     */
    public void setShow(boolean isShow, String product_position_id) {
        this.isShow = isShow;
        this.product_position_id = product_position_id;
        notifyDataSetChanged();
    }

    public StockListAdapter(List<StockListBean.DataBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_stock, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        holder.setData(beanList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return beanList == null ? 0 : beanList.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_itemproduct_location)
        RecyclerView recyclerLocation;
        @BindView(R.id.iv_itemproduct_pic)
        ImageView ivItemproductPic;
        @BindView(R.id.tv_itemproduct_name)
        TextView tvItemproductName;
        @BindView(R.id.tv_itemproduct_model)
        TextView tvItemproductModel;
        @BindView(R.id.tv_itemproduct_brand)
        TextView tvItemproductBrand;
        @BindView(R.id.iv_itemproduct_open)
        ImageView ivItemproductOpen;
        @BindView(R.id.tv_itemproduct_unit)
        TextView tvItemproductUnit;
        @BindView(R.id.tv_itemproduct_totle)
        TextView tvItemproductTotle;
        @BindView(R.id.tv_itemproduct_num)
        TextView tvItemproductNum;
        @BindView(R.id.ll_itemproduct_num)
        LinearLayout llItemproductNum;
        @BindView(R.id.ll_itemproduct_location)
        LinearLayout llItemproductLocation;
        @BindView(R.id.ll_itemproduct_bottom)
        LinearLayout llBottom;

        public ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(StockListBean.DataBean bean, int position) {
            // The image URL is the prefix from SpManager.getOSS() followed by the product's image
            // path.
            Glider.loadInside(itemView.getContext(), ivItemproductPic, SpManager.getOSS() + bean.getProduct_image());
            tvItemproductName.setText(bean.getProduct_name());
            tvItemproductModel.setText("型号：" + bean.getProduct_offer());
            tvItemproductUnit.setText("单位：" + bean.getProduct_company());
            tvItemproductBrand.setText("品牌：" + bean.getProduct_classification_name());
            tvItemproductTotle.setText("库存总量：" + Mather.showFloat(bean.get库存总数量()));
            // A tap flips the bean's open flag and rebinds only this row; the visibility branch
            // below then reads the new flag.
            itemView.setOnClickListener(view -> {
                bean.setOpen(!bean.isOpen());
                notifyItemChanged(position);
            });
            if (bean.isOpen()) {
                ivItemproductOpen.setImageResource(R.mipmap.xlzk);
                llBottom.setVisibility(View.VISIBLE);
            } else {
                ivItemproductOpen.setImageResource(R.mipmap.xlgb);
                llBottom.setVisibility(View.GONE);
            }
            tvItemproductNum.setText(Mather.showFloat(bean.get库存数量()));
            tvItemproductNum.setOnClickListener(view -> {
                LocationChangeActivity.start(itemView.getContext(), bean.get库存数量(), bean.getProduct_company(), bean.getProduct_id(), product_position_id);
            });
            // A new layout manager and ItemAdapter are set on every bind, so a recycled card never
            // shows the previous product's positions.
            recyclerLocation.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            recyclerLocation.setAdapter(new ItemAdapter(bean.getKucun(), bean.getProduct_id(), bean.getProduct_company()));
            // Only one section is visible at a time: in show mode the grid, its header and the
            // total; otherwise the single quantity row.
            if (isShow) {
                recyclerLocation.setVisibility(View.VISIBLE);
                llItemproductLocation.setVisibility(View.VISIBLE);
                tvItemproductTotle.setVisibility(View.VISIBLE);
                llItemproductNum.setVisibility(View.GONE);
            } else {
                llItemproductNum.setVisibility(View.VISIBLE);
                recyclerLocation.setVisibility(View.GONE);
                llItemproductLocation.setVisibility(View.GONE);
                tvItemproductTotle.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Static nested adapter for the per-position grid. It cannot read the outer adapter's fields,
     * so the product id and unit are passed in for the click target.
     */
    static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        List<StockListBean.DataBean.Kucun> kucunList;
        String product_id, company;

        public ItemAdapter(List<StockListBean.DataBean.Kucun> kucunList, String product_id, String company) {
            this.kucunList = kucunList;
            this.product_id = product_id;
            this.company = company;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kucun, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.tvNum.setText(Mather.showFloat(kucunList.get(position).getProduct_number()));
            holder.tvName.setText(kucunList.get(position).getPosition_name());
            // The listener passes this position's quantity and position id, together with the
            // product id and unit captured at construction, to LocationChangeActivity.
            holder.tvNum.setOnClickListener(view -> {
                LocationChangeActivity.start(holder.itemView.getContext(), kucunList.get(position).getProduct_number(), company, product_id, kucunList.get(position).getProduct_position_id());
            });
        }

        @Override
        public int getItemCount() {
            return kucunList == null ? 0 : kucunList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            /**
             * Found with findViewById rather than binding annotations, so these fields are null if
             * the ids are missing from the item layout.
             */
            TextView tvNum, tvName;

            public ItemHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvNum = itemView.findViewById(R.id.tv_num);
            }
        }
    }
}
