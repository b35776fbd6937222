/*
 * Shows a bottom-anchored single-choice list of items labelled by show(), keeps the current pick
 * in sBean and passes it to the callback on confirm. The canBeNull flag decides two things:
 * whether tapping the picked row clears it, and whether confirm may report a null pick. Items can
 * be given in the constructor or later through setData, and a preselection through setSelected;
 * both refresh the list. The nested listener interfaces are variants of the single-argument
 * callback.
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

import java.util.List;

/**
 * 选择框
 */
public class CustomSelectDialog<T extends OnnShowListener> extends Dialog {

    private RecyclerView recyclerView;
    private View mLayout;
    private TextView tvTitle;
    private TextView tvCancle, tvSure;
    private List<T> beans;
    private T sBean;
    private OnSelectListener<T> clickDate;
    RAdapter adapter;
    /**
     * Defaults to false in the first constructor, so a pick can't be cleared by tapping it, and
     * confirming with nothing picked only closes the dialog.
     */
    private boolean canBeNull;

    /**
     * Leaves beans null, so the list shows no rows until setData is called.
     */
    public CustomSelectDialog(Context context, String title,  OnSelectListener<T> clickDate) {
        super(context);
        initView(context, title);
        this.clickDate=clickDate;
        initDialog();
    }
    public CustomSelectDialog(Context context, boolean canBeNull, String title,  OnSelectListener<T> clickDate) {
        super(context);
        initView(context, title);
        this.canBeNull =canBeNull;
        this.clickDate=clickDate;
        initDialog();
    }
    public CustomSelectDialog(Context context, boolean canBeNull, String title, List<T> beans,  OnSelectListener<T> clickDate) {
        super(context);
        initView(context, title);
        this.canBeNull =canBeNull;
        this.clickDate=clickDate;
        this.beans=beans;
        initDialog();
    }

    /**
     * The highlight check uses equals, so the given object need not be the same instance as a list
     * element to show as selected.
     */
    public void setSelected(T sBean) {
        this.sBean = sBean;
        adapter.notifyDataSetChanged();
    }

    public void setData(List<T> beans) {
        this.beans = beans;
        adapter.notifyDataSetChanged();
    }

    private void initView(Context context, String title) {
        mLayout = View.inflate(context, R.layout.v_select_programme, null);
        tvTitle = mLayout.findViewById(R.id.tv_select_title);
        tvTitle.setText(title);
        recyclerView = mLayout.findViewById(R.id.recycler_customdialog_pro);
        tvCancle=mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure=mLayout.findViewById(R.id.tv_distribution_sure);
        tvCancle.setOnClickListener(view -> dismiss());
        // Example: with canBeNull false and no row tapped, sBean is null, so the callback is
        // skipped and the dialog just closes; with canBeNull true, the callback receives null.
        tvSure.setOnClickListener(view -> {
            if (canBeNull){
                clickDate.select(sBean);
            }else {
                if (sBean!=null)
                clickDate.select(sBean);
            }

            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 1.0F, getContext().getResources().getColor(R.color.ee),15));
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

            if (beans.get(position).equals(sBean)) {
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                holder.ivSelect.setImageResource(R.mipmap.xzbq);
            } else{
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black2));
                holder.ivSelect.setImageResource(R.mipmap.wxzbq);
            }
            // With canBeNull set, tapping the picked row clears the pick, and this check compares
            // by reference. Without it, every tap picks that row, so a pick can be changed but
            // never removed.
            holder.itemView.setOnClickListener(view -> {
                if (canBeNull){
                    if (sBean==beans.get(position)){
                        sBean=null;
                    }else {
                        sBean= beans.get(position);
                    }
                }else {
                    sBean= beans.get(position);
                }

                // Rebinding all rows moves the highlight off the previous pick, whose row has no
                // other way to learn it was deselected.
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


    public interface OnSelectListener<T extends OnnShowListener> {
        void select(T t);
    }

    /**
     * CallBack and OnClickDialog add nothing to OnSelectListener; they are other names for the
     * same callback.
     */
    public interface CallBack<T extends OnnShowListener> extends OnSelectListener<T> {
    }

    public interface OnClickDialog<T extends OnnShowListener> extends OnSelectListener<T> {
    }

    /**
     * Lets implementers write only onSelected, because the default select forwards the pick to it.
     */
    public interface SelectDialogListener<T extends OnnShowListener> extends OnSelectListener<T> {
        void onSelected(T t);

        default void select(T t) {
            onSelected(t);
        }
    }
}
