/*
 * Shows one range of check-in records in a pull-to-refresh list, loading them a page at a time
 * from the server. The range comes from the position argument set by CheckWorkFragment. The list
 * given to the adapter is the same one each response appends to, so paging offsets come straight
 * from its size. Refresh clears that list and reloads from offset 0. Load-more fetches the next
 * page until a short page marks the end.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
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

public class CheckWorkSubFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_punchcheck)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler_punchcheck)
    RecyclerView recycler;
    /**
     * Stays null when the fragment was created without arguments.
     */
    String rangeType;//rangeType：1所有 2我的 3所在公寓
    private CheckWorkAdapter adapter;
    private NoticeViewHolder noticeHolder;
    private List<CheckWorkBean.DataBean> beans=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.f_punchcheck_sub;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if(bundle!=null){
            String item = bundle.getString("position");
            if(item.equals("0"))
                rangeType="1";//所有信息
            else if(item.equals("1"))
                rangeType="3";//所在公寓信息
            else
                rangeType="2";//我的信息
        }
        noticeHolder = new NoticeViewHolder(view, this::getCostomerList);
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        adapter = new CheckWorkAdapter(beans);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        recycler.setAdapter(adapter);
        getCostomerList();
    }

    private void getCostomerList() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of records already held. For example, after two full pages it
        // is 20, so the next request starts at record 20.
        map.put("start", beans.size() + "");
        map.put("pageSize", CheckWorkFragment.PAGESIZE + "");
        map.put("rangeType",rangeType);//rangeType：1所有 2我的 3所在公寓
        WorkSubscribe.punchSignList(map, new OnCallbackListener<CheckWorkBean>() {
            @Override
            public void onSuccess(CheckWorkBean result) {
                // Responses append here. Clearing for a refresh happens in onRefresh before the
                // request is sent, so results are never replaced at this point.
                beans.addAll(result.getData());
                adapter.notifyDataSetChanged();
                refresh.finishLoadMore();
                refresh.finishRefresh();
                // This callback picks state 2 while the list is still empty and 0 once it holds
                // records; onFault uses state 1.
                if (beans.size() == 0) {
                    noticeHolder.setState(2);
                } else {
                    noticeHolder.setState(0);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                noticeHolder.setState(1);
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // A size that is not a multiple of PAGESIZE means the last response was short, so there is
        // nothing more to load. For example, 27 records gives 27 % 10 = 7 and disables load-more,
        // while 20 records fetches again from offset 20.
        if (beans != null && beans.size() % CheckWorkFragment.PAGESIZE != 0) {
            IToast.show(getResources().getString(R.string.notice_nomore));
            layout.setEnableLoadMore(false);
            refresh.finishLoadMore();
        } else {
            getCostomerList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // Clearing first resets the offset to 0 and drops stale rows. Load-more is re-enabled
        // because onLoadMore may have turned it off when it reached the previous end.
        beans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getCostomerList();
    }
}
