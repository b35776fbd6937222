/*
 * Paged list of unallocated-days change records, fetched 10 at a time with the offset taken from
 * the number of items already held. Resume, pull-to-refresh and the notice holder's retry all
 * clear the list and reload from offset 0, while load-more appends. Activity and adapter share one
 * list instance, so the screen updates by changing that list and calling notifyDataSetChanged. The
 * notice holder is set to 2 when nothing is loaded, 1 on a failed request and 0 otherwise.
 */
package com.norvovel.cavsmart.ui.account;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.UnallocatedDaysBean;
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
 * description：未分配天数明细列表
 */
public class DaysDetailedListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    NoticeViewHolder noticeHolder;
    DetailedAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    List<UnallocatedDaysBean.DataBean> dataListBeans = new ArrayList<UnallocatedDaysBean.DataBean>();

    public static void start(Context context) {
        Intent intent = new Intent(context, DaysDetailedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("明细", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        // Retry passes null because onRefresh does not read its argument.
        noticeHolder = new NoticeViewHolder(this, () -> {
            onRefresh(null);
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DetailedAdapter(dataListBeans);
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Load-more starts enabled; it is turned off when a page comes back empty and turned on
        // again by onRefresh.
        refresh.setEnableLoadMore(true);
        recycler.addItemDecoration(new RecycleViewDivider(getContext()));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume drops pages already loaded and starts again from the first
        // page, for example after returning from another screen.
        onRefresh(null);
    }

    private void getListBean() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Offset equals the items held: after two full pages of 10, the next request asks for
        // offset 20.
        map.put("offset", dataListBeans.size() + "");
        map.put("limit", "10");
        AccountSubscribe.getUnallocatedAvailableDaysList(map, new OnCallbackListener<UnallocatedDaysBean>() {
            @Override
            public void onSuccess(UnallocatedDaysBean data) {
                // Both indicators are ended whichever gesture started the request, since only one
                // of them is running.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Null data leaves the list, the notice state and load-more as they were.
                if (data.getData() != null) {
                    dataListBeans.addAll(data.getData());
                    adapter.notifyDataSetChanged();
                    // The state comes from the total count, not the page: an empty page after
                    // earlier pages still gives state 0.
                    noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                    // Only a page of zero items disables load-more. A short page, say 4 of 10,
                    // leaves it on, so one more pull asks for offset 4 and then gets the empty
                    // page.
                    if (data.getData().size() == 0) {
                        refresh.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // Items already loaded stay in the list when a request fails.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getListBean();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the request makes getListBean compute offset 0.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getListBean();
    }


    /**
     * Stores the activity's list reference, so changes made by the activity show after
     * notifyDataSetChanged.
     */
    public class DetailedAdapter extends RecyclerView.Adapter<DetailedAdapter.DetailedHolder> {
        List<UnallocatedDaysBean.DataBean> dataListBeans;

        public DetailedAdapter(List<UnallocatedDaysBean.DataBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @NonNull
        @Override
        public DetailedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the activity's context through the outer getContext; attachToRoot is
            // false so the RecyclerView adds the row.
            return new DetailedHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_detailed, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DetailedHolder holder, int position) {
            holder.setData(dataListBeans.get(position));
        }

        @Override
        public int getItemCount() {
            return dataListBeans.size();
        }

        class DetailedHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_changenum)
            TextView tvChangenum;
            @BindView(R.id.tv_canuserdays)
            TextView tvCanuserdays;
            @BindView(R.id.tv_maxcustomernum)
            TextView tvMaxcustomernum;
            @BindView(R.id.tv_enddate)
            TextView tvEnddate;
            @BindView(R.id.tv_controller)
            TextView tvController;
            public DetailedHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Copies seven bean values into the row, with both dates formatted by
             * TimeFormat.getWholeData.
             */
            public void setData(UnallocatedDaysBean.DataBean data) {
                tvTitle.setText(data.getChangeType());
                tvController.setText(data.getInsertPersonName());
                tvChangenum.setText(data.getChangeNumber());
                tvCanuserdays.setText(data.getUnallocatedBalance());
                tvMaxcustomernum.setText(data.getMaximumUserNumber());
                tvEnddate.setText(TimeFormat.getWholeData(data.getValidEndDate()));
                tvDate.setText(TimeFormat.getWholeData(data.getInsertTime()));
            }
        }
    }
}
