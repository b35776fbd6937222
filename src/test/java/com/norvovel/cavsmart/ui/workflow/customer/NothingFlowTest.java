/*
 * Sends a type-15 approval from the list's 发起 form with two approvers in turn, the administrator
 * and then the applicant, and follows it through both approvals. openAddFromTheList opens a new
 * list and form each time, so the empty-form refusal and the real submission use separate
 * activities. After sending, each step checks the stored state through detail and rows.
 */
package com.norvovel.cavsmart.ui.workflow.customer;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A general approval (type 15) started with 发起 on the 审批 list (NothingFlowAddActivity),
 * passed along a chain of two approvers and shown on NothingShowActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class NothingFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static Activity openAddFromTheList() {
        Activity list = Fixture.open(h -> FlowListActivity.launch(h, "15", "审批")).get();
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        return Fixture.next(list).get();
    }

    @Test
    public void aGeneralApprovalPassesTwoApproversInTurn() {
        Activity empty = openAddFromTheList();
        Fixture.click(empty.findViewById(R.id.tv_workflow_submit));
        assertEquals("请填写审批内容", ShadowToast.getTextOfLatestToast());

        Activity add = openAddFromTheList();
        WorkflowFixture.type(add, R.id.et_workflow_content, "申请购买打印机");
        Fixture.click(add.findViewById(R.id.tv_workflow_shman_add));
        // The picking order becomes the order of the chain, seen as steps 1 and 2 below.
        WorkflowFixture.pick(Fixture.next(add).get(), ADMIN_NAME, STAFF_NAME);
        Wait.idle(50);
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        Wait.until(add::isFinishing);
        String id = rows("15", "1").get(0).getDefineId();
        List<SHMan> steps = detail(id).getStepDefineList();
        // There are three steps, with the two picked approvers at positions 1 and 2 after step 0.
        assertEquals(3, steps.size());
        assertEquals(ADMIN_NAME, steps.get(1).getApproverName());
        assertEquals(STAFF_NAME, steps.get(2).getApproverName());
        // The applicant is also the second approver, but the first pending step belongs to the
        // administrator, so an early approval is refused.
        assertEquals("当前不是您的审批节点", Fixture.refusal(FlowSubscribe::approvalAgreel, map("defineId", id)));

        WorkflowFixture.loginAdmin();
        Activity show = Fixture.open(h -> Lazy.goFlowShow("15", h, id)).get();
        TextView applicant = show.findViewById(R.id.tv_nothing_applicant);
        Wait.until(() -> ("申请人：" + STAFF_NAME).contentEquals(applicant.getText()));
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        // Only one of the two approvers has agreed, so the flow is still in progress.
        assertEquals("审批中", detail(id).getState());

        WorkflowFixture.loginStaff();
        // The flow now waits on the second step, which belongs to the staff user.
        assertEquals("待审批", rows("15", "2").get(0).getState());
        call(FlowSubscribe::approvalAgreel, map("defineId", id, "approvalOpinion", ""));
        assertEquals("已通过", detail(id).getState());
        // No opinion was typed, yet the record at position 1 holds 办理完成.
        assertEquals("办理完成", detail(id).getRecorkList().get(1).getApprovalOpinion());
    }
}
