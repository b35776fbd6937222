/*
 * Shows one person's exam result: the avatar and name passed in the launching intent, the correct
 * ratio as a percentage and progress bar, a colored count summary, and a list of answered
 * questions fetched from the server. start builds the intent, onCreate binds views, installs the
 * adapter over the shared questions list and requests data, and getData fills both allQuestions
 * and questions. Two tabs switch the list between every question and only those not marked "R" by
 * rewriting questions in place and notifying the adapter, with isAll tracking which tab is shown.
 */
package com.norvovel.cavsmart.ui.test;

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
import com.norvovel.cavsmart.bean.PersionResultExamBean;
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

/**
 * @desc: 个人考试详情
 */
public class ExamMyResultActivity extends BaseActivity {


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
     * Id sent to the server in getData; it is read from the intent extra of the same name.
     */
    String personExamId;
    /**
     * True while the all-questions tab is shown; onViewClicked checks it so tapping the tab
     * already active does nothing.
     */
    boolean isAll=true;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled rather than
     * replaced, because a new list object would never reach the adapter.
     */
    List<PersionResultExamBean.ExamTestResultListBean> questions = new ArrayList<>();
    ExamInfoAdapter adapter;

    /**
     * Full server result kept apart from questions so the error filter can be undone without
     * fetching again.
     */
    List<PersionResultExamBean.ExamTestResultListBean> allQuestions = new ArrayList<>();



    /**
     * The extra keys written here are the ones onCreate reads, so both sides must change together.
     */
    public static void start(Context context, String personExamId,String headPic,String peopleName){
        Intent intent = new Intent(context, ExamMyResultActivity.class);
        intent.putExtra("personExamId",personExamId);
        intent.putExtra("headPic",headPic);
        intent.putExtra("peopleName",peopleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("考试结果",R.layout.a_mytestresult);
        // Binding must come before every view access below; the view fields are null until then.
        ButterKnife.bind(this);
        personExamId = getIntent().getStringExtra("personExamId");
        tvMytestresultName.setText(getIntent().getStringExtra("peopleName"));
        Glider.loadHead(getContext(),ivMytestresultHead, SpManager.getOSS()+getIntent().getStringExtra("headPic"));
        recyclerMyrestresult.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerMyrestresult.addItemDecoration(new RecycleViewDivider(getContext()));
        // The adapter is set before getData runs so the success callback has an adapter to notify.
        adapter = new ExamInfoAdapter(questions);
        recyclerMyrestresult.setAdapter(adapter);

        // Puts the tab row in its all-questions state to match isAll starting true; these steps
        // mirror the first branch of onViewClicked.
        viewMytestresultRight.setVisibility(View.GONE);
        viewMytestresultLeft.setVisibility(View.VISIBLE);
        tvMytestresultError.setTextSize(16);
        tvMytestresultAll.setTextSize(18);
        tvMytestresultAll.getPaint().setFakeBoldText(true);
        tvMytestresultError.getPaint().setFakeBoldText(false);
        setTextColor(tvMytestresultError,R.color.grey);
        setTextColor(tvMytestresultAll,R.color.black);
        getData();
    }

    /**
     * Requests this person's exam result, adding personExamId to the common parameter map from
     * BSubscribe; onFault leaves the screen as it is.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("personExamId", personExamId);
        WorkSubscribe.selPersonExamResult(map, new OnCallbackListener<PersionResultExamBean>() {
            @Override
            public void onSuccess(PersionResultExamBean data) {
                // Both lists receive the same items, and a second call would append duplicates
                // rather than replace them.
                allQuestions.addAll(data.getExamTestResultList());
                questions.addAll(data.getExamTestResultList());
                adapter.notifyDataSetChanged();

                // rightRatio arrives as a string; parsing to float and formatting with %s turns
                // "85.5" into "85.5%" and "85" into "85.0%".
                tvMytestresultZql.setText(String.format("%s%%",Float.parseFloat(data.getExamResult().getRightRatio())));
                // The cast truncates, so a ratio of 85.5 fills the bar to 85.
                progressMytestresult.setProgress((int)Float.parseFloat(data.getExamResult().getRightRatio()));
                // Builds HTML with two grey segments around the right count in a second color, so
                // 20 questions with 17 right renders as 共20道题/答对17道 with 17 highlighted.
                String msg =  "<font color=\"" + "#6E7370" + "\">" + "共"+(data.getExamResult().getCountTestNum()) + "道题/答对</font>"+
                        "<font color=\"" + "#B6A27E" + "\">" + (data.getExamResult().getRightTestNum()) + "</font>"+
                        "<font color=\"" + "#6E7370" + "\">" + "道" + "</font>";
                Spanned sp = Html.fromHtml(msg);
                // Logs the spanned text and its plain string; the TextView gets a fresh parse of
                // the same HTML.
                ILog.d(sp+"\n"+sp.toString());
                tvMytestresultIntr.setText(Html.fromHtml(msg));
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }


    /**
     * Both tab labels route here; each branch runs only when switching away from the other tab,
     * restyling the labels and the two underline views and then rebuilding questions.
     */
    @OnClick({R.id.tv_mytestresult_all, R.id.tv_mytestresult_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mytestresult_all:
                if (!isAll){
                    viewMytestresultRight.setVisibility(View.GONE);
                    viewMytestresultLeft.setVisibility(View.VISIBLE);
                    tvMytestresultError.setTextSize(16);
                    tvMytestresultAll.setTextSize(18);
                    tvMytestresultAll.getPaint().setFakeBoldText(true);
                    tvMytestresultError.getPaint().setFakeBoldText(false);
                    setTextColor(tvMytestresultError,R.color.grey);
                    setTextColor(tvMytestresultAll,R.color.black);
                    isAll = true;
                    questions.clear();
                    questions.addAll(allQuestions);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_mytestresult_error:
                if (isAll){
                    viewMytestresultRight.setVisibility(View.VISIBLE);
                    viewMytestresultLeft.setVisibility(View.GONE);
                    tvMytestresultError.setTextSize(18);
                    tvMytestresultAll.setTextSize(16);
                    tvMytestresultAll.getPaint().setFakeBoldText(false);
                    tvMytestresultError.getPaint().setFakeBoldText(true);
                    setTextColor(tvMytestresultError,R.color.black);
                    setTextColor(tvMytestresultAll,R.color.grey);
                    isAll = false;
                    //ErrorList
                    questions.clear();
                    // Copies each item whose result is not "R"; the adapter shows those same items
                    // with the answer in red and the extra views visible.
                    for (int i = 0; i < allQuestions.size(); i++) {
                        if (!allQuestions.get(i).getExamTestResult().equals("R")){
                            questions.add(allQuestions.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
    /**
     * Renders the list it was given without copying it, so it sees each change the activity makes
     * to questions.
     */
    static class ExamInfoAdapter extends RecyclerView.Adapter<ExamInfoAdapter.ExamInfoHolder> {
        List<PersionResultExamBean
                .ExamTestResultListBean> personList;

        public ExamInfoAdapter(List<PersionResultExamBean.ExamTestResultListBean> personList) {
            this.personList = personList;
        }

        @Override
        public ExamInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExamInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exammyresult_qinfo, null));
        }

        @Override
        public void onBindViewHolder(ExamInfoHolder holder, int position) {
            holder.tvExamresultInfoCwl.setText(personList.get(position).getExamTestPersonAnswer());
            holder.tvExamresultInfoErrormen.setText(personList.get(position).getExamTestRightAnswer());
            // Numbers rows by their place in the current list, so position 0 shows "1." and
            // numbering restarts when the error tab filters the list.
            holder.tvExamresultInfoPosition.setText(MessageFormat.format("{0}.", position + 1));
            holder.tvExamresultInfoTitle.setText(personList.get(position).getExamTestName());
            // Both branches set visibility and color because a recycled holder keeps whatever a
            // previous row set.
            if(personList.get(position).getExamTestResult().equals("R")){
                holder.tvS.setVisibility(View.GONE);
                holder.tvExamresultInfoErrormen.setVisibility(View.GONE);
                holder.tvExamresultInfoCwl.
                        setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
            }else{
                holder.tvS.setVisibility(View.VISIBLE);
                holder.tvExamresultInfoErrormen.setVisibility(View.VISIBLE);
                holder.tvExamresultInfoCwl.
                        setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return personList == null ? 0 : personList.size();
        }

        /**
         * Holds one row's views, filled by ButterKnife.bind in the constructor.
         */
        static class ExamInfoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_temp323)
            TextView tvone;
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

            public ExamInfoHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
