/*
 * Shows one customer's service records in a pull-to-refresh list and offers a way to add a new
 * record. onCreate reads the customer id from the launching intent, sets up the list and calls
 * getData. getData sends the id to CustomerSubscribe.selectByCustomerId and appends the returned
 * records to dataListBeans, a list the adapter shares by reference. A pull-down refresh or an
 * AddCustomerServerEvent goes through onRefresh, which empties that list before fetching again.
 * Each row picks its visible views from the record's is_record value and routes taps to Lazy
 * helpers or to a WeChat link built by getC.
 */
package com.norvovel.cavsmart.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.CustomerServerBean;
import com.norvovel.cavsmart.bean.event.AddCustomerServerEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.WebUtils;
import com.norvovel.cavsmart.utils.WxComponent;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerServerActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The adapter receives this same list instance, so clearing or appending here changes what it
     * shows once it is notified.
     */
    List<CustomerServerBean.RecordListBean> dataListBeans = new ArrayList<>();
    ServerAdapter adapter;
    String customerId;

    public static void start(Context context, String id){
        context.startActivity(new Intent(context, CustomerServerActivity.class).putExtra("customerId", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("服务记录", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // The lambda reads customerId when tapped, not when registered, so it sees the value
        // assigned two lines below.
        tvTitleRight.setOnClickListener(view -> CustomerAddServerActivity.start(getContext(),customerId));

        customerId = getIntent().getStringExtra("customerId");
        noticeHolder = new NoticeViewHolder(this, () -> getData());

        recycler.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext()));
        fixRecycleView(recycler);
        // getData sends no paging parameters, so there is nothing further to load.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);

        adapter = new ServerAdapter(dataListBeans);
        recycler.setAdapter(adapter);
        getData();
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued behind the poster, so the list
     * can be changed here. Passing null is fine because onRefresh never reads its argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAddServer(AddCustomerServerEvent event){
        onRefresh(null);
    }

    NoticeViewHolder noticeHolder;
    /**
     * With no customer id nothing is requested and the list stays as it is. The callback appends
     * rather than replaces, so any caller after the first load must empty dataListBeans first, as
     * onRefresh does.
     */
    void getData(){
        if (TextUtils.isEmpty(customerId)) return;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customer_id", customerId);
        CustomerSubscribe.selectByCustomerId(map, new OnCallbackListener<CustomerServerBean>() {
            @Override
            public void onSuccess(CustomerServerBean data) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A null record list leaves the rows and the notice state untouched. Otherwise
                // state 2 is set for an empty result and 0 when at least one row exists.
                if (data.getRecordList()!=null){
                    dataListBeans.addAll(data.getRecordList());
                    adapter.notifyDataSetChanged();
                    noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                }
            }
            @Override
            public void onFault(int errorCode, String errorMsg) {
                // State 1 marks a failed request; whatever rows are already in the list stay.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared and the adapter notified before fetching, so the appended result
        // replaces the old rows instead of duplicating them. For example, three rows shown and
        // three returned gives three rows, not six.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getData();
    }

    /**
     * Binds each record to a recycled row. Every view whose text or visibility depends on the
     * record is set on each bind, because a reused holder still carries the state of the row it
     * last showed.
     */
    class ServerAdapter extends RecyclerView.Adapter<ServerHolder>{
        List<CustomerServerBean.RecordListBean> dataListBeans;

        public ServerAdapter(List<CustomerServerBean.RecordListBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @Override
        public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ServerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerserver, parent, false));
        }

        @Override
        public void onBindViewHolder(ServerHolder holder, int position) {
            holder.tvCustomerserverName.setText(dataListBeans.get(position).getPerson_name());
            holder.tvCustomerserverTime.setText(dataListBeans.get(position).getInsert_time());

            // The label prefix depends on the record type: one for "N", another for "D", and a
            // third for any other value, including "Y". getIs_record() must not return null here.
            if (dataListBeans.get(position).getIs_record().equals("N")){
                holder.tvCustomerserverProgramm.setText("流程：" + dataListBeans.get(position).getRecept_describe());
            }else if (dataListBeans.get(position).getIs_record().equals("D")){
                holder.tvCustomerserverProgramm.setText("点位图：" + dataListBeans.get(position).getRecept_describe());
            }else {
                holder.tvCustomerserverProgramm.setText("报价单：" + dataListBeans.get(position).getRecept_describe());
            }

            // Reset to hidden before the type checks below, so a recycled holder does not keep the
            // badge from an earlier row.
            holder.ivSale.setVisibility(View.GONE);

            // The description is loaded into the web view on every bind, even for rows where the
            // web view is then hidden.
            WebUtils.webviewWithData(holder.webView, dataListBeans.get(position).getRecept_describe());

            // For example, "Y" shows only the web view. "D" with programmestate "1" shows the
            // label and ivSale. "N" shows the label without the badge. The share view ends hidden
            // on every branch.
            if (dataListBeans.get(position).getIs_record().equals("Y")){
                holder.webView.setVisibility(View.VISIBLE);
                holder.tvCustomerserverShare.setVisibility(View.GONE);
                holder.tvCustomerserverProgramm.setVisibility(View.GONE);
            }else {
                holder.webView.setVisibility(View.GONE);
                if (dataListBeans.get(position).getIs_record().equals("N")){
                    holder.tvCustomerserverShare.setVisibility(View.GONE);
                }else {
                    holder.tvCustomerserverShare.setVisibility(View.GONE);
                    if (dataListBeans.get(position).getProgrammestate() != null
                            && "1".equals(dataListBeans.get(position).getProgrammestate())){
                        holder.ivSale.setVisibility(View.VISIBLE);
                    }
                }
                holder.tvCustomerserverProgramm.setVisibility(View.VISIBLE);
            }

            // Needs a programme file; without one the tap is only logged. It builds a link with
            // getC and sends it through WxComponent. position is the value captured at bind time.
            holder.tvCustomerserverShare.setOnClickListener(view -> {
                WxComponent wxComponent = new WxComponent();
                if (TextUtils.isEmpty(dataListBeans.get(position).getProgramme_file())){
                    ILog.d("programm_file 为空");
                    return;
                }
                String path = getC(dataListBeans.get(position).getRecept_id(), SpManager.getUid(),dataListBeans.get(position).getIs_record());
                ILog.d(path);
                wxComponent.sendWebPage(path, "好用ERP", dataListBeans.get(position).getRecept_describe(), true);
            });

            // "N" records open the flow view by onlyone and recept_id. Other types need a
            // programme file, which is opened together with the description through
            // Lazy.openProgrammenInWebview.
            holder.tvCustomerserverProgramm.setOnClickListener(view -> {
                if (dataListBeans.get(position).getIs_record().equals("N")){
                    Lazy.goFlowShow(dataListBeans.get(position).getOnlyone(), getContext(), dataListBeans.get(position).getRecept_id());
                }else {
                    if (TextUtils.isEmpty(dataListBeans.get(position).getProgramme_file())){
                        ILog.d("programm_file 为空");
                        return;
                    }
                    Lazy.openProgrammenInWebview(getContext(), dataListBeans.get(position).getRecept_describe(),
                            dataListBeans.get(position).getProgramme_file());
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataListBeans==null?0:dataListBeans.size();
        }
    }

    /**
     * Wraps a link back to BC.BASE_URL in a WeChat OAuth authorize URL. The inner URL is
     * percent-encoded as one value, so its own ?, & and = stay inside redirect_uri. For example,
     * programmeId "12", userId "7" and type "D" give
     * ...redirect%3Fprogrammeid%3D12%26userid%3D7%26programmetype%3DD and state=127, since the two
     * ids are joined with no separator.
     */
    public String getC(String programmeId, String userId, String programmeType) {
        String redUrl = BC.BASE_URL
                + "/upframe/oauth/redirect?programmeid="
                + programmeId + "&userid=" + userId
                + "&programmetype=" + programmeType;
        String tmpUrl = null;
        try {
            tmpUrl = URLEncoder.encode(redUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?"
                + "appid=" + "YOUR_WECHAT_APP_ID"
                + "&redirect_uri=" + tmpUrl
                + "&response_type=code&scope=snsapi_userinfo"
                + "&state=" + programmeId + userId + "#wechat_redirect";
        return url;
    }

    /**
     * Holds one row's views and configures the row's WebView once, at creation, so every later
     * bind reuses the same settings and client.
     */
    static class ServerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customerserver_name)
        TextView tvCustomerserverName;
        @BindView(R.id.tv_customerserver_time)
        TextView tvCustomerserverTime;
        @BindView(R.id.web_customerserver)
        WebView webView;
        @BindView(R.id.tv_customerserver_programm)
        TextView tvCustomerserverProgramm;
        @BindView(R.id.iv_sale)
        ImageView ivSale;
        @BindView(R.id.tv_customerserver_share)
        TextView tvCustomerserverShare;

        private String method = "assdfdfd";

        public ServerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // JavaScript is turned on for the loaded descriptions. Mixed-content mode exists only
            // from API 21, hence the version check.
            webView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    WebUtils.setWebImageClick(view);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return true;
                }
            });
        }
    }
}
