/*
 * Checks that leaving a colleague out of the briefing statistics changes the company figures. It
 * seeds two logs, confirms the company page counts both, and excludes the adviser in the picker
 * opened from 设置. It then re-reads the figures through workBriefingDetail and the person list.
 * Finally it logs in as the adviser and confirms the exclusion call is refused to him.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.STAFF_PASSWORD;
import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.STAFF_PHONE;
import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.aMonthOfWork;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.WorkbfInfoBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * People left out of the briefing statistics, picked in SelectNocountActivity from the
 * company page's title 设置 (authority 68).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectNocountTest {

    @Before
    public void setUp() {
        Fixture.begin();
        aMonthOfWork();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Asks for the company briefing of the current month: substring(0, 7) keeps the year-and-month
     * part of TimeFormat.getDate(). Both the before and after checks use this same call.
     */
    private static WorkbfInfoBean companyFigures() {
        return call(WorkSubscribe::workBriefingDetail, map("personalOrCompany", "company",
                "selYearOrYearMonth", TimeFormat.getDate().substring(0, 7)));
    }

    @Test
    public void leavesAColleagueOutOfTheFigures() {
        // Before the exclusion both seeded logs count: the administrator's and the adviser's.
        assertEquals("2", companyFigures().getWorkBriefingDetail().getSubmissionWorklogNumber());
        WorkBriefingMainActivity main = (WorkBriefingMainActivity) Fixture.open(WorkBriefingMainActivity::start).get();
        TextView title = main.findViewById(R.id.tv_tltle_right);
        // The four leading spaces are part of the title text the screen sets, so the comparison
        // has to keep them.
        assertEquals("    设置", title.getText().toString());
        Fixture.click(title);
        Activity select = Fixture.next(main).get();
        RecyclerView list = select.findViewById(R.id.recycler_selectpersion);
        Wait.until(() -> list.getAdapter() != null);
        // The list is laid out first so its rows exist as views before clickRow searches them by
        // name.
        Fixture.layout(select);
        Fixture.clickRow(select.getWindow().getDecorView(), "李顾问");
        Fixture.click(select.findViewById(R.id.tv_selectnocount_submit));
        // The picker finishes after the submit press; the figures are re-read only after that.
        Wait.until(select::isFinishing);

        WorkbfInfoBean figures = companyFigures();
        // Only the administrator's log is still counted and listed once the adviser is excluded.
        assertEquals("1", figures.getWorkBriefingDetail().getSubmissionWorklogNumber());
        assertEquals(1, figures.getSubmissionWorklogDetailList().size());
        assertEquals("王经理", figures.getSubmissionWorklogDetailList().get(0).getPersonName());

        // The picker pre-checks him from the person list next time; the consultant may not change it.
        for (NewPersionBean.PersonListBean dep : call(CommonSubscribe::selectAllPostPersonByDepartment,
                map("landingBusinessId", SpManager.getBid(), "selType", "1", "selBusinessId", "")).getPersonList()) {
            for (NewPersionBean.PersonListBean.PerListBean p : dep.getPerList()) {
                // The person's name is the assertion message, so a failure shows whose flag is
                // wrong; the excluded adviser reads N and everyone else Y.
                assertEquals(p.getPerson_name(), "李顾问".equals(p.getPerson_name()) ? "N" : "Y", p.getIsStatisticsWorkBriefing());
            }
        }
        // Switching the session to the adviser, who lacks authority 68; the following call is
        // refused with 暂无权限 even though personIds is empty.
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        assertEquals("暂无权限", refusal(WorkSubscribe::setUpNotStatisticsPerson, map("personIds", "")));
    }
}
