/*
 * Base screen for the trace lists. onCreate reads the query extras, sets up the pull-to-refresh
 * list, calls the subclass's init to create an adapter, then makes the first request. On success
 * the indicators stop, the adapter is attached if it is not already, and the subclass appends the
 * response in getListData. Subclasses handle refresh and load-more by clearing or keeping their
 * list and calling getList again.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.TraceListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public abstract class TraceListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Set by the subclass in init; getList reads its item count.
     */
    RecyclerView.Adapter adapter;
    String time;
    String type;
    String subType;
    String userId;

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = getIntent().getStringExtra("time");
        type = getIntent().getStringExtra("type");
        subType = getIntent().getStringExtra("subType");
        userId = getIntent().getStringExtra("userId");
        // The layout must be set before ButterKnife.bind, which looks up recyclerCommon and
        // refreshCommon inside it.
        setContentWithTitle(getIntent().getStringExtra("title"), R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);
        refreshCommon.setOnLoadMoreListener(this);
        refreshCommon.setOnRefreshListener(this);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // init runs before getList, so the page value reads the new adapter's count, which is 0 on
        // the first load.
        init();
        getList();
    }

    public abstract void init();

    public abstract void getListData(TraceListBean bean);

    protected void getList() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Sends the number of items already loaded, not a page index. With a limit of 10, the
        // first request sends 0, and after a full batch arrives the next request sends 10. A null
        // adapter also gives 0.
        map.put("page", (adapter == null ? 0 : adapter.getItemCount()) + "");
        map.put("limit", "10");
        map.put("time", time);
        map.put("userId", userId);
        map.put("type", type);
        map.put("subType", subType);
        WorkSubscribe.getWorkTraceDetailList(map, new OnCallbackListener<TraceListBean>() {
            @Override
            public void onSuccess(TraceListBean o) {
                // Stops both indicators whichever gesture started the request, because one
                // callback serves both refresh and load-more.
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
                // Attaches the adapter on the first success for subclasses that did not attach it
                // in init; later successes skip this step.
                if (adapter != null && recyclerCommon.getAdapter() != adapter)
                    recyclerCommon.setAdapter(adapter);
                getListData(o);
            }

            @Override
            public void onFault(int errorCode, String errorMessage) {
                // On failure the indicators stop and the list is left as it was.
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
            }
        });
    }

}
