/*
 * Exercises a general approval (flow type 15) from both sides. setUp logs in the adviser and keeps
 * both person ids. Each test starts the flow as the adviser with the administrator as the only
 * approver, then switches logins to act as each party. It opens the detail through Lazy.goFlowShow
 * and checks both the screen's buttons and the state returned by flowDetail and flowList. The
 * first test returns, comments on and deletes the flow; the second adds a later approver, ends the
 * flow early and shows it can then no longer be deleted.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A flow's detail (WorkFLowShowActivity, here a general approval) and what each person
 * may do on it: the approver whose turn it is returns, ends or adds a later approver; the
 * applicant comments and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowActionsTest {

    private String admin;
    private String staff;

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        // The administrator's id is looked up while the adviser is logged in; staff is the
        // applicant id checked later on the ended flow.
        admin = pidOf(ADMIN_NAME);
        staff = WorkflowFixture.me();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private Activity openAsItsNextApprover(String defineId) {
        // The applicant opens the detail through this too; the wait on the content text marks the
        // detail as loaded.
        Activity show = Fixture.open(h -> Lazy.goFlowShow("15", h, defineId)).get();
        Wait.until(() -> ((TextView) show.findViewById(R.id.tv_workflow_content)).getText().length() > 0);
        return show;
    }

    @Test
    public void theApproverReturnsItAndTheApplicantCommentsAndDeletesIt() {
        // The adviser is the applicant and the administrator the second step.
        String id = start("15", "", "报销差旅费", chain(admin, ADMIN_NAME));
        WorkflowFixture.loginAdmin();
        Activity show = openAsItsNextApprover(id);
        assertEquals(View.VISIBLE, show.findViewById(R.id.tv_workfowshow_left).getVisibility());
        assertEquals(View.VISIBLE, show.findViewById(R.id.tv_workfowshow_end).getVisibility());
        // The approver gets no delete entry on the title.
        assertTrue(!show.findViewById(R.id.tv_tltle_right).isShown());
        WorkflowFixture.type(show, R.id.et_workflow_content, "票据不全");
        Fixture.click(show.findViewById(R.id.tv_workfowshow_left));
        Wait.until(show::isFinishing);
        WorkflowDefineBean.WorkFlow returned = detail(id);
        assertEquals("已退回", returned.getState());
        // Index 1 is the administrator's step (index 0 is the applicant); R marks it as returned.
        assertEquals("R", returned.getStepDefineList().get(1).getState());

        WorkflowFixture.loginStaff();
        // The list shows the short state 退回 where the detail shows 已退回.
        assertEquals("退回", rows("15", "1").get(0).getState());
        Activity mine = openAsItsNextApprover(id);
        // The applicant sees no right-hand action on his returned flow.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_workfowshow_right).getVisibility());
        WorkflowFixture.type(mine, R.id.et_workflow_content, "已补票据");
        Fixture.click(mine.findViewById(R.id.tv_workflow_submit));
        // Polling the record count because the comment is saved asynchronously; it becomes the
        // second record after the return.
        Wait.until(() -> detail(id).getRecorkList().size() == 2);
        // The stored opinion carries a trailing space, so the expected string includes it.
        assertEquals("已补票据 ", detail(id).getRecorkList().get(1).getApprovalOpinion());
        Activity again = openAsItsNextApprover(id);
        Fixture.click(again.findViewById(R.id.tv_workflow_submit));
        // A freshly opened screen has an empty comment field, and submitting it raises this toast
        // instead of saving.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        TextView delete = again.findViewById(R.id.tv_tltle_right);
        assertEquals("删除", delete.getText().toString());
        Fixture.click(delete);
        // The delete happens only after 确定 in the confirmation dialog.
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        Wait.until(again::isFinishing);
        assertTrue(rows("15", "1").isEmpty());
    }

    @Test
    public void theApproverAddsALaterApproverOrEndsTheFlowBeforeTheRest() {
        String id = start("15", "", "购买投影仪", chain(admin, ADMIN_NAME));
        // Still logged in as the adviser, so ending the flow and removing the administrator's step
        // are both refused.
        assertEquals("当前不是您的审批节点", Fixture.refusal(FlowSubscribe::approvalEnd, map("defineId", id)));
        assertEquals("无权修改审批人", Fixture.refusal(FlowSubscribe::updateApproverBack, map("operation", "del",
                "modifiedId", detail(id).getStepDefineList().get(1).getId())));
        WorkflowFixture.loginAdmin();
        Activity show = openAsItsNextApprover(id);
        // His own step: the people picker adds the adviser after him.
        View node = Fixture.text(show.findViewById(R.id.flowsuper_workflow_shman_list), ADMIN_NAME);
        // The name's text view has no listener of its own; climbing to the first ancestor that has
        // one finds the clickable node.
        while (!node.hasOnClickListeners()) {
            node = (View) node.getParent();
        }
        Fixture.click(node);
        WorkflowFixture.pick(Fixture.next(show).get(), STAFF_NAME);
        Wait.until(() -> detail(id).getStepDefineList().size() == 3);
        List<SHMan> steps = detail(id).getStepDefineList();
        assertEquals(STAFF_NAME, steps.get(2).getApproverName());
        // The added step takes column 3, after the applicant (1) and the administrator (2).
        assertEquals(3, steps.get(2).getColumn());

        Fixture.click(show.findViewById(R.id.tv_workfowshow_end));
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        Wait.until(show::isFinishing);
        WorkflowDefineBean.WorkFlow ended = detail(id);
        assertEquals("已结束", ended.getState());
        // Ending the flow is recorded with 结束流程 as the opinion of the first record in the list.
        assertEquals("结束流程", ended.getRecorkList().get(0).getApprovalOpinion());
        WorkflowFixture.loginStaff();
        // Once the flow has ended, nothing waits for the adviser, even though he was added as a
        // later step.
        assertTrue(rows("15", "2").isEmpty());
        assertEquals("阅知", rows("15", "1").get(0).getState());
        // ended was read before the login switch, and its applicant is still the adviser.
        assertEquals(staff, ended.getApplicantId());
        // The detail's N for showDel matches the server, which also refuses approvalDel on a
        // finished flow.
        assertEquals("N", detail(id).getShowDel());
        assertEquals("流程已办结，不能删除", Fixture.refusal(FlowSubscribe::approvalDel, map("defineId", id)));
    }
}
