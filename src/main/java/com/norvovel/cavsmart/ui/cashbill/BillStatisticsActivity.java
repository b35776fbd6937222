/*
 * Shows a cash journal for a date range, optionally limited to one account. The range starts at
 * the first of the current month and ends today. Changing either date or the account calls
 * onRefresh, which empties the list and reloads page one. Pull and load-more go through getData,
 * which pages by offset, fills in the four range totals and appends the entries. getAccountList
 * fetches the accounts used by the picker separately; the entries load does not depend on it.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.bean.BillStatisBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账单统计   Cash journal over a date range (by default the current month up to today),
 * optionally for one account: the range totals (opening balance, income, expenses, closing
 * balance) and the entries, paged, from AccountSubscribe.accountDayDetailByRange.
 */
public class BillStatisticsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Entries per request; a reply shorter than this ends paging.
     */
    public static final int PAGESIZE = 10;

    TextView tvStart, tvEnd, tvAccount;
    TextView tvInitial, tvIncome, tvExpenses, tvEnding;
    SmartRefreshLayout refresh;
    RecyclerView recycler;
    NoticeViewHolder noticeHolder;
    StatisAdapter adapter;
    List<BillStatisBean.DataBean> beans = new ArrayList<>();
    /**
     * startDate and endDate are the strings sent to the server and also the text shown in the two
     * date fields.
     */
    String startDate;
    String endDate;
    /**
     * Stays null until the account list has loaded, which selectAccount checks.
     */
    List<BillAccountListBean.DataBean> accountList;
    /**
     * A null account means all accounts are shown.
     */
    BillAccountListBean.DataBean selAccount;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillStatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("账单统计", R.layout.a_bill_statistics);
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        tvAccount = findViewById(R.id.tv_account);
        tvInitial = findViewById(R.id.tv_billstat_initial);
        tvIncome = findViewById(R.id.tv_billstat_income);
        tvExpenses = findViewById(R.id.tv_billstat_expenses);
        tvEnding = findViewById(R.id.tv_billstat_ending);
        refresh = findViewById(R.id.refresh_billstat);
        recycler = findViewById(R.id.recycler_billstat);
        // A retry from the notice view does a full reload, the same as changing a filter.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));

        startDate = TimeFormat.getData(TimeFormat.getNowMonthFirst());
        endDate = TimeFormat.getDate();
        tvStart.setText(startDate);
        tvEnd.setText(endDate);
        // Each picked date is written back as text and triggers a full reload.
        tvStart.setOnClickListener(v -> new CalendarNoRangeDialog(getContext(), TimeFormat.getCalendar(startDate), calendar -> {
            startDate = TimeFormat.getData(calendar);
            tvStart.setText(startDate);
            onRefresh(null);
        }).show());
        tvEnd.setOnClickListener(v -> new CalendarNoRangeDialog(getContext(), TimeFormat.getCalendar(endDate), calendar -> {
            endDate = TimeFormat.getData(calendar);
            tvEnd.setText(endDate);
            onRefresh(null);
        }).show());
        tvAccount.setOnClickListener(v -> selectAccount());

        adapter = new StatisAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5.0F,
                getContext().getResources().getColor(R.color.f7), 0));
        recycler.setAdapter(adapter);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // The account list and the first data page are requested independently, so the journal
        // loads even if the account list fails.
        getAccountList();
        onRefresh(null);
    }

    /**
     * Offset paging like BillListActivity: start is the number of entries already shown.
     */
    private void getData() {
        // This compares the strings character by character, which orders dates correctly only when
        // both have the same fixed-width format; a reversed range sends no request.
        if (startDate.compareTo(endDate) > 0) {
            IToast.show("开始日期不能晚于结束日期");
            // Both spinners are stopped because either a pull or a load-more may have led here.
            refresh.finishRefresh();
            refresh.finishLoadMore();
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // An empty id asks for the entries of every account.
        map.put("account_capital_id", selAccount == null ? "" : selAccount.getAccount_capital_id());
        // The offset is the number of entries already shown; for example, after two full pages of
        // 10 the next request asks from 20.
        map.put("start", beans.size() + "");
        map.put("pageSize", PAGESIZE + "");
        AccountSubscribe.accountDayDetailByRange(map, new OnCallbackListener<BillStatisBean>() {
            @Override
            public void onSuccess(BillStatisBean data) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // The totals cover the whole range, so every page rewrites them; if they are
                // missing, the previous values stay.
                BillStatisBean.TotalRowBean total = data.getTotalRow();
                if (total != null) {
                    tvInitial.setText(money(total.getInitial_balance()));
                    tvIncome.setText(money(total.getIncome()));
                    tvExpenses.setText(money(total.getExpenses()));
                    tvEnding.setText(money(total.getEnding_balance()));
                }
                List<BillStatisBean.DataBean> list = data.getData();
                if (list != null) {
                    beans.addAll(list);
                }
                adapter.notifyDataSetChanged();
                noticeHolder.setState(beans.size() == 0 ? 2 : 0);
                // A short page ends paging; for example, 7 entries when 10 were asked for. When
                // the total is an exact multiple of 10, one extra empty request is needed before
                // load-more switches off.
                if (list == null || list.size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int code, String msg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                noticeHolder.setState(1);
            }
        });
    }

    private String money(String value) {
        // A null or empty amount shows as "¥0.00"; any other value is shown as sent, after the
        // sign.
        return "¥" + (value == null || value.length() == 0 ? "0.00" : value);
    }

    private void getAccountList() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", "0");
        map.put("pageSize", "999");
        AccountSubscribe.accountCapitalList(map, new OnCallbackListener<BillAccountListBean>() {
            @Override
            public void onSuccess(BillAccountListBean data) {
                // This may stay null if the reply has no data, in which case the next tap on the
                // account field fetches again.
                accountList = data.getData();
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    /**
     * The picker may be left empty, which means every account.
     */
    private void selectAccount() {
        // A tap while the accounts are not loaded only starts the fetch; the user has to tap again
        // to see the picker.
        if (accountList == null) {
            getAccountList();
            return;
        }
        CustomSelectDialog<BillAccountListBean.DataBean> dialog = new CustomSelectDialog<>(getContext(), true,
                "请选择账户", accountList, data -> {
            // A null selection clears the account filter and empties the field.
            selAccount = data;
            tvAccount.setText(data == null ? "" : data.getAccount_name());
            onRefresh(null);
        });
        // Marks the current account in the picker so the user sees the active filter.
        dialog.setSelected(selAccount);
        dialog.show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first resets the offset in getData to 0, and load-more is turned back on in
        // case a short page had disabled it.
        beans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getData();
    }

    /**
     * Rows like BillInfoActivity's day entries (item_bill_right).
     */
    class StatisAdapter extends RecyclerView.Adapter<StatisAdapter.StatisHolder> {

        @NonNull
        @Override
        public StatisHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StatisHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_right, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StatisHolder holder, int position) {
            BillStatisBean.DataBean data = beans.get(position);
            holder.tvBank.setText(data.getAccount_name());
            // An income value of 0 marks the entry as an expense, shown in the orange color; any
            // other value is shown as income.
            holder.tvType.setText(data.getIncome() == 0 ? "支出金额" : "收入金额");
            setTextColor(holder.tvPayprice, data.getIncome() == 0 ? R.color.orage : R.color.theme_color);
            holder.tvPayprice.setText(String.format("¥%s", data.getMoney_number()));
            // The server's display text is preferred; without it, the account date is formatted
            // locally.
            holder.tvDate.setText(data.getOperate_display() != null ? data.getOperate_display() : TimeFormat.getData(data.getAccount_date()));
            holder.tvCustomer.setText(data.getCustomerDes());
            holder.tvReason.setText(data.getRemarks());
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        class StatisHolder extends RecyclerView.ViewHolder {
            TextView tvBank, tvDate, tvCustomer, tvType, tvPayprice, tvReason;

            StatisHolder(@NonNull View itemView) {
                super(itemView);
                tvBank = itemView.findViewById(R.id.tv_bank);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvCustomer = itemView.findViewById(R.id.tv_customer);
                tvType = itemView.findViewById(R.id.tv_type);
                tvPayprice = itemView.findViewById(R.id.tv_payprice);
                tvReason = itemView.findViewById(R.id.tv_reason);
            }
        }
    }
}
