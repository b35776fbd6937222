/*
 * customerDraftList is the one piece of shared state. getCostomerList appends each page to it,
 * onRefresh empties it, onLoadMore decides from its size whether another page exists, and the
 * adapter renders it. NoticeViewHolder shows the empty, failure or no-authority state and reports
 * retries through tryAgain. tryAgain, like an UpdateCustomerEvent, restarts the list from its
 * first row.
 */
package com.norvovel.cavsmart.ui.home.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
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
 * 待办提醒: paged list of customers with due follow-up reminders, opened from a pushed reminder
 * (push type "service"). Same request and paging as CustomSubNoticeFragment ("start" = rows held,
 * "limit" 10, rows from getData); a row opens the customer.
 */
public class CustomerNoticeListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {

    RecyclerView recycler;
    SmartRefreshLayout refresh;
    private CustomerAdapter adapter;
    NoticeViewHolder noticeholder;
    /**
     * The adapter holds this exact instance; it is only cleared or appended to.
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerNoticeListActivity.class);
        // Started from a push callback, which may not be an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("待办提醒", R.layout.a_customernotice_list);
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        // This activity is both the context and the retry listener, so the holder's retry reaches
        // tryAgain.
        noticeholder = new NoticeViewHolder(this, this);
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // The adapter shares customerDraftList itself, so changing the list and calling
        // notifyDataSetChanged is all an update needs.
        adapter = new CustomerAdapter(customerDraftList);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);
        // The position indexes customerDraftList directly, because the adapter renders that same
        // list.
        adapter.setOnSelectC(position -> {
            if (customerDraftList.size() > 0) {
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
            }
        });
        // The first page is requested on creation, when the list is empty, so "start" is 0.
        getCostomerList();
    }

    /**
     * A customer was changed elsewhere (BaseActivity registers this screen with EventBus).
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void authorityUpdata(UpdateCustomerEvent event) {
        // Takes the same path as a pull-down: the list is cleared and reloaded from the first row.
        onRefresh(null);
    }

    private void getCostomerList() {
        // Without the customer-list authority no request is made. State 3 is shown, and both
        // loaders are finished so neither keeps spinning.
        if (!AuthorityManager.hasAuth(AuthorityManager.AUTH_CUSTOMER_LIST)) {
            IToast.show(R.string.notice_noauth);
            noticeholder.setState(3);
            refresh.finishLoadMore();
            refresh.finishRefresh();
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of rows already held; after two full pages, "start" is 20.
        map.put("start", "" + customerDraftList.size());
        map.put("limit", "10");
        CustomerSubscribe.getUndoRemindCustomers(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                // The same count feeds the reminder badge of the customer tab.
                EventBus.getDefault().post(new CustomerMessageEvent(bean.getCount()));
                // A missing data list adds nothing, but the badge count is still posted and both
                // spinners are still finished.
                if (bean.getData() != null) {
                    customerDraftList.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                // Both are finished because this one method serves both refresh and load-more.
                refresh.finishLoadMore();
                refresh.finishRefresh();
                // State 2 is shown when nothing has been loaded at all, and state 0 once any row
                // exists.
                noticeholder.setState(customerDraftList.size() == 0 ? 2 : 0);
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
                // Rows already shown stay in place while the holder switches to state 1.
                noticeholder.setState(1);
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // A short last page means there is nothing more to load.
        if (customerDraftList.size() % 10 != 0) {
            // For example, 23 rows give 23 % 10 = 3, so load-more is turned off; 20 rows give 0,
            // so another page is requested.
            IToast.show(getResources().getString(R.string.notice_nomore));
            refresh.setEnableLoadMore(false);
            refresh.finishLoadMore();
        } else {
            getCostomerList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing first makes the next request start at offset 0. Load-more is re-enabled because
        // an earlier short page may have turned it off.
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getCostomerList();
    }

    @Override
    public void tryAgain() {
        // A retry from the holder reloads everything from the first row.
        onRefresh(null);
    }
}
