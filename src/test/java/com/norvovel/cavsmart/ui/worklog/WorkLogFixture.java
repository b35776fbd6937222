/*
 * Holds the steps the work-log tests share: the second seeded account's login, writing today's log
 * and reading a log list through Fixture.call with WorkSubscribe requests and a parameter map, and
 * waiting for the screen that a screen starts once its request has answered.
 */
package com.norvovel.cavsmart.ui.worklog;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;

import android.app.Activity;
import android.app.Application;

import com.norvovel.cavsmart.bean.WorklogListBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.robolectric.Shadows;

import java.util.List;

/** Work-log steps of the work-log tests, through the app's own WorkSubscribe calls. */
final class WorkLogFixture {

    /** The seed's second person (seed.json company.staff), in 销售部 as 销售顾问. */
    static final String STAFF_PHONE = "13800138001";
    static final String STAFF_PASSWORD = "123456";

    private WorkLogFixture() {
    }

    /** The screen that a screen starts once its call has answered. */
    static Activity nextAfterCall(Activity from) {
        // The start can be queued on the activity or on the application context, so both shadows
        // are checked before Fixture.next is asked for the started screen.
        Wait.until(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null
                || Shadows.shadowOf((Application) from.getApplicationContext()).peekNextStartedActivity() != null);
        return Fixture.next(from).get();
    }

    /** Writes the caller's log of today through addWorkLog. */
    static void addLog(String summary, String plan) {
        call(WorkSubscribe::addWorkLog, map("summary", summary, "plan", plan));
    }

    /** getListWithPage of this catagory (all / department / my). */
    static List<WorklogListBean.DataBean> logs(String catagory) {
        // Reads one page of 50 logs from offset 0, so a category with more logs than that is cut
        // at 50.
        return call(WorkSubscribe::getListWithPage, map("start", "0", "pageSize", "50", "catagory", catagory)).getData();
    }
}
