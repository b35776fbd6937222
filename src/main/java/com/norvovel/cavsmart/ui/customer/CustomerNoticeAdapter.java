/*
 * Shows a customer's reminders as RecyclerView rows and handles each row's actions: confirming,
 * deleting, editing and viewing details. onBindViewHolder styles the state label from the bean's
 * state string and from whether the current user's id (SpManager.getPid()) appears among the
 * reminder's persons. Only owners see edit and delete. Confirming and deleting send remindId
 * through CustomerSubscribe in a map from BSubscribe.getMap(); a successful confirm also posts
 * UpdateCustomerEvent on EventBus. The list given to the constructor is the adapter's own backing
 * list, and delete removes items from it directly.
 */
package com.norvovel.cavsmart.ui.customer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.RemindListBean;
import com.norvovel.cavsmart.bean.event.UpdateCustomerEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MyAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerNoticeAdapter extends RecyclerView.Adapter<CustomerNoticeAdapter.CustomerNoticeHolder> {
    /**
     * Held by reference from the caller; deletions change this list, and null is treated as empty
     * by getItemCount.
     */
    List<RemindListBean.DataBean> beanList;
    /**
     * Passed to the edit screen together with the reminder's JSON.
     */
    String customerId;

    public CustomerNoticeAdapter(List<RemindListBean.DataBean> beanList, String customerId) {
        this.beanList = beanList;
        this.customerId = customerId;
    }


    @NonNull
    @Override
    public CustomerNoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        CustomerNoticeHolder holder = new CustomerNoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_notice, parent, false));
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull CustomerNoticeHolder holder, int position) {

        // The delete, edit and detail listeners below capture this bean and are set again on every
        // bind, so a recycled holder acts on its current reminder.
        RemindListBean.DataBean bean = beanList.get(position);
        holder.tvCustomerNoticeContent.setText(bean.getRemind_content());
        holder.tvCustomerNoticeMen.setText(bean.getRemind_person_name());
        holder.tvCustomerNoticeTime.setText(bean.getRemind_time());
        holder.tvCustomerNoticeState.setText(bean.getStateStr());
        // Reset to visible first, because a recycled holder may have been hidden by the branch
        // below.
        holder.tvCustomerNoticeState.setVisibility(View.VISIBLE);
        // equals is called on getStateStr, so the state string must not be null. Only this first
        // state value gets the theme style and the confirm action.
        if (bean.getStateStr().equals("已办理")) {
            holder.tvCustomerNoticeState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
            holder.tvCustomerNoticeState.setBackgroundResource(R.drawable.cornerlittle_str_green);
            // The id check is a contains test on the string, so the pid can match anywhere in it;
            // for example, pid 12 matches a value of "12,15".
            if (bean.getRemind_person_id().contains(SpManager.getPid())) {


                holder.tvCustomerNoticeState.setOnClickListener(v -> {
                    // Confirmation is asked first. donw changes the label only after the server
                    // reports success.
                    new MyAlertDialog.Builder(holder.itemView.getContext()).setTitle("确认已经办理").setSureClick(v1 -> donw(bean.getId(), holder.tvCustomerNoticeState)).create().show();
                });

            } else {
                // Users not listed on the reminder do not see the state label at all in this
                // state.
                holder.tvCustomerNoticeState.setVisibility(View.GONE);

            }


        } else {
            // Any other state is shown in grey with its listener removed, so a recycled row loses
            // the confirm action.
            holder.tvCustomerNoticeState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
            holder.tvCustomerNoticeState.setBackgroundResource(R.drawable.cornerlittle_str_cd);
            holder.tvCustomerNoticeState.setOnClickListener(null);
        }

        // Owners always get delete, and get edit unless the state equals the second literal.
        // Non-owners get neither action.
        if (bean.isOwner()) {
            if (bean.getStateStr().equals("已完成")) {
                holder.tvCustomerNoticeEdit.setVisibility(View.GONE);
            } else {
                holder.tvCustomerNoticeEdit.setVisibility(View.VISIBLE);
            }

            holder.tvCustomerNoticeDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvCustomerNoticeEdit.setVisibility(View.GONE);
            holder.tvCustomerNoticeDelete.setVisibility(View.GONE);
        }
        holder.tvCustomerNoticeDelete.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, because earlier removals
            // shift the rows. NO_POSITION means the row is leaving the list or layout is pending,
            // and in that case the click is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The request is not awaited: the row is removed from beanList and animated out
            // immediately, whatever the server later answers.
            deleteData(bean.getId());
            beanList.remove(pos);
            notifyItemRemoved(pos);
        });

        holder.tvCustomerNoticeEdit.setOnClickListener(v -> {

            // The bean is serialized with Gson so the edit screen receives the reminder as a JSON
            // string.
            CustomerNoticeAddActivity.start(holder.itemView.getContext(), customerId, new Gson().toJson(bean));
        });
        holder.tvCustomerNoticeXq.setOnClickListener(v -> {

            CustomerNoticeInfoActivity.start(holder.itemView.getContext(), bean);
        });


    }

    /**
     * Sends remindId to the done endpoint. On success it shows a toast, posts UpdateCustomerEvent
     * for other subscribers, and restyles tv in place without rebinding the row. On fault nothing
     * changes.
     */
    void donw(String id, TextView tv) {

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("remindId", id);
        CustomerSubscribe.doneRemind(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show("办理成功");
                EventBus.getDefault().post(new UpdateCustomerEvent());

                // An opaque ARGB color literal (alpha 0xff) applied directly instead of a color
                // resource.
                tv.setTextColor(0xffcdcfce);
                tv.setBackgroundResource(R.drawable.cornerlittle_str_cd);
                tv.setText("已完成");
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     * Both callbacks are empty; the caller has already removed the row before this request
     * finishes.
     */
    void deleteData(String id) {

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("remindId", id);
        CustomerSubscribe.deleteRemind(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so the RecyclerView shows no rows.
        return beanList == null ? 0 : beanList.size();
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are ready before
     * onBindViewHolder first runs on the holder.
     */
    static class CustomerNoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer_notice_state)
        TextView tvCustomerNoticeState;
        @BindView(R.id.tv_customer_notice_time)
        TextView tvCustomerNoticeTime;
        @BindView(R.id.tv_customer_notice_content)
        TextView tvCustomerNoticeContent;
        @BindView(R.id.tv_customer_notice_men)
        TextView tvCustomerNoticeMen;
        @BindView(R.id.tv_customer_notice_delete)
        TextView tvCustomerNoticeDelete;
        @BindView(R.id.tv_customer_notice_edit)
        TextView tvCustomerNoticeEdit;
        @BindView(R.id.tv_customer_notice_xq)
        TextView tvCustomerNoticeXq;

        public CustomerNoticeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
