/*
 * Tests browsing the work-log tabs under Robolectric, switching between the staff and
 * administrator sessions. The first test has staff write a log, the administrator write one with
 * an empty plan, and staff reply to the administrator's log. It then opens the list screen as the
 * administrator and checks the rows of all four tabs, the unread badge, the tab click and the
 * colleague screen opened from an avatar. The second test opens the screen as staff and checks
 * that only two tabs exist and that the server refuses the company and department lists.
 */
package com.norvovel.cavsmart.ui.worklog;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.STAFF_PASSWORD;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.STAFF_PHONE;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.addLog;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.logs;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The work-log tabs of WorkLogMainActivity (tile 日志): company (authority 20108),
 * department (20103), mine and replies to me; a row's avatar opens the colleague's logs
 * (WorkLogPersionListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogBrowseTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Reads the fragment's recyclerView field directly, so it depends on the order of the
     * fragments list.
     */
    private static RecyclerView page(WorkLogMainActivity main, int index) {
        return ((WorkLogListFragment) main.fragments.get(index)).recyclerView;
    }

    /**
     * Returns -1 while no adapter is set, so the waits below tell a list that has not loaded yet
     * from an empty one.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void browsesTheTabsAndAColleaguesLogs() {
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        addLog("李顾问的总结", "李顾问的计划");
        Session.loginAdmin();
        // An empty plan is saved on purpose; the company tab later shows it as "—".
        addLog("王经理的总结", "");
        String adminLog = logs("my").get(0).getWorklogId();
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        // Staff replies to the administrator's log, which becomes the one unread reply the
        // administrator sees.
        call(WorkSubscribe::worklogAddReply, map("worklogid", adminLog, "replyContent", "收到"));
        Session.loginAdmin();

        WorkLogMainActivity main = (WorkLogMainActivity) Fixture.open(WorkLogMainActivity::start).get();
        assertEquals(4, main.fragments.size());
        // All four tabs load on their own, so the test waits for every count: two logs in the
        // company tab and one in each other tab.
        Wait.until(() -> rows(page(main, 0)) == 2 && rows(page(main, 1)) == 1 && rows(page(main, 2)) == 1
                && rows(page(main, 3)) == 1);
        // Company: newest first, one date header for the day; department 总经办 and mine: the
        // administrator's own; replies to me: his log, with one unread reply on the tab.
        View first = Fixture.row(main, page(main, 0), 0);
        View second = Fixture.row(main, page(main, 0), 1);
        assertEquals("王经理", ((TextView) first.findViewById(R.id.tv_item_worklog_name)).getText().toString());
        assertEquals("—", ((TextView) first.findViewById(R.id.tv_item_worklog_tommorowc)).getText().toString());
        assertEquals("李顾问", ((TextView) second.findViewById(R.id.tv_item_worklog_name)).getText().toString());
        assertEquals("销售部", ((TextView) second.findViewById(R.id.tv_item_worklog_department)).getText().toString());
        // The second row is from the same day as the first, so it carries no date header of its
        // own.
        assertEquals(View.GONE, second.findViewById(R.id.tv_item_worklog_headtime).getVisibility());
        assertEquals("王经理的总结", ((TextView) Fixture.row(main, page(main, 3), 0)
                .findViewById(R.id.tv_item_worklog_todayc)).getText().toString());
        assertEquals(View.VISIBLE, main.tvMessage.getVisibility());
        // The badge counts the one reply from staff.
        assertEquals("1", main.tvMessage.getText().toString());
        Fixture.click(main.tvWorklogReplay);
        // Clicking the replies tab moves the pager to index 3, the last fragment.
        assertEquals(3, main.vpWorklog.getCurrentItem());

        // The colleague's avatar opens his own logs.
        Fixture.click(second.findViewById(R.id.iv_item_worklog_head));
        // The avatar starts the colleague's own log list, and Fixture.next opens it.
        Activity person = Fixture.next(main).get();
        RecyclerView list = person.findViewById(R.id.recycler_worklog);
        Wait.until(() -> rows(list) == 1);
        assertEquals("李顾问的计划", ((TextView) Fixture.row(person, list, 0)
                .findViewById(R.id.tv_item_worklog_tommorowc)).getText().toString());
    }

    /** Without 20108 and 20103 only 我的 and 回复我的 show, and the company list is refused. */
    @Test
    public void aConsultantSeesOnlyHisOwnTabs() {
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        WorkLogMainActivity main = (WorkLogMainActivity) Fixture.open(WorkLogMainActivity::start).get();
        // Staff lacks 20108 and 20103, so only two fragments are built.
        assertEquals(2, main.fragments.size());
        assertEquals(View.GONE, main.rlWorklogAll.getVisibility());
        assertEquals(View.GONE, main.rlWorklogDepartment.getVisibility());
        // The server checks the authority on its own side as well, so asking for these categories
        // directly is refused with 暂无权限.
        assertEquals("暂无权限", refusal(WorkSubscribe::getListWithPage,
                map("start", "0", "pageSize", "50", "catagory", "all")));
        assertEquals("暂无权限", refusal(WorkSubscribe::getListWithPage,
                map("start", "0", "pageSize", "50", "catagory", "department")));
    }
}
