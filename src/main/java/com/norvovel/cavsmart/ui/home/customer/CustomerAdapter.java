package com.norvovel.cavsmart.ui.home.customer;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.utils.Lazy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Binds one customer row per entry; a null list shows as empty, and clicks report the adapter
 * position to the OnSelectCListener.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerHolder> {
    public OnSelectCListener listener;
    private List<CustomerListBean.CustomerDraftList> customers;

    /**
     * The list is kept by reference, so callers must notify the adapter after changing it.
     */
    public CustomerAdapter(List<CustomerListBean.CustomerDraftList> customers) {
        this.customers = customers;
    }

    @Override
    public CustomerAdapter.CustomerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_customer, parent, false);
        CustomerHolder holder = new CustomerHolder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomerHolder holder, final int position) {
        final CustomerListBean.CustomerDraftList customer = customers.get(position);
        holder.tvItemCustomerName.setText(customer.getCustomer_name());
        holder.tvItemCustomerYears.setText(customer.getCustomer_type_name());

        // Every branch below sets visibility, colour and text again, because recycled holders keep
        // whatever the previous row left.
        if (TextUtils.isEmpty(customer.getCustomer_state_name())) {
            holder.tvItemCustomerState.setVisibility(View.GONE);
        } else {
            // "潜在" and "闲置" get the plain grey chip; any other non-empty state gets the image
            // background and gold text.
            if (customer.getCustomer_state_name().equals("潜在") || customer.getCustomer_state_name().equals("闲置")) {
                holder.tvItemCustomerState.setBackgroundResource(R.drawable.corner_bg_f7);
                holder.tvItemCustomerState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_33));
            } else {
                holder.tvItemCustomerState.setBackgroundResource(R.mipmap.tsk);
                holder.tvItemCustomerState.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_gold));
            }

            holder.tvItemCustomerState.setVisibility(View.VISIBLE);
            holder.tvItemCustomerState.setText(customer.getCustomer_state_name());
        }
        holder.tvItemCustomerPhone.setText(customer.getCustomer_tel());
        // A number that is empty or contains "*" is treated as masked: it is greyed and its click
        // listener is cleared so a recycled row cannot dial a stale number.
        if (TextUtils.isEmpty(customer.getCustomer_tel()) || customer.getCustomer_tel().contains("*")) {
            holder.tvItemCustomerPhone.setTextColor(holder.itemView.getResources().getColor(R.color.grey));
            holder.tvItemCustomerPhone.setOnClickListener(null);
        } else {
            holder.tvItemCustomerPhone.setTextColor(holder.itemView.getResources().getColor(R.color.theme_color));
            holder.tvItemCustomerPhone.setOnClickListener(view -> {
                Lazy.showCall(customer.getCustomer_tel(), holder.itemView.getContext());
            });
        }
        // The second number follows the same masking rule, but whether it is shown at all is
        // decided separately below.
        if (TextUtils.isEmpty(customer.getCustomer_tel2()) || customer.getCustomer_tel2().contains("*")) {
            holder.tvItemCustomerPhone2.setTextColor(holder.itemView.getResources().getColor(R.color.grey));
            holder.tvItemCustomerPhone2.setOnClickListener(null);
        } else {
            holder.tvItemCustomerPhone2.setTextColor(holder.itemView.getResources().getColor(R.color.theme_color));
            holder.tvItemCustomerPhone2.setOnClickListener(view -> {
                Lazy.showCall(customer.getCustomer_tel2(), holder.itemView.getContext());
            });
        }

        // Only the emptiness of the second number hides it; a masked value stays visible in grey.
        if (TextUtils.isEmpty(customer.getCustomer_tel2())) {
            holder.tvItemCustomerPhone2.setVisibility(View.GONE);
        } else {
            holder.tvItemCustomerPhone2.setVisibility(View.VISIBLE);
            holder.tvItemCustomerPhone2.setText(customer.getCustomer_tel2());
        }

        // The address of a "潜在" customer is hidden as "***" unless auth "46" is held, the address
        // is empty, the customer is public, or getAuthority() is "Y". The checks run in that
        // order, so getAuthority() is reached only when the earlier ones fail.
        if ("潜在".equals(customer.getCustomer_state_name())) {//潜在客户加密
            if (AuthorityManager.hasAuth("46") || TextUtils.isEmpty(customer.getCustomer_add())
                    || customer.isPublicCustomer() || customer.getAuthority().equals("Y"))
                holder.tvItemCustomerAddress.setText(customer.getCustomer_add());
            else
                holder.tvItemCustomerAddress.setText("***");
        } else {
            holder.tvItemCustomerAddress.setText(customer.getCustomer_add());
        }
        holder.tvItemCustomerConstruction.setText(customer.getConstruction_district());
        // The position is captured when the row is bound, so the listener receives that value even
        // if items move later without a rebind.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null)
                listener.getOne(position);
        });

        List<CustomerListBean.CustomerDraftList.ReceptionList> recepts = customer.getReceptionistList();
        // The tag layout is hidden for a null or empty receptionist list, so nothing is inflated
        // for rows without receptionists.
        if (recepts != null && recepts.size() > 0) {
            holder.tflItemCustomerReceptname.setVisibility(View.VISIBLE);
            holder.tflItemCustomerReceptname.setAdapter(new TagAdapter<CustomerListBean.CustomerDraftList.ReceptionList>(recepts) {

                @Override
                public View getView(FlowLayout parent, int position, CustomerListBean.CustomerDraftList.ReceptionList receptionList) {
                    // Each tag is inflated with no parent. The faux-bold paint stands in for a
                    // bold font style.
                    TextView tv = (TextView) View.inflate(holder.itemView.getContext(), R.layout.view_customer_recept, null);
                    TextPaint tp = tv.getPaint();
                    tp.setFakeBoldText(true);
                    tv.setText(recepts.get(position).getReceptionistName());
                    return tv;
                }

                @Override
                public int getCount() {
                    return recepts.size();
                }
            });
            holder.tflItemCustomerReceptname.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A tag with an empty phone does nothing on tap. Returning false reports the
                    // click as not consumed.
                    if (!TextUtils.isEmpty(recepts.get(position).getReceptionistTel())) {
                        Lazy.showCall(recepts.get(position).getReceptionistTel(), holder.itemView.getContext());
                    }
                    return false;
                }
            });
        } else {
            holder.tflItemCustomerReceptname.setVisibility(View.GONE);
        }
    }

    public void setOnSelectC(OnSelectCListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return customers == null ? 0 : customers.size();
    }

    /**
     * Called with the adapter position of the tapped row.
     */
    public static interface OnSelectCListener {
        void getOne(int postion);
    }

    /**
     * Views are injected by ButterKnife in the constructor, so every field is set before the first
     * bind.
     */
    static class CustomerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_customer_name)
        public TextView tvItemCustomerName;
        @BindView(R.id.tv_item_customer_state)
        TextView tvItemCustomerState;
        @BindView(R.id.tv_item_customer_years)
        TextView tvItemCustomerYears;
        @BindView(R.id.tv_item_customer_phone2)
        TextView tvItemCustomerPhone2;
        @BindView(R.id.tv_item_customer_phone)
        TextView tvItemCustomerPhone;
        @BindView(R.id.tv_item_customer_construction)
        TextView tvItemCustomerConstruction;
        @BindView(R.id.tv_item_customer_address)
        TextView tvItemCustomerAddress;
        @BindView(R.id.tfl_item_customer_receptname)
        TagFlowLayout tflItemCustomerReceptname;

        public CustomerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
