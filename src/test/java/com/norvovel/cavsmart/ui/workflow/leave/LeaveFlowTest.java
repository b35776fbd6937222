/*
 * Runs the leave request flow from both sides under Robolectric. The staff member is logged in for
 * each test, starts a type "14" flow from the list screen through startFromList and fills
 * LeaveFlowAddActivity through real clicks. After submit, the saved flow is read back with rows
 * and detail as the administrator, then opened through Lazy.goFlowShow and approved there. The
 * second test instead checks that submit is refused, field by field, until everything needed is
 * filled, and that nothing is saved.
 */
package com.norvovel.cavsmart.ui.workflow.leave;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.choose;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.refused;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.startFromList;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 请假 tile opens FlowListActivity.launch(ctx, "14", "请假"); its title entry 发起 opens
 * LeaveFlowAddActivity (Lazy.goFlowAdd "14"); the approver opens LeaveShowActivity (goFlowShow).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        // Both tests start as the staff member, who files the request; the administrator only acts
        // later, after an explicit loginAdmin.
        WorkflowFixture.loginStaff();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Reads a TextView's current text; it throws if the id does not resolve to a TextView in that
     * activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theAdviserAsksForOneAndAHalfDaysSickLeaveAndTheAdministratorApproves() {
        Activity add = startFromList("14", "请假");
        choose(add.findViewById(R.id.tv_leaveflow_type), "病假");
        Fixture.click(add.findViewById(R.id.tv_leaveflow_startime));
        // Confirms the date dialog without changing it, so the start date is today, which the next
        // assertion checks through TimeFormat.
        Fixture.click(dialog().findViewById(R.id.tv_distribution_sure));
        String day = text(add, R.id.tv_leaveflow_startime);
        assertEquals(TimeFormat.getData(TimeFormat.getNowCalendar()), day);
        // Picking the afternoon half is what makes the saved value "pm" and the shown time end in
        // 下午.
        Fixture.click(add.findViewById(R.id.tv_leaveflow_pm));
        // The length starts at 0.5 and moves in steps of 0.5: add gives 1.0, add gives 1.5, del
        // gives 1.0; the final add below brings it back to 1.5, the length that is saved.
        Fixture.click(add.findViewById(R.id.tv_leaveflow_add));
        Fixture.click(add.findViewById(R.id.tv_leaveflow_add));
        Fixture.click(add.findViewById(R.id.tv_leaveflow_del));
        assertEquals("1.0", text(add, R.id.tv_leaveflow_numday));
        Fixture.click(add.findViewById(R.id.tv_leaveflow_add));
        WorkflowFixture.type(add, R.id.et_workflow_content, "发烧就医");
        approvers(add, ADMIN_NAME);
        submit(add);

        // Only one leave flow exists in this test, so the first row under list "1" is the one just
        // submitted.
        String defineId = rows("14", "1").get(0).getDefineId();
        WorkflowFixture.loginAdmin();
        WorkflowDefineBean.WorkFlow saved = detail(defineId);
        assertEquals("病假", saved.getLeaveTypeName());
        assertEquals(day, saved.getLeaveStartTime());
        assertEquals("pm", saved.getLeaveAmOrPm());
        assertEquals(1.5f, saved.getLeaveDateLength(), 0);

        // Opens the approver's view of the same flow; its fields fill in asynchronously, hence the
        // Wait on the type before any other check.
        Activity show = Fixture.open(h -> Lazy.goFlowShow("14", h, defineId)).get();
        Wait.until(() -> "病假".equals(text(show, R.id.tv_leaveflows_type)));
        assertEquals(STAFF_NAME, text(show, R.id.tv_leaveflows_name));
        assertEquals("1.5天", text(show, R.id.tv_leaveflows_long));
        // The shown start time is the date, four spaces and 下午, built from the half chosen on the
        // add screen.
        assertEquals(day + "    下午", text(show, R.id.tv_leaveflows_startime));
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        assertEquals("已通过", detail(defineId).getState());
    }

    @Test
    public void eachRequiredFieldIsAskedForInTurn() {
        Activity add = startFromList("14", "请假");
        // With no start date chosen, del from the initial 0.5 stays at 0.5, so the length never
        // goes below half a day.
        Fixture.click(add.findViewById(R.id.tv_leaveflow_del));
        assertEquals("0.5", text(add, R.id.tv_leaveflow_numday));
        assertEquals(View.GONE, add.findViewById(R.id.ll_leaveflow_apm).getVisibility());

        // Submit checks the fields in a fixed order: start time, then type, then reason, then
        // approvers; each refusal is cleared before the next one is expected.
        refused(add, "请选择开始时间");
        Fixture.click(add.findViewById(R.id.tv_leaveflow_startime));
        Fixture.click(dialog().findViewById(R.id.tv_distribution_sure));
        // The morning and afternoon row is hidden until a start date is picked.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_leaveflow_apm).getVisibility());
        refused(add, "请选择请假类型");
        choose(add.findViewById(R.id.tv_leaveflow_type), "年假");
        refused(add, "请填写请假理由");
        WorkflowFixture.type(add, R.id.et_workflow_content, "回家");
        refused(add, "请选择经办人");
        assertFalse(add.isFinishing());
        // After four refusals the screen is still open and no flow exists under list "1".
        assertTrue(rows("14", "1").isEmpty());
    }
}
