/*
 * Screen that looks up and shows the route of one parcel. onCreate turns the incoming message into
 * a plain tracking number, builds the header and the list, and calls getData. getData is also
 * called by pull-to-refresh and by the notice view's retry. A successful reply replaces the shared
 * traces list, which the inner TraceAdapter reads directly, and sets the carrier and state labels.
 * The notice state is 0 when there are steps, 2 when there are none or there is no number, and 1
 * after a failed request.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.LogisticsListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AftersaleSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息   Tracking of one logistics message of an after-sales conversation: the number is the
 * message text, queried with AftersaleSubscribe.logistics; shows the carrier, the state and the
 * trace, newest first. Pull down to query again.
 */
public class LogisticsActivity extends BaseActivity {

    TextView tvCompany, tvNumber, tvState;
    SmartRefreshLayout refresh;
    RecyclerView recycler;
    NoticeViewHolder noticeHolder;
    /**
     * Owned by the activity and read by the inner adapter; getData clears and refills it on the
     * main thread before notifying the adapter.
     */
    List<LogisticsListBean.TraceBean> traces = new ArrayList<>();
    TraceAdapter adapter;
    /**
     * Never null after onCreate; an empty string means there is nothing to query.
     */
    String trackingNumber;

    public static void start(Context context, String trackingNumber) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("trackingNumber", trackingNumber);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String number = getIntent().getStringExtra("trackingNumber");
        // The message may reach here as rich text; only its plain characters make the number.
        trackingNumber = number == null ? "" : Html.fromHtml(number).toString().trim();
        setContentWithTitle("物流信息", R.layout.a_aftersale_logistics);
        tvCompany = findViewById(R.id.tv_logistics_company);
        tvNumber = findViewById(R.id.tv_logistics_number);
        tvState = findViewById(R.id.tv_logistics_state);
        refresh = findViewById(R.id.refresh_logistics);
        recycler = findViewById(R.id.recycler_logistics);
        // The notice view's retry action runs getData again, the same path as pull-to-refresh.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        tvNumber.setText("物流单号：" + trackingNumber);
        adapter = new TraceAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext()));
        recycler.setAdapter(adapter);
        // Load-more is off because the reply is a single complete trace; only pull-down refresh is
        // offered.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(refreshLayout -> getData());
        getData();
    }

    private void getData() {
        // No request is sent for an empty number. The refresh spinner is still stopped and the
        // empty-data state (2) is shown.
        if (TextUtils.isEmpty(trackingNumber)) {
            refresh.finishRefresh();
            noticeHolder.setState(2);
            return;
        }
        AftersaleSubscribe.logistics(trackingNumber, new OnCallbackListener<LogisticsListBean>() {
            @Override
            public void onSuccess(LogisticsListBean bean) {
                refresh.finishRefresh();
                LogisticsListBean.DataBean data = bean.getData();
                // Old steps are dropped first, so a reply with no data or no list leaves an empty
                // list. The carrier and state labels keep their previous text in that case.
                traces.clear();
                if (data != null) {
                    tvCompany.setText("物流公司：" + (data.getLogisticsCompany() == null ? "" : data.getLogisticsCompany()));
                    tvState.setText("物流状态：" + (data.getStateStr() == null ? "" : data.getStateStr()));
                    if (data.getList() != null) traces.addAll(data.getList());
                }
                adapter.notifyDataSetChanged();
                // An empty reply shows state 2, otherwise 0, which is the state used for a list
                // with content.
                noticeHolder.setState(traces.size() == 0 ? 2 : 0);
            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the old steps are kept in the list, and the notice view switches to
                // state 1, the error state with retry.
                refresh.finishRefresh();
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * An inner (non-static) class so it can read the activity's traces list and call its
     * setTextColor.
     */
    class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceHolder> {

        @NonNull
        @Override
        public TraceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TraceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersale_logistics, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TraceHolder holder, int position) {
            LogisticsListBean.TraceBean trace = traces.get(position);
            holder.tvContext.setText(trace.getContext());
            holder.tvTime.setText(trace.getTime());
            // The newest step stands out in the theme colour.
            setTextColor(holder.tvContext, position == 0 ? R.color.theme_color : R.color.black2);
        }

        @Override
        public int getItemCount() {
            return traces.size();
        }

        class TraceHolder extends RecyclerView.ViewHolder {
            TextView tvContext, tvTime;

            TraceHolder(@NonNull View itemView) {
                super(itemView);
                tvContext = itemView.findViewById(R.id.tv_logistics_context);
                tvTime = itemView.findViewById(R.id.tv_logistics_time);
            }
        }
    }
}
