/*
 * Runs a scene visit of type "1" from start to approval to the follow-up read under Robolectric,
 * switching between the staff and administrator sessions. Staff opens the add screen with a
 * customer, names the administrator as approver and submits. The saved bean and list rows are
 * checked through WorkflowFixture, and the administrator then approves on the show screen. The
 * waiting helper reads the per-type count from countMyApproveNum before and after each step. Last,
 * a new add screen for the same customer is checked to start with the previous approvers already
 * filled in.
 */
package com.norvovel.cavsmart.ui.workflow.sence;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CountNoreadBean;
import com.norvovel.cavsmart.bean.FlowListBean;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The sales adviser starts a scene visit (type 1) for his customer on SenceAddActivity
 * (opened as the customer's flow list does, Lazy.goFlowAdd with the customer), naming the
 * administrator as approver; the administrator approves it on SenceShowActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SenceFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void theAdviserStartsASceneVisitAndTheApproverHeNamedApprovesIt() {
        String customerId = WorkflowFixture.addCustomer("张飞", "13900000061");
        // The label passed here is shown unchanged in the customer field, as the next assert
        // checks.
        Activity add = Fixture.open(h -> Lazy.goFlowAdd("1", h, customerId, "张飞/13900000061")).get();
        assertEquals("张飞/13900000061", ((TextView) add.findViewById(R.id.tv_senceadd_custome_info)).getText().toString());
        WorkflowFixture.type(add, R.id.et_workflow_content, "到店看车");
        // Answering yes to arriving at the scene is saved as IsArrivalScene "Y".
        Fixture.click(add.findViewById(R.id.tv_senceadd_ishero_yes));
        Fixture.click(add.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(add).get(), ADMIN_NAME);
        // Lets the approver chosen on the picker settle on the add screen before submit reads it.
        Wait.idle(50);
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        Wait.until(add::isFinishing);

        List<FlowListBean> mine = rows("1", "1");
        assertEquals(1, mine.size());
        assertEquals("审批中", mine.get(0).getState());
        assertEquals("到店看车", mine.get(0).getWorkContent());
        String defineId = mine.get(0).getDefineId();
        WorkflowDefineBean.WorkFlow saved = detail(defineId);
        assertEquals("Y", saved.getIsArrivalScene());
        assertEquals(customerId, saved.getCustomerId());
        List<SHMan> steps = saved.getStepDefineList();
        // The steps are the starter first and then the named approver, which makes two steps for
        // one approver.
        assertEquals(2, steps.size());
        assertEquals(STAFF_NAME, steps.get(0).getApproverName());
        assertEquals(ADMIN_NAME, steps.get(1).getApproverName());
        // The starter may not approve his own flow but may delete it while it is still pending.
        assertEquals("N", saved.getShowAgreel());
        assertEquals("Y", saved.getShowDel());

        WorkflowFixture.loginAdmin();
        // For the administrator the one pending flow counts once, and after approval the count
        // drops to 0.
        assertEquals(1, waiting("1"));
        Activity show = Fixture.open(h -> Lazy.goFlowShow("1", h, defineId)).get();
        TextView content = show.findViewById(R.id.tv_workflow_content);
        // The show screen loads asynchronously, and the content text appearing marks the end of
        // that load.
        Wait.until(() -> "到店看车".contentEquals(content.getText()));
        assertTrue(((TextView) show.findViewById(R.id.tv_scence_custome_info)).getText().toString().startsWith("张飞/"));
        View agree = show.findViewById(R.id.tv_workfowshow_right);
        assertEquals(View.VISIBLE, agree.getVisibility());
        WorkflowFixture.type(show, R.id.et_workflow_content, "同意到店");
        Fixture.click(agree);
        Wait.until(show::isFinishing);

        WorkflowDefineBean.WorkFlow approved = detail(defineId);
        assertEquals("已通过", approved.getState());
        assertEquals("Y", approved.getStepDefineList().get(1).getState());
        // The saved opinion is the typed text followed by one space, and it is compared exactly.
        assertEquals("同意到店 ", approved.getRecorkList().get(0).getApprovalOpinion());
        assertEquals(ADMIN_NAME, approved.getRecorkList().get(0).getApproverName());
        assertEquals(0, waiting("1"));

        // The adviser is told of the decision: one to read, shown as 阅知 in his list.
        WorkflowFixture.loginStaff();
        // For the starter the decision now counts once as unread.
        assertEquals(1, waiting("1"));
        assertEquals("阅知", rows("1", "3").get(0).getState());
        // His next scene visit starts with the approvers of this one.
        Activity next = Fixture.open(h -> Lazy.goFlowAdd("1", h, customerId, "张飞")).get();
        // The approver list fills asynchronously, so each poll forces layout and then looks for
        // the administrator's name in it.
        Wait.until(() -> {
            Fixture.layout(next);
            return next.findViewById(R.id.tv_clearflow).getVisibility() == View.VISIBLE
                    && !Fixture.withText(next.findViewById(R.id.shmanlist_workflow_shman_list), ADMIN_NAME).isEmpty();
        });
    }

    /** Pending plus unread of the type for the logged-in user (the home badge's count). */
    private static int waiting(String onlyone) {
        // Reads the count list for the logged-in session and returns getALl of the entry whose
        // onlyone equals the type. It returns 0 when no entry matches.
        CountNoreadBean counts = call(CommonSubscribe::countMyApproveNum, map());
        for (CountNoreadBean.CountListBean c : counts.getCountList()) {
            if (onlyone.equals(c.getOnlyone())) {
                return c.getALl();
            }
        }
        return 0;
    }
}
