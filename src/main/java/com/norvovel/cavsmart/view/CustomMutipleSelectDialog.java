/*
 * Shows a bottom-anchored dialog that lists items by their show() text. Each tap toggles an item
 * in or out of a selection list, and confirm passes that list to the callback. The adapter reads
 * beans and sBean directly, so changes to them appear after the next notifyDataSetChanged. Items
 * are matched with List.contains and remove, so sameness follows the items' equals.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择框
 */
public class CustomMutipleSelectDialog<T extends OnnShowListener> extends Dialog {

    private RecyclerView recyclerView;
    private View mLayout;
    private TextView tvTitle;
    private TextView tvCancle, tvSure;
    /**
     * beans is read only when the adapter counts or binds rows, so assigning it after initView in
     * the constructor still takes effect; null shows no rows.
     */
    private List<T> beans;
    /**
     * Holds the selected items in tap order; confirm hands over this same list object, not a copy.
     */
    private List<T> sBean=new ArrayList<>();
    private OnSelectListener<T> clickDate;
    RAdapter adapter;

    /**
     * clickDate is assigned after initView registers the confirm listener; this works because the
     * lambda reads the field only when the button is tapped.
     */
    public CustomMutipleSelectDialog(Context context, String title, List<T> beans, OnSelectListener<T> clickDate) {
        super(context);
        initView(context, title);
        this.clickDate=clickDate;
        this.beans=beans;
        initDialog();
    }

    private void initView(Context context, String title) {
        mLayout = View.inflate(context, R.layout.v_select_programme, null);
        tvTitle = mLayout.findViewById(R.id.tv_select_title);
        tvTitle.setText(title);
        recyclerView = mLayout.findViewById(R.id.recycler_customdialog_pro);
        tvCancle=mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure=mLayout.findViewById(R.id.tv_distribution_sure);
        tvCancle.setOnClickListener(view -> dismiss());
        tvSure.setOnClickListener(view -> {
            clickDate.select(sBean);
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new RAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width =WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(0xffffff00);
    }



    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    class RAdapter extends RecyclerView.Adapter<RAdapter.RHolder> {

        @NonNull
        @Override
        public RHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RHolder(View.inflate(parent.getContext(), R.layout.item_depselect, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RHolder holder, int position) {
            holder.tvName.setText(beans.get(position).show());

            // Rows whose item is in sBean get the theme color and the checked icon, and the others
            // get the default color and the unchecked icon; if beans holds duplicate equal items,
            // all copies show as selected together.
            if (sBean.contains(beans.get(position))) {
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                holder.ivSelect.setImageResource(R.mipmap.xzbq);
            } else{
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black2));
                holder.ivSelect.setImageResource(R.mipmap.wxzbq);
            }
            // position is captured at bind time, and notifyDataSetChanged rebinds every row, so
            // each listener is refreshed after a toggle. Example: tapping row 2 twice adds and
            // then removes beans.get(2); remove drops the first element equal to it.
            holder.itemView.setOnClickListener(view -> {
                if (sBean.contains(beans.get(position))) {
                    sBean.remove( beans.get(position));
                } else{
                    sBean.add(beans.get(position));
                }
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            return beans == null ? 0 : beans.size();
        }

        class RHolder extends RecyclerView.ViewHolder {
            ImageView ivSelect;
            TextView tvName;

            public RHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_depselect);
                ivSelect = itemView.findViewById(R.id.iv_item_depselect);

            }
        }
    }


    /**
     * Receives the selected items, which is an empty list when nothing was ticked.
     */
    public interface OnSelectListener<T extends OnnShowListener> {
        void select(List<T> t);
    }
}
