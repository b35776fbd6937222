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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 51: a log's day of work (WorkLogInfoActivity's traces); 查看 opens the trace's records
 * (CustomTraceListActivity), whose row opens the customer.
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
        for (String[] c : new String[][]{{"郑三", "13900000301"}, {"王四", "13900000302"}}) {
            call(CustomerSubscribe::addCustomer, map("customer_name", c[0], "customer_tel", c[1],
                    "customer_type_id", "1", "customer_state_id", "1", "ly_id", "1"));
        }
        addLog("接待两位客户", "");
        WorklogListBean.DataBean log = logs("my").get(0);
        WorkLogInfoActivity info = (WorkLogInfoActivity) Fixture.open(h -> WorkLogInfoActivity.start(h,
                log.getWorklogId(), log.getSummary(), log.getPlan(), log.getYyyymmdd(), log.getUserId())).get();
        Wait.until(() -> info.recyclerWorklogTrace.getAdapter() != null);
        View trace = Fixture.row(info, info.recyclerWorklogTrace, 0);
        assertEquals("新增客户 2 个", ((TextView) trace.findViewById(R.id.tv_item_worklogtrace_des)).getText().toString());

        Fixture.click(trace.findViewById(R.id.tv_item_worklogtrace_check));
        Activity customers = Fixture.next(info).get();
        RecyclerView list = customers.findViewById(R.id.recycler_common);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Fixture.layout(customers);
        Fixture.clickRow(customers.getWindow().getDecorView(), "郑三");
        assertEquals(CustomerInfoActivity.class, Fixture.next(customers).get().getClass());
    }
}
