/*
 * Shows a list of test questions that the user can tick, and keeps the ticked set (seListBean)
 * across different question pages. On create, the set is seeded from the "json" extra. Three
 * network calls then run in a chain: getTypeData picks the first type, getCourseData picks the
 * first course, and getQuestionData loads that course's tests into questionListBean. judgeNewData
 * marks each loaded question whose test_id is already in the set. Picking another type or course
 * in a dialog restarts the chain from that step. The ticked set can be reviewed in
 * QuestionSeActivity, and submitting returns it as JSON with result code 200.
 */
package com.norvovel.cavsmart.ui.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.KnowledgeListBean;
import com.norvovel.cavsmart.bean.KnowledgeTileBean;
import com.norvovel.cavsmart.bean.QuestionListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionBankActivity extends BaseActivity {

    @BindView(R.id.tv_questionbank_type)
    TextView tvQuestionbankType;
    @BindView(R.id.tv_questionbank_chapter)
    TextView tvQuestionbankChapter;
    @BindView(R.id.ll_questionbank_title)
    LinearLayout llQuestionbankTitle;
    @BindView(R.id.recycler_questionbank)
    RecyclerView recycler;
    @BindView(R.id.tv_questionbank_allselect)
    TextView tvQuestionbankAllselect;
    @BindView(R.id.tv_questionbank_checkquestion)
    TextView tvQuestionbankCheckquestion;
    @BindView(R.id.ll_temp002)
    LinearLayout llBottom;
    @BindView(R.id.tv_questionbank_submit)
    TextView tvQuestionbankSubmit;
    /**
     * Holds the last value passed to setDrawable, so the all-select click knows whether to clear
     * or fill the current page.
     */
    boolean isSelectAllNow;
    /**
     * When false, the bottom bar is hidden and the adapter is built with false, so the screen only
     * browses.
     */
    boolean isSelect;
    /**
     * Questions on the current page; judgeNewData refills this same list object because the
     * adapter keeps a reference to it.
     */
    List<QuestionListBean.DataBean> questionListBean = new ArrayList<>();
    /**
     * 已选数据
     */
    List<QuestionListBean.DataBean> seListBean = new ArrayList<>();

    QuestionAnserAdapter adapter;

    /**
     * Selection mode: the caller's current picks go in as JSON, and the updated picks come back in
     * the "json" extra with result code 200.
     */
    public static void start(Activity activity,String json, int requestCode) {
        Intent intent = new Intent(activity, QuestionBankActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("isSelect", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Browse mode passes "[]" so the parse in onCreate still yields a list to add.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionBankActivity.class);
        intent.putExtra("isSelect", false);
        intent.putExtra("json", "[]");
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("题库", R.layout.a_questionbank);
        ButterKnife.bind(this);
        // A missing extra defaults to selection mode.
        isSelect = getIntent().getBooleanExtra("isSelect", true);
        llBottom.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        String json = getIntent().getStringExtra("json");
        // The set is filled before any page loads so that judgeNewData can tick matching questions
        // on the first page.
        seListBean.addAll(new Gson().fromJson(json, new TypeToken<List<QuestionListBean.DataBean>>() {
        }.getType()));

        /**
         * 设置布局管理器
         **/
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                5, getContext().getResources().getColor(R.color.f7), 0));

        // Deselecting removes the entry found by test_id; selecting appends it, because isSe is
        // true for every page item already in the set.
        adapter = new QuestionAnserAdapter(questionListBean, entity -> {
            if (entity.isSe()) {
                entity.setSe(false);
                int index = isContent(entity);
                if (index != -1) {
                    seListBean.remove(index);
                }
            } else {
                entity.setSe(true);
                seListBean.add(entity);
            }
            refreshBottom();
        }, isSelect);
        recycler.setAdapter(adapter);


        // refreshBottom runs before any data arrives; isAllSelect on the empty page returns true,
        // so the all-select icon starts in its selected state.
        getTypeData();
        refreshBottom();
    }


    /**
     * 判断是否为筛选数据
     */
    private int isContent(QuestionListBean.DataBean entity) {
        for (int i = 0; i < seListBean.size(); i++) {
            if (seListBean.get(i).getTest_id().equals(entity.getTest_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新底部状态
     */
    private void refreshBottom() {
        if (seListBean.size() != 0) {
            // With 3 picks the label gets "(3)" appended; with none it shows the bare text.
            tvQuestionbankCheckquestion.setText(MessageFormat.format("查看已选({0})", seListBean.size()));
        } else {
            tvQuestionbankCheckquestion.setText("查看已选");
        }
        setDrawable(isAllSelect());
    }

    /**
     * 判断当前题库是否全选
     */
    private boolean isAllSelect() {
        // Vacuously true for an empty page.
        for (QuestionListBean.DataBean entity : questionListBean) {
            if (!entity.isSe()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the state for the toggle and swaps the icon; setBounds is required because
     * setCompoundDrawables draws with the bounds as already set.
     */
    private void setDrawable(boolean isAll) {
        isSelectAllNow = isAll;
        Drawable drawable = getResources().getDrawable(isAll ? R.mipmap.xzbq : R.mipmap.wxzbq);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvQuestionbankAllselect.setCompoundDrawables(drawable, null, null, null);
        setTextColor(tvQuestionbankAllselect, isAll ? R.color.theme_color : R.color.black2);

    }

    /**
     * Only setDrawable is called, not refreshBottom, because loading a page does not change the
     * selected count.
     */
    private void judgeNewData(List<QuestionListBean.DataBean> data) {
        questionListBean.clear();
        questionListBean.addAll(data);
        for (int i = 0; i < questionListBean.size(); i++) {
            if (isContent(questionListBean.get(i)) != -1) {
                questionListBean.get(i).setSe(true);
            }
        }
        setDrawable(isAllSelect());
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加当前列表
     */
    private void addNowList() {
        // The isContent check keeps repeated select-all from adding duplicates; items from other
        // pages stay in the set.
        for (int i = 0; i < questionListBean.size(); i++) {
            questionListBean.get(i).setSe(true);
            if (isContent(questionListBean.get(i)) == -1) {
                seListBean.add(questionListBean.get(i));
            }
        }
        refreshBottom();
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除当前列表
     */
    private void deleteNowList() {
        // Removes only this page's questions from the set; picks made on other pages are kept.
        for (int i = 0; i < questionListBean.size(); i++) {
            questionListBean.get(i).setSe(false);
            int index = isContent(questionListBean.get(i));
            if (index != -1) {
                seListBean.remove(index);
            }
        }
        refreshBottom();
        adapter.notifyDataSetChanged();
    }


    /**
     * On success the first type becomes current and the course step follows; an empty reply or a
     * fault ends the chain with nothing shown.
     */
    private void getTypeData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("roleId", SpManager.getString("roleid_", ""));
        WorkSubscribe.getTypeList(map, new OnCallbackListener<KnowledgeTileBean>() {
            @Override
            public void onSuccess(KnowledgeTileBean bean) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    sTypeBean = bean.getData().get(0);
                    tvQuestionbankType.setText(bean.getData().get(0).show());
                    typeListBean = bean.getData();
                    getCourseData();
                }
            }

            @Override
            public void onFault(int errorType, String msg) {
            }
        });
    }

    private void getCourseData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Needs sTypeBean, which the type step or the type dialog always sets first.
        map.put("knowledgeTypeId", sTypeBean.getKnowledgeTypeId());
        WorkSubscribe.knowledgeList(map, new OnCallbackListener<KnowledgeListBean>() {
            @Override
            public void onSuccess(KnowledgeListBean bean) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // The first course becomes current and replaces the list the course dialog
                    // shows; the question load follows.
                    sCourseBean = bean.getCourseList().get(0);
                    tvQuestionbankChapter.setText(bean.getCourseList().get(0).show());
                    courseListBean = bean.getCourseList();
                    getQuestionData();
                }
            }

            @Override
            public void onFault(int errorType, String msg) {
            }
        });
    }

    private void getQuestionData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("knowledgeTypeId", sTypeBean.getKnowledgeTypeId());
        // Both the current type and the current course must be set before this runs.
        map.put("knowledgeChapterId", sCourseBean.getKnowledgeChapterId());
        map.put("knowledge_course_id", sCourseBean.getKnowledgeCourseId());
        WorkSubscribe.getTests(map, new OnCallbackListener<QuestionListBean>() {
            @Override
            public void onSuccess(QuestionListBean bean) {
                judgeNewData(bean.getData());
            }

            @Override
            public void onFault(int errorType, String msg) {
            }
        });

    }


    KnowledgeTileBean.DataBean sTypeBean;
    /**
     * Stays null until the first type reply arrives, which keeps showType from opening an empty
     * dialog.
     */
    List<KnowledgeTileBean.DataBean> typeListBean;

    CustomSelectDialog<KnowledgeTileBean.DataBean> typeSelectDialog;

    private void showType() {
        if (typeListBean == null) return;

        // Built once from typeListBean; the lambda parameter shadows the field, hence
        // this.sTypeBean.
        if (typeSelectDialog == null) {
            typeSelectDialog = new CustomSelectDialog<>(getContext(), false, "请选择类别", typeListBean, sTypeBean -> {
                if (sTypeBean == null) return;
                this.sTypeBean = sTypeBean;
                tvQuestionbankType.setText(sTypeBean.show());
                getCourseData();
            });
        }
        typeSelectDialog.show();
    }

    KnowledgeListBean.CourseListBean sCourseBean;
    List<KnowledgeListBean.CourseListBean> courseListBean;

    CustomSelectDialog<KnowledgeListBean.CourseListBean> courseSelectDialog;

    private void showCourse() {
        if (courseListBean == null) return;

        // The dialog is created once, but setData runs on every open because courseListBean is
        // replaced whenever the type changes.
        if (courseSelectDialog == null) {
            courseSelectDialog = new CustomSelectDialog<>(getContext(), false, "请选择类别", sCourseBean -> {
                if (sCourseBean == null) return;
                this.sCourseBean = sCourseBean;
                tvQuestionbankChapter.setText(sCourseBean.show());
                getQuestionData();
            });
        }
        courseSelectDialog.setData(courseListBean);
        courseSelectDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2045 is the request code used to open the review screen, and 200 is the code its save
        // sets.
        if (requestCode == 2045 && resultCode == 200) {
            if (data != null) {
                String json = data.getStringExtra("json");
                seListBean.clear();
                seListBean.addAll(new Gson().fromJson(json, new TypeToken<List<QuestionListBean.DataBean>>() {
                }.getType()));
                // Unlike judgeNewData, this sets each tick both ways, so questions dropped during
                // review are unticked here.
                for (int i = 0; i < questionListBean.size(); i++) {
                    questionListBean.get(i).setSe(isContent(questionListBean.get(i)) != -1);
                }
                adapter.notifyDataSetChanged();
                refreshBottom();
            }
        }
    }

    @OnClick({R.id.tv_questionbank_type, R.id.tv_questionbank_chapter, R.id.tv_questionbank_allselect,
            R.id.tv_questionbank_checkquestion, R.id.tv_questionbank_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_questionbank_type:
                showType();
                break;
            case R.id.tv_questionbank_chapter:
                showCourse();
                break;
            case R.id.tv_questionbank_allselect:
                // Example: if every visible question is ticked, the cached flag is true and a
                // click clears the page.
                if (isSelectAllNow) {
                    deleteNowList();
                } else {
                    addNowList();
                }
                break;
            case R.id.tv_questionbank_checkquestion:
                // Result handling for this call is in onActivityResult under code 2045.
                QuestionSeActivity.start(getContext(), new Gson().toJson(seListBean), 2045);
                break;
            case R.id.tv_questionbank_submit:
                // Reuses the launching intent and overwrites its "json" extra with the current
                // picks.
                Intent intent = getIntent();
                intent.putExtra("json", new Gson().toJson(seListBean));
                setResult(200, intent);
                finish();
                break;

        }
    }
}
