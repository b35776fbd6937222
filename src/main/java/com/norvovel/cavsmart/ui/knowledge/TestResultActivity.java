/*
 * Shows one knowledge-test result: the user's name and head picture, the score percentage with a
 * progress bar, a count summary, and a row per question. start passes an identifier string through
 * the intent. onCreate binds the views, attaches an adapter over the shared questions list, then
 * calls getData once. A successful fetch fills allQuestions, the full set, and questions, the
 * displayed set. The two tabs refill questions in place from allQuestions, either everything or
 * only rows whose isOk is "false". isAll records which tab is showing, so a repeated tap on the
 * same tab changes nothing.
 */
package com.norvovel.cavsmart.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.HaveTestResultBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestResultActivity extends BaseActivity {
    @BindView(R.id.iv_mytestresult_head)
    ImageView ivMytestresultHead;
    @BindView(R.id.tv_mytestresult_name)
    TextView tvMytestresultName;
    @BindView(R.id.tv_mytestresult_zql)
    TextView tvMytestresultZql;
    @BindView(R.id.tv_mytestresult_intr)
    TextView tvMytestresultIntr;
    @BindView(R.id.progress_mytestresult)
    ProgressBar progressMytestresult;
    @BindView(R.id.tv_mytestresult_all)
    TextView tvMytestresultAll;
    @BindView(R.id.tv_mytestresult_error)
    TextView tvMytestresultError;
    @BindView(R.id.view_mytestresult_left)
    View viewMytestresultLeft;
    @BindView(R.id.view_mytestresult_right)
    View viewMytestresultRight;
    @BindView(R.id.recycler_myrestresult)
    RecyclerView recyclerMyrestresult;
    /**
     * Read from the intent and sent back unchanged as the testRstList request parameter.
     */
    String testRstList;
    /**
     * Starts true, so tapping the all tab does nothing until the error tab has been chosen.
     */
    boolean isAll = true;
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place and never
     * replaced.
     */
    List<HaveTestResultBean.RstListBean> questions = new ArrayList<>();
    /**
     * Filled only in onSuccess and never filtered, so it is the source for both tabs.
     */
    List<HaveTestResultBean.RstListBean> allQuestions = new ArrayList<>();

    ExamInfoAdapter adapter;

    /**
     * Puts the identifier under the key testRstList, which onCreate reads back.
     */
    public static void start(Context context, String testRstList) {
        Intent starter = new Intent(context, TestResultActivity.class);
        starter.putExtra("testRstList", testRstList);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(SpManager.getName() + "考试结果", R.layout.a_mytestresult);
        // Must follow the layout call, because the bind looks up views in the layout that has just
        // been set.
        ButterKnife.bind(this);
        testRstList = getIntent().getStringExtra("testRstList");
        tvMytestresultName.setText(SpManager.getName());
        // The image address is the SpManager.getOSS prefix joined directly to the headPic extra.
        Glider.loadHead(getContext(), ivMytestresultHead, SpManager.getOSS() + getIntent().getStringExtra("headPic"));
        recyclerMyrestresult.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerMyrestresult.addItemDecoration(new RecycleViewDivider(getContext()));
        // Passes the questions list itself, so later in-place changes appear after
        // notifyDataSetChanged.
        adapter= new ExamInfoAdapter(questions);
        recyclerMyrestresult.setAdapter(adapter);
        // Runs after the adapter is set, so onSuccess can notify it.
        getData();
    }

    private void getData() {

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("testRstList", testRstList);
        WorkSubscribe.knowledgeTestRstList(map, new OnCallbackListener<HaveTestResultBean>() {
            @Override
            public void onSuccess(HaveTestResultBean data) {
                // Neither list is cleared first, so items are appended to any already present.
                allQuestions.addAll(data.getRstList());
                questions.addAll(data.getRstList());
                adapter.notifyDataSetChanged();
                tvMytestresultZql.setText(data.getBili());
                // For example, a bili of "85.5%" becomes "85.5", then 85.5f, then 85. The fraction
                // is dropped by the cast. A value that does not parse as a float throws
                // NumberFormatException.
                progressMytestresult.setProgress((int) Float.parseFloat(data.getBili().replace("%","")));
                // With a count of 20 and an okCount of 17, this renders 共20道题/答对17道. The correct
                // count takes the second colour and the rest stays grey.
                String s="<font color=\"#6E7370\">共" + data.getCount() + "道题/答对</font>" +
                        "<font color=\"#B6A27E\">" + data.getOkCount() + "</font>" +
                        "<font color=\"#6E7370\">道</font>";
                Spanned fromHtml = Html.fromHtml(s);
                ILog.d(fromHtml + "\n" + fromHtml.toString());
                // Parses s a second time rather than reusing fromHtml.
                tvMytestresultIntr.setText(Html.fromHtml(s));
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });    }

    /**
     * Both tabs arrive here. Each branch acts only when switching away from the other tab.
     */
    @OnClick({R.id.tv_mytestresult_all, R.id.tv_mytestresult_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mytestresult_all:
                if (!isAll) {
                    viewMytestresultRight.setVisibility(View.GONE);
                    viewMytestresultLeft.setVisibility(View.VISIBLE);
                    // The selected tab gets size 18 and black, and the other tab gets 16 and grey.
                    // The left or right indicator view marks the selection.
                    tvMytestresultError.setTextSize(16);
                    tvMytestresultAll.setTextSize(18);
                    setTextColor(tvMytestresultError, R.color.grey);
                    setTextColor(tvMytestresultAll, R.color.black);
                    isAll = true;
                    // The list is refilled in place because the adapter references it.
                    questions.clear();
                    questions.addAll(allQuestions);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_mytestresult_error:
                if (isAll) {
                    viewMytestresultRight.setVisibility(View.VISIBLE);
                    viewMytestresultLeft.setVisibility(View.GONE);
                    tvMytestresultError.setTextSize(18);
                    tvMytestresultAll.setTextSize(16);
                    setTextColor(tvMytestresultError, R.color.black);
                    setTextColor(tvMytestresultAll, R.color.grey);
                    isAll = false;
                    questions.clear();
                    for (int i = 0; i < allQuestions.size(); i++) {
                        // This is an exact string match. Any other value, such as "False", is left
                        // out of the error list, and a null isOk throws NullPointerException.
                        if (allQuestions.get(i).getIsOk().equals("false"))
                            questions.add(allQuestions.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Displays whatever list it was given, by reference, so the activity's changes show up after a
     * notify.
     */
    static class ExamInfoAdapter extends RecyclerView.Adapter<ExamInfoAdapter.ExamInfoHolder> {
        List<HaveTestResultBean.RstListBean> personList;

        public ExamInfoAdapter(List<HaveTestResultBean.RstListBean> personList) {
            this.personList = personList;
        }

        @Override
        public ExamInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exammyresult_qinfo, null);
            return new ExamInfoHolder(view);
        }

        @Override
        public void onBindViewHolder(ExamInfoHolder viewHolder, int i) {
            HaveTestResultBean.RstListBean person = personList.get(i);
            viewHolder.tvExamresultInfoCwl.setText(personList.get(i).getRightAnswer());
            viewHolder.tvExamresultInfoErrormen.setText(personList.get(i).getOp());
            viewHolder.tvExamresultInfoPosition.setText(MessageFormat.format("{0}.", i + 1));
            viewHolder.tvExamresultInfoTitle.setText(personList.get(i).getTestTitle());
            // Rows whose isOk is exactly "true" hide tvS and the chosen option, and every other
            // value shows both. Both branches set visibility because row views are reused between
            // positions.
            if (personList.get(i).getIsOk().equals("true")) {
                viewHolder.tvS.setVisibility(View.GONE);
                viewHolder.tvExamresultInfoErrormen.setVisibility(View.GONE);
            } else {
                viewHolder.tvS.setVisibility(View.VISIBLE);
                viewHolder.tvExamresultInfoErrormen.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return personList == null ? 0 : personList.size();
        }

        static class ExamInfoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_examresult_info_position)
            TextView tvExamresultInfoPosition;
            @BindView(R.id.tv_examresult_info_title)
            TextView tvExamresultInfoTitle;
            @BindView(R.id.tv_examresult_info_cwl)
            TextView tvExamresultInfoCwl;
            @BindView(R.id.tv_examresult_info_zqda)
            TextView tvS;
            @BindView(R.id.tv_examresult_info_errormen)
            TextView tvExamresultInfoErrormen;

            public ExamInfoHolder(View view) {
                super(view);
                // Fills the annotated fields from this row view through the holder's binding
                // class.
                ButterKnife.bind(this, view);

            }
        }
    }
}
