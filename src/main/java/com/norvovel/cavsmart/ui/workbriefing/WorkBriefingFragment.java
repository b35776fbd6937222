/*
 * Shows a list of work briefings of one kind, chosen by the "type" argument, and opens the detail
 * screen for a tapped entry. initView registers with EventBus, sets up the list and calls getData,
 * which requests the briefings and installs a fresh WorkBAdapter on success. Any BaseResponse
 * posted on EventBus, such as the one SelectNocountActivity posts after saving, runs getData again
 * through updata. onDestroyView undoes the registration made in initView, so events reach the
 * fragment only while its view exists.
 */
package com.norvovel.cavsmart.ui.workbriefing;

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
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.WorkBriefingListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkBriefingFragment extends BaseFragment {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    String type;

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);

        // getArguments must not be null here. The same type string is sent to the server and is
        // later passed to WorkBriefingInfoActivity.
        type=getArguments().getString("type");
        // Pull-to-refresh and load-more are both off, so reloading happens only through the
        // EventBus event.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext(),LinearLayoutManager.VERTICAL, 5.0F, getContext().getResources().getColor(R.color.f7),0));
        getData();
    }

    private void getData() {
        HashMap<String,String> map= BSubscribe.getMap();
        map.put("personalOrCompany",type);
        WorkSubscribe.workBriefingList(map, new OnCallbackListener<WorkBriefingListBean>() {
            @Override
            public void onSuccess(WorkBriefingListBean workBriefingListBean) {
                // Each successful load replaces the adapter rather than updating it. A null data
                // list gives zero rows through getItemCount.
                recyclerCommon.setAdapter(new WorkBAdapter(workBriefingListBean.getData()));
            }

            @Override
            public void onFault(int i, String s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_common_refresh_recycler;
    }

    class WorkBAdapter extends RecyclerView.Adapter<WorkBAdapter.WorkBHolder>{
        List<WorkBriefingListBean.DataBean> beans;

        public WorkBAdapter(List<WorkBriefingListBean.DataBean> beans) {
            this.beans = beans;
        }

        @NonNull
        @Override
        public WorkBHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            WorkBHolder holder=new WorkBHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_workbriefing,viewGroup,false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull WorkBHolder workBHolder, int i) {
            workBHolder.tvItemWorkbriefingName.setText(beans.get(i).getWorkBriefingName());
            workBHolder.tvItemWorkbriefingTitle.setText(MessageFormat.format("{0}更新啦！",beans.get(i).getWorkBriefingName()));
            workBHolder.tvItemWorkbriefingTime.setText(MessageFormat.format("{0}发布",beans.get(i).getWorkBriefingTime()));
            // Type "1" picks one background and every other value picks the other; the click
            // handler below uses the same test.
            if (beans.get(i).getWorkBriefingType().equals("1")){
                workBHolder.rlItemWorkbriefingBack.setImageResource(R.mipmap.yuebaobeijing);
            }else {
                workBHolder.rlItemWorkbriefingBack.setImageResource(R.mipmap.nianbaobeijing);
            }
            workBHolder.itemView.setOnClickListener(v->{
                // The time sent on tap is a prefix of getWorkBriefingTime: 7 characters for type
                // "1" and 4 otherwise. A shorter string throws StringIndexOutOfBoundsException.
                String time=beans.get(i).getWorkBriefingTime();
                if (beans.get(i).getWorkBriefingType().equals("1")){
                    time=time.substring(0,7);
                }else {
                    time=time.substring(0,4);
                }
                WorkBriefingInfoActivity.start(getContext(),type,time);
            });
        }

        @Override
        public int getItemCount() {
            return beans==null?0:beans.size();
        }

        class WorkBHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_item_workbriefing_title)
            TextView tvItemWorkbriefingTitle;
            @BindView(R.id.tv_item_workbriefing_time)
            TextView tvItemWorkbriefingTime;
            @BindView(R.id.tv_item_workbriefing_name)
            TextView tvItemWorkbriefingName;
            @BindView(R.id.iv_item_workbriefing_back)
            ImageView rlItemWorkbriefingBack;

            public WorkBHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the reload and the adapter swap run on
     * the UI thread even when the post comes from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updata(BaseResponse baseResponse) {
        getData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops updata from reloading into recyclerCommon after the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
