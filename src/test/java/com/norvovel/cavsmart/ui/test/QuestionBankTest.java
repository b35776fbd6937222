/*
 * Opens the question bank and checks it against the seeded questions. The first type and its first
 * course load by default, showing three questions with numbered text and right answers. Switching
 * the course reloads that course's questions. Switching the type also resets the course to the new
 * type's first one. The bottom bar stays hidden because the bank is not opened for picking here.
 */
package com.norvovel.cavsmart.ui.test;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.test.ExamFixture.rootOf;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 题库 shows the questions of a type's course, with their answers; type and course switch. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Opens a field's picker dialog, taps the row with the given text, then looks the dialog up
     * again to press its confirm button.
     */
    private static void pick(View field, String row) {
        Fixture.click(field);
        Fixture.clickRow(root(dialog()), row);
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
    }

    @Test
    public void browsesTheQuestionsOfEachCourse() {
        QuestionBankActivity bank = (QuestionBankActivity) Fixture.open(QuestionBankActivity::start).get();
        Wait.until(() -> bank.questionListBean.size() == 3);
        assertEquals("销售技巧", bank.tvQuestionbankType.getText().toString());
        assertEquals("到店接待", bank.tvQuestionbankChapter.getText().toString());
        // llBottom is shown only in select mode, when the bank is opened from the exam form.
        assertEquals(View.GONE, bank.llBottom.getVisibility());
        Fixture.text(rootOf(bank), "1. 客户进店后多久内应主动问候？");
        Fixture.text(rootOf(bank), "正确答案：名片");

        pick(bank.tvQuestionbankChapter, "电话回访");
        Wait.until(() -> bank.questionListBean.size() == 1);
        Fixture.text(rootOf(bank), "1. 到店后多久内回访？");

        pick(bank.tvQuestionbankType, "汽车常识");
        // Changing the type loads its courses first, so the course text is awaited before the
        // questions are checked.
        Wait.until(() -> "机油更换".contentEquals(bank.tvQuestionbankChapter.getText()));
        Wait.until(() -> !Fixture.withText(rootOf(bank), "正确答案：5000公里").isEmpty());
        assertEquals(1, bank.questionListBean.size());
    }
}
