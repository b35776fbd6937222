/*
 * Runs the three steps as three containers in one layout, and showMode shows only one of them,
 * sets the title and records the step in mode for the back key. The shared selections sType and
 * sCourse are captured before each request, and a reply is dropped when the selection has changed
 * by the time it arrives. Study time runs from studyStart, which openCourse sets and
 * reportStudyTime clears, so a course is reported once whether it is left by back or by the screen
 * closing. Option taps fill answers, keyed by question id, and submitTest and openResult read it.
 */
package com.norvovel.cavsmart.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CourseInfoBean;
import com.norvovel.cavsmart.bean.HaveTestBean;
import com.norvovel.cavsmart.bean.KnowledgeListBean;
import com.norvovel.cavsmart.bean.KnowledgeTileBean;
import com.norvovel.cavsmart.bean.QuestionListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.user.HorVideoActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业知识. Three steps on one screen:
 * <ul>
 * <li>list: the knowledge types (getTypeList, the same types the question bank lists) as tabs and
 * the chapters and courses of the chosen type (knowledgeList);</li>
 * <li>detail: one course (knowledgeDetail) with its text, picture, video and audio; the time spent
 * reading is reported when the course is left (studyTime);</li>
 * <li>self-test: the course's questions (knowledgeTestList), one option chosen per question; the
 * answers go to TestResultActivity, which has them graded and shows the result.</li>
 * </ul>
 * Back goes one step up before closing the screen.
 */
public class KnowledgeListActivity extends BaseActivity {

    /**
     * These values pick which container showMode makes visible and which step onBackPressed goes
     * back to.
     */
    private static final int MODE_LIST = 0;
    private static final int MODE_DETAIL = 1;
    private static final int MODE_TEST = 2;
    /**
     * Option labels by index; options() never returns more than eight entries, so LETTERS[i] stays
     * in range.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    LinearLayout llList;
    RecyclerView recyclerType;
    SmartRefreshLayout refresh;
    RecyclerView recycler;
    ScrollView svDetail;
    TextView tvDetailName;
    TextView tvDetailAbstract;
    ImageView ivDetailImg;
    TextView tvDetailVideo;
    TextView tvDetailAudio;
    TextView tvDetailContent;
    TextView tvDetailTest;
    LinearLayout llTest;
    RecyclerView recyclerTest;
    TextView tvTestSubmit;
    /**
     * Set to 1 after a failed request, 2 when a load produced nothing, and 0 once course rows
     * exist.
     */
    NoticeViewHolder noticeHolder;

    int mode = MODE_LIST;

    List<KnowledgeTileBean.DataBean> types = new ArrayList<>();
    /**
     * The chosen type tab, compared by identity; it stays null until the first type list arrives,
     * which is why retry and refresh load types while it is null.
     */
    KnowledgeTileBean.DataBean sType;
    TypeAdapter typeAdapter;

    /**
     * Rows of the course list: a chapter (KnowledgeListBean.DataBean) is a header, a course
     * (KnowledgeListBean.CourseListBean) a row under it.
     */
    List<Object> rows = new ArrayList<>();
    CourseAdapter courseAdapter;

    /**
     * First the tapped list row, then the detail reply's object; it is not cleared when going back
     * to the list, so reportStudyTime relies on studyStart being 0 instead.
     */
    KnowledgeListBean.CourseListBean sCourse;
    /**
     * When the shown course was opened, for the study time; 0 when no course is open.
     */
    long studyStart;

    /**
     * The current course's questions, in the order the adapter numbers them.
     */
    List<QuestionListBean.DataBean> questions = new ArrayList<>();
    /**
     * Chosen option text per question id.
     */
    Map<String, String> answers = new HashMap<>();
    TestAdapter testAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, KnowledgeListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("行业知识", R.layout.a_knowledge_list);
        // The title arrow steps back like the back key.
        findViewById(R.id.iv_tltle_back).setOnClickListener(v -> onBackPressed());

        llList = findViewById(R.id.ll_knowledge_list);
        recyclerType = findViewById(R.id.recycler_knowledge_type);
        refresh = findViewById(R.id.refresh);
        recycler = findViewById(R.id.recycler);
        svDetail = findViewById(R.id.sv_knowledge_detail);
        tvDetailName = findViewById(R.id.tv_knowledge_detail_name);
        tvDetailAbstract = findViewById(R.id.tv_knowledge_detail_abstract);
        ivDetailImg = findViewById(R.id.iv_knowledge_detail_img);
        tvDetailVideo = findViewById(R.id.tv_knowledge_detail_video);
        tvDetailAudio = findViewById(R.id.tv_knowledge_detail_audio);
        tvDetailContent = findViewById(R.id.tv_knowledge_detail_content);
        tvDetailTest = findViewById(R.id.tv_knowledge_detail_test);
        llTest = findViewById(R.id.ll_knowledge_test);
        recyclerTest = findViewById(R.id.recycler_knowledge_test);
        tvTestSubmit = findViewById(R.id.tv_knowledge_test_submit);

        // Retry repeats the step that is missing: the type list if no type is chosen yet,
        // otherwise the chosen type's courses.
        noticeHolder = new NoticeViewHolder(this, () -> {
            if (sType == null) {
                getTypeData();
            } else {
                getCourseData();
            }
        });

        // Type tabs scroll sideways.
        recyclerType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        typeAdapter = new TypeAdapter();
        recyclerType.setAdapter(typeAdapter);

        refresh.setEnableRefresh(true);
        // The courses of a type come in one reply.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            if (sType == null) {
                getTypeData();
            } else {
                getCourseData();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1,
                getContext().getResources().getColor(R.color.ee), 0));
        courseAdapter = new CourseAdapter();
        recycler.setAdapter(courseAdapter);

        recyclerTest.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerTest.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5,
                getContext().getResources().getColor(R.color.f7), 0));
        testAdapter = new TestAdapter();
        recyclerTest.setAdapter(testAdapter);

        tvDetailTest.setOnClickListener(v -> getTestData());
        tvTestSubmit.setOnClickListener(v -> submitTest());

        // The list step is shown before any request, so the title and container are right while
        // data loads.
        showMode(MODE_LIST);
        getTypeData();
    }

    private void showMode(int mode) {
        // Stored first so that onBackPressed and the open-course reply see the new step.
        this.mode = mode;
        llList.setVisibility(mode == MODE_LIST ? View.VISIBLE : View.GONE);
        svDetail.setVisibility(mode == MODE_DETAIL ? View.VISIBLE : View.GONE);
        llTest.setVisibility(mode == MODE_TEST ? View.VISIBLE : View.GONE);
        if (mode == MODE_LIST) {
            tvTitle.setText("行业知识");
        } else if (mode == MODE_DETAIL) {
            // Falls back to an empty title when the course or its name is null.
            tvTitle.setText(sCourse == null || sCourse.getKnowledgeCourseName() == null ? "" : sCourse.getKnowledgeCourseName());
        } else {
            tvTitle.setText("课后自测");
        }
    }

    @Override
    public void onBackPressed() {
        // Test goes back to detail, and detail goes back to the list after the study time is
        // reported; only from the list does the key close the screen.
        if (mode == MODE_TEST) {
            showMode(MODE_DETAIL);
        } else if (mode == MODE_DETAIL) {
            reportStudyTime();
            showMode(MODE_LIST);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers a course still open when the screen goes away; if back already reported it,
        // studyStart is 0 and nothing is sent twice.
        reportStudyTime();
        super.onDestroy();
    }

    // ---- list ----

    private void getTypeData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The role id is read from SpManager, or "" when none is stored.
        map.put("roleId", SpManager.getString(SpManager.ROLEID, ""));
        WorkSubscribe.getTypeList(map, new OnCallbackListener<KnowledgeTileBean>() {
            @Override
            public void onSuccess(KnowledgeTileBean bean) {
                // Replaced, not appended, so loading again does not duplicate the tabs.
                types.clear();
                if (bean.getData() != null) {
                    types.addAll(bean.getData());
                }
                typeAdapter.notifyDataSetChanged();
                if (types.size() > 0) {
                    // The first type is chosen and its courses are loaded; getCourseData then
                    // stops the refresh spinner.
                    sType = types.get(0);
                    getCourseData();
                } else {
                    // No types means getCourseData will not run, so the spinner is stopped and the
                    // list cleared here.
                    refresh.finishRefresh();
                    rows.clear();
                    courseAdapter.notifyDataSetChanged();
                    noticeHolder.setState(2);
                }
            }

            @Override
            public void onFault(int code, String message) {
                refresh.finishRefresh();
                IToast.show(message);
                noticeHolder.setState(1);
            }
        });
    }

    private void getCourseData() {
        // Captured so both callbacks can tell whether the user picked another tab while the
        // request was out.
        KnowledgeTileBean.DataBean type = sType;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("knowledgeTypeId", type.getKnowledgeTypeId());
        WorkSubscribe.knowledgeList(map, new OnCallbackListener<KnowledgeListBean>() {
            @Override
            public void onSuccess(KnowledgeListBean bean) {
                // The spinner is stopped before the stale check, so it never keeps running after a
                // dropped reply.
                refresh.finishRefresh();
                // A reply for a type that is no longer chosen is dropped.
                if (type != sType) return;
                rows.clear();
                rows.addAll(buildRows(bean));
                courseAdapter.notifyDataSetChanged();
                noticeHolder.setState(rows.size() == 0 ? 2 : 0);
            }

            @Override
            public void onFault(int code, String message) {
                refresh.finishRefresh();
                // A failure for a tab that is no longer chosen is ignored without a toast.
                if (type != sType) return;
                IToast.show(message);
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * Chapters in order, each followed by its courses: the chapter's own course list, or else the
     * top-level courses carrying its chapter id. Top-level courses of no listed chapter come last.
     */
    private static List<Object> buildRows(KnowledgeListBean bean) {
        // For example, chapter A (id 1, no course list), chapter B (course list [c3]) and
        // top-level [c1 in chapter 1, c2 in chapter 9] give A, c1, B, c3, c2.
        List<Object> list = new ArrayList<>();
        List<KnowledgeListBean.CourseListBean> loose = new ArrayList<>();
        if (bean.getCourseList() != null) {
            loose.addAll(bean.getCourseList());
        }
        // Ids of courses already placed under a chapter, looked up in the final pass.
        Map<String, KnowledgeListBean.CourseListBean> shown = new LinkedHashMap<>();
        if (bean.getData() != null) {
            for (KnowledgeListBean.DataBean chapter : bean.getData()) {
                List<KnowledgeListBean.CourseListBean> courses = new ArrayList<>();
                if (chapter.getCourseList() != null) {
                    courses.addAll(chapter.getCourseList());
                } else {
                    for (KnowledgeListBean.CourseListBean course : loose) {
                        // A chapter with a null id matches no top-level course.
                        if (chapter.getKnowledgeChapterId() != null
                                && chapter.getKnowledgeChapterId().equals(course.getKnowledgeChapterId())) {
                            courses.add(course);
                        }
                    }
                }
                // The header is added even when the chapter has no courses.
                list.add(chapter);
                for (KnowledgeListBean.CourseListBean course : courses) {
                    list.add(course);
                    shown.put(course.getKnowledgeCourseId(), course);
                }
            }
        }
        // Only courses whose id was not placed under a chapter are added here, in reply order.
        for (KnowledgeListBean.CourseListBean course : loose) {
            if (!shown.containsKey(course.getKnowledgeCourseId())) {
                list.add(course);
            }
        }
        return list;
    }

    // ---- detail ----

    private void openCourse(KnowledgeListBean.CourseListBean course) {
        // Set before the request so the reply can check by identity that this course is still the
        // open one.
        sCourse = course;
        // The list row's own fields are shown at once, so the page is not blank while the detail
        // loads.
        showCourse(course);
        showMode(MODE_DETAIL);
        // Timing starts when the page opens, not when the detail reply arrives.
        studyStart = System.currentTimeMillis();
        // The same ScrollView serves every course, so it is returned to the top.
        svDetail.scrollTo(0, 0);

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("knowledgeCourseId", course.getKnowledgeCourseId());
        showLoading();
        WorkSubscribe.knowledgeDetail(map, new OnCallbackListener<CourseInfoBean>() {
            @Override
            public void onSuccess(CourseInfoBean bean) {
                hideLoading();
                // The list row stays shown if another course was opened meanwhile or the reply is
                // empty.
                if (sCourse != course || bean.getData() == null) return;
                // From here on the detail object is the one that study time and the self-test
                // request use.
                sCourse = bean.getData();
                showCourse(sCourse);
                // The title is refreshed only while the detail is still shown; calling showMode
                // otherwise would pull the user back from the list or the test.
                if (mode == MODE_DETAIL) showMode(MODE_DETAIL);
            }

            @Override
            public void onFault(int code, String message) {
                // On failure the row's fields stay on the page.
                hideLoading();
                IToast.show(message);
            }
        });
    }

    private void showCourse(KnowledgeListBean.CourseListBean course) {
        tvDetailName.setText(course.getKnowledgeCourseName());
        tvDetailAbstract.setText(course.getKnowledgeCourseAbstract());
        tvDetailAbstract.setVisibility(TextUtils.isEmpty(course.getKnowledgeCourseAbstract()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(course.getKnowledgeCourseImgUrl())) {
            ivDetailImg.setVisibility(View.GONE);
        } else {
            ivDetailImg.setVisibility(View.VISIBLE);
            // Image paths go through fileUrl, so both full addresses and stored paths work.
            Glider.loadCrop(getContext(), ivDetailImg, fileUrl(course.getKnowledgeCourseImgUrl()));
        }
        String content = course.getKnowledgeCourseContent();
        // The content is rendered as HTML; an empty or null content clears the text.
        tvDetailContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        String video = course.getKnowledgeCourseVideoUrl();
        tvDetailVideo.setVisibility(TextUtils.isEmpty(video) ? View.GONE : View.VISIBLE);
        // The listeners are replaced on every call so they carry the current course's URLs; audio
        // opens in the same HorVideoActivity as video.
        tvDetailVideo.setOnClickListener(v -> HorVideoActivity.start(getContext(), fileUrl(video)));
        String audio = course.getKnowledgeCourseAudioUrl();
        tvDetailAudio.setVisibility(TextUtils.isEmpty(audio) ? View.GONE : View.VISIBLE);
        tvDetailAudio.setOnClickListener(v -> HorVideoActivity.start(getContext(), fileUrl(audio)));
    }

    /**
     * A full address is used as it is; a stored file path is put after the file server prefix.
     */
    private static String fileUrl(String path) {
        if (path == null) return null;
        // A path "img/1.png" with prefix P becomes P followed by "img/1.png"; no slash is
        // inserted, so the prefix and the path must supply it between them. A null prefix leaves
        // the path unchanged.
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        String oss = SpManager.getOSS();
        return (oss == null ? "" : oss) + path;
    }

    /**
     * Reports the seconds spent on the open course, once; the reply is not shown.
     */
    private void reportStudyTime() {
        if (studyStart == 0 || sCourse == null) return;
        // E.g. opened at 10000 ms and left at 75500 ms gives 65 seconds; the integer division
        // drops the half second.
        long seconds = (System.currentTimeMillis() - studyStart) / 1000;
        // Cleared before sending, so a second call, such as back followed by onDestroy, does
        // nothing.
        studyStart = 0;
        // Visits shorter than one second are not reported.
        if (seconds <= 0) return;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("knowledgeCourseId", sCourse.getKnowledgeCourseId());
        map.put("studyTime", String.valueOf(seconds));
        WorkSubscribe.studyTime(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFault(int code, String message) {
            }
        });
    }

    // ---- self-test ----

    private void getTestData() {
        if (sCourse == null) return;
        // Captured for the stale check in the reply.
        KnowledgeListBean.CourseListBean course = sCourse;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("knowledgeCourseId", course.getKnowledgeCourseId());
        showLoading(tvDetailTest);
        WorkSubscribe.knowledgeTestList(map, new OnCallbackListener<HaveTestBean>() {
            @Override
            public void onSuccess(HaveTestBean bean) {
                hideLoading(tvDetailTest);
                // Dropped if another course was opened or the detail was left while the request
                // was out.
                if (sCourse != course || mode != MODE_DETAIL) return;
                if (bean.getData() == null || bean.getData().size() == 0) {
                    IToast.show("本课程暂无自测题");
                    return;
                }
                questions.clear();
                questions.addAll(bean.getData());
                // Old answers are cleared so each test starts unanswered.
                answers.clear();
                testAdapter.notifyDataSetChanged();
                recyclerTest.scrollToPosition(0);
                showMode(MODE_TEST);
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading(tvDetailTest);
                IToast.show(message);
            }
        });
    }

    private void submitTest() {
        int unanswered = 0;
        for (QuestionListBean.DataBean q : questions) {
            // A question counts as unanswered when its id has no entry or an empty one.
            if (TextUtils.isEmpty(answers.get(q.getTest_id()))) unanswered++;
        }
        if (unanswered > 0) {
            // Asks for confirmation only when something is unanswered; the sure button goes on to
            // the result.
            new MyAlertDialog.Builder(getContext())
                    .setTitle(MessageFormat.format("还有{0}道题未作答，确定提交吗？", unanswered))
                    .setSureClick(v -> openResult())
                    .create().show();
        } else {
            openResult();
        }
    }

    /**
     * The answers as a JSON list of {testId, testTitle, op (the chosen option's text, "" when
     * none), rightAnswer}, which TestResultActivity sends as testRstList to be graded.
     */
    private void openResult() {
        List<Map<String, String>> list = new ArrayList<>();
        for (QuestionListBean.DataBean q : questions) {
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("testId", q.getTest_id());
            answer.put("testTitle", q.getTest_title());
            String op = answers.get(q.getTest_id());
            answer.put("op", op == null ? "" : op);
            answer.put("rightAnswer", q.getRight_answer());
            list.add(answer);
        }
        // LinkedHashMap keeps each entry's keys in the order testId, testTitle, op, rightAnswer in
        // the JSON.
        TestResultActivity.start(getContext(), new Gson().toJson(list));
        // Returns to the detail so that back from the result lands on the course; answers stay in
        // the map until the next getTestData clears them.
        showMode(MODE_DETAIL);
    }

    private static List<String> options(QuestionListBean.DataBean q) {
        // Eight fixed slots; null or empty ones are skipped and later ones move up, so with only
        // options 1, 2 and 4 set, option 4 is labelled C.
        Object[] all = {q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4(),
                q.getOption5(), q.getOption6(), q.getOption7(), q.getOption8()};
        List<String> list = new ArrayList<>();
        for (Object o : all) {
            if (o != null && !TextUtils.isEmpty(o.toString())) list.add(o.toString());
        }
        return list;
    }

    // ---- adapters ----

    class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolder> {

        @NonNull
        @Override
        public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent so each tab is only as wide as its name.
            return new TypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledgetitle, null));
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
            KnowledgeTileBean.DataBean type = types.get(position);
            holder.tvName.setText(type.show());
            // The chosen tab is found by identity with sType; it gets larger, black, bold text and
            // the underline.
            if (type == sType) {
                holder.tvName.setTextSize(18);
                holder.tvName.setTextColor(getResources().getColor(R.color.black));
                holder.vLine.setVisibility(View.VISIBLE);
                holder.tvName.getPaint().setFakeBoldText(true);
            } else {
                holder.tvName.setTextSize(16);
                holder.tvName.setTextColor(getResources().getColor(R.color.grey));
                holder.vLine.setVisibility(View.INVISIBLE);
                holder.tvName.getPaint().setFakeBoldText(false);
            }
            holder.itemView.setOnClickListener(v -> {
                // Tapping the tab that is already chosen does nothing.
                if (type == sType) return;
                sType = type;
                notifyDataSetChanged();
                // The old type's courses are cleared at once, so they are not shown under the new
                // tab while it loads.
                rows.clear();
                courseAdapter.notifyDataSetChanged();
                getCourseData();
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        class TypeHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            View vLine;

            TypeHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_knowledgetitle_name);
                vLine = itemView.findViewById(R.id.view_item_knowledgetitle);
            }
        }
    }

    class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_CHAPTER = 0;
        static final int TYPE_COURSE = 1;

        @Override
        public int getItemViewType(int position) {
            // Chapter rows are told apart from course rows by their class alone.
            return rows.get(position) instanceof KnowledgeListBean.DataBean ? TYPE_CHAPTER : TYPE_COURSE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_CHAPTER) {
                return new ChapterHolder(inflater.inflate(R.layout.item_knowledge_chapter, parent, false));
            }
            return new CourseHolder(inflater.inflate(R.layout.item_knowledge_course, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (holder instanceof ChapterHolder) {
                ((ChapterHolder) holder).tvName.setText(((KnowledgeListBean.DataBean) row).getKnowledgeChapterName());
                // Chapter headers take no taps.
                holder.itemView.setOnClickListener(null);
            } else {
                KnowledgeListBean.CourseListBean course = (KnowledgeListBean.CourseListBean) row;
                CourseHolder h = (CourseHolder) holder;
                h.tvName.setText(course.getKnowledgeCourseName());
                h.tvAbstract.setText(course.getKnowledgeCourseAbstract());
                h.tvAbstract.setVisibility(TextUtils.isEmpty(course.getKnowledgeCourseAbstract()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(course.getKnowledgeCourseImgUrl())) {
                    h.ivCover.setVisibility(View.GONE);
                } else {
                    h.ivCover.setVisibility(View.VISIBLE);
                    Glider.loadCrop(getContext(), h.ivCover, fileUrl(course.getKnowledgeCourseImgUrl()));
                }
                // The course from this bind is captured, so the tap opens that exact object.
                holder.itemView.setOnClickListener(v -> openCourse(course));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class ChapterHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ChapterHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_knowledgechapter_name);
            }
        }

        class CourseHolder extends RecyclerView.ViewHolder {
            ImageView ivCover;
            TextView tvName;
            TextView tvAbstract;

            CourseHolder(View itemView) {
                super(itemView);
                ivCover = itemView.findViewById(R.id.iv_item_knowledgecourse_cover);
                tvName = itemView.findViewById(R.id.tv_item_knowledgecourse_name);
                tvAbstract = itemView.findViewById(R.id.tv_item_knowledgecourse_abstract);
            }
        }
    }

    class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestHolder> {

        @NonNull
        @Override
        public TestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TestHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_test, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TestHolder holder, int position) {
            QuestionListBean.DataBean q = questions.get(position);
            // Questions are numbered from 1 by position.
            holder.tvTitle.setText(MessageFormat.format("{0}. {1}", position + 1, q.getTest_title() == null ? "" : q.getTest_title()));
            // A recycled holder still has the previous question's option views, so they are
            // removed before new ones are added.
            holder.llOptions.removeAllViews();
            List<String> options = options(q);
            String chosen = answers.get(q.getTest_id());
            // 10dp in pixels, used as padding and, halved, as the gap above each option.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            for (int i = 0; i < options.size(); i++) {
                String option = options.get(i);
                TextView tv = new TextView(getContext());
                tv.setText(MessageFormat.format("{0}. {1}", LETTERS[i], option));
                tv.setTextSize(15);
                tv.setPadding(pad, pad, pad, pad);
                // The match is on text, so two options with the same text would both show as
                // chosen.
                boolean checked = option.equals(chosen);
                tv.setBackgroundResource(checked ? R.drawable.cornerlittle_str_green : R.drawable.cornerlittle_bg_white);
                tv.setTextColor(getResources().getColor(checked ? R.color.theme_color : R.color.black2));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = pad / 2;
                tv.setOnClickListener(v -> {
                    // The option text is stored, not its letter; openResult sends this text as op.
                    answers.put(q.getTest_id(), option);
                    // Only this question is rebound, which moves the highlight to the new choice.
                    notifyItemChanged(holder.getAdapterPosition());
                });
                holder.llOptions.addView(tv, lp);
            }
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        class TestHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            LinearLayout llOptions;

            TestHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_item_knowledgetest_title);
                llOptions = itemView.findViewById(R.id.ll_item_knowledgetest_options);
            }
        }
    }
}
