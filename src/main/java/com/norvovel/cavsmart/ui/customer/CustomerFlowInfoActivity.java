/*
 * Shows, for one customer, the flow groups returned by the server, each as a timeline row that can
 * expand to list that group's flow instances. start passes the customer id and name through the
 * Intent, onCreate reads them back, sets up the list and pull-to-refresh, and calls getInfo.
 * getInfo requests the data and, on success, installs a new FlowInfoAdapter; each bound group row
 * in turn builds a nested FlowItemAdapter for its instances. A reload happens on pull-down, on a
 * RefreshFlowListEvent, and through the notice holder's retry callback, and each reload replaces
 * the whole adapter. Expanded state lives on the data beans, not on the views.
 */
package com.norvovel.cavsmart.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.norvovel.cavsmart.bean.CustomerFLowInfoBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.view.FlowShowSView;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFlowInfoActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    String customerId;
    String customerName;
    NoticeViewHolder noticeHolder;

    /**
     * The extra keys here must match the ones onCreate reads; a missing extra leaves customerId or
     * customerName null.
     */
    public static void start(Context context, String customerId,String customerName) {
        Intent intent=new Intent(context,CustomerFlowInfoActivity.class);
        intent.putExtra("customerId",customerId);
        intent.putExtra("customerName",customerName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("流程进度",R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        refresh.setBackgroundColor(getResources().getColor(R.color.white));
        customerId=getIntent().getStringExtra("customerId");
        customerName=getIntent().getStringExtra("customerName");
        // The retry callback re-runs getInfo; onFault switches this holder to state 1.
        noticeHolder =new NoticeViewHolder(this, () -> CustomerFlowInfoActivity.this.getInfo());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        // Only pull-down is enabled because the whole list arrives in one response, with no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        getInfo();
    }

    /**
     * Reloads whenever a RefreshFlowListEvent is posted; MAIN_ORDERED queues delivery onto the
     * main thread, so getInfo can touch views here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void refresh(RefreshFlowListEvent event){
        getInfo();
    }

    /**
     * Both callbacks stop the loading indicator and end the refresh animation, so a pull-down
     * never stays spinning whatever the outcome.
     */
    private void getInfo() {
        showLoading();
        // The customer id is added to the common parameter map returned by BSubscribe.getMap
        // before the request is sent.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId",customerId);
        CustomerSubscribe.selReferenceFlowListByCustomer(map, new OnCallbackListener<CustomerFLowInfoBean>() {
            @Override
            public void onSuccess(CustomerFLowInfoBean data) {
                hideLoading();
                refresh.finishRefresh();
                // When dataList is null the previous adapter is kept, so rows from an earlier load
                // stay on screen.
                if (data.getDataList()!=null){
                    recycler.setAdapter(new FlowInfoAdapter(data.getDataList()));
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
                refresh.finishRefresh();
                noticeHolder.setState(1);
            }
        });
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getInfo();
    }

    /**
     * Outer adapter with one timeline row per flow group; the list is the server's dataList and is
     * never null when built by getInfo.
     */
    class FlowInfoAdapter extends RecyclerView.Adapter<FlowInfoHolder> {

        List<CustomerFLowInfoBean.DataListBean> listBeans;
        public FlowInfoAdapter(List<CustomerFLowInfoBean.DataListBean> listBeans) {
            this.listBeans = listBeans;
        }

        @NonNull
        @Override
        public FlowInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FlowInfoHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_customerflow,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull FlowInfoHolder holder, int position) {
            CustomerFLowInfoBean.DataListBean listBean= listBeans.get(position);
            holder.tvCustomerflowFlowname.setText(listBean.getShowName());
            holder.itemView.setOnClickListener((v)->{
                // Only an authoritycount of exactly 1 lets the row toggle; 0, 2 or any other value
                // shows the toast instead. The flag is stored on the bean and notifyItemChanged
                // rebinds just this row to show the change.
                if (listBean.getAuthoritycount()==1){
                    listBean.setOpen(!listBean.isOpen());
                    notifyItemChanged(position);
                }else{
                    IToast.show("缺少权限");
                }
            });
            holder.tvAdd.setOnClickListener((v)->{
                // The add button forwards the group's onlyone value plus the customer id and name
                // to Lazy.goFlowAdd.
                Lazy.goFlowAdd(listBean.getOnlyone(),getContext(),customerId,customerName);
            });
            // A group with a null or empty flow list gets the zt2 marker and an ee-coloured line;
            // any instance switches to zt1 and the theme colour.
            if (listBean.getFlowList()==null ||listBean.getFlowList().size()==0){
                holder.ivCustomerflowPoint.setImageResource(R.mipmap.zt2);
                holder.viewline.setBackgroundColor(getResources().getColor(R.color.ee));
            }else{
                holder.ivCustomerflowPoint.setImageResource(R.mipmap.zt1);
                holder.viewline.setBackgroundColor(getResources().getColor(R.color.theme_color));
            }
            // A new layout manager and nested adapter are created on every bind; a null flow list
            // is tolerated because FlowItemAdapter counts it as zero items.
            holder.recyclerCustomerflow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
            holder.recyclerCustomerflow.setAdapter(new FlowItemAdapter(listBean.getFlowList(),listBean.getShowName()));
            // Expanded rows highlight the name, show the add button only for authoritycount 1, and
            // show the nested list only if it has entries; collapsed rows hide both.
            if (listBean.isOpen()){
                holder.tvCustomerflowFlowname.setTextColor(getResources().getColor(R.color.theme_color));
                if (listBean.getAuthoritycount()==1){
                    holder.tvAdd.setVisibility(View.VISIBLE);
                }else{
                    holder.tvAdd.setVisibility(View.GONE);
                }
                if (listBean.getFlowList()==null ||listBean.getFlowList().size()==0){
                    holder.recyclerCustomerflow.setVisibility(View.GONE);
                }else{
                    holder.recyclerCustomerflow.setVisibility(View.VISIBLE);
                }
            }else{
                holder.tvCustomerflowFlowname.setTextColor(getResources().getColor(R.color.black2));
                holder.tvAdd.setVisibility(View.GONE);
                holder.recyclerCustomerflow.setVisibility(View.GONE);
            }

            // Only the last row hides its connecting line: with 3 groups, position 2 gives 3 == 2
            // + 1. INVISIBLE keeps the line's space so the row's layout does not shift.
            if (listBeans.size()==position+1){
                holder.viewline.setVisibility(View.INVISIBLE);
            }else{
                holder.viewline.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero items for a null list instead of throwing.
            return listBeans==null?0:listBeans.size();
        }


    }

    /**
     * ButterKnife.bind fills these fields through the matching $FlowInfoHolder_ViewBinding class,
     * so every id must exist in item_customerflow.
     */
    static class FlowInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_customerflow_point)
        ImageView ivCustomerflowPoint;
        @BindView(R.id.tv_customerflow_flowname)
        TextView tvCustomerflowFlowname;
        @BindView(R.id.viewline)
        View viewline;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.recycler_customerflow)
        RecyclerView recyclerCustomerflow;


        public FlowInfoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nested adapter with one row per flow instance of a group; flowName is the group's show name,
     * repeated on every row.
     */
    class FlowItemAdapter extends RecyclerView.Adapter<FlowItemHolder> {

        List<CustomerFLowInfoBean.DataListBean.FlowListBean> listBeans;
        String flowName;
        public FlowItemAdapter(List<CustomerFLowInfoBean.DataListBean.FlowListBean> listBeans,String flowName) {
            this.listBeans = listBeans;
            this.flowName=flowName;
        }

        @NonNull
        @Override
        public FlowItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FlowItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_fuctomerflow_flow,parent,false));
        }


        @Override
        public void onBindViewHolder(@NonNull FlowItemHolder holder, int position) {
            CustomerFLowInfoBean.DataListBean.FlowListBean listBean=listBeans.get(position);
            holder.tvCustomerflowFlowname.setText(flowName);
            holder.tvCustomerflowName.setText(listBean.getApplicantName());
            holder.tvCustomerflowTime.setText(listBean.getInsertTime());
            // The instance's step definitions drive the FlowShowSView strip; the remaining
            // arguments are passed as null and false.
            holder.superlistCustomerflow.setData(listBean.getStepDefineList(),null,false,null);
            // Tapping an instance opens it through Lazy.goFlowShow using the instance's own
            // onlyone and defineId.
            holder.itemView.setOnClickListener((v)->{
               Lazy.goFlowShow(listBean.getOnlyone(),getContext(),listBean.getDefineId());
            });
        }

        @Override
        public int getItemCount() {
            // A null flow list yields zero rows, which is why the outer adapter can pass
            // getFlowList() unchecked.
            return listBeans==null?0:listBeans.size();
        }
    }
    /**
     * Fields are filled by ButterKnife.bind through the $FlowItemHolder_ViewBinding class from the
     * item_fuctomerflow_flow layout.
     */
    static class FlowItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customerflow_name)
        TextView tvCustomerflowName;
        @BindView(R.id.tv_customerflow_flowname)
        TextView tvCustomerflowFlowname;
        @BindView(R.id.tv_customerflow_time)
        TextView tvCustomerflowTime;
        @BindView(R.id.tv_customerflow_lable)
        TextView tvCustomerflowLable;
        @BindView(R.id.superlist_customerflow)
        FlowShowSView superlistCustomerflow;


        public FlowItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
