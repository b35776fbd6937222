/*
 * Shows a paged list of messages with pull-to-refresh and load-more. onCreate binds views, creates
 * one list that the activity and MessageAdapter share, and calls getData for the first page.
 * getData sends the current item count as the offset with a page size of 10, appends the returned
 * items to the shared list and notifies the adapter; refresh first empties the list so the offset
 * drops back to zero. A NoticeViewHolder, given getData as its callback, is set to a state from
 * each outcome.
 */
package com.norvovel.cavsmart.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.MessageBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    List<MessageBean.ListBean> listBeans;
    NoticeViewHolder noticeHolder;
    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("消息通知", R.layout.a_common_refresh_recycler);
        // Must follow setContentWithTitle, since binding looks up the ids in the content just set.
        ButterKnife.bind(this);
        noticeHolder = new NoticeViewHolder(this, this::getData);
        listBeans = new ArrayList<>();
        // The adapter keeps the same list object, so later clear and addAll calls on listBeans
        // show up after notifyDataSetChanged; assigning a new list to listBeans would leave the
        // adapter on the old one.
        adapter = new MessageAdapter(listBeans);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);
        refreshCommon.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshCommon.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request resets the offset: with 30 rows loaded, refresh
                // sends start 0 instead of 30, and the emptied list is shown while the request
                // runs.
                listBeans.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        getData();

    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // start is the number of items already loaded, so load-more fetches the next page and
        // appends it.
        map.put("start", String.valueOf(listBeans.size()));
        // Example: after two full pages listBeans holds 20 items, so the next request asks for
        // start 20, pageSize 10.
        map.put("pageSize", "10");
        UserSubscibe.searchMessageByUser(map, new OnCallbackListener<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                // Both finish calls run because the same callback serves the first load, refresh
                // and load-more, and it does not track which one started it.
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
                listBeans.addAll(messageBean.getList());
                adapter.notifyDataSetChanged();
                // The state depends on the total list size, not the page: an empty later page
                // after earlier results still gives state 0.
                if (listBeans.size() == 0) {
                    noticeHolder.setState(4);
                } else {
                    noticeHolder.setState(0);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
                // On failure the list keeps whatever was loaded; only the spinners stop and the
                // notice state becomes 1.
                noticeHolder.setState(1);
            }
        });
    }

    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
        List<MessageBean.ListBean> listBeans;

        public MessageAdapter(List<MessageBean.ListBean> listBeans) {
            this.listBeans = listBeans;
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            holder.tvContent.setText(listBeans.get(position).getMessage_content());
            holder.tvTime.setText(listBeans.get(position).getCreatetime());
            holder.tvTitle.setText(listBeans.get(position).getMessage_title());
        }

        @Override
        public int getItemCount() {
            return listBeans == null ? 0 : listBeans.size();
        }

        class MessageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;

            public MessageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
