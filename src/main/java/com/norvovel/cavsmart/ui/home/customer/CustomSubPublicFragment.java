/*
 * Shows a paged, pull-to-refresh list of public-pool customers, ten at a time, and opens a
 * customer's detail screen on tap. It also shows a panel whose text opens the sea-rule settings
 * screen, but only when the user holds permission "46" at the time the view is built. Refresh,
 * retry and UpdateCustomerEvent clear the list and reload from offset zero, while load-more
 * appends. The adapter and the request code share one list, and its size is the next offset. Each
 * request outcome finishes both the refresh and load-more animations.
 */
package com.norvovel.cavsmart.ui.home.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.norvovel.cavsmart.ui.customer.SetSeaRuleActivity;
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
 * Implements the refresh, load-more and retry callbacks so it can pass itself to the refresh
 * layout and the notice holder.
 */
public class CustomSubPublicFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {

    @BindView(R.id.recycler_customer)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer)
    SmartRefreshLayout refreshCustomer;
    @BindView(R.id.tv_customer_public)
    TextView tvCustomerPublic;
    /**
     * The container whose visibility depends on permission "46". tvCustomerPublic inside it opens
     * the rule screen.
     */
    @BindView(R.id.ll_customer_public)
    LinearLayout llCustomerPublic;
    private CustomerAdapter adapter;
    NoticeViewHolder noticeholder;
    /**
     * Shared with the adapter, and every change is followed by notifyDataSetChanged. Its size is
     * sent as "start".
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
        // Must exist before the first fetch, because onSuccess notifies it.
        adapter = new CustomerAdapter(customerDraftList);
        recyclerCustomer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCustomer.setAdapter(adapter);
        adapter.setOnSelectC(position -> {
            // Skips taps while the list is empty after a refresh has cleared it.
            if (customerDraftList.size() > 0) {
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
            }
        });
        //设置公海规则
        if (AuthorityManager.hasAuth("46")) {
            // The permission is checked only here, so a later change in permissions does not show
            // or hide the panel until the view is built again.
            llCustomerPublic.setVisibility(View.VISIBLE);
            tvCustomerPublic.setOnClickListener(v -> SetSeaRuleActivity.start(getContext()));
        } else {
            llCustomerPublic.setVisibility(View.GONE);
        }
        // The first request starts at offset 0, after the panel's visibility has been set.
        getCostomerList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void authorityUpdata(UpdateCustomerEvent event) {
        // Delivered queued on the main thread, so the refresh can touch the views directly.
        onRefresh(null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //请求公海客户列表
    private void getCostomerList() {
        // The list request still needs permission "42", whatever the "46" check above decided.
        // Without it both animations are finished and nothing is sent.
        if (!AuthorityManager.hasAuth("42")) {
            IToast.show(R.string.notice_noauth);
            refreshCustomer.finishLoadMore();
            refreshCustomer.finishRefresh();
            return;
        }
        HashMap map = BSubscribe.getMap();
        // The offset equals the number of rows held. With 10 rows the next request asks from "10".
        map.put("start", "" + customerDraftList.size());
        map.put("pageSize", "10");
        CustomerSubscribe.getPublicCustomerList(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                // Reads rows from getPublicCustomerList and appends them after any earlier pages.
                customerDraftList.addAll(bean.getPublicCustomerList());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                // State 2 means nothing has loaded in total and state 0 means rows exist. onFault
                // sets state 1.
                if (customerDraftList.size() == 0) {
                    noticeholder.setState(2);
                } else {
                    noticeholder.setState(0);
                }
            }

            @Override
            public void onFault(int code, String message) {
                // A failed page leaves earlier rows in place.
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
            // A partial page ends paging. 13 rows gives a remainder of 3 and stops. 10 rows
            // fetches from start 10. 0 rows has remainder 0 and fetches.
            if (customerDraftList.size() % 10 != 0) {
                IToast.show(getResources().getString(R.string.notice_nomore));
                // Stays disabled until onRefresh enables it again.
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
        // Clearing first resets the offset to 0 for the reload.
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
