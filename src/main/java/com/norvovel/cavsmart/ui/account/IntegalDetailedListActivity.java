/*
 * Shows the account's point history in a pull-to-refresh list. onCreate wires the views and calls
 * onRefresh, which clears the rows and fetches the first page; onLoadMore fetches the next page.
 * Both go through getListBean, which sends the current row count as the offset, so the list itself
 * acts as the paging cursor. Each reply is appended, the notice view switches between content,
 * empty and error, and load-more turns off once a page comes back short.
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
import com.norvovel.cavsmart.bean.IntegalListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.utils.TimeFormat;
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
 * 积分明细   Paged list of the account's point changes (AccountSubscribe.getScoreList), in the
 * way DaysDetailedListActivity lists the unallocated days: offset/limit paging, pull to reload.
 */
public class IntegalDetailedListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView recycler;
    SmartRefreshLayout refresh;
    /**
     * State 2 when there are no rows, 1 after a failed request, 0 otherwise; its retry action
     * calls onRefresh(null).
     */
    NoticeViewHolder noticeHolder;
    IntegalAdapter adapter;
    /**
     * Every loaded row, in order. Its size is the next request's offset, so it may only grow by
     * appended pages or be cleared by onRefresh.
     */
    List<IntegalListBean.DataBean> dataListBeans = new ArrayList<>();

    /**
     * Takes no extras; all the data comes from the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IntegalDetailedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("积分明细", R.layout.a_common_refresh_recycler);
        recycler = findViewById(R.id.recycler_common);
        refresh = findViewById(R.id.refresh_common);
        // The retry lambda passes null because onRefresh never reads its RefreshLayout argument.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext()));
        adapter = new IntegalAdapter();
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        // The first load goes through onRefresh, so it shares one reset-and-fetch path with
        // pull-to-refresh.
        onRefresh(null);
    }

    private void getListBean() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Offset is the number of rows held; for example, with a page size of 20, after two full
        // pages the offset sent is 40.
        map.put("offset", dataListBeans.size() + "");
        map.put("limit", PAGESIZE + "");
        AccountSubscribe.getScoreList(map, new OnCallbackListener<IntegalListBean>() {
            @Override
            public void onSuccess(IntegalListBean data) {
                // Both finish calls run whichever gesture started the request, because one method
                // serves both refresh and load-more.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A null list adds nothing, but the notice state and the load-more check below
                // still run.
                if (data.getData() != null) {
                    dataListBeans.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
                // Decided on the adapter's total, not on this page, so an empty later page keeps
                // the earlier rows visible.
                noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                // A page shorter than PAGESIZE counts as the last; for example, 7 rows when 20
                // were asked stops load-more. When the total is an exact multiple of PAGESIZE, one
                // extra request returns fewer rows before paging stops.
                if (data.getData() == null || data.getData().size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // Rows already loaded stay; only the notice switches to the error state.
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
        // Clearing resets the offset to 0, and notifying at once stops the adapter from binding
        // positions that no longer exist while the request runs.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        // Turned back on because an earlier short page may have disabled it.
        refresh.setEnableLoadMore(true);
        getListBean();
    }

    /**
     * Rows reuse item_integal (title, date, amount) like AccountActivity's order rows.
     */
    class IntegalAdapter extends RecyclerView.Adapter<IntegalAdapter.IntegalHolder> {

        @NonNull
        @Override
        public IntegalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IntegalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IntegalHolder holder, int position) {
            IntegalListBean.DataBean data = dataListBeans.get(position);
            holder.tvTitle.setText(data.getChangeType());
            // An insertTime of 0 counts as missing and shows blank instead of a formatted date.
            holder.tvDate.setText(data.getInsertTime() == 0 ? "" : TimeFormat.getWholeData(data.getInsertTime()));
            String change = data.getChangeNumber();
            // Null or empty shows blank.
            holder.tvPrice.setText(TextUtils.isEmpty(change) ? "" : change);
            // The sign picks the colour: a leading minus uses orage, and anything else, null
            // included, uses theme_color. For example, "-50" is orage and "50" is theme_color.
            setTextColor(holder.tvPrice, change != null && change.startsWith("-") ? R.color.orage : R.color.theme_color);
        }

        @Override
        public int getItemCount() {
            return dataListBeans.size();
        }

        /**
         * Caches the three TextViews so that binding does no view lookups.
         */
        class IntegalHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDate, tvPrice;

            IntegalHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvPrice = itemView.findViewById(R.id.tv_price);
            }
        }
    }
}
