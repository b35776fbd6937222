/*
 * Saves two records this month, opens statistics from the list title's tv_right2 and checks the
 * count and the money totals. It then calls receivablePayableStatistics directly for an earlier
 * range to confirm that range counts nothing.
 */
package com.norvovel.cavsmart.ui.arap;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ArapStatisticsBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The list's 统计 (tv_right2) opens ArapStatisticsActivity, the totals of the records made
 * this month up to today.
 */
@RunWith(RobolectricTestRunner.class)
public class ArapStatisticsTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static String text(ArapStatisticsActivity stats, int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    @Test
    public void totalsThisMonthsRecords() {
        ArapFixture.record("冯七", "13900000007", "10000", "4000");
        ArapFixture.record("陈八", "13900000008", "2500.5", "500");

        ArapListActivity list = (ArapListActivity) Fixture.open(ArapListActivity::start).get();
        Fixture.click(list.findViewById(R.id.tv_right2));
        ArapStatisticsActivity stats = (ArapStatisticsActivity) Fixture.next(list).get();
        // The figures load asynchronously; once the count reads 2 the money fields are read.
        Wait.until(() -> "2".equals(text(stats, R.id.tv_arapstat_count)));
        // Turnover: 10000 + 2500.5 = 12500.50.
        assertEquals("¥12500.50", text(stats, R.id.tv_arapstat_turnover));
        // Received: 4000 + 500 = 4500.00.
        assertEquals("¥4500.00", text(stats, R.id.tv_arapstat_receivables));
        // Uncollected: 12500.50 - 4500.00 = 8000.50.
        assertEquals("¥8000.50", text(stats, R.id.tv_arapstat_uncollected));
        // Both records have empty commission and labour lists, and gross profit here equals the
        // turnover.
        assertEquals("¥12500.50", text(stats, R.id.tv_arapstat_grossprofit));

        // A range before the records counts none.
        ArapStatisticsBean.DataBean none = call(AccountSubscribe::receivablePayableStatistics,
                map("startDate", "2020-01-01", "endDate", "2020-01-31")).getData();
        assertEquals(0, none.getCount());
        // The turnover is a double, so it is compared with a small delta.
        assertEquals(0.0, none.getTurnover(), 0.001);
    }
}
