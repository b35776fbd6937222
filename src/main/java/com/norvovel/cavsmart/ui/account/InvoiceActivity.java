/*
 * Lists the company's invoice applications with pull-to-refresh and paging. getListBean requests a
 * page at an offset equal to the number of rows held and appends the result to dataListBeans,
 * which InvoiceAdapter renders. Every full reload goes through onRefresh, which runs on creation,
 * on an InvoiceUpdataEvent delivered on the main thread, and in onResume after a row was opened.
 * The reloadOnResume flag keeps ordinary resumes from fetching again.
 */
package com.norvovel.cavsmart.ui.account;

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
import com.norvovel.cavsmart.bean.InvoiceListBean;
import com.norvovel.cavsmart.bean.event.InvoiceUpdataEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发票管理   Paged list of the company's invoice applications (AccountSubscribe.invoiceList).
 * "新增" opens InvoiceAddActivity, whose InvoiceUpdataEvent reloads the list; a row opens
 * InvoiceShowActivity, and the list reloads when coming back from it (its state may have changed).
 */
public class InvoiceActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView recycler;
    SmartRefreshLayout refresh;
    /**
     * State 2 when there are no rows, 1 after a failed request, 0 otherwise; its retry action
     * calls onRefresh(null).
     */
    NoticeViewHolder noticeHolder;
    InvoiceAdapter adapter;
    /**
     * Loaded rows in order; the list size is the offset of the next page request.
     */
    List<InvoiceListBean.DataBean> dataListBeans = new ArrayList<>();
    /** Set when a detail is opened, so onResume reloads once on return. */
    boolean reloadOnResume;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("发票管理", R.layout.a_common_refresh_recycler);
        recycler = findViewById(R.id.recycler_common);
        refresh = findViewById(R.id.refresh_common);
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        // This action only starts InvoiceAddActivity and does not set reloadOnResume.
        setRightTitle("新增", R.color.theme_color, v -> InvoiceAddActivity.start(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5.0F,
                getContext().getResources().getColor(R.color.f7), 0));
        adapter = new InvoiceAdapter();
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        // The first load goes through the same reset-and-fetch path as pull-to-refresh.
        onRefresh(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but the flag is false then, so the first page
        // is not fetched twice.
        if (reloadOnResume) {
            // Cleared before reloading, so one return from the detail screen triggers exactly one
            // refresh.
            reloadOnResume = false;
            onRefresh(null);
        }
    }

    /**
     * MAIN delivery puts the handler on the UI thread, which onRefresh needs because it touches
     * the adapter and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invoiceUpdated(InvoiceUpdataEvent event) {
        onRefresh(null);
    }

    private void getListBean() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Offset equals the rows held, so onRefresh's clear makes it 0 and each full page moves it
        // on by PAGESIZE.
        map.put("offset", dataListBeans.size() + "");
        map.put("limit", PAGESIZE + "");
        AccountSubscribe.invoiceList(map, new OnCallbackListener<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean data) {
                // Both finish calls run because this one request serves both refresh and
                // load-more.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A null list adds nothing, but the notice and load-more checks below still run.
                if (data.getData() != null) {
                    dataListBeans.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
                noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                // A page shorter than PAGESIZE counts as the last, so load-more turns off until
                // the next onRefresh turns it back on.
                if (data.getData() == null || data.getData().size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // Rows already shown stay; only the notice switches to the error state.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getListBean();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying first resets the offset to 0 and keeps the adapter from reading
        // removed rows.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        // Turned back on because an earlier short page may have disabled it.
        refresh.setEnableLoadMore(true);
        getListBean();
    }

    /**
     * Processing states as InvoiceShowActivity names them.
     */
    private static String stateText(String state) {
        // Only "2" and "3" are named; null, "1" or any other code falls through to 待处理.
        if ("2".equals(state)) return "已邮寄";
        if ("3".equals(state)) return "拒绝";
        return "待处理";
    }

    class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceHolder> {

        @NonNull
        @Override
        public InvoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InvoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InvoiceHolder holder, int position) {
            InvoiceListBean.DataBean data = dataListBeans.get(position);
            holder.tvCompany.setText(data.getInvoiceBusinessName());
            holder.tvState.setText(stateText(data.getProcessingStatus()));
            // Red only for code "3"; every other state, null included, uses theme_color.
            setTextColor(holder.tvState, "3".equals(data.getProcessingStatus()) ? R.color.red : R.color.theme_color);
            // Only "1" shows 增值税普通发票; any other value, null included, shows 增值税专用发票.
            holder.tvType.setText("1".equals(data.getInvoiceType()) ? "增值税普通发票" : "增值税专用发票");
            // Blank when null or empty; otherwise prefixed with ¥, so "120.50" shows as ¥120.50.
            holder.tvAmount.setText(TextUtils.isEmpty(data.getInvoiceAmount()) ? "" : "¥" + data.getInvoiceAmount());
            // Blank when there is no time; otherwise the time follows the label.
            holder.tvTime.setText(TextUtils.isEmpty(data.getInsertTime()) ? "" : "申请时间：" + data.getInsertTime());
            // Every bind sets a new listener, so a recycled holder always opens the invoice
            // currently bound to it.
            holder.itemView.setOnClickListener(v -> {
                // Set before the detail screen starts, so onResume reloads on return in case the
                // invoice's state changed.
                reloadOnResume = true;
                InvoiceShowActivity.start(getContext(), data.getInvoiceId());
            });
        }

        @Override
        public int getItemCount() {
            return dataListBeans.size();
        }

        /**
         * Caches the five TextViews so that binding does no view lookups.
         */
        class InvoiceHolder extends RecyclerView.ViewHolder {
            TextView tvCompany, tvState, tvType, tvAmount, tvTime;

            InvoiceHolder(@NonNull View itemView) {
                super(itemView);
                tvCompany = itemView.findViewById(R.id.tv_invoice_company);
                tvState = itemView.findViewById(R.id.tv_invoice_state);
                tvType = itemView.findViewById(R.id.tv_invoice_type);
                tvAmount = itemView.findViewById(R.id.tv_invoice_amount);
                tvTime = itemView.findViewById(R.id.tv_invoice_time);
            }
        }
    }
}
