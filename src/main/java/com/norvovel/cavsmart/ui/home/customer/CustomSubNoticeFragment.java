/*
 * Shows a paged, pull-to-refresh list of customers from the undone-remind request, ten at a time,
 * and opens a customer's detail screen on tap. After each successful page it posts a
 * CustomerMessageEvent carrying the response's count to the event bus, so other subscribers can
 * show that number. Refresh, retry and UpdateCustomerEvent clear the list and reload from offset
 * zero, while load-more appends. The adapter and the request code share one list, and its size is
 * the next offset. Each request outcome finishes both the refresh and load-more animations.
 */
package com.norvovel.cavsmart.ui.home.customer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.event.CustomerMessageEvent;
import com.norvovel.cavsmart.bean.event.UpdateCustomerEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.utils.IToast;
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

/**
 * Implements the refresh, load-more and retry callbacks so it can hand itself to the refresh
 * layout and the notice holder.
 */
public class CustomSubNoticeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {

    @BindView(R.id.recycler_customer)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer)
    SmartRefreshLayout refreshCustomer;
    private CustomerAdapter adapter;
    NoticeViewHolder noticeholder;
    /**
     * Shared with the adapter, and each change is followed by notifyDataSetChanged. Its size is
     * the offset sent as "start".
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.f_costomer_list;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy; a rebuilt view finds it registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        noticeholder = new NoticeViewHolder(view, this);
        refreshCustomer.setEnableLoadMore(true);
        refreshCustomer.setEnableRefresh(true);
        refreshCustomer.setOnRefreshListener(this);
        refreshCustomer.setOnLoadMoreListener(this);
        // Created before the first fetch, because onSuccess notifies it.
        adapter = new CustomerAdapter(customerDraftList);
        recyclerCustomer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCustomer.setAdapter(adapter);
        adapter.setOnSelectC(position -> {
            // Guards taps that arrive while a refresh has emptied the list.
            if (customerDraftList.size() > 0) {
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
            }
        });
        getCostomerList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void authorityUpdata(UpdateCustomerEvent event) {
        // Runs queued on the main thread, so the list and views can be changed directly here.
        onRefresh(null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //请求客户列表
    private void getCostomerList() {
        // Permission "42" gates this list as well. Without it no request goes out, and both
        // animations are finished so the spinner stops.
        if (!AuthorityManager.hasAuth("42")) {
            IToast.show(R.string.notice_noauth);
            refreshCustomer.finishLoadMore();
            refreshCustomer.finishRefresh();
            return;
        }
        HashMap map = BSubscribe.getMap();
        map.put("start", "" + customerDraftList.size());
        // This request sends its page size as "limit", while onLoadMore's end check assumes pages
        // of 10.
        map.put("limit", "10");
        CustomerSubscribe.getUndoRemindCustomers(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                // Posted before the rows are added, on every success including later pages, with
                // the count taken from this response.
                EventBus.getDefault().post(new CustomerMessageEvent(bean.getCount()));
                // Reads rows from getData rather than getList, appending them after any earlier
                // pages.
                customerDraftList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                // State 2 means no rows in total and state 0 means rows exist. onFault sets state
                // 1.
                if (customerDraftList.size() == 0) {
                    noticeholder.setState(2);
                } else {
                    noticeholder.setState(0);
                }
            }

            @Override
            public void onFault(int code, String message) {
                // Rows loaded before the failure stay in the list.
                IToast.show(message);
                noticeholder.setState(1);
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (customerDraftList != null) {
            // A partial page ends paging. 17 rows gives a remainder of 7, so loading stops. 20
            // rows requests start 20. An empty list has remainder 0 and fetches again.
            if (customerDraftList.size() % 10 != 0) {
                IToast.show(getResources().getString(R.string.notice_nomore));
                // Only onRefresh turns load-more back on.
                refreshlayout.setEnableLoadMore(false);
                refreshCustomer.finishLoadMore();
            } else {
                getCostomerList();
            }
        } else {
            getCostomerList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Emptying the list first resets the next offset to 0.
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        refreshCustomer.setEnableLoadMore(true);
        getCostomerList();
    }

    @Override
    public void tryAgain() {
        onRefresh(null);
    }

}
