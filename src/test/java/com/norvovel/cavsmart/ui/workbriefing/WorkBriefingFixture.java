/*
 * Seeds the data the briefing tests read. aMonthOfWork adds two customers and a log under the
 * session that is already open, switches to the adviser to write a second log, then logs the
 * administrator back in so each test starts as him. count lets a wait tell a list with no adapter
 * yet (-1) from an empty one (0).
 */
package com.norvovel.cavsmart.ui.workbriefing;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Session;

/**
 * Steps of the briefing tests: this month's records of the two seed people, made through the app's
 * own calls (the briefings are computed from them).
 */
final class WorkBriefingFixture {

    static final String STAFF_PHONE = "13800138001";
    static final String STAFF_PASSWORD = "123456";

    private WorkBriefingFixture() {
    }

    /** The administrator adds two customers and a log; 李顾问 writes a shorter log. */
    static void aMonthOfWork() {
        for (String[] c : new String[][]{{"周一", "13900000201"}, {"吴二", "13900000202"}}) {
            call(CustomerSubscribe::addCustomer, map("customer_name", c[0], "customer_tel", c[1],
                    "customer_type_id", "1", "customer_state_id", "1", "ly_id", "1"));
        }
        call(WorkSubscribe::addWorkLog, map("summary", "拜访两位新客户", "plan", "跟进报价"));
        // The second log must belong to a different person, so the briefings count two people with
        // one log each.
        Session.login(STAFF_PHONE, STAFF_PASSWORD);
        call(WorkSubscribe::addWorkLog, map("summary", "整理资料", "plan", ""));
        // Ends as the administrator, whom the tests assume is logged in.
        Session.loginAdmin();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
