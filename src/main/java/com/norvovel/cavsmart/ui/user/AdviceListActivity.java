/*
 * Shows the current user's feedback entries as a non-scrolling, non-refreshing list, fetched once
 * when the screen opens. A title-bar "新增" button opens UserAdviceActivity, and tapping a row opens
 * AdviceInfoActivity with that entry's id. getData is also handed to NoticeViewHolder as its retry
 * callback, so the notice view can trigger a new fetch. Each successful fetch replaces the list's
 * adapter with a new AdviceAdapter instead of updating an existing one.
 */
package com.norvovel.cavsmart.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.norvovel.cavsmart.bean.AdviceListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class AdviceListActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    NoticeViewHolder noticeHolder;

    /**
     * The new-task flag lets this be started from a Context that is not an Activity.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, AdviceListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("用户反馈", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        // getData is passed as the notice view's callback, so the same request can run again from
        // there.
        noticeHolder=new NoticeViewHolder(this,this::getData);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight,R.color.theme_color);
        // Both pull-to-refresh and load-more are turned off, so the refresh layout never starts a
        // fetch by itself.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        tvTitleRight.setOnClickListener(v -> UserAdviceActivity.start(getContext()));
        getData();
    }

    /**
     * The empty likeifStr parameter asks for the list with no keyword filter. The response becomes
     * a brand-new adapter rather than being appended to an old one.
     */
    void getData(){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("likeifStr","");
        UserSubscibe.selOpinionFeedbackByUserId(map, new OnCallbackListener<AdviceListBean>() {
            @Override
            public void onSuccess(AdviceListBean adviceListBean) {
                // The adapter is set before the emptiness check, so a null list still gets an
                // adapter; its getItemCount reports 0 in that case.
                recyclerCommon.setAdapter(new AdviceAdapter(adviceListBean.getList()));
                // Null and empty lists both select notice state 2, a filled list selects 0, and a
                // failed request selects 1.
                if(adviceListBean.getList()==null||adviceListBean.getList().size()==0){
                    noticeHolder.setState(2);
                }else {
                    noticeHolder.setState(0);
                }
            }
            @Override
            public void onFault(int i, String msg) {
                noticeHolder.setState(1);
            }
        });
    }
    /**
     * Reads rows straight from the list it was given, and each row click opens the detail screen
     * for that entry's id.
     */
    class AdviceAdapter extends RecyclerView.Adapter<AdviceAdapter.AdviceHolder>{

        List<AdviceListBean.ListBean> listBeans;

        public AdviceAdapter(List<AdviceListBean.ListBean> listBeans) {
            this.listBeans = listBeans;
        }

        @NonNull
        @Override
        public AdviceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new AdviceHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advice,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull AdviceHolder adviceHolder, int i) {
            AdviceListBean.ListBean listBean = listBeans.get(i);
            adviceHolder.tvContent.setText(listBean.getDescription());
            adviceHolder.tvTime.setText(listBean.getCreate_time());
            // The lambda captures this position's bean, so a recycled holder gets a fresh listener
            // on every bind.
            adviceHolder.itemView.setOnClickListener(v -> AdviceInfoActivity.start(getContext(),listBean.getId()));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so a response without a list does not crash the
            // RecyclerView.
            return listBeans==null?0:listBeans.size();
        }

        class AdviceHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_content)
            TextView tvContent;

            public AdviceHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
