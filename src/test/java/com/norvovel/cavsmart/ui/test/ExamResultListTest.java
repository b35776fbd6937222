/*
 * Sets up one untimed reception exam for both the administrator and the adviser, with only the
 * administrator's paper handed in. The result list is then checked from each side. The
 * administrator test walks one list activity through its whole life: rows showing score and
 * unsubmitted state, a search narrowed to the adviser, clearing the search, opening the handed-in
 * paper, and deleting by long press. Each step waits on list.results because loading is
 * asynchronous.
 */
package com.norvovel.cavsmart.ui.test;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.test.ExamFixture.RECEPTION_TESTS;
import static com.norvovel.cavsmart.ui.test.ExamFixture.addExam;
import static com.norvovel.cavsmart.ui.test.ExamFixture.handIn;
import static com.norvovel.cavsmart.ui.test.ExamFixture.results;
import static com.norvovel.cavsmart.ui.test.ExamFixture.rootOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 考试结果 lists every person's paper for the administrator (authority 11), searchable,
 * opens a handed-in one and deletes an exam on a long press; the adviser sees only his own.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamResultListTest {

    @Before
    public void setUp() {
        Fixture.begin();
        // The adviser is logged in first only to read his person id. The exam is then created and
        // answered as the administrator.
        WorkflowFixture.loginStaff();
        String staff = WorkflowFixture.me();
        WorkflowFixture.loginAdmin();
        // An empty duration makes the exam untimed. The pids list puts the administrator first and
        // the adviser second.
        addExam("接待考核", "", WorkflowFixture.me() + "," + staff, RECEPTION_TESTS);
        // handIn takes the newest exam of whoever is logged in, here the administrator, and
        // answers all three reception questions correctly so his paper shows 3/3.
        handIn("三十秒内", "名片", "入座");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void theAdministratorSeesEveryPaperSearchesOpensAndDeletes() {
        ExamResultListActivity list = (ExamResultListActivity) Fixture.open(ExamResultListActivity::start).get();
        Wait.until(() -> list.results.size() == 2);
        View rows = rootOf(list);
        // Three correct out of three gives the 100.0% line. The adviser's paper was never handed
        // in, so it shows as not submitted.
        Fixture.text(rows, "正确率 100.0%\n3/3");
        Fixture.text(rows, "未交卷");
        // Tapping an unsubmitted paper only raises a toast and does not open it.
        Fixture.clickRow(rows, "李顾问");
        assertEquals("该考试尚未交卷", ShadowToast.getTextOfLatestToast());

        list.etSearch.setText("李");
        // The search runs on the keyboard's search action, not on each keystroke.
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> list.results.size() == 1 && "李顾问".equals(list.results.get(0).getPersonName()));
        // The delete icon clears the search, which brings both papers back.
        Fixture.click(list.ivDelete);
        Wait.until(() -> list.results.size() == 2);

        Fixture.clickRow(rootOf(list), "王经理");
        ExamMyResultActivity result = (ExamMyResultActivity) Fixture.next(list).get();
        Wait.until(() -> result.allQuestions.size() == 3);
        assertEquals("100.0%", result.tvMytestresultZql.getText().toString());
        assertEquals("王经理", result.tvMytestresultName.getText().toString());

        // The list activity is still alive under the result screen, so its rows can still be
        // found. The upward walk stops at the direct child of the RecyclerView, which is the row
        // view that takes the long press.
        View row = (View) Fixture.text(rootOf(list), "李顾问").getParent();
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Confirming removes the whole exam, not one paper. Both rows go, and the server query
        // afterwards confirms nothing is left.
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        Wait.until(() -> list.results.isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(results("").isEmpty());
    }

    @Test
    public void theAdviserSeesOnlyHisOwnPaperAndCannotDeleteIt() {
        WorkflowFixture.loginStaff();
        ExamResultListActivity list = (ExamResultListActivity) Fixture.open(ExamResultListActivity::start).get();
        Wait.until(() -> list.results.size() == 1);
        assertEquals("李顾问", list.results.get(0).getPersonName());
        // performLongClick returns false when no long-click listener handles the press, so the
        // adviser's row has none.
        assertFalse(Fixture.row(list, list.recycler, 0).performLongClick());
    }
}
