/*
 * Shows a paged, filterable list of orders for the stored business id, and opens a detail screen
 * or a create screen from it. Each full reload (search key, pull-to-refresh, status pick, a
 * returning result) resets page to 1 and empties orderListBean before it calls getData, while
 * load-more and retry only move page. getData appends each successful page's rows to that shared
 * list, which the adapter reads directly. page is the one cursor shared by all these paths, and a
 * failed request steps it back so the next attempt repeats the same page.
 */
package com.norvovel.cavsmart.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.DialogBean;
import com.norvovel.cavsmart.bean.OrderBean;
import com.norvovel.cavsmart.bean.OrderListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.SubmitButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    /**
     * Status id sent with each request; it starts empty and is replaced by the id picked in the
     * status dialog.
     */
    String selStatusId="";
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    @BindView(R.id.tv_notice_nodata)
    TextView tvNoticeNodata;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_notice_tryagain)
    SubmitButton tvNoticeTryagain;
    @BindView(R.id.progress_notice)
    ProgressBar progressNotice;
    @BindView(R.id.ll_nonet)
    LinearLayout llNonet;
 
    NoticeViewHolder noticeHolder;
    OrderAdapter adapter;
    CustomSelectDialog<DialogBean> statusDialog;
    /**
     * Rows of every page loaded so far, in load order; the adapter indexes this list, so each
     * change to it is followed by notifyDataSetChanged.
     */
    List<OrderBean> orderListBean = new ArrayList<>();
    /**
     * Choices for the status dialog; setStatus appends to this list, so each call adds the full
     * set again.
     */
    List<DialogBean> statusBean = new ArrayList<>();
    /**
     * Page number sent as "current"; it starts at 1 and is never set below 1.
     */
    int page=1;
    public static void start(Context mContext) {
        Intent it = new Intent(mContext, OrderListActivity.class);
        mContext.startActivity(it);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("订单管理", R.layout.a_orderlist);
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新建");
        setTextColor(tvTitleRight,R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            OrderAddActivity.start(getContext(),"","");
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning true consumes it, and any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    page = 1;
                    // Clearing before the request is needed because onSuccess appends; without it
                    // the new first page would be added after the old rows.
                    orderListBean.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                    return true;
                }
                return false;
            }
        });
        adapter = new OrderAdapter();
        // The notice holder retries with the current filters; rows still shown mean a load-more
        // failed and stepped page back, so the retry asks for the next page again.
        noticeHolder=new NoticeViewHolder(this,() -> {
            if (orderListBean.size() > 0)
                page++;
            getData();
        });
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);
        refreshCommon.setOnRefreshListener(refreshLayout -> {
            page = 1;
            orderListBean.clear();
            adapter.notifyDataSetChanged();
            getData();
        });
        refreshCommon.setOnLoadMoreListener(refreshLayout -> {
            // Advances before the request; a failed load-more steps page back, so the next
            // load-more asks for the same page again.
            page++;
            getData();
        });
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCommon.setAdapter(adapter);
        // setStatus runs once here, filling the dialog choices before the first load; getData then
        // asks for page 1 with the initial status and whatever the search box holds.
        setStatus();
        getData();
    }

    /**
     * Builds eight status choices, the first with an empty id and the rest with ids "1" to "7",
     * and makes tvStatus open a pick dialog over them.
     */
    void setStatus() {
        statusBean.add(new DialogBean("", "全部"));
        statusBean.add(new DialogBean("1", "待确认"));
        statusBean.add(new DialogBean("2", "已取消"));
        statusBean.add(new DialogBean("3", "待付款"));
        statusBean.add(new DialogBean("4", "待确认收款"));
        statusBean.add(new DialogBean("5", "待发货"));
        statusBean.add(new DialogBean("6", "待收货"));
        statusBean.add(new DialogBean("7", "已收货"));
        tvStatus.setOnClickListener(v -> {
            // The dialog is built on the first tap and then reused, so later taps show the same
            // instance over the same statusBean list.
            if (statusDialog == null) {
                statusDialog = new CustomSelectDialog<>(getContext(), false, "请选择订单状态", statusBean, new CustomSelectDialog.CallBack<DialogBean>() {
                    @Override
                    public void select(DialogBean bean) {
                        // A pick shows the choice's name, stores its id as the filter and reloads
                        // from page 1.
                        tvStatus.setText(bean.getName());
                        selStatusId = bean.getId();
                        page = 1;
                        orderListBean.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                    }
                });
            }
            statusDialog.show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33056 together with RESULT_OK triggers a reload from page 1; other
        // results are ignored here.
        if (requestCode == 33056 && resultCode == RESULT_OK) {
            page = 1;
            orderListBean.clear();
            adapter.notifyDataSetChanged();
            getData();
        }
    }

    /**
     * Requests one page of size 10 with the current status, page, search text and business id,
     * then updates the list and the notice. For example, after two successful load-mores page is
     * 3, so the request sends current=3 and size=10 and appends whatever rows come back.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", ""+selStatusId);
        map.put("current", ""+page);
        map.put("size", "10");
        map.put("search", ""+etSearch.getText().toString());
        map.put("businessId", SpManager.getBid());
        OrderSubscribe.orderList(map, new OnCallbackListener<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean bean) {
                // A response with no data or no rows adds nothing, but the list and the notice are
                // still refreshed.
                if (bean.getData()!=null&&bean.getData().getRows()!=null)
                orderListBean.addAll(bean.getData().getRows());
                adapter.notifyDataSetChanged();
                // The notice goes to state 2 only when no rows are held at all; an empty later
                // page leaves state 0 while earlier rows remain.
                if(orderListBean.size() == 0)
                    noticeHolder.setState(2);
                else
                    noticeHolder.setState(0);
                // Both finish calls run whichever gesture started the request, so any refresh or
                // load-more indicator ends.
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
                // Stepping back only above 1 keeps page at least 1: a failed load-more of page 4
                // leaves page 3, and a failed first page stays at 1.
                if (page > 1)
                    page--;
                // Notice state 1 is set on any failure, even while earlier rows are still listed.
                noticeHolder.setState(1);
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }
    /**
     * The adapter holds no copy of its own; its item count and bound rows always follow
     * orderListBean.
     */
    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder>{

        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            holder.bindData(orderListBean.get(position));
        }

        @Override
        public int getItemCount() {
            return orderListBean.size();
        }
        class OrderHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_order_num)
            TextView tvOrderNum;
            @BindView(R.id.tv_order_state)
            TextView tvOrderState;
            @BindView(R.id.tv_creator)
            TextView tvCreator;
            @BindView(R.id.tv_create_date)
            TextView tvCreateDate;
            public OrderHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
            void bindData(OrderBean bean) {
                // The listener is set again on every bind, so a recycled row opens the order it
                // now shows, by that order's id.
                itemView.setOnClickListener(v -> {OrderInfoActivity.Companion.launch(getContext(),bean.getId()); });
                // The order id is also the text shown as the order number.
                tvOrderNum.setText(bean.getId());
                tvOrderState.setText(bean.getStatusCHN());
                tvCreateDate.setText(bean.getCreateTime());
                tvCreator.setText(bean.getCreateUserName());
            }
        }
    }
}
