/*
 * Shows a paged, pull-to-refresh list of customers, fetched ten at a time, and opens a customer's
 * detail screen when a row is tapped. initView wires up the refresh layout, the adapter and the
 * event bus, then loads the first page. Refresh, retry and UpdateCustomerEvent all clear the list
 * and reload from offset zero, while load-more appends the next page. The adapter and the request
 * code share one list, so the next page's offset is the list's current size. Each outcome of a
 * request, whether no permission, success or failure, finishes both the refresh and load-more
 * animations.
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
 * Implements the refresh, load-more and retry callbacks so it can register itself with the refresh
 * layout and the notice holder.
 */
public class CustomSubCostomFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {

    @BindView(R.id.recycler_customer)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer)
    SmartRefreshLayout refreshCustomer;
    private CustomerAdapter adapter;
    NoticeViewHolder noticeholder;
    /**
     * Passed to the adapter at construction, and every change to it is followed by
     * notifyDataSetChanged. Its size is also the "start" offset of the next request.
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.f_costomer_list;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check protects a second
        // initView call on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This fragment is the retry listener, so the notice view's retry action runs tryAgain,
        // which does a full refresh.
        noticeholder = new NoticeViewHolder(view, this);
        refreshCustomer.setEnableLoadMore(true);
        refreshCustomer.setEnableRefresh(true);
        refreshCustomer.setOnRefreshListener(this);
        refreshCustomer.setOnLoadMoreListener(this);
        // The adapter must exist before the first fetch, because onSuccess calls
        // notifyDataSetChanged on it.
        adapter = new CustomerAdapter(customerDraftList);
        recyclerCustomer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCustomer.setAdapter(adapter);
        adapter.setOnSelectC(position -> {
            // Ignores taps while the list is empty, for example right after a refresh has cleared
            // it.
            if (customerDraftList.size() > 0) {
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
            }
        });
        // The list is empty here, so the first request goes out with start "0".
        getCostomerList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void authorityUpdata(UpdateCustomerEvent event) {
        // A null layout is fine because onRefresh uses only the refreshCustomer field.
        onRefresh(null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //请求客户列表
    private void getCostomerList() {
        // Without permission "42" no request is sent, but both animations are still finished so
        // the spinner does not keep running.
        if (!AuthorityManager.hasAuth("42")) {
            IToast.show(R.string.notice_noauth);
            refreshCustomer.finishLoadMore();
            refreshCustomer.finishRefresh();
            return;
        }
        HashMap map = BSubscribe.getMap();
        // The offset is the number of rows already held. After two full pages, for example, start
        // is "20".
        map.put("start", "" + customerDraftList.size());
        map.put("pageSize", "10");
        CustomerSubscribe.getCostomerList(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                // Appends to whatever is held. Only onRefresh empties the list, so a page never
                // replaces earlier rows.
                customerDraftList.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                // State 2 means nothing has loaded at all and state 0 means rows exist. Failures
                // set state 1 in onFault.
                if (customerDraftList.size() == 0) {
                    noticeholder.setState(2);
                } else {
                    noticeholder.setState(0);
                }
            }

            @Override
            public void onFault(int code, String message) {
                // The list is left as it was, so rows from earlier pages stay on screen after a
                // failed page.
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
            // A partial last page marks the end. With 25 rows, 25 % 10 = 5, so loading stops. With
            // 30 rows another page is requested at start 30. An empty list gives 0 % 10 = 0 and
            // also fetches.
            if (customerDraftList.size() % 10 != 0) {
                IToast.show(getResources().getString(R.string.notice_nomore));
                // Load-more stays disabled until onRefresh turns it back on.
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
        // Clearing before the request resets the offset to 0 and drops the old rows from the view
        // at once.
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
