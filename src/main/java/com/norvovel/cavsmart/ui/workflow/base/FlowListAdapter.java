/*
 * Turns each FlowListBean into a row and routes its click. onBindViewHolder takes the row type
 * from the bean, falling back to the list's type, and fills the fixed row views to suit that type.
 * readBeans remembers, by object identity, the rows opened during this adapter's life, so their
 * labels stay blank when they are bound again. The list belongs to the screen, which fills and
 * clears it and calls notify.
 */
package com.norvovel.cavsmart.ui.workflow.base;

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
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Rows of a list of one workflow type (item_flowlist). The type code given to the constructor
 * picks the extra line of the row (reimbursement, car use, leave length) and opens the detail
 * screen when the row itself carries no type. Opening a row that is waiting to be read ("阅知")
 * or was sent back ("退回") clears its state label and tells the ClickReadListener, so the
 * screen can lower its unread count.
 */
public class FlowListAdapter extends RecyclerView.Adapter<FlowListAdapter.FlowHolder> {
    /**
     * The screen's own list, not a copy; null counts as empty in getItemCount.
     */
    private List<FlowListBean> beans;
    private String onlyone;
    private ClickReadListener listener;
    /**
     * An identity set: beans with equal fields are still tracked apart. A bean reloaded from the
     * server is a new object, so after a refresh its state label shows again.
     */
    private final Set<FlowListBean> readBeans = Collections.newSetFromMap(new IdentityHashMap<>());

    public FlowListAdapter(List<FlowListBean> beans, String onlyone) {
        this.beans = beans;
        this.onlyone = onlyone;
    }

    public void setClick(ClickReadListener listener) {
        this.listener = listener;
    }

    public interface ClickReadListener {
        void click();
    }

    @NonNull
    @Override
    public FlowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout params set on the item root in XML are not applied.
        return new FlowHolder(View.inflate(parent.getContext(), R.layout.item_flowlist, null));
    }

    @Override
    public void onBindViewHolder(@NonNull FlowHolder holder, int position) {
        FlowListBean bean = beans.get(position);
        // Example: on a list whose onlyone is null, a bean with onlyone "19" is drawn and opened
        // as a car-use row.
        String type = TextUtils.isEmpty(bean.getOnlyone()) ? onlyone : bean.getOnlyone();
        holder.tvTime.setText(bean.getInsertTime());
        holder.tvName.setText(bean.getApplicantName());
        // A row already opened here shows no state, although the bean still carries it.
        holder.tvState.setText(readBeans.contains(bean) ? "" : bean.getState());
        // Every branch sets the visibility of tvThird and tvCustomer, because holders are reused.
        if ("17".equals(type)) {
            holder.tvThird.setVisibility(View.VISIBLE);
            holder.tvCustomer.setVisibility(View.VISIBLE);
            holder.tvCustomer.setText(MessageFormat.format("相关车辆：{0}", bean.getRelatedCarName()));
            holder.tvContent.setText(MessageFormat.format("报销项目：{0}", bean.getReimbursementItemsName()));
            holder.tvThird.setText(MessageFormat.format("报销金额：{0}", bean.getReimbursementMoney() + ""));
        } else if ("19".equals(type)) {
            holder.tvThird.setVisibility(View.VISIBLE);
            holder.tvCustomer.setVisibility(View.VISIBLE);
            holder.tvCustomer.setText(MessageFormat.format("用车车辆：{0}", bean.getUseCarName()));
            holder.tvThird.setText(MessageFormat.format("用车时间：{0}",
                    TextUtils.isEmpty(bean.getUseCarTimeStr()) ? bean.getUseCarTime() : bean.getUseCarTimeStr()));
            holder.tvContent.setText(MessageFormat.format("用车事由：{0}", bean.getWorkContent()));
        } else if ("14".equals(type)) {
            holder.tvCustomer.setVisibility(View.GONE);
            // The leave line is hidden when no length was sent, though its text is still set.
            holder.tvThird.setVisibility(TextUtils.isEmpty(bean.getLeaveDateLength()) ? View.GONE : View.VISIBLE);
            holder.tvThird.setText(MessageFormat.format("请假时长：{0}天", bean.getLeaveDateLength()));
            holder.tvContent.setText(bean.getWorkContent());
        } else {
            holder.tvThird.setVisibility(View.GONE);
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
            // Set.add returns false for a bean already opened, so the listener fires once per bean
            // and the count is never lowered twice for it.
            if (("阅知".equals(bean.getState()) || "退回".equals(bean.getState())) && readBeans.add(bean)) {
                holder.tvState.setText("");
                if (listener != null)
                    listener.click();
            }
            // When neither the bean nor the list gives a type, a click only clears the label and
            // opens nothing.
            if (!TextUtils.isEmpty(type)) {
                Lazy.goFlowShow(type, holder.itemView.getContext(), bean.getDefineId());
            }
        });
    }

    @Override
    public int getItemCount() {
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
