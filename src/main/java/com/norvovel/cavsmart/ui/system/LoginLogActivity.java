/*
 * Shows a paged list of login records. onCreate links one list, listBean, to both the adapter and
 * the loader, then asks for the first page. Pull-to-refresh empties the list and starts again;
 * load-more fetches the next page. getData asks selSysColumn for PAGESIZE rows, starting at the
 * current list size, and appends the reply. It turns load-more off once a reply comes back short.
 * NoticeViewHolder gets state 2 when a load leaves no rows, 1 when a failure leaves no rows, and 0
 * otherwise.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.LoginLogBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登录日志: the company's login records, newest as the server orders them, PAGESIZE per page with
 * pull-to-refresh and load-more. Read only.
 */
public class LoginLogActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    /**
     * Read from the "id" extra in onCreate; it is null if the activity was started without that
     * extra.
     */
    String columnId;
    NoticeViewHolder noticeHolder;
    LogAdapter adapter;
    /**
     * Shared with the adapter; the next page's offset is its size.
     */
    List<LoginLogBean> listBean = new ArrayList<>();

    /**
     * The menu's column id travels as the "id" extra and is sent with every page request.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LoginLogActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("登录日志", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        columnId = getIntent().getStringExtra("id");
        // Try-again keeps what is shown and asks for the next page again.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);
        // Refresh starts again from the first page; load-more appends the next one.
        refreshCommon.setOnRefreshListener(refreshLayout -> {
            // The adapter is told about the clear at once, so it never reports rows that listBean
            // no longer holds while the request runs; getData then sends start 0.
            listBean.clear();
            adapter.notifyDataSetChanged();
            getData();
        });
        refreshCommon.setOnLoadMoreListener(refreshLayout -> getData());
        // The full-screen loading shows only for this first load; later loads use the refresh
        // layout's header and footer, though both callbacks call hideLoading every time.
        showLoading();
        getData();
    }

    void getData() {
        // Re-enabled on every load, because a short page turns load-more off.
        refreshCommon.setEnableLoadMore(true);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        // For example, with 40 rows already shown the request sends start "40"; right after a
        // refresh cleared the list it sends "0".
        map.put("start", String.valueOf(listBean.size()));
        map.put("pageSize", String.valueOf(PAGESIZE));
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean bean) {
                hideLoading();
                // Both finish calls run because one callback serves refresh and load-more alike,
                // and only one of them is in progress.
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
                // A null page counts as empty: nothing is appended, and load-more is turned off
                // below.
                List<LoginLogBean> page = bean.getLoginLog();
                if (page != null) {
                    listBean.addAll(page);
                }
                adapter.notifyDataSetChanged();
                noticeHolder.setState(listBean.isEmpty() ? 2 : 0);
                // A page shorter than PAGESIZE is the last one.
                if (page == null || page.size() < PAGESIZE) {
                    refreshCommon.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
                // Rows already shown stay; the failure block shows only when there is nothing.
                if (listBean.isEmpty()) {
                    noticeHolder.setState(1);
                }
            }
        });
    }

    /**
     * Holds the activity's listBean itself, so appended rows appear after notifyDataSetChanged
     * without giving the adapter a new list.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<LoginLogBean> list;

        public LogAdapter(List<LoginLogBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sys_loginlog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            LoginLogBean bean = list.get(position);
            holder.tvName.setText(bean.getPerson_name());
            // A missing time or IP shows the label with nothing after it, because MessageFormat
            // would otherwise print null as the word "null".
            holder.tvTime.setText(MessageFormat.format("登录时间：{0}", nonNull(bean.getLogin_time_str())));
            holder.tvIp.setText(MessageFormat.format("登录IP：{0}", nonNull(bean.getLogin_ip())));
            // The extra info line is shown only when the record has one.
            if (TextUtils.isEmpty(bean.getLogin_addinfo())) {
                holder.tvInfo.setVisibility(View.GONE);
            } else {
                // VISIBLE must be set again because a recycled holder may have been hidden for an
                // earlier row.
                holder.tvInfo.setVisibility(View.VISIBLE);
                holder.tvInfo.setText(bean.getLogin_addinfo());
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvTime, tvIp, tvInfo;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_loginlog_name);
                tvTime = itemView.findViewById(R.id.tv_loginlog_time);
                tvIp = itemView.findViewById(R.id.tv_loginlog_ip);
                tvInfo = itemView.findViewById(R.id.tv_loginlog_info);
            }
        }
    }

    /**
     * Turns null into an empty string for the formatted lines; any other string passes through
     * unchanged.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
