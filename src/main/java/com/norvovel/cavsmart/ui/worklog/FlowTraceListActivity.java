/*
 * Shows flow entries from the trace response through LogFlowListAdapter. Refresh clears the list
 * and load-more appends to it, as in the other trace lists.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.content.Context;
import android.content.Intent;

import com.norvovel.cavsmart.bean.FlowListBean;
import com.norvovel.cavsmart.bean.TraceListBean;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowTraceListActivity extends TraceListActivity {
    List<FlowListBean> listBeans = new ArrayList<>();

    public static void start(Context context, String title, String time, String type, String subType, String userId) {
        Intent intent = new Intent(context, FlowTraceListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        adapter = new LogFlowListAdapter(listBeans);
        // Attaches the adapter here, so the base callback's setAdapter check later finds it
        // already in place.
        recyclerCommon.setAdapter(adapter);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
    }

    @Override
    public void getListData(TraceListBean bean) {
        // Appends the flow part of each response to the same list the adapter holds.
        listBeans.addAll(bean.getFlow());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Empties the list first so the page value, which is taken from the item count, restarts
        // at 0.
        listBeans.clear();
        adapter.notifyDataSetChanged();
        getList();
    }
}
