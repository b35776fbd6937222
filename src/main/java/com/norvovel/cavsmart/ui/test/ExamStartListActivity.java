/*
 * Shows the signed-in person's exams page by page and sends a tap to the result screen or the exam
 * screen according to the exam's state. onCreate only wires the views; the first load, like every
 * later one, comes from onRefresh in onResume, which empties exams and asks getData for the first
 * page. onLoadMore appends the next page, using the list size as the offset. The state constants
 * are shared with ExamResultListActivity, which reads STATE_SUBMITTED to mark its rows.
 */
package com.norvovel.cavsmart.ui.test;

import android.app.Activity;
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

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ExamListBean;
import com.norvovel.cavsmart.bean.TakeExamBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 参加考试: the exams the signed-in person has to take or has taken (selExamPersonExamList, paged
 * by start / pageSize). A submitted exam (examState "2") opens its result, any other opens the
 * exam itself. Reloaded on every resume so a finished exam shows its new state.
 */
public class ExamStartListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * examState of a person-exam: not started, started (answering), submitted.
     */
    public static final String STATE_NOT_STARTED = "0";
    /**
     * States are compared with equals against the server's examState string; any other value falls
     * to the not-started branch in both openExam and the adapter.
     */
    public static final String STATE_STARTED = "1";
    public static final String STATE_SUBMITTED = "2";

    RecyclerView recycler;
    SmartRefreshLayout refresh;
    NoticeViewHolder noticeHolder;
    ExamAdapter adapter;
    /**
     * All rows received since the last refresh; its size is the start offset of the next request.
     */
    List<TakeExamBean.PersonExamDetailBean> exams = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ExamStartListActivity.class);
        // Also started from a push callback, which may not be an activity.
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("参加考试", R.layout.a_examstart_list);
        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));

        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5,
                getContext().getResources().getColor(R.color.f7), 0));
        adapter = new ExamAdapter();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the very first load, since onCreate requests no data.
        onRefresh(null);
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset equals the rows held; onRefresh empties the list first, so a refresh starts
        // at 0.
        map.put("start", "" + exams.size());
        map.put("pageSize", "" + PAGESIZE);
        WorkSubscribe.selExamPersonExamList(map, new OnCallbackListener<ExamListBean>() {
            @Override
            public void onSuccess(ExamListBean bean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                List<TakeExamBean.PersonExamDetailBean> page = bean.getData();
                if (page != null) {
                    exams.addAll(page);
                }
                adapter.notifyDataSetChanged();
                // State 2 when no exam is held and 0 otherwise; onFault uses 1.
                noticeHolder.setState(exams.size() == 0 ? 2 : 0);
                // A short page is the last one.
                if (page == null || page.size() < PAGESIZE) {
                    // Load-more stays off until the next onRefresh turns it back on; a null page
                    // ends paging the same way.
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int code, String message) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Rows loaded so far are kept; only the toast and the notice state report the
                // error.
                IToast.show(message);
                noticeHolder.setState(1);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing must come before getData, whose offset is exams.size().
        exams.clear();
        adapter.notifyDataSetChanged();
        // Re-enabled because an earlier short page may have switched it off.
        refresh.setEnableLoadMore(true);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    private void openExam(TakeExamBean.PersonExamDetailBean exam) {
        // For example, state "2" opens the result; state "0" with examDateLength 30 first asks
        // with a 30-minute notice; state "1", or a length of 0, opens the exam directly.
        if (STATE_SUBMITTED.equals(exam.getExamState())) {
            // The result screen gets the signed-in user's own head and name from SpManager, not
            // values from the row.
            ExamMyResultActivity.start(getContext(), exam.getPersonExamId(), SpManager.getHead(), SpManager.getName());
        } else if (!STATE_STARTED.equals(exam.getExamState()) && exam.getExamDateLength() > 0) {
            // A timed exam starts its clock when opened, so the first opening is confirmed.
            new MyAlertDialog.Builder(getContext())
                    .setTitle(MessageFormat.format("本次考试限时{0}分钟，开始后开始计时，确定开始考试吗？", exam.getExamDateLength()))
                    .setSureClick(v -> ExamStartActivity.start(getContext(), exam.getPersonExamId()))
                    .create().show();
        } else {
            // Reached for an exam already started, which resumes without asking, and for an
            // untimed one.
            ExamStartActivity.start(getContext(), exam.getPersonExamId());
        }
    }

    class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamHolder> {

        @NonNull
        @Override
        public ExamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ExamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examstart, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ExamHolder holder, int position) {
            TakeExamBean.PersonExamDetailBean exam = exams.get(position);
            holder.tvName.setText(exam.getExamName());
            holder.tvTime.setText(MessageFormat.format("考试时间：{0}",
                    TextUtils.isEmpty(exam.getExamDateStr()) ? "不限" : exam.getExamDateStr()));
            // A length of 0 or less counts as untimed, the same test openExam uses to skip its
            // dialog.
            holder.tvLength.setText(exam.getExamDateLength() > 0
                    ? MessageFormat.format("考试时长：{0}分钟", exam.getExamDateLength()) : "考试时长：不限时");
            // A null creator is replaced by an empty string, because MessageFormat would otherwise
            // print "null".
            holder.tvCreator.setText(MessageFormat.format("发起人：{0}",
                    exam.getInsertPersonName() == null ? "" : exam.getInsertPersonName()));
            if (STATE_SUBMITTED.equals(exam.getExamState())) {
                holder.tvState.setText("已完成，查看结果");
                holder.tvState.setTextColor(getResources().getColor(R.color.grey));
            } else if (STATE_STARTED.equals(exam.getExamState())) {
                holder.tvState.setText("进行中");
                holder.tvState.setTextColor(getResources().getColor(R.color.orage));
            } else {
                holder.tvState.setText("未开始");
                holder.tvState.setTextColor(getResources().getColor(R.color.theme_color));
            }
            // Every tap goes through openExam, which chooses between the result, the confirmation
            // dialog and the exam.
            holder.itemView.setOnClickListener(v -> openExam(exam));
        }

        @Override
        public int getItemCount() {
            return exams.size();
        }

        class ExamHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvState;
            TextView tvTime;
            TextView tvLength;
            TextView tvCreator;

            ExamHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_examstart_name);
                tvState = itemView.findViewById(R.id.tv_item_examstart_state);
                tvTime = itemView.findViewById(R.id.tv_item_examstart_time);
                tvLength = itemView.findViewById(R.id.tv_item_examstart_length);
                tvCreator = itemView.findViewById(R.id.tv_item_examstart_creator);
            }
        }
    }
}
