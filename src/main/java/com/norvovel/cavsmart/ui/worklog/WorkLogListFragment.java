/*
 * Shows one paged list of work log entries and picks its server query from the "type" argument:
 * "replay", one of "all", "department" or "my", or any other value taken as a user id. Every
 * request pages from worklogBeans.size(), so the shared list is both the display data and the
 * paging cursor. Refresh clears the list before fetching again, while load-more only appends. One
 * callback handles every query and drives the refresh layout, the empty or error notice, and a
 * sticky date header that follows the first visible item. A WorkLogUpdataEvent on EventBus
 * triggers a full refresh.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.WorklogListBean;
import com.norvovel.cavsmart.bean.event.WorkLogUpdataEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkLogListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_worklog)
    RecyclerView recyclerView;
    @BindView(R.id.tv_worklog_time)
    TextView tvHead;
    @BindView(R.id.refresh_worklog)
    SmartRefreshLayout refreshLayout;
    /**
     * Backs the adapter directly and is changed in place, so the adapter always sees the same list
     * instance. Its size is the offset sent with each request.
     */
    private List<WorklogListBean.DataBean> worklogBeans = new ArrayList<WorklogListBean.DataBean>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the first visible item that last set the header text; it starts at 0.
     */
    private int mCurrentPosition;
    private WorkLogAdapter adapter;
    private String type;
    /**
     * Header height in pixels, read whenever the scroll state changes and used to push the header
     * up. It stays 0 until the first such change.
     */
    private int headHeight;
    private NoticeViewHolder noticeholder;
    /**
     * Shared by all three queries. Each result is appended rather than replacing the list, so a
     * refresh has to clear the list before it requests.
     */
    OnCallbackListener<WorklogListBean> listener = new OnCallbackListener<WorklogListBean>() {
        @Override
        public void onSuccess(WorklogListBean bean) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A batch of fewer than 10 items is treated as the last page and turns load-more off
            // until onRefresh turns it back on.
            if (bean.getData().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            }
            worklogBeans.addAll(bean.getData());
            adapter.notifyDataSetChanged();
            // The header text is set here only while it is still empty, which covers the first
            // load; after that the scroll listener updates it.
            if (TextUtils.isEmpty(tvHead.getText()) && worklogBeans.size() > 0) {
                tvHead.setText(WorkLogAdapter.getday(worklogBeans.get(0).getYyyymmdd()));
            }

            // Notice state 2 is set for an empty list, 1 for a failed request and 0 once entries
            // are present.
            if (worklogBeans.size() == 0) {
                noticeholder.setState(2);
            } else {
                noticeholder.setState(0);

            }

            // Only the replay tab reports the unread total. getActivity is checked because the
            // callback can arrive after the fragment is detached, and the cast assumes the host is
            // WorkLogMainActivity.
            if (type.equals("replay") && getActivity() != null) {
                ((WorkLogMainActivity) getActivity()).setNoRead(bean.getUnreadCountTotal());
            }
        }

        @Override
        public void onFault(int i, String errMsg) {
            // On failure both loading animations are ended so the layout does not stay busy, then
            // the error notice is shown; its retry calls getData again.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            noticeholder.setState(1);

        }
    };

    @Override
    protected void initView(View view) {
        // The arguments must carry a "type" string, because getData and the adapter both branch on
        // it.
        type = getArguments().getString("type");
        // Registered here and unregistered in onDestroyView, so event delivery matches the view's
        // lifetime.
        EventBus.getDefault().register(this);
        noticeholder = new NoticeViewHolder(view, () -> getData());
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new WorkLogAdapter(worklogBeans, type);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (tvHead != null) {
                    headHeight = tvHead.getHeight();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //下一条日志的view，日期不同时用来把顶部日期头顶上去
                View view = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                if (view != null) {
                    // While the current entry and the next one share a date, the header stays at
                    // 0.
                    if (mCurrentPosition >= 0 &&
                            mCurrentPosition != worklogBeans.size() + 1
                            && worklogBeans.size() != 0
                            && worklogBeans.get(mCurrentPosition).getYyyymmdd().equals(worklogBeans.get(mCurrentPosition + 1).getYyyymmdd())
                    ) {
                        tvHead.setY(0);
                    } else {
                        // Example: with headHeight 60 and the next item's top at 20, setY(-40)
                        // runs, so the header slides up as the next date's item scrolls under it.
                        if (view.getTop() <= headHeight) {
                            //注意这里是根据headView的高度来
                            tvHead.setY(-(headHeight - view.getTop()));
                        } else {
                            tvHead.setY(0);
                        }
                    }
                }
                // The position is -1 when no item is visible, and the check below skips that case.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                //第一个可见位置变化时，用该位置的数据更新顶部日期
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    // Resetting Y undoes any upward push left over from the previous date's
                    // header.
                    tvHead.setY(0);
                    if (mCurrentPosition != -1) {
                        tvHead.setText(WorkLogAdapter.getday(worklogBeans.get(mCurrentPosition).getYyyymmdd()));
                    }

                }


            }
        });
        getData();
    }

    private void getReplayListData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The paging value is the number of items already loaded, with 10 requested per call.
        map.put("page", "" + worklogBeans.size());
        map.put("limit", "10");
        WorkSubscribe.getReplyMeWorkLogList(map, listener);
    }

    private void getListData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the loaded count, with 50 items per page, and the type is sent as the
        // category.
        map.put("start", "" + worklogBeans.size());
        map.put("pageSize", "50");
        map.put("catagory", type);
        WorkSubscribe.getListWithPage(map, listener);
    }

    private void getSomeOneListData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", "" + worklogBeans.size());
        map.put("pageSize", "10");
        // Here the type value itself is sent as userId, with 10 items per page.
        map.put("userId", type);
        WorkSubscribe.getWorkLogByUidWithPage(map, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_worklog_list;
    }

    private void getData() {
        if (type.equals("replay")) {
            getReplayListData();
        } else if (type.equals("all") || type.equals("department") || type.equals("my")) {
            getListData();
        } else {
            getSomeOneListData();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updata(WorkLogUpdataEvent event) {
        // onRefresh never uses its layout argument, so passing null is enough.
        onRefresh(null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Clearing first makes the next request start at offset 0. Notifying straight away stops
        // the adapter from holding positions for removed items.
        worklogBeans.clear();
        adapter.notifyDataSetChanged();
        // Turned back on here, because a short last page may have turned it off.
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view goes stops events from reaching a fragment whose bound
        // views are being released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
