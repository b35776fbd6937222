/*
 * Tests the trace list on a log's detail screen, where the day's activity is counted by kind, and
 * the screens that open from each trace's check button. Each test first creates the activity (two
 * customers, a started flow or a stock change), then writes today's log and opens its detail
 * screen with the log's own fields as read back. It then follows the trace to its list of records
 * and, from there, to the record's own screen. openTrace does the shared part for the cases that
 * expect exactly one record.
 */
package com.norvovel.cavsmart.ui.worklog;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.addLog;
import static com.norvovel.cavsmart.ui.worklog.WorkLogFixture.logs;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorklogListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.FlowProductFixture;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A log's day of work (WorkLogInfoActivity's traces); 查看 opens the trace's records
 * (CustomTraceListActivity), whose row opens the customer; a started flow's row opens the flow and
 * the day's stock changes list their products.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTraceTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void drillsFromTheDaysTracesToACustomer() {
        // Two customers with type, state and source ids all "1", so the day's customer trace reads
        // a count of 2.
        for (String[] c : new String[][]{{"郑三", "13900000301"}, {"王四", "13900000302"}}) {
            call(CustomerSubscribe::addCustomer, map("customer_name", c[0], "customer_tel", c[1],
                    "customer_type_id", "1", "customer_state_id", "1", "ly_id", "1"));
        }
        addLog("接待两位客户", "");
        WorklogListBean.DataBean log = logs("my").get(0);
        // Started with the log's fields as read back, including its yyyymmdd date and its owner's
        // id.
        WorkLogInfoActivity info = (WorkLogInfoActivity) Fixture.open(h -> WorkLogInfoActivity.start(h,
                log.getWorklogId(), log.getSummary(), log.getPlan(), log.getYyyymmdd(), log.getUserId())).get();
        Wait.until(() -> info.recyclerWorklogTrace.getAdapter() != null);
        // Row 0 is taken directly, since customers are the only activity in this test; the
        // description counts both customers.
        View trace = Fixture.row(info, info.recyclerWorklogTrace, 0);
        assertEquals("新增客户 2 个", ((TextView) trace.findViewById(R.id.tv_item_worklogtrace_des)).getText().toString());

        Fixture.click(trace.findViewById(R.id.tv_item_worklogtrace_check));
        Activity customers = Fixture.next(info).get();
        RecyclerView list = customers.findViewById(R.id.recycler_common);
        // Waits for both customers, then lays the screen out before clickRow looks up the row by
        // its text.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Fixture.layout(customers);
        Fixture.clickRow(customers.getWindow().getDecorView(), "郑三");
        assertEquals(CustomerInfoActivity.class, Fixture.next(customers).get().getClass());
    }

    /** The log's traces, once loaded; the row of this description's 查看 pressed: the trace's list. */
    private static Activity openTrace(String description) {
        addLog("今天的工作", "");
        WorklogListBean.DataBean log = logs("my").get(0);
        WorkLogInfoActivity info = (WorkLogInfoActivity) Fixture.open(h -> WorkLogInfoActivity.start(h,
                log.getWorklogId(), log.getSummary(), log.getPlan(), log.getYyyymmdd(), log.getUserId())).get();
        Wait.until(() -> info.recyclerWorklogTrace.getAdapter() != null);
        // The trace list may hold several rows, so the row is found by its description after
        // layout instead of by position.
        Fixture.layout(info);
        View trace = FlowProductFixture.rowOf(info.recyclerWorklogTrace, description);
        Fixture.click(trace.findViewById(R.id.tv_item_worklogtrace_check));
        Activity list = Fixture.next(info).get();
        RecyclerView rows = list.findViewById(R.id.recycler_common);
        // Exactly one record is expected, so each caller must create a single item of the kind it
        // opens.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Fixture.layout(list);
        return list;
    }

    @Test
    public void aStartedFlowsRowOpensTheFlow() {
        WorkflowFixture.loginStaff();
        // Starts one flow as staff with the admin as its only approver. openTrace then writes the
        // staff person's log, so that log's trace counts this one started flow.
        WorkflowFixture.start("15", "", "采购办公用品", WorkflowFixture.chain(WorkflowFixture.pidOf(WorkflowFixture.ADMIN_NAME), WorkflowFixture.ADMIN_NAME));
        Activity flows = openTrace("发起流程 1 个");
        Fixture.text(flows.findViewById(R.id.recycler_common), WorkflowFixture.STAFF_NAME);
        Fixture.clickRow(flows.findViewById(R.id.recycler_common), "采购办公用品");
        Activity show = Fixture.next(flows).get();
        TextView applicant = show.findViewById(R.id.tv_nothing_applicant);
        // Polled because the flow screen fills in the applicant only after its own request has
        // answered.
        Wait.until(() -> ("申请人：" + WorkflowFixture.STAFF_NAME).contentEquals(applicant.getText()));
    }

    @Test
    public void theDaysStockChangesListTheirProducts() {
        WorkflowFixture.loginAdmin();
        // The stock change is made as admin before openTrace writes the admin's log, so it is the
        // day's single stock-change record, and its product's name is expected in the list.
        FlowProductFixture.inStock("502", "3");
        Fixture.text(openTrace("产品库存变动 1 个").findViewById(R.id.recycler_common), "示例轿车B");
    }
}
