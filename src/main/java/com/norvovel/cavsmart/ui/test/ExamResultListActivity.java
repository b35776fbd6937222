/*
 * Lists exam results page by page with pull-to-refresh, load-more and a keyword search, and lets a
 * permitted user delete an exam from its row. All loading meets in getData: onRefresh empties
 * results and re-enables load-more so the request starts at offset 0, while onLoadMore asks for
 * the rows after those already held. The search action, the clear icon, the notice view's retry
 * and a successful delete all go through onRefresh, so every change of filter or data restarts
 * from the first page. The inner adapter reads the results field directly.
 */
package com.norvovel.cavsmart.ui.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AllPersionExamResultBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.Glider;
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
 * 考试结果: every person's exam results for a manager (selAllPersonExamResult, paged by start /
 * pageSize, filtered by the search text as likeifStr). A submitted row opens that person's result;
 * with the authority to start exams (AUTH_START_TEST) a long press deletes the exam (deleteExam).
 */
public class ExamResultListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_examlist_search)
    EditText etSearch;
    @BindView(R.id.iv_examlist_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_temp)
    RelativeLayout rlTemp;

    NoticeViewHolder noticeHolder;
    ResultAdapter adapter;
    /**
     * Every page received since the last refresh, in order; its size is also the start offset of
     * the next request.
     */
    List<AllPersionExamResultBean.DataBean> results = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExamResultListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("考试结果", R.layout.a_examresult_list);
        ButterKnife.bind(this);
        // The notice view's retry reloads from the first page; null is passed because onRefresh
        // does not use its argument.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));

        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard's search action runs the query; typing alone changes nothing but
            // the clear icon.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSearch);
                onRefresh(null);
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text; INVISIBLE keeps its space in
                // the layout.
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the search shows the whole list again.
        ivDelete.setOnClickListener(v -> {
            etSearch.setText("");
            onRefresh(null);
        });

        refresh.setEnableRefresh(true);
        // Load-more starts enabled and is switched off once a short page marks the end of the
        // data.
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5,
                getContext().getResources().getColor(R.color.f7), 0));
        adapter = new ResultAdapter();
        recycler.setAdapter(adapter);

        // First load; the search box is still empty here, so no filter is sent.
        getData();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of rows already held: it is 0 after a refresh, and with 20 rows
        // shown the next request sends start=20.
        map.put("start", "" + results.size());
        map.put("pageSize", "" + PAGESIZE);
        // Trimming means a keyword of spaces only sends no likeifStr and lists everyone.
        String keyword = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            map.put("likeifStr", keyword);
        }
        WorkSubscribe.selAllPersonExamResult(map, new OnCallbackListener<AllPersionExamResultBean>() {
            @Override
            public void onSuccess(AllPersionExamResultBean bean) {
                // Both finish calls run whichever gesture started the request, so either indicator
                // stops.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                List<AllPersionExamResultBean.DataBean> page = bean.getData();
                // A null page adds nothing, and the check below then treats it as the end of the
                // data.
                if (page != null) {
                    results.addAll(page);
                }
                adapter.notifyDataSetChanged();
                // State 2 when nothing is held after this reply and 0 otherwise; onFault uses 1.
                noticeHolder.setState(results.size() == 0 ? 2 : 0);
                // A page shorter than PAGESIZE is taken as the last, for example 7 rows when 10
                // were asked for; a full final page leaves load-more on, and the next reply, empty
                // or null, turns it off.
                if (page == null || page.size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int code, String message) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Rows already held stay in results; only the toast and the notice state report
                // the error.
                IToast.show(message);
                noticeHolder.setState(1);
            }
        });
    }

    private void deleteExam(AllPersionExamResultBean.DataBean bean) {
        HashMap<String, String> map = BSubscribe.getMap();
        // Both ids are sent: the exam and this person's entry in it.
        map.put("examId", bean.getExamId());
        map.put("personExamId", bean.getPersonExamId());
        showLoading();
        WorkSubscribe.deleteExam(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                // The server's message is shown when present; the default text is used only when
                // it sends none.
                IToast.show(TextUtils.isEmpty(response.getMsg()) ? "删除成功" : response.getMsg());
                // Reloads from the first page, since the removed row shifts the offset of
                // everything after it.
                onRefresh(null);
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing must come first: getData takes its start offset from results.size(), so without
        // it a refresh would fetch the page after the old rows.
        results.clear();
        // Notified right away so the recycler does not bind positions the cleared list no longer
        // has.
        adapter.notifyDataSetChanged();
        // Undoes the switch-off left by an earlier short page, since the new query may have more
        // rows.
        refresh.setEnableLoadMore(true);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultHolder> {

        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examresult, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            AllPersionExamResultBean.DataBean bean = results.get(position);
            // The stored head path is joined to the prefix from SpManager.getOSS() before loading.
            Glider.loadHead(getContext(), holder.ivHead, SpManager.getOSS() + bean.getHeadPic());
            holder.tvName.setText(bean.getPersonName());
            holder.tvExam.setText(bean.getExamName());
            holder.tvTime.setText(bean.getExamDateStr());
            // Computed once per bind and captured by the click listener below, so a tap follows
            // the state the row shows.
            boolean submitted = ExamStartListActivity.STATE_SUBMITTED.equals(bean.getExamState());
            if (submitted) {
                // A missing ratio shows as 0; for example ratio 80 with 8 right out of 10 gives
                // "正确率 80%" and "8/10" on the next line.
                holder.tvRatio.setText(MessageFormat.format("正确率 {0}%\n{1}/{2}",
                        bean.getRightRatio() == null ? "0" : bean.getRightRatio(), bean.getRightTestNum(), bean.getCountTestNum()));
                holder.tvRatio.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                holder.tvRatio.setText("未交卷");
                holder.tvRatio.setTextColor(getResources().getColor(R.color.grey));
            }
            holder.itemView.setOnClickListener(v -> {
                if (submitted) {
                    // Opens the result of the person on this row, passing that person's head and
                    // name rather than the signed-in user's.
                    ExamMyResultActivity.start(getContext(), bean.getPersonExamId(), bean.getHeadPic(), bean.getPersonName());
                } else {
                    IToast.show("该考试尚未交卷");
                }
            });
            // The long-press listener is set or cleared on every bind because holders are
            // recycled; without the null branch a reused holder could keep a delete action from an
            // earlier bind.
            if (AuthorityManager.hasAuth(AuthorityManager.AUTH_START_TEST)) {
                holder.itemView.setOnLongClickListener(v -> {
                    new MyAlertDialog.Builder(getContext())
                            .setTitle(MessageFormat.format("确定要删除考试“{0}”吗？", bean.getExamName()))
                            .setSureClick(v1 -> deleteExam(bean))
                            .create().show();
                    // Returning true consumes the press, so the normal click does not also fire.
                    return true;
                });
            } else {
                holder.itemView.setOnLongClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the activity's list, so the count always matches what onRefresh and getData
            // leave there.
            return results.size();
        }

        class ResultHolder extends RecyclerView.ViewHolder {
            ImageView ivHead;
            TextView tvName;
            TextView tvExam;
            TextView tvTime;
            TextView tvRatio;

            ResultHolder(View itemView) {
                super(itemView);
                ivHead = itemView.findViewById(R.id.iv_item_examresult_head);
                tvName = itemView.findViewById(R.id.tv_item_examresult_name);
                tvExam = itemView.findViewById(R.id.tv_item_examresult_exam);
                tvTime = itemView.findViewById(R.id.tv_item_examresult_time);
                tvRatio = itemView.findViewById(R.id.tv_item_examresult_ratio);
            }
        }
    }
}
