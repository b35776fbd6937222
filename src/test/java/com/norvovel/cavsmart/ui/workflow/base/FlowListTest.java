/*
 * Checks the approval list from both sides, using two type-15 flows that the staff user starts in
 * setUp with the administrator as the only approver. As the administrator, it reaches the list
 * from the home tile, checks the waiting rows, the title count and the 发起 entry, and follows a row
 * to NothingShowActivity. As the applicant, after both flows are approved through FlowSubscribe,
 * it checks the 阅知 rows and banner, clears them with 全部已读, and confirms that the server's count
 * drops to 0.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.ui.workflow.customer.NothingShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The 审批 tile of the home screen opens the approval list (FlowListActivity, type 15):
 * the flows waiting for the user, the count in the title, rows opening the detail, the "to read"
 * banner and its 全部已读.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowListTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        String admin = pidOf(ADMIN_NAME);
        // Both flows are started while the staff user is logged in, so the administrator's list
        // later holds exactly these two rows.
        start("15", "", "采购办公用品", chain(admin, ADMIN_NAME));
        start("15", "", "申请培训费用", chain(admin, ADMIN_NAME));
        WorkflowFixture.loginAdmin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void theApprovalTileListsTheFlowsWaitingForTheApprover() {
        Activity home = Fixture.open(h -> MainActivity.launch(h, 0)).get();
        RecyclerView tiles = home.findViewById(R.id.recyler_menu_home_main);
        // The adapter is set asynchronously, so it is null-checked before its count is read;
        // clicking before the four tiles are bound would find no 审批 row.
        Wait.until(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 4);
        Fixture.layout(home);
        Fixture.clickRow(tiles, "审批");
        Activity list = Fixture.next(home).get();
        RecyclerView rows = list.findViewById(R.id.recycler_sencelist);
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);
        Fixture.layout(list);
        TextView title = list.findViewById(R.id.tv_title_content);
        Wait.until(() -> "审批(2)".contentEquals(title.getText()));
        assertEquals(2, Fixture.withText(rows, "待审批").size());
        assertEquals("发起", ((TextView) list.findViewById(R.id.tv_tltle_right)).getText().toString());

        Fixture.clickRow(rows, "申请培训费用");
        Intent opened = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(NothingShowActivity.class.getName(), opened.getComponent().getClassName());
        // The test expects the first row of rows("15", "2") to be 申请培训费用, the flow started last in
        // setUp, and expects the opened activity to carry that row's defineId.
        assertEquals(rows("15", "2").get(0).getDefineId(), opened.getStringExtra("defineId"));
    }

    @Test
    public void theApplicantReadsTheDecisionsAndMarksThemAllRead() {
        // Both ids are read before the loop runs, so approving the first flow cannot change which
        // row comes second.
        for (String id : new String[]{rows("15", "2").get(0).getDefineId(), rows("15", "2").get(1).getDefineId()}) {
            // The approvals go through the service rather than the screen, as the administrator
            // that setUp left logged in.
            call(FlowSubscribe::approvalAgreel, map("defineId", id, "approvalOpinion", "", "imgUrl", ""));
        }
        WorkflowFixture.loginStaff();
        Activity list = Fixture.open(h -> FlowListActivity.launch(h, "15", "审批")).get();
        RecyclerView rows = list.findViewById(R.id.recycler_sencelist);
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);
        Fixture.layout(list);
        assertEquals(2, Fixture.withText(rows, "阅知").size());
        View banner = list.findViewById(R.id.ll_workflow_list_noread);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("您当前共有2个需求阅知的流程",
                ((TextView) list.findViewById(R.id.tv_workflow_list_noreadnum)).getText().toString());

        Fixture.click(list.findViewById(R.id.tv_workflow_list_allread));
        Wait.until(() -> banner.getVisibility() == View.GONE);
        // The server's own count, asked for by the applicant, confirms that the read state was
        // saved and not only hidden on screen.
        assertEquals("0", call(FlowSubscribe::flowList, map("onlyone", "15", "myState", "3",
                "start", "0", "pageSize", "10")).getYuezhiCount());
        // The test waits for the two rows again before laying out, because the rows must now carry
        // 已通过 instead of 阅知.
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);
        Fixture.layout(list);
        assertEquals(2, Fixture.withText(rows, "已通过").size());
    }
}
