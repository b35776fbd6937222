/*
 * Fills the exam form as the administrator in the order its validation checks fields, pressing go
 * after each step to see the next missing-field toast: start time, then people, then questions.
 * The question bank is opened for a result. The test reads the request Robolectric recorded,
 * drives the bank, then hands the bank's result intent back to the form itself. Finally it reads
 * the created papers from the server and logs in as the adviser to check his badge count and
 * tiles.
 */
package com.norvovel.cavsmart.ui.test;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.test.ExamFixture.results;
import static com.norvovel.cavsmart.ui.test.ExamFixture.rootOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.AllPersionExamResultBean;
import com.norvovel.cavsmart.bean.IconInfoBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 发起考试 (StartTestActivity) with two people, a time limit, a start time and questions
 * picked from two courses of the question bank (QuestionBankActivity in select mode).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTestTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginAdmin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Opens a field's picker dialog, taps the row with the given text and confirms through the
     * dialog's sure button.
     */
    private static void pick(View field, String row) {
        Fixture.click(field);
        Fixture.clickRow(root(dialog()), row);
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
    }

    /** Taps a row of the picker's hour or minute wheel; the wheel's rows are padded by two. */
    private static void pickOnWheel(RecyclerView wheel, int position, String row) {
        // Scrolling first makes the wanted row laid out and clickable. Because positions are the
        // value plus two, hour 10 sits at 12 and minute 30 at 32.
        wheel.scrollToPosition(position);
        Fixture.layout(root(dialog()));
        Fixture.clickRow(wheel, row);
    }

    @Test
    public void startsAnExamForTwoPeopleWithQuestionsOfTwoCourses() {
        StartTestActivity form = (StartTestActivity) Fixture.open(StartTestActivity::start).get();
        Fixture.click(form.tvStarttestGo);
        assertEquals("请选择考试开始时间", ShadowToast.getTextOfLatestToast());
        Fixture.click(form.tvStarttestStartime);
        pickOnWheel(root(dialog()).findViewById(R.id.recycler_calendar_hour), 12, "10");
        pickOnWheel(root(dialog()).findViewById(R.id.recycler_calendar_minute), 32, "30");
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        String time = form.tvStarttestStartime.getText().toString();
        // Only the time part is set by the test; the date is the picker's own, so only the ending
        // is checked.
        assertTrue(time, time.endsWith(" 10:30:00"));
        Fixture.click(form.tvStarttestGo);
        assertEquals("请选择参考人员", ShadowToast.getTextOfLatestToast());
        Fixture.click(form.tvStarttestPeople);
        // People are picked on the next screen, and the field shows their names comma-joined in
        // pick order.
        WorkflowFixture.pick(Fixture.next(form).get(), WorkflowFixture.ADMIN_NAME, WorkflowFixture.STAFF_NAME);
        Wait.until(() -> "王经理,李顾问".contentEquals(form.tvStarttestPeople.getText()));
        Fixture.click(form.tvStarttestGo);
        assertEquals("请选择试题", ShadowToast.getTextOfLatestToast());
        // The 20 minutes chosen here is read back from a created exam at the end.
        pick(form.tvStarttestLength, "20分钟");

        Fixture.click(form.tvStarttestSelectti);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(form).peekNextStartedActivityForResult();
        // The form must start the bank for a result with this request code, which the test reuses
        // when returning the result.
        assertEquals(3203, request.requestCode);
        QuestionBankActivity bank = (QuestionBankActivity) Fixture.next(form).get();
        assertEquals(View.VISIBLE, bank.llBottom.getVisibility());
        Wait.until(() -> bank.questionListBean.size() == 3);
        Fixture.click(bank.tvQuestionbankAllselect);
        pick(bank.tvQuestionbankChapter, "电话回访");
        Wait.until(() -> !Fixture.withText(rootOf(bank), "1. 到店后多久内回访？").isEmpty());
        Fixture.clickRow(rootOf(bank), "1. 到店后多久内回访？");
        // Three questions from the first course plus one from the second give 4, so picks survive
        // a change of course.
        assertEquals("查看已选(4)", bank.tvQuestionbankCheckquestion.getText().toString());
        Fixture.click(bank.tvQuestionbankSubmit);
        assertTrue(bank.isFinishing());
        // Robolectric does not pass results between activities on its own, so the bank's result
        // intent is handed to the form here with result code 200.
        Shadows.shadowOf(form).receiveResult(request.intent, 200, Shadows.shadowOf(bank).getResultIntent());
        assertEquals("已选4道题", form.tvStarttestSelectti.getText().toString());

        form.etStarttestName.setText("接待考核");
        Fixture.click(form.tvStarttestGo);
        Wait.until(form::isFinishing);
        assertEquals("发起考试成功", ShadowToast.getTextOfLatestToast());

        // There is one paper per person: two papers, each holding all four questions and the
        // chosen start time. Every paper reports state "0" when new.
        List<AllPersionExamResultBean.DataBean> papers = results("");
        assertEquals(2, papers.size());
        for (AllPersionExamResultBean.DataBean paper : papers) {
            assertEquals("接待考核", paper.getExamName());
            assertEquals("0", paper.getExamState());
            assertEquals(4, paper.getCountTestNum());
            assertEquals(time, paper.getExamDateStr());
        }
        // myExams reads as the administrator here, who is one of the two people.
        assertEquals(20, ExamFixture.myExams().get(0).getExamDateLength());

        // The adviser has one exam to take on his work screen's badge, and no 发起考试 tile.
        WorkflowFixture.loginStaff();
        assertEquals(1, call(CommonSubscribe::notreadcount, map()).getExamcount());
        for (IconInfoBean tile : BC.getSecondIconInfo()) {
            assertFalse("发起考试".equals(tile.getShowName()));
        }
    }
}
