/*
 * Tests writing today's work log under Robolectric, with no explicit login, so the account left by
 * Fixture.begin writes it. The first test adds two customers through the API and opens the add
 * screen from the log screen's title button. It checks the day's trace text, submits a summary and
 * plan, and then reads the saved log back and finds it on the list screen. A second press of the
 * button on the same day only shows a toast. The second test submits without a summary and checks
 * that nothing is saved.
 */
package com.norvovel.cavsmart.ui.worklog;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorklogListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Today's work log, written from the log screen's title button 新增 (tile 日志 opens
 * WorkLogMainActivity.start), which asks checkWorkLogToday before it opens WorkLogAddActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogAddTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void writesTodaysLogWithTheDaysTraces() {
        // Two customers added today make the trace read "新增客户 2 个".
        for (String[] c : new String[][]{{"甲一", "13900000101"}, {"乙二", "13900000102"}}) {
            call(CustomerSubscribe::addCustomer, map("customer_name", c[0], "customer_tel", c[1],
                    "customer_type_id", "1", "customer_state_id", "1", "ly_id", "1"));
        }
        Activity main = Fixture.open(WorkLogMainActivity::start).get();
        Fixture.click(main.findViewById(R.id.tv_tltle_right));
        // WorkLogFixture.nextAfterCall waits for the checkWorkLogToday reply, because the add
        // screen is started only after it.
        WorkLogAddActivity add = (WorkLogAddActivity) WorkLogFixture.nextAfterCall(main);
        // The trace text fills asynchronously, and it is empty until then.
        Wait.until(() -> add.tvTrace.getText().length() > 0);
        assertEquals("新增客户 2 个", add.tvTrace.getText().toString());
        add.etWorklogaddToday.setText("拜访两位客户");
        add.etWorklogaddPlan.setText("整理报价");
        Fixture.click(add.findViewById(R.id.tv_worklogadd_submit));
        Wait.until(add::isFinishing);

        List<WorklogListBean.DataBean> mine = logs("my");
        assertEquals(1, mine.size());
        assertEquals("拜访两位客户", mine.get(0).getSummary());
        assertEquals("整理报价", mine.get(0).getPlan());
        // The name and department come from the account Fixture.begin leaves logged in.
        assertEquals("王经理", mine.get(0).getPersonName());
        assertEquals("总经办", mine.get(0).getDepName());
        // The list screen refreshes on the update event and shows the log.
        Wait.until(() -> {
            Fixture.layout(main);
            return !Fixture.withText(main.getWindow().getDecorView(), "拜访两位客户").isEmpty();
        });

        // A second log on the same day: 新增 only tells so.
        Fixture.click(main.findViewById(R.id.tv_tltle_right));
        // The same-day check answers with a toast and starts nothing, as the next assert checks.
        Wait.until(() -> "今日已经提交过日志".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity also takes the Intent off the queue, so it is null only if
        // nothing was started.
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLogWithoutSummaryIsRefused() {
        Activity main = Fixture.open(WorkLogMainActivity::start).get();
        Fixture.click(main.findViewById(R.id.tv_tltle_right));
        WorkLogAddActivity add = (WorkLogAddActivity) WorkLogFixture.nextAfterCall(main);
        // Only the plan is filled in; the summary is checked first and is refused.
        add.etWorklogaddPlan.setText("明天再写");
        Fixture.click(add.findViewById(R.id.tv_worklogadd_submit));
        Wait.until(() -> "请填写今日工作总结".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The refused log reaches the server neither as a save nor as a partial save.
        assertEquals(0, logs("my").size());
    }
}
