/*
 * Lists one person's punch records in a pull-to-refresh list that loads by offset. start() puts
 * the person id and name into the intent. getList appends each page to beans, the same list
 * CheckWorkAdapter draws. For that reason onRefresh has to clear beans before fetching, so the
 * offset falls back to 0. Load-more is switched off once a page brings fewer than
 * CheckWorkFragment.PAGESIZE records and switched back on by a refresh.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.CheckWorkBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One person's punch records (WorkSubscribe.persionPunchSignList), opened from a CheckWorkAdapter
 * row. The rows reuse CheckWorkAdapter with the person taps switched off, so a row cannot open this
 * screen again; location and photo still open.
 */
public class PersionPunchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView recycler;
    SmartRefreshLayout refresh;
    NoticeViewHolder noticeHolder;
    CheckWorkAdapter adapter;
    List<CheckWorkBean.DataBean> beans = new ArrayList<>();
    /**
     * Read from the intent in onCreate and sent as person_id with every page request.
     */
    String persionId;

    public static void start(Context context, String persionId, String name) {
        Intent intent = new Intent(context, PersionPunchActivity.class);
        intent.putExtra("persionId", persionId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        persionId = getIntent().getStringExtra("persionId");
        String name = getIntent().getStringExtra("name");
        // Falls back to the plain title when no name was passed.
        setContentWithTitle(TextUtils.isEmpty(name) ? "打卡记录" : name + "的打卡记录", R.layout.a_common_refresh_recycler);
        recycler = findViewById(R.id.recycler_common);
        refresh = findViewById(R.id.refresh_common);
        // A retry from the notice view runs the full refresh path. onRefresh does not use its
        // argument, so passing null is harmless.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        adapter = new CheckWorkAdapter(beans);
        adapter.setClickabel(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        getList();
    }

    /**
     * Offset paging like CheckWorkSubFragment: start is the number of records already shown.
     */
    private void getList() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("person_id", persionId);
        // The offset comes from the rows already held. After two full pages it equals 2 ×
        // PAGESIZE.
        map.put("start", beans.size() + "");
        map.put("pageSize", CheckWorkFragment.PAGESIZE + "");
        WorkSubscribe.persionPunchSignList(map, new OnCallbackListener<CheckWorkBean>() {
            @Override
            public void onSuccess(CheckWorkBean result) {
                refresh.finishLoadMore();
                refresh.finishRefresh();
                if (result.getData() != null) {
                    beans.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                noticeHolder.setState(beans.size() == 0 ? 2 : 0);
                // A null page or a short one is taken as the last page.
                if (result.getData() == null || result.getData().size() < CheckWorkFragment.PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                // Rows loaded earlier stay in beans, so the next load-more asks again from the
                // same offset.
                noticeHolder.setState(1);
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // beans is cleared before the request so getList sends start 0, and the list empties right
        // away.
        beans.clear();
        adapter.notifyDataSetChanged();
        // The end-of-list state from the previous run no longer applies once the list is reloaded.
        refresh.setEnableLoadMore(true);
        getList();
    }
}
