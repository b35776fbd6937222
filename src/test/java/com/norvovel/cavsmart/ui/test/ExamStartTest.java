/*
 * Covers the adviser's side of taking exams. setUp creates a 20-minute reception exam for both
 * people as the administrator, then logs the adviser back in so every screen acts as him. The
 * first test goes from the list to the confirm dialog, the exam, submit, the result, and back to
 * the list, checking the unread exam count at the end. The second test adds an untimed exam and
 * checks that it opens without a dialog and stays in progress when left unsubmitted.
 */
package com.norvovel.cavsmart.ui.test;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.test.ExamFixture.RECEPTION_TESTS;
import static com.norvovel.cavsmart.ui.test.ExamFixture.addExam;
import static com.norvovel.cavsmart.ui.test.ExamFixture.rootOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 参加考试 lists the adviser's exams; he takes a timed one (ExamStartActivity) and sees
 * his result, scored from his answers (ExamMyResultActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamStartTest {

    /**
     * The adviser's person id, kept so the second test can add another exam for him.
     */
    private String staff;

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        staff = WorkflowFixture.me();
        WorkflowFixture.loginAdmin();
        addExam("接待考核", "20", WorkflowFixture.me() + "," + staff, RECEPTION_TESTS);
        // Screens opened later must act as the adviser, so this login has to come after addExam.
        WorkflowFixture.loginStaff();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void takesATimedExamAndSeesTheScoreOfHisAnswers() {
        ActivityController<Activity> list = Fixture.open(ExamStartListActivity::start);
        Wait.until(() -> !Fixture.withText(rootOf(list.get()), "接待考核").isEmpty());
        Fixture.text(rootOf(list.get()), "未开始");
        Fixture.text(rootOf(list.get()), "考试时长：20分钟");
        Fixture.text(rootOf(list.get()), "发起人：王经理");
        Fixture.clickRow(rootOf(list.get()), "接待考核");
        // Only a timed exam asks for confirmation, and the dialog text carries the minutes given
        // to addExam.
        Fixture.text(root(dialog()), "本次考试限时20分钟，开始后开始计时，确定开始考试吗？");
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        ExamStartActivity exam = (ExamStartActivity) Fixture.next(list.get()).get();
        Wait.until(() -> !Fixture.withText(rootOf(exam), "客户进店后多久内应主动问候？").isEmpty());
        assertEquals("接待考核", exam.tvExamjoinTitle.getText().toString());
        assertTrue(exam.tvExamjoinTime.getText().toString().startsWith("剩余"));
        // One answer is given per question, in order. The third answer is wrong on purpose, which
        // gives 2 correct out of 3.
        Fixture.click(Fixture.text(rootOf(exam), "三十秒内"));
        Fixture.click(Fixture.text(rootOf(exam), "名片"));
        Fixture.click(Fixture.text(rootOf(exam), "付款"));
        Wait.idle(300);
        Fixture.click(exam.tvExamjoinSubmit);
        Wait.until(exam::isFinishing);
        assertEquals("考试完毕！", ShadowToast.getTextOfLatestToast());

        ExamMyResultActivity result = (ExamMyResultActivity) Fixture.next(exam).get();
        Wait.until(() -> result.allQuestions.size() == 3);
        // 2 of 3 correct is 66.666…%, shown rounded to one decimal place as 66.7%.
        assertEquals("66.7%", result.tvMytestresultZql.getText().toString());
        assertEquals("共3道题/答对2道", result.tvMytestresultIntr.getText().toString());
        // The error filter leaves only the wrongly answered question, which holds both the chosen
        // answer and the right one.
        Fixture.click(result.tvMytestresultError);
        assertEquals(1, result.questions.size());
        assertEquals("付款", result.questions.get(0).getExamTestPersonAnswer());
        assertEquals("入座", result.questions.get(0).getExamTestRightAnswer());

        // Back on the list the exam is done; nothing is left to take.
        Fixture.returnTo(list);
        Wait.until(() -> !Fixture.withText(rootOf(list.get()), "已完成，查看结果").isEmpty());
        // The exam count covers exams still to take, so after hand-in the adviser has none left.
        assertEquals(0, call(CommonSubscribe::notreadcount, map()).getExamcount());
        // A finished row opens the result screen instead of the exam.
        Fixture.clickRow(rootOf(list.get()), "已完成，查看结果");
        assertEquals(ExamMyResultActivity.class, Fixture.next(list.get()).get().getClass());
    }

    @Test
    public void anUntimedExamOpensWithoutAskingAndStaysStartedUntilHandedIn() {
        WorkflowFixture.loginAdmin();
        // An empty minutes string makes this second exam untimed. It holds a single test id.
        addExam("保养常识", "", WorkflowFixture.me() + "," + staff, "2001");
        WorkflowFixture.loginStaff();
        ActivityController<Activity> list = Fixture.open(ExamStartListActivity::start);
        Wait.until(() -> !Fixture.withText(rootOf(list.get()), "保养常识").isEmpty());
        Fixture.text(rootOf(list.get()), "考试时长：不限时");
        Fixture.clickRow(rootOf(list.get()), "保养常识");
        ExamStartActivity exam = (ExamStartActivity) Fixture.next(list.get()).get();
        Wait.until(() -> !Fixture.withText(rootOf(exam), "一般多少公里更换一次机油？").isEmpty());
        // With no limit there is no countdown text at all.
        assertEquals("", exam.tvExamjoinTime.getText().toString());
        // Leaving without submitting keeps the paper started, so its row reads as in progress.
        exam.finish();
        Fixture.returnTo(list);
        Wait.until(() -> !Fixture.withText(rootOf(list.get()), "进行中").isEmpty());
        // Both the untouched reception exam and the started one still count as exams to take,
        // giving 2.
        assertEquals(2, call(CommonSubscribe::notreadcount, map()).getExamcount());
    }
}
