/*
 * Shows the commission-payment records of one workflow as a vertical list, fetched from the server
 * by workflow define ID. onCreate reads the extras that start puts in, builds the screen and calls
 * getData. The same fetch reruns from the notice view's callback or when an ExtractPaymentListBean
 * event arrives. Each fetch installs a new PayRecordAdapter, whose rows open the detail screen,
 * while the title-bar button opens the add screen.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ExtractPaymentListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayRecordListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    NoticeViewHolder noticeViewHolder;
    String workflowDefineId;
    boolean isEditable;

    /**
     * The extra keys here must match the ones onCreate reads; isEditable is false when the extra
     * is absent.
     */
    public static void start(Context context, String workflowDefineId, boolean isEditable) {
        Intent intent = new Intent(context, PayRecordListActivity.class);
        intent.putExtra("workflowDefineId", workflowDefineId);
        intent.putExtra("isEditable", isEditable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        workflowDefineId = getIntent().getStringExtra("workflowDefineId");
        isEditable = getIntent().getBooleanExtra("isEditable", false);

        setContentWithTitle("提成支付记录", R.layout.a_paysuccess_record_list);
        // Binding has to follow setContentWithTitle, because the views it looks up come from that
        // layout; recyclerView and llTitle are null until this runs.
        ButterKnife.bind(this);

        // Gives the notice view a callback that simply reruns getData with the current
        // workflowDefineId.
        noticeViewHolder = new NoticeViewHolder(this, () -> getData());

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新建");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> PayRecordAddActivity.startAdd(getContext(), workflowDefineId));

        // The layout manager is set once here, and each fetch replaces only the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        getData();
    }

    /**
     * The event's payload is ignored: any ExtractPaymentListBean delivered to this subscriber is
     * queued onto the main thread and just triggers a fresh fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(ExtractPaymentListBean extractPaymentListBean) {
        getData();
    }

    private void getData() {
        // Only workflowDefineId is added on top of the base parameters that getMap supplies.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("workflowDefineId", workflowDefineId);
        WorkSubscribe.selExtractPaymentList(map, new OnCallbackListener<ExtractPaymentListBean>() {
            @Override
            public void onSuccess(ExtractPaymentListBean baseRespose) {
                // states: 0 content, 1 error, 2 empty
                if(baseRespose.getExtractPaymentList()!=null&&baseRespose.getExtractPaymentList().size()>0){
                    llTitle.setVisibility(View.VISIBLE);
                    noticeViewHolder.setState(0);
                }else{
                    llTitle.setVisibility(View.GONE);
                    noticeViewHolder.setState(2);
                }
                // The adapter is set even when the list is null, which getItemCount treats as zero
                // rows, so rows from an earlier fetch are cleared.
                PayRecordAdapter adapter = new PayRecordAdapter(baseRespose.getExtractPaymentList());
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // On failure the previous adapter and header visibility stay as they were.
                noticeViewHolder.setState(1);
            }
        });
    }

    class PayRecordAdapter extends RecyclerView.Adapter<PayRecordAdapter.SelectPHolder> {
        List<ExtractPaymentListBean.ExtractPaymentList> listBeans;

        public PayRecordAdapter(List<ExtractPaymentListBean.ExtractPaymentList> listBeans) {
            this.listBeans = listBeans;
        }

        @NonNull
        @Override
        public SelectPHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectPHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_payrecord, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectPHolder holder, int position) {
            holder.setData(listBeans.get(position));
        }

        @Override
        public int getItemCount() {
            // Returning zero for a null list lets an empty response reach the RecyclerView without
            // a crash.
            return listBeans == null ? 0 : listBeans.size();
        }

        class SelectPHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_grid1)
            TextView tvGrid1;
            @BindView(R.id.tv_grid2)
            TextView tvGrid2;
            @BindView(R.id.tv_grid3)
            TextView tvGrid3;
            @BindView(R.id.tv_grid4)
            TextView tvGrid4;
            @BindView(R.id.tv_grid5)
            TextView tvGrid5;

            public SelectPHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(ExtractPaymentListBean.ExtractPaymentList data) {
                tvGrid1.setText(data.getPaymentName());
                tvGrid2.setText(data.getPaymentMoney());
                tvGrid3.setText(data.getPaymentTimeStr());
                tvGrid4.setText(data.getInsertPersonName());
                tvGrid5.setText(data.getPaymentRemarks());
                // The listener is reset on every bind and captures this row's data. A recycled
                // holder therefore opens the record it now shows, by its extract payment ID.
                itemView.setOnClickListener(v -> PayRecordInfoActivity.startInfo(itemView.getContext(), data.getExtractPaymentId()));
            }
        }

    }
}
