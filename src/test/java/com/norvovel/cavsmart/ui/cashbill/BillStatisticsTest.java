/*
 * Seeds one entry before this month and two within it, opens statistics from the journal, and
 * checks the totals for all accounts and then for 现金 alone. The in-month dates come from
 * TimeFormat, so the month-first entry and today's entry fall inside the range whatever day the
 * test runs.
 */
package com.norvovel.cavsmart.ui.cashbill;

import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static org.junit.Assert.assertEquals;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The journal's 统计 (title button of BillListActivity) opens BillStatisticsActivity: the
 * totals and entries of this month up to today, for all accounts or the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class BillStatisticsTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void showsThisMonthsTotalsForAllAccountsThenForOne() {
        String monthFirst = TimeFormat.getData(TimeFormat.getNowMonthFirst());
        // Booked in 2020, before this month, so it counts only toward the opening balance.
        BillListTest.book("现金", "1", "1000", "2020-01-01", "", "期初");
        BillListTest.book("现金", "0", "300.25", monthFirst, "", "房租");
        BillListTest.book("建设银行", "1", "88.8", TimeFormat.getDate(), "", "利息");

        BillListActivity journal = (BillListActivity) Fixture.open(BillListActivity::start).get();
        Fixture.click(journal.findViewById(R.id.tv_tltle_right));
        BillStatisticsActivity stats = (BillStatisticsActivity) Fixture.next(journal).get();
        Wait.until(() -> stats.beans.size() == 2);
        assertEquals("¥1000.00", stats.tvInitial.getText().toString());
        assertEquals("¥88.80", stats.tvIncome.getText().toString());
        assertEquals("¥300.25", stats.tvExpenses.getText().toString());
        // Worked: 1000.00 opening + 88.80 income - 300.25 expense = 788.55.
        assertEquals("¥788.55", stats.tvEnding.getText().toString());

        // A tap before the accounts have loaded only loads them.
        Wait.until(() -> {
            // Each pass taps again, and the wait ends only when a CustomSelectDialog is showing.
            Fixture.click(stats.tvAccount);
            return ShadowDialog.getLatestDialog() instanceof CustomSelectDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        FinanceFixture.pickInDialog("现金");
        // Only 现金: 1000.00 - 300.25 = 699.75 with no income, since the 88.8 was booked on 建设银行.
        Wait.until(() -> stats.beans.size() == 1 && "¥699.75".equals(stats.tvEnding.getText().toString()));
        assertEquals("¥0.00", stats.tvIncome.getText().toString());
        assertEquals("房租", stats.beans.get(0).getRemarks());
        // The displayed date is the entry's yyyy-MM-dd date with slashes in place of dashes.
        assertEquals(monthFirst.replace('-', '/'), stats.beans.get(0).getOperate_display());

        // The range call enforces date order itself, apart from the screen.
        assertEquals("开始日期不能晚于结束日期", refusal(AccountSubscribe::accountDayDetailByRange,
                map("startDate", "2024-03-02", "endDate", "2024-03-01", "account_capital_id", "", "start", "0", "pageSize", "10")));
    }
}
