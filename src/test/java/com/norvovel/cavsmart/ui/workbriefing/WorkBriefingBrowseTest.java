/*
 * Walks the briefing lists as the administrator and then as the adviser. The first test opens
 * WorkBriefingMainActivity and waits until both fragments' lists (company on page 0, personal on
 * page 1) hold two rows. It checks the row title built from the current month, then opens the
 * company and personal briefings in WorkBriefingInfoActivity and compares their figures with what
 * aMonthOfWork seeded. The second test shows that without authority 68 the screen has one page,
 * and the server refuses the company figures but returns the personal ones.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.STAFF_PASSWORD;
import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.STAFF_PHONE;
import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.aMonthOfWork;
import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.count;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The briefings of tile 工作简报 (WorkBriefingMainActivity.start), company (authority 68)
 * and personal pages; a row opens WorkBriefingInfoActivity with the period's figures.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkBriefingBrowseTest {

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
     * Each fragment has its own list under recycler_common. getView is null until the fragment has
     * been created, so callers only use this after the activity has opened.
     */
    private static RecyclerView page(WorkBriefingMainActivity main, int index) {
        return main.fragments.get(index).getView().findViewById(R.id.recycler_common);
    }

    @Test
    public void opensThisMonthsCompanyAndPersonalBriefings() {
        String month = TimeFormat.getDate().substring(0, 7);
        // parseInt drops the month's leading zero, so a month part of 05 becomes 5 in the title
        // …年5月工作简报.
        String name = month.substring(0, 4) + "年" + Integer.parseInt(month.substring(5)) + "月工作简报";
        WorkBriefingMainActivity main = (WorkBriefingMainActivity) Fixture.open(WorkBriefingMainActivity::start).get();
        assertEquals(2, main.fragments.size());
        // count returns -1 while a list has no adapter, so the wait keeps polling until both pages
        // have loaded exactly two rows.
        Wait.until(() -> count(page(main, 0)) == 2 && count(page(main, 1)) == 2);
        // Row 1 of each page is the one checked against this month's title and opened below.
        View row = Fixture.row(main, page(main, 0), 1);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_item_workbriefing_name)).getText().toString());

        Fixture.click(row);
        WorkBriefingInfoActivity company = (WorkBriefingInfoActivity) Fixture.next(main).get();
        // Two logs company-wide, one by each seeded person.
        Wait.until(() -> company.tvWorkbfLogSubmitnum.getText().toString().equals("2"));
        assertEquals("2", company.tvWorkbfCustomerAddnum.getText().toString());
        // NO.1 because the administrator added both customers, so he ranks first in customers
        // added.
        assertEquals("NO.1", company.tvWorkbfCustomerAddcustomerPank.getText().toString());
        Fixture.click(company.findViewById(R.id.tv_workbf_customer_check));
        // Finding 新增客户总数 in the dialog's views is how the test checks that the customer detail
        // dialog opened.
        Fixture.text(Fixture.root(Fixture.dialog()), "新增客户总数");

        Fixture.click(Fixture.row(main, page(main, 1), 1));
        WorkBriefingInfoActivity personal = (WorkBriefingInfoActivity) Fixture.next(main).get();
        // The personal page shows the administrator's own single log, but both customers, since he
        // added them.
        Wait.until(() -> personal.tvWorkbfLogSubmitnum.getText().toString().equals("1"));
        assertEquals("2", personal.tvWorkbfCustomerAddnum.getText().toString());
    }

    /** Without authority 68: only the personal page, 荣誉墙 on the title, the company figures refused. */
    @Test
    public void aConsultantHasOnlyHisPersonalPage() {
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        WorkBriefingMainActivity main = (WorkBriefingMainActivity) Fixture.open(WorkBriefingMainActivity::start).get();
        assertEquals(1, main.fragments.size());
        // llTitle holds the page switch, and it is hidden when there is only one page.
        assertEquals(View.GONE, main.llTitle.getVisibility());
        assertEquals("荣誉墙", ((TextView) main.findViewById(R.id.tv_tltle_right)).getText().toString());
        assertEquals("暂无权限", refusal(WorkSubscribe::workBriefingDetail,
                map("personalOrCompany", "company", "selYearOrYearMonth", TimeFormat.getDate().substring(0, 7))));
        // His own figures still come back; he added no customers, hence 0.
        assertEquals("0", call(WorkSubscribe::workBriefingDetail, map("personalOrCompany", "personal",
                "selYearOrYearMonth", TimeFormat.getDate().substring(0, 7))).getWorkBriefingDetail().getAddCustomerNumber());
    }
}
