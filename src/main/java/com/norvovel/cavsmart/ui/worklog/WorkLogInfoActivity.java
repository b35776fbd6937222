/*
 * Shows one work log: its summary and plan, the day's work-trace entries, the reply thread, and a
 * box for writing a reply. The owner may edit summary and plan only on the log's own day;
 * canChange holds that decision and gates both the edit boxes and the update request. Choosing a
 * reply row stores its author in replayPersion and prefixes the box with "@name:", and a text
 * watcher drops that target once the prefix is edited away. The submit button sends any reply,
 * then the log update when allowed. A successful reply reloads the thread, which also clears the
 * box.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.WorkLogReplayBean;
import com.norvovel.cavsmart.bean.WorkTraceListBean;
import com.norvovel.cavsmart.bean.event.WorkLogUpdataEvent;
import com.norvovel.cavsmart.interfaces.OnnSelectListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkLogInfoActivity extends BaseActivity implements OnnSelectListener<WorkLogReplayBean.DataBean> {

    @BindView(R.id.recycler_worklog_info_trace)
    RecyclerView recyclerWorklogTrace;
    @BindView(R.id.recycler_worklog_info)
    RecyclerView recyclerWorklogInfo;
    @BindView(R.id.et_worklog_info_content)
    EditText etWorklogInfoContent;
    @BindView(R.id.tv_worklog_info_submit)
    TextView tvWorklogInfoSubmit;
    @BindView(R.id.et_worklog_info_today)
    EditText etWorklogInfoToday;
    @BindView(R.id.et_worklog_info_nextday)
    EditText etWorklogInfoNextday;
    @BindView(R.id.tv_worklog_info_norecord)
    TextView tvNorecord;
    @BindView(R.id.ll_workflow_top)
    LinearLayout llTop;

    String worklogid;//工作日志id

    boolean canChange;//是否能修改

    /**
     * Log date from the "yyyymmdd" extra; it is compared with today's date for canChange and sent
     * as the time filter for traces.
     */
    String time;

    /**
     * Owner of the log; it is compared with the stored uid and sent with the trace request.
     */
    String userId;

    WorkLogReplayBean.DataBean replayPersion;//选中的人

    /**
     * The keys here must match the getStringExtra calls in onCreate: "Summary" is capitalised, and
     * the date goes under "yyyymmdd".
     */
    public static void start(Context context, String worklogid, String summary, String plan,String yyyyMMdd,String userId) {
        Intent intent = new Intent(context, WorkLogInfoActivity.class);
        intent.putExtra("worklogid", worklogid);
        intent.putExtra("Summary", summary);
        intent.putExtra("plan", plan);
        intent.putExtra("yyyymmdd", yyyyMMdd);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("详情", R.layout.a_worklog_info);
        ButterKnife.bind(this);

        String date = TimeFormat.getDate();

        userId = getIntent().getStringExtra("userId");

        time = getIntent().getStringExtra("yyyymmdd");

        ILog.d(date+"--"+time+"\n"+userId+"--"+ SpManager.getUid());

        // The boxes are editable only if both strings match exactly. For a log dated yesterday, or
        // one that belongs to another user, the boxes are disabled and the submit button only
        // sends replies. A missing date or userId extra also gives false.
        canChange = date.equals(time) && SpManager.getUid().equals(userId);

        etWorklogInfoToday.setEnabled(canChange);
        etWorklogInfoNextday.setEnabled(canChange);


        recyclerWorklogTrace.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        worklogid = getIntent().getStringExtra("worklogid");

        etWorklogInfoToday.setText(getIntent().getStringExtra("Summary"));
        etWorklogInfoNextday.setText(getIntent().getStringExtra("plan"));


        recyclerWorklogInfo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        //提高文本输入长度
        super.setEditTextLengthLimit(etWorklogInfoContent,1000);
        super.setEditTextLengthLimit(etWorklogInfoNextday,1000);
        super.setEditTextLengthLimit(etWorklogInfoToday,1000);

        // Without a log id the top block is hidden; TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(worklogid)) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }

        etWorklogInfoContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after choosing a replier named X the box holds "@X:". Deleting the
                // colon leaves "@X", which no longer starts with the prefix, so the whole box is
                // cleared and the target is dropped. The listener is removed around setText
                // because setText would call this method again while replayPersion is still set.
                // Since "" never matches the prefix, that call would recurse without end.
                if (replayPersion != null && !etWorklogInfoContent.getText().toString().startsWith(MessageFormat.format("@{0}:",replayPersion.getReplyerPersonName()))) {
                    etWorklogInfoContent.removeTextChangedListener(this);
                    etWorklogInfoContent.setText("");
                    replayPersion=null;
                    etWorklogInfoContent.addTextChangedListener(this);
                }
            }
        });

        // Both lists load on open, and each callback fills only its own view.
        getFlowData();
        getReplayData();
    }

    private void getFlowData() {
        HashMap<String, String> hashMap = BSubscribe.getMap();
        // The date and owner narrow the trace list to this log's day and user, unlike the add
        // screen's request.
        hashMap.put("time", time);
        hashMap.put("userId", userId);
        WorkSubscribe.getWorkTraceList(hashMap, new OnCallbackListener<WorkTraceListBean>() {
            @Override
            public void onSuccess(WorkTraceListBean data) {
                // A null or empty list hides the recycler and shows the no-record text; a failed
                // request changes neither.
                if (data.getData() != null && data.getData().size() > 0) {
                    recyclerWorklogTrace.setAdapter(new TraceAdapter(data.getData()));
                    recyclerWorklogTrace.setVisibility(View.VISIBLE);
                    tvNorecord.setVisibility(View.GONE);
                } else {
                    recyclerWorklogTrace.setVisibility(View.GONE);
                    tvNorecord.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    private void getReplayData() {
        HashMap<String, String> hashMap = BSubscribe.getMap();
        hashMap.put("worklogid", worklogid);
        WorkSubscribe.getReplyListByWorkLogId(hashMap, new OnCallbackListener<WorkLogReplayBean>() {
            @Override
            public void onSuccess(WorkLogReplayBean data) {
                // A new adapter is built on each reload, and the activity is passed as the
                // listener for reply clicks. Clearing the box here also runs the text watcher:
                // when a reply target is set, "" lacks the prefix, so replayPersion is reset too.
                recyclerWorklogInfo.setAdapter(new ReplayAdapter(data.getData(), WorkLogInfoActivity.this));
                etWorklogInfoContent.setText("");
                etWorklogInfoContent.clearFocus();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Lists replies with author, time and content. The reply view on each row passes that row's
     * bean to the listener, which is the activity's selected method.
     */
    class ReplayAdapter extends RecyclerView.Adapter<ReplayAdapter.ReplayHolder> {

        List<WorkLogReplayBean.DataBean> beans;
        OnnSelectListener<WorkLogReplayBean.DataBean> seListner;

        public ReplayAdapter(List<WorkLogReplayBean.DataBean> beans, OnnSelectListener<WorkLogReplayBean.DataBean> seListner) {
            this.beans = beans;
            this.seListner = seListner;
        }

        @NonNull
        @Override
        public ReplayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReplayHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_worklog_info_replay, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReplayHolder holder, int position) {
            WorkLogReplayBean.DataBean bean = beans.get(position);
            holder.tvItemWorkloginfoReplayContent.setText(bean.getReplyContent());
            holder.tvItemWorkloginfoReplayName.setText(bean.getReplyerPersonName());
            holder.tvItemWorkloginfoReplayTime.setText(bean.getNormalDatetimeFormat());
            holder.tvItemWorkloginfoReplayReplay.setOnClickListener(v -> seListner.selected(bean));
        }

        @Override
        public int getItemCount() {
            // A null list from the server shows as zero rows instead of failing.
            return beans == null ? 0 : beans.size();
        }

        class ReplayHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_item_workloginfo_replay_name)
            TextView tvItemWorkloginfoReplayName;
            @BindView(R.id.tv_item_workloginfo_replay_time)
            TextView tvItemWorkloginfoReplayTime;
            @BindView(R.id.tv_item_workloginfo_replay_replay)
            TextView tvItemWorkloginfoReplayReplay;
            @BindView(R.id.tv_item_workloginfo_replay_content)
            TextView tvItemWorkloginfoReplayContent;


            public ReplayHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * 回复消息
     */
    private void addReplay() {
        // An empty box sends nothing, so pressing submit with only log edits performs just the
        // update.
        if(etWorklogInfoContent.getText().length()==0){
            return;
        }
        HashMap<String, String> hashMap = BSubscribe.getMap();
        hashMap.put("worklogid", worklogid);
        // atUserId is added only when a reply target is chosen. A plain reply carries just the log
        // id and content, and the "@name:" prefix stays in replyContent.
        if (replayPersion != null) {
            hashMap.put("atUserId", replayPersion.getAtUserId());
        }
        hashMap.put("replyContent", etWorklogInfoContent.getText().toString());
        WorkSubscribe.worklogAddReply(hashMap, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Reloading the thread shows the new reply and resets the box and target; a failed
                // send leaves the text in place for another try.
                getReplayData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });

    }

    /**
     * 提交日志
     */
    public void submitLog() {
        HashMap<String, String> hashMap = BSubscribe.getMap();
        hashMap.put("worklogid", worklogid);
        // Both boxes are sent in full each time, whether or not they changed.
        hashMap.put("summary", etWorklogInfoToday.getText().toString());
        hashMap.put("plan", etWorklogInfoNextday.getText().toString());
        WorkSubscribe.worklogUpdate(hashMap, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                etWorklogInfoToday.clearFocus();
                etWorklogInfoNextday.clearFocus();
                // Listeners on the default EventBus get the same WorkLogUpdataEvent the add screen
                // posts. This screen stays open and only clears focus and hides the keyboard.
                EventBus.getDefault().post(new WorkLogUpdataEvent());
                hideKeyboard(etWorklogInfoContent);
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }


    /**
     * Lists trace entries. The check view is hidden for template and scheme entries, and a click
     * on it opens the detail list chosen by type, passing the entry's trace type, time, type,
     * subtype and user id.
     */
    class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceHolder> {

        List<WorkTraceListBean.DataBean> beans;

        public TraceAdapter(List<WorkTraceListBean.DataBean> beans) {
            this.beans = beans;
        }


        @NonNull
        @Override
        public TraceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TraceHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_worklog_trace, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TraceHolder holder, int position) {
            WorkTraceListBean.DataBean bean = beans.get(position);
            holder.tvItemWorklogtraceDes.setText(bean.getDescription());
            if (bean.getType().equals("template") || bean.getType().equals("scheme")) {
                holder.tvItemWorklogtraceCheck.setVisibility(View.GONE);
            } else {
                holder.tvItemWorklogtraceCheck.setVisibility(View.VISIBLE);
            }
            // The listener is set even on hidden views, and an entry type outside the four below
            // makes the click do nothing.
            holder.tvItemWorklogtraceCheck.setOnClickListener(v -> {
                //跳转到详情
                if (bean.getType().equals("customer")) {
                    CustomTraceListActivity.start(getContext(),bean.getWorktraceType(),bean.getTime(),bean.getType(),bean.getSubType(),bean.getUserId());
                } else if (bean.getType().equals("workflows")) {
                    FlowTraceListActivity.start(getContext(),bean.getWorktraceType(),bean.getTime(),bean.getType(),bean.getSubType(),bean.getUserId());

                } else if (bean.getType().equals("product")) {
                    // product and cloudproduct open the same screen and differ only in the final
                    // flag, true and false.
                    ProductTraceListActivity.start(getContext(),bean.getWorktraceType(),bean.getTime(),bean.getType(),bean.getSubType(),bean.getUserId(),true);
                } else if (bean.getType().equals("cloudproduct")) {
                    ProductTraceListActivity.start(getContext(),bean.getWorktraceType(),bean.getTime(),bean.getType(),bean.getSubType(),bean.getUserId(),false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return beans == null ? 0 : beans.size();
        }

        class TraceHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_item_worklogtrace_des)
            TextView tvItemWorklogtraceDes;
            @BindView(R.id.tv_item_worklogtrace_check)
            TextView tvItemWorklogtraceCheck;

            public TraceHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @Override
    public void selected(WorkLogReplayBean.DataBean data) {
        replayPersion = data;
        ILog.d(data.getReplyerPersonName());
        etWorklogInfoContent.setText(MessageFormat.format("@{0}:",data.getReplyerPersonName()));
        etWorklogInfoContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etWorklogInfoContent, 0);
        }
        // The cursor goes after the colon, so typing continues the reply rather than splitting the
        // prefix.
        etWorklogInfoContent.setSelection(etWorklogInfoContent.getText().length());
    }

    @OnClick(R.id.tv_worklog_info_submit)
    public void onViewClicked() {
        addReplay();
        if (canChange) {
            submitLog();
        }
    }
}
