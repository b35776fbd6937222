/*
 * Shows the help entries as a vertical list, loaded once when the screen is created.
 * Pull-to-refresh and load-more are switched off, so getData's single request is the only source.
 * A successful response installs a new ListAdapter over the returned list. Tapping a row opens
 * HorVideoActivity with that entry's video value.
 */
package com.norvovel.cavsmart.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.UserHelpBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.Glider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class UserHelpActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("使用帮助", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);

        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Both gestures are off because the whole list is fetched once in onCreate.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        getData();
    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Requests a single page starting at 0 with up to 999 entries, so no paging logic is
        // needed.
        map.put("start", "0");
        map.put("pageSize", "999");
        UserSubscibe.usehelpList(map, new OnCallbackListener<UserHelpBean>() {
            @Override
            public void onSuccess(UserHelpBean baseListResponse) {
                // A new adapter is set on each success. If the request faults, no adapter is set
                // and the list stays empty.
                recyclerCommon.setAdapter(new ListAdapter(baseListResponse.getList()));
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
            }
        });
    }

    static class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListHolder> {
        /**
         * Holds the list exactly as the response returned it; a null list is handled in
         * getItemCount.
         */
        List<UserHelpBean.ListBean> dataBeans;

        public ListAdapter(List<UserHelpBean.ListBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        @NonNull
        @Override
        public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userhelp, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListHolder holder, int position) {
            UserHelpBean.ListBean bean = dataBeans.get(position);
            holder.tvKnowledgelistTitle.setText(bean.getUsehelpTitle());

            // Both branches set visibility because holders are recycled, and a row without a
            // duration must not keep an earlier row's time. INVISIBLE, unlike GONE, keeps the
            // view's layout space.
            if (!TextUtils.isEmpty(bean.getUsehelpVideoTime())) {
                holder.tvKnowledgelistTime.setText(String.format("时长 %s", bean.getUsehelpVideoTime()));
                holder.tvKnowledgelistTime.setVisibility(View.VISIBLE);
            } else {
                holder.tvKnowledgelistTime.setVisibility(View.INVISIBLE);
            }

            // Loads the entry's image into the cover view with Glider.loadRound.
            Glider.loadRound(holder.itemView.getContext(), holder.ivKnowledgelistCover, bean.getUsehelpImg());

            // The listener captures this bind's bean, so a recycled holder opens the video of the
            // row it currently shows.
            holder.itemView.setOnClickListener(v -> HorVideoActivity.start(holder.itemView.getContext(), bean.getUsehelpVideo()));
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of a NullPointerException.
            return dataBeans == null ? 0 : dataBeans.size();
        }

        static class ListHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_knowledgelist_cover)
            ImageView ivKnowledgelistCover;
            @BindView(R.id.tv_knowledgelist_title)
            TextView tvKnowledgelistTitle;
            @BindView(R.id.tv_knowledgelist_time)
            TextView tvKnowledgelistTime;

            public ListHolder(@NonNull View itemView) {
                super(itemView);
                // Binds the three row views onto this holder's fields from the inflated item view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
