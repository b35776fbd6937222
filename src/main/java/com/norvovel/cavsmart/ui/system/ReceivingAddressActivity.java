/*
 * Keeps the list of receiving addresses. getData fetches the full list with receivingList. Every
 * add, edit or delete that succeeds calls getData again, so the list is only ever refilled from
 * the server reply and never patched locally. showEdit builds one dialog for both adding and
 * editing, and chooses receivingAdd or receivingUpdate by whether a bean was given. AddressAdapter
 * takes its rows, a manage flag and an OnAddressClick. This screen passes manage true and sends
 * row taps and edits to showEdit, and deletes to a confirm dialog.
 */
package com.norvovel.cavsmart.ui.system;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ReceivListBean;
import com.norvovel.cavsmart.bean.ReceivingAddressListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址 (system management): the company's receiving addresses, which purchase orders and
 * invoices are sent to. Lists them (UserSubscibe.receivingList), adds ("新增" in the title),
 * edits and deletes them (receivingAdd / receivingUpdate / receivingDelete); the list reloads
 * after every change.
 */
public class ReceivingAddressActivity extends BaseActivity {

    /**
     * Looked up by id in onCreate after the layout is set, so these are null before that point.
     */
    SmartRefreshLayout refresh;
    RecyclerView recyclerView;
    NoticeViewHolder noticeHolder;
    /**
     * Created with the activity and handed to the adapter; getData clears and refills it in place.
     */
    List<ReceivListBean.DataBean> listBean = new ArrayList<>();
    AddressAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReceivingAddressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("收货地址", R.layout.a_receiving_address);
        // A null bean opens the form empty, in add mode.
        setRightTitle("新增", R.color.theme_color, v -> showEdit(null));
        refresh = findViewById(R.id.refresh_receiving);
        recyclerView = findViewById(R.id.recycler_receiving);
        noticeHolder = new NoticeViewHolder(this, this::getData);
        // The whole list comes in one reply, so there is nothing to load more.
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> getData());
        // Tapping a row and tapping its edit button both open the edit form for that address.
        adapter = new AddressAdapter(listBean, true, new OnAddressClick() {
            @Override
            public void click(ReceivListBean.DataBean bean) {
                showEdit(bean);
            }

            @Override
            public void edit(ReceivListBean.DataBean bean) {
                showEdit(bean);
            }

            @Override
            public void delete(ReceivListBean.DataBean bean) {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此收货地址吗？")
                        .setSureClick(v -> deleteAddress(bean.getId()))
                        .create()
                        .show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerView.setAdapter(adapter);
        getData();
    }

    void getData() {
        // Shown on every load, pull-to-refresh included, and hidden in both callbacks.
        showLoading();
        UserSubscibe.receivingList(new OnCallbackListener<ReceivingAddressListBean>() {
            @Override
            public void onSuccess(ReceivingAddressListBean data) {
                hideLoading();
                refresh.finishRefresh();
                listBean.clear();
                // A null data array leaves the list empty, which shows the empty state.
                if (data.getData() != null) listBean.addAll(data.getData());
                adapter.notifyDataSetChanged();
                noticeHolder.setState(listBean.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                refresh.finishRefresh();
                // The failure state is set whether or not rows are still listed.
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * The add / edit form: bean null adds a new address, otherwise edits that one. All three
     * fields are required; the dialog stays open until the save succeeds.
     */
    void showEdit(ReceivListBean.DataBean bean) {
        Dialog dialog = new Dialog(getContext());
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.v_receiving_edit, null, false);
        dialog.setContentView(layout);
        // Taps outside the dialog are ignored; it closes through cancel or after a successful
        // save.
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = layout.findViewById(R.id.tv_receiving_edit_title);
        EditText etName = layout.findViewById(R.id.et_receiving_edit_name);
        EditText etMobile = layout.findViewById(R.id.et_receiving_edit_mobile);
        EditText etAddress = layout.findViewById(R.id.et_receiving_edit_address);
        TextView tvSure = layout.findViewById(R.id.tv_receiving_edit_sure);
        if (bean != null) {
            tvTitle.setText("修改收货地址");
            etName.setText(bean.getName());
            etMobile.setText(bean.getMobile());
            etAddress.setText(bean.getAddress());
        } else {
            tvTitle.setText("新增收货地址");
        }
        layout.findViewById(R.id.tv_receiving_edit_cancel).setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            // Values are trimmed before the checks, so a field holding only spaces counts as
            // empty; the checks run in field order and stop at the first empty field with its own
            // toast.
            String name = etName.getText().toString().trim();
            String mobile = etMobile.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                IToast.show("请填写收货人");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                IToast.show("请填写联系电话");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                IToast.show("请填写收货地址");
                return;
            }
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("name", name);
            map.put("mobile", mobile);
            map.put("address", address);
            OnCallbackListener<BaseResponse> listener = new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // Undoes the showLoading(tvSure) made just before the request was sent.
                    hideLoading(tvSure);
                    IToast.show(bean == null ? "添加成功" : "修改成功");
                    // The dialog closes only here, so a failed save keeps the form and what was
                    // typed.
                    dialog.dismiss();
                    getData();
                }

                @Override
                public void onFault(int errCode, String errMsg) {
                    hideLoading(tvSure);
                    // On failure the form stays open with its values for another try.
                    IToast.show(errMsg);
                }
            };
            // The loading state is tied to the save button and begins only after all three fields
            // have passed the checks.
            showLoading(tvSure);
            if (bean == null) {
                UserSubscibe.receivingAdd(map, listener);
            } else {
                // Editing sends the same three fields plus the address id to receivingUpdate;
                // adding sends no id.
                map.put("id", bean.getId());
                UserSubscibe.receivingUpdate(map, listener);
            }
        });
        dialog.show();
    }

    void deleteAddress(String id) {
        // On success the whole list reloads instead of the row being removed locally.
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", id);
        UserSubscibe.receivingDelete(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                hideLoading();
                IToast.show("删除成功");
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                IToast.show(errMsg);
            }
        });
    }

    /**
     * Row callbacks from AddressAdapter: click is for a tap anywhere on the row, edit and delete
     * for the two buttons in the operate area.
     */
    interface OnAddressClick {
        void click(ReceivListBean.DataBean bean);

        void edit(ReceivListBean.DataBean bean);

        void delete(ReceivListBean.DataBean bean);
    }

    /**
     * Address rows (item_receiving_address), shared with SelectReceivingAddressActivity; manage
     * false hides the edit / delete buttons.
     */
    static class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
        List<ReceivListBean.DataBean> list;
        /**
         * When false, the edit and delete area is GONE, though its listeners are still set.
         */
        boolean manage;
        OnAddressClick listener;

        AddressAdapter(List<ReceivListBean.DataBean> list, boolean manage, OnAddressClick listener) {
            this.list = list;
            this.manage = manage;
            this.listener = listener;
        }

        @NonNull
        @Override
        public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiving_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AddressHolder holder, int position) {
            ReceivListBean.DataBean bean = list.get(position);
            holder.tvName.setText(bean.getName());
            holder.tvMobile.setText(bean.getMobile());
            holder.tvAddress.setText(bean.getAddress());
            // Visibility is set on every bind because holders are reused across rows.
            holder.llOperate.setVisibility(manage ? View.VISIBLE : View.GONE);
            // listener is called without a null check, so every AddressAdapter needs a non-null
            // one.
            holder.itemView.setOnClickListener(v -> listener.click(bean));
            holder.tvEdit.setOnClickListener(v -> listener.edit(bean));
            holder.tvDelete.setOnClickListener(v -> listener.delete(bean));
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        static class AddressHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvMobile, tvAddress, tvEdit, tvDelete;
            View llOperate;

            AddressHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_receiving_name);
                tvMobile = itemView.findViewById(R.id.tv_receiving_mobile);
                tvAddress = itemView.findViewById(R.id.tv_receiving_address);
                tvEdit = itemView.findViewById(R.id.tv_receiving_edit);
                tvDelete = itemView.findViewById(R.id.tv_receiving_delete);
                llOperate = itemView.findViewById(R.id.ll_receiving_operate);
            }
        }
    }
}
