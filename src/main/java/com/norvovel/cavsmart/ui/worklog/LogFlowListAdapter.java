/*
 * Binds flow records to rows and chooses the row layout by record kind. When onlyone is "17", the
 * row shows labelled vehicle, reimbursement item and amount lines; otherwise it shows work content
 * with an optional customer line. A tap opens the record through Lazy.goFlowShow. For states 阅知 or
 * 退回, the tap first blanks the state text and notifies the registered listener.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.FlowListBean;
import com.norvovel.cavsmart.utils.Lazy;

import java.text.MessageFormat;
import java.util.List;

public class LogFlowListAdapter extends RecyclerView.Adapter<LogFlowListAdapter.FlowHolder> {
    /**
     * Holds the caller's list by reference, so the owning screen's add and clear calls are what
     * the rows show after notifyDataSetChanged.
     */
    private List<FlowListBean> beans;

    public LogFlowListAdapter(List<FlowListBean> beans) {
        this.beans = beans;
    }

    @NonNull
    @Override
    public FlowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with a null root, so the item layout's own layout params are not resolved
        // against the RecyclerView parent.
        return new FlowHolder(View.inflate(parent.getContext(), R.layout.item_flowlist, null));
    }

    /**
     * Optional; when it is unset, taps still open the record but no one is notified.
     */
    ClickReadListener listener;

    public void setClick(ClickReadListener listener) {
        this.listener = listener;
    }

    public interface ClickReadListener {
        void click();
    }

    @Override
    public void onBindViewHolder(@NonNull FlowHolder holder, int position) {
        FlowListBean bean = beans.get(position);
        String onlyone = bean.getOnlyone();
        holder.tvTime.setText(bean.getInsertTime());
        holder.tvName.setText(bean.getApplicantName());
        holder.tvState.setText(bean.getState());
        // Each branch sets every visibility it relies on. Holders are recycled, so a row would
        // otherwise keep a previous row's shown or hidden lines.
        if (onlyone.equals("17")) {
            holder.tvThird.setVisibility(View.VISIBLE);
            holder.tvCustomer.setVisibility(View.VISIBLE);
            holder.tvCustomer.setText(MessageFormat.format("相关车辆：{0}", bean.getRelatedCarName()));
            holder.tvContent.setText(MessageFormat.format("报销项目：{0}", bean.getReimbursementItemsName()));
            // Concatenating with "" turns the amount into a string before MessageFormat, so it is
            // not formatted as a number with locale grouping (1234 would otherwise read "1,234").
            holder.tvThird.setText(MessageFormat.format("报销金额：{0}", bean.getReimbursementMoney() + ""));

        } else {
            holder.tvThird.setVisibility(View.GONE);
            // Without customer info, the content line shows the raw work content with no label.
            // With customer info, both lines get their labels (客户信息 and 工作内容).
            if (TextUtils.isEmpty(bean.getCustomerInfo())) {
                holder.tvCustomer.setVisibility(View.GONE);
                holder.tvContent.setText(bean.getWorkContent());
            } else {
                holder.tvCustomer.setVisibility(View.VISIBLE);
                holder.tvCustomer.setText(MessageFormat.format("客户信息：{0}", bean.getCustomerInfo()));
                holder.tvContent.setText(MessageFormat.format("工作内容：{0}", bean.getWorkContent()));
            }
        }
        holder.itemView.setOnClickListener(view -> {
            // Only these two states blank the state text, and the null check lets records without
            // a state still open. Only the view is blanked; the bean keeps its state, so a rebind
            // shows it again.
            if (bean.getState()!=null&&(bean.getState().equals("阅知")||bean.getState().equals("退回"))){
                holder.tvState.setText("");
                if (listener!=null)
                    listener.click();
            }
            Lazy.goFlowShow(onlyone, holder.itemView.getContext(), bean.getDefineId());
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given.
        return beans == null ? 0 : beans.size();
    }

    static class FlowHolder extends RecyclerView.ViewHolder {
        TextView tvThird, tvName, tvState, tvTime, tvContent, tvCustomer;

        public FlowHolder(@NonNull View view) {
            super(view);
            tvThird = view.findViewById(R.id.tv_item_flowlist_third);
            tvName = view.findViewById(R.id.tv_item_flowlist_name);
            tvState = view.findViewById(R.id.tv_item_flowlist_state);
            tvTime = view.findViewById(R.id.tv_item_flowlist_time);
            tvContent = view.findViewById(R.id.tv_item_flowlist_content);
            tvCustomer = view.findViewById(R.id.tv_item_flowlist_customer);
        }
    }

}
