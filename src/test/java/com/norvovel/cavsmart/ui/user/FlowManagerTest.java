/*
 * Has the adviser start two workflows of type "15" whose chain is the administrator alone, then
 * logs in as the administrator and reaches the flow review screen through the me tab. The test
 * checks that both rows are pending and name the adviser as starter, then narrows the list by
 * keyword. It taps the remaining row and compares the started intent's defineId with the one the
 * fixture reads from the server.
 */
package com.norvovel.cavsmart.ui.user;

import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The me tab's 流程审核 entry lists the company's workflows with their state, filtered by
 * type and search text; a row opens the flow.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowManagerTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        String admin = pidOf(ADMIN_NAME);
        // Each call starts one flow whose approval chain holds only the administrator. The titles
        // differ so the search can tell them apart.
        WorkflowFixture.start("15", "", "采购办公用品", chain(admin, ADMIN_NAME));
        WorkflowFixture.start("15", "", "申请培训费用", chain(admin, ADMIN_NAME));
        // The review list is read by the administrator, so the login switches only after both
        // flows exist.
        WorkflowFixture.loginAdmin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void listsTheCompanysFlowsSearchesThemAndOpensOne() {
        // Index 3 opens MainActivity on the me tab.
        Activity main = Fixture.open(h -> MainActivity.launch(h, 3)).get();
        // The click waits until the entry is actually shown, since the tab fills in after launch.
        Wait.until(() -> main.findViewById(R.id.tv_user_flow).isShown());
        Fixture.click(main.findViewById(R.id.tv_user_flow));
        FlowManagerActivity review = (FlowManagerActivity) Fixture.next(main).get();
        RecyclerView rows = review.findViewById(R.id.recycler_flow);
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);
        // Rows only get views after layout, and withText searches views rather than adapter data.
        Fixture.layout(review);
        assertEquals(2, Fixture.withText(rows, "审批中").size());
        assertEquals(2, Fixture.withText(rows, WorkflowFixture.STAFF_NAME).size());

        review.etSearch.setText("培训");
        review.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        Fixture.layout(review);
        Fixture.clickRow(rows, "申请培训费用");
        Intent opened = Shadows.shadowOf(review).getNextStartedActivity();
        // The opened flow is matched by defineId against the first row that the fixture's query
        // returns for the same type and state arguments.
        assertEquals(WorkflowFixture.rows("15", "2").get(0).getDefineId(), opened.getStringExtra("defineId"));
    }
}
