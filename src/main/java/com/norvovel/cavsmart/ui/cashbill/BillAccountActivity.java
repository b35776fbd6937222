/*
 * Manages the cash accounts of the journal in one screen. getData loads every account in one
 * request and replaces the list, which the adapter shows row by row. The title bar's "新增" button
 * and each row's edit button share showNameDialog: a null account means add, anything else means
 * rename. save sends the name through accountCapitalSave and delete removes the account after a
 * confirmation dialog. Both reload the whole list on success, so the screen always reflects the
 * server after a change, and they show a toast with the server message on failure.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账户管理   The cash accounts of the journal (opened from BillAddActivity, which reloads its
 * account list on return): all accounts in one list, add and rename through a name dialog
 * (AccountSubscribe.accountCapitalSave), delete after confirmation (accountCapitalDelete).
 */
public class BillAccountActivity extends BaseActivity {

    /**
     * These views are found in onCreate after setContentWithTitle inflates the shared
     * refresh-and-recycler layout.
     */
    RecyclerView recyclerCommon;
    SmartRefreshLayout refreshCommon;
    NoticeViewHolder noticeHolder;
    AccountAdapter adapter;
    /**
     * The adapter's only data source; it is replaced, not appended, on each load.
     */
    List<BillAccountListBean.DataBean> accountList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, BillAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("账户管理", R.layout.a_common_refresh_recycler);
        recyclerCommon = findViewById(R.id.recycler_common);
        refreshCommon = findViewById(R.id.refresh_common);
        // The notice view's retry action simply runs getData again.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        setRightTitle("新增", R.color.theme_color, v -> showNameDialog(null));
        // Load-more stays off because one request of up to 999 accounts covers the whole list;
        // only pull-to-refresh is offered.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setOnRefreshListener(refreshLayout -> getData());
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        adapter = new AccountAdapter();
        recyclerCommon.setAdapter(adapter);
        getData();
    }

    /**
     * Same query as BillAddActivity's picker: start 0 and page size 999 give every account.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", "0");
        map.put("pageSize", "999");
        AccountSubscribe.accountCapitalList(map, new OnCallbackListener<BillAccountListBean>() {
            @Override
            public void onSuccess(BillAccountListBean data) {
                // The refresh spinner is stopped on both success and failure, so a pull never
                // stays stuck.
                refreshCommon.finishRefresh();
                // Clearing before adding stops accounts from repeating when the list is reloaded
                // after a save or delete.
                accountList.clear();
                if (data.getData() != null) {
                    accountList.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
                // The notice state is 2 when no account came back, 0 when rows are shown, and 1 in
                // onFault.
                noticeHolder.setState(accountList.size() == 0 ? 2 : 0);
            }

            @Override
            public void onFault(int code, String msg) {
                refreshCommon.finishRefresh();
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * A null account adds a new one; otherwise the account is renamed, keeping its id and order.
     */
    private void showNameDialog(BillAccountListBean.DataBean account) {
        new EditDialog.Builder(getContext())
                .setTitle(account == null ? "新增账户" : "修改账户")
                .setHint("请填写账户名称")
                .setLengh(30)
                .setEdit(account == null || account.getAccount_name() == null ? "" : account.getAccount_name())
                .setSureClick(name -> save(account, name.trim()))
                .create().show();
    }

    private void save(BillAccountListBean.DataBean account, String name) {
        // No request is sent for an empty name, and the dialog input is simply dropped after the
        // toast.
        if (TextUtils.isEmpty(name)) {
            IToast.show("请填写账户名称");
            return;
        }
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        // An empty id makes the request an add; an existing id makes it an update of that account.
        map.put("account_capital_id", account == null ? "" : account.getAccount_capital_id());
        map.put("account_name", name);
        // A new account, or one whose using_flag is empty, is sent with "1"; otherwise the stored
        // flag is kept.
        map.put("using_flag", account == null || TextUtils.isEmpty(account.getUsing_flag()) ? "1" : account.getUsing_flag());
        if (account != null) {
            // order_num is sent only for an existing account, so a rename does not reset its
            // position; for example, an order of 3 goes out as "3".
            map.put("order_num", account.getOrder_num() + "");
        }
        AccountSubscribe.accountCapitalSave(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                IToast.show(account == null ? "添加成功" : "修改成功");
                // The list is reloaded from the server instead of patched locally, so ids assigned
                // to new accounts show up.
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
                IToast.show(msg);
            }
        });
    }

    private void delete(BillAccountListBean.DataBean account) {
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        // Only the id is needed; the row stays in the list until the reload after success removes
        // it.
        map.put("account_capital_id", account.getAccount_capital_id());
        AccountSubscribe.accountCapitalDelete(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                IToast.show("删除成功");
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
                IToast.show(msg);
            }
        });
    }

    class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountHolder> {

        @NonNull
        @Override
        public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AccountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_account, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AccountHolder holder, int position) {
            BillAccountListBean.DataBean bean = accountList.get(position);
            holder.tvName.setText(bean.getAccount_name());
            // Each bind captures this row's bean, so a recycled holder always acts on the account
            // it currently shows.
            holder.tvEdit.setOnClickListener(v -> showNameDialog(bean));
            holder.tvDelete.setOnClickListener(v -> new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除该账户吗？")
                    .setSureClick(v1 -> delete(bean))
                    .create().show());
        }

        @Override
        public int getItemCount() {
            return accountList.size();
        }

        class AccountHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvEdit;
            TextView tvDelete;

            AccountHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_account_name);
                tvEdit = itemView.findViewById(R.id.tv_account_edit);
                tvDelete = itemView.findViewById(R.id.tv_account_delete);
            }
        }
    }
}
