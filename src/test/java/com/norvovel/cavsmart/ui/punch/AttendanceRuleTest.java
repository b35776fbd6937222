/*
 * Drives a department's rule screens end to end under Robolectric. Each test opens PunchActivity's
 * settings tab, clicks a department, and checks which screen opens. It then reads the stored rule
 * back through searchRulesByRuleId to see what the editor sent. On a department, getUsingRuleId
 * names the rule in force and getOrderRuleId a rule that waits for its take-off date. The last
 * test walks through the editor's refusals in the order it reports them: workdays, times, take-off
 * date, approver, and finally the overlap of the two halves.
 */
package com.norvovel.cavsmart.ui.punch;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.DepListBean;
import com.norvovel.cavsmart.bean.SearchRulesBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.ui.punch.systemsetting.EditSystemActivity;
import com.norvovel.cavsmart.ui.punch.systemsetting.ShowSystemActivity;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A department's attendance rule, from PunchActivity's tab 制度设置 (authority 20102):
 * a department without a rule in force opens EditSystemActivity, one with a rule ShowSystemActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRuleTest {

    /**
     * Holds the seven weekday toggles in order. WEEK[0] to WEEK[4] make up the five-day week the
     * tests tick.
     */
    private static final int[] WEEK = {R.id.tv_sysset_week1, R.id.tv_sysset_week2, R.id.tv_sysset_week3,
            R.id.tv_sysset_week4, R.id.tv_sysset_week5, R.id.tv_sysset_week6, R.id.tv_sysset_week7};

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** The settings tab of PunchActivity, its department list shown, the row of depName clicked. */
    private Activity openDepartment(String depName) {
        // Tab 3 is the settings tab, as the title check confirms.
        PunchActivity punch = (PunchActivity) Fixture.open(PunchActivity::launch).get();
        Fixture.click(punch.findViewById(R.id.rl_punch_menu_3));
        assertEquals("制度设置", punch.tvTitle.getText().toString());
        // The department list loads asynchronously, so each poll forces a layout before searching
        // for a row that shows depName.
        Wait.until(() -> {
            Fixture.layout(punch);
            return !Fixture.withText(punch.getWindow().getDecorView(), depName).isEmpty();
        });
        // The row starts the editor when no rule is in force and the show screen when one is.
        // Callers check which one they got.
        Fixture.clickRow(punch.getWindow().getDecorView(), depName);
        return Fixture.next(punch).get();
    }

    /** Opens CheckTimeActivity from the editor's time field, runs change on it, submits it and hands its result back. */
    private void setTimes(Activity edit, int field, java.util.function.Consumer<Activity> change) {
        // The time picker is started for a result. receiveResult hands its result code and intent
        // back to the editor, since the test has to deliver them itself.
        Fixture.click(edit.findViewById(field));
        Activity time = Fixture.next(edit).get();
        change.accept(time);
        Fixture.click(time.findViewById(R.id.tv_setchecktime_submit));
        // Submitting must finish the picker. Otherwise its result would not be final.
        assertTrue(time.isFinishing());
        Shadows.shadowOf(edit).receiveResult(time.getIntent(), Shadows.shadowOf(time).getResultCode(),
                Shadows.shadowOf(time).getResultIntent());
    }

    private void pickTakeTime(Activity edit) {
        // Confirms the dialog's preset date without changing it. The first test expects that
        // preset to be tomorrow.
        Fixture.click(edit.findViewById(R.id.tv_sysset_sxtime));
        Fixture.click(Fixture.root(Fixture.dialog()).findViewById(R.id.tv_distribution_sure));
    }

    private void pickApprover(Activity edit) {
        // Adds the administrator as approver. The picker's list loads asynchronously, so the test
        // waits for the row, then selects it and confirms.
        Fixture.click(edit.findViewById(R.id.tv_workflow_shman_add));
        Activity picker = Fixture.next(edit).get();
        Wait.until(() -> {
            Fixture.layout(picker);
            return !Fixture.withText(picker.getWindow().getDecorView(), "王经理").isEmpty();
        });
        Fixture.clickRow(picker.getWindow().getDecorView(), "王经理");
        Fixture.click(picker.findViewById(R.id.tv_customer_search_add));
        // Gives the picker's result time to reach the editor before the next click.
        Wait.idle(50);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aRuleSavedInTheEditorWaitsForItsDayAndOpensAgainInTheEditor() {
        Activity edit = openDepartment("销售部");
        assertTrue(edit instanceof EditSystemActivity);
        // Ticks days 1 to 5. Days 6 and 7 stay off, and the stored rule marks them
        // is_public_holiday "Y".
        for (int i = 0; i < 5; i++) {
            Fixture.click(edit.findViewById(WEEK[i]));
        }
        // Morning and afternoon: the morning clocks in only (09:00 at the latest), the afternoon both.
        Fixture.click(edit.findViewById(R.id.iv_sysset_time));
        // Clicking iv_setchecktime_pm in the morning picker leaves the morning with clock-in only,
        // as the checks below show: is_out_push_card "N" and in_time_end "09:00". The afternoon
        // keeps the picker's defaults, which start at 13:00.
        setTimes(edit, R.id.tv_sysset_amtime, time -> Fixture.click(time.findViewById(R.id.iv_setchecktime_pm)));
        setTimes(edit, R.id.tv_sysset_pmtime, time -> { });
        pickTakeTime(edit);
        pickApprover(edit);
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        // Saving finishes the editor, and the toast is read only after that.
        Wait.until(edit::isFinishing);
        assertEquals("保存成功", toast());

        // Tomorrow is now plus 24 hours in milliseconds, which has to equal the date picked by
        // default above.
        String tomorrow = TimeFormat.getData(System.currentTimeMillis() + 24L * 3600 * 1000);
        DepListBean.DataBean dep = AttendanceFixture.dep("销售部");
        // An empty using rule id means nothing is in force yet, so the saved rule is read through
        // the order rule id.
        assertEquals("", dep.getUsingRuleId());
        SearchRulesBean.DepRuleBean rule = call(WorkSubscribe::searchRulesByRuleId,
                map("attendance_rules_id", dep.getOrderRuleId())).getDepRule();
        assertEquals(tomorrow, rule.getTake_time());
        assertEquals(dep.getDep_id(), rule.getDepartment_id());
        // All seven days are stored even though five were ticked. Index 0 and index 4 are working
        // days ("N"), and index 6 is a holiday ("Y").
        assertEquals(7, rule.getRuleList().size());
        assertEquals("N", rule.getRuleList().get(0).getRule().get(0).getIs_public_holiday());
        assertEquals("N", rule.getRuleList().get(4).getRule().get(1).getIs_public_holiday());
        assertEquals("Y", rule.getRuleList().get(6).getRule().get(0).getIs_public_holiday());
        SearchRulesBean.DepRuleBean.RuleListBean.RuleBean am = rule.getRuleList().get(0).getRule().get(0);
        assertEquals("am", am.getType());
        assertEquals("09:00", am.getIn_time_end());
        assertEquals("N", am.getIs_out_push_card());
        assertEquals("13:00", rule.getRuleList().get(0).getRule().get(1).getIn_time_start());
        // Index 1 of the approver list is the approver step. Index 0 is the applicant, the same
        // order rule() builds.
        assertEquals("王经理", rule.getSHList().get(1).getApproverName());

        // Not in force yet: the row opens the editor again, filled from the saved rule.
        Activity again = openDepartment("销售部");
        assertTrue(again instanceof EditSystemActivity);
        TextView take = again.findViewById(R.id.tv_sysset_sxtime);
        // The editor fills itself from the saved rule asynchronously, so the test waits for the
        // date field rather than reading it at once.
        Wait.until(() -> tomorrow.contentEquals(take.getText()));
        assertEquals("上午考勤时间", ((TextView) again.findViewById(R.id.tv_sysset_am)).getText().toString());
    }

    @Test
    public void aRuleInForceIsShownAndItsEditorIsOneTapAway() {
        // A rule in force from today makes the row open the show screen.
        AttendanceFixture.rule("销售部", TimeFormat.getDate(), "08:00-09:00", "17:30-20:00");
        Activity show = openDepartment("销售部");
        assertTrue(show instanceof ShowSystemActivity);
        TextView first = show.findViewById(R.id.tv_sysset_time1);
        Wait.until(() -> "08:00-09:00".contentEquals(first.getText()));
        assertEquals("上班打卡有效时间", ((TextView) show.findViewById(R.id.tv_sysset_check1)).getText().toString());
        assertEquals("17:30-20:00", ((TextView) show.findViewById(R.id.tv_sysset_time2)).getText().toString());
        // The rule has only two windows, the in and out windows of its one "apm" entry, so the
        // third block stays hidden.
        assertEquals(View.GONE, show.findViewById(R.id.ll_sysset_3).getVisibility());
        assertEquals(TimeFormat.getDate(), ((TextView) show.findViewById(R.id.tv_sysset_sxtime)).getText().toString());

        // The approvers: the chain opens full screen, 李顾问 is added after 王经理 and it is kept.
        Fixture.layout(show);
        Fixture.clickRow(show.findViewById(R.id.recycler_systemsetting_sh), "王经理");
        Activity chain = Fixture.next(show).get();
        Fixture.layout(chain);
        Fixture.clickRow(chain.findViewById(R.id.shv_shview), "王经理");
        // Adds WorkflowFixture's staff member after the administrator in the chain screen.
        WorkflowFixture.pick(Fixture.next(chain).get(), WorkflowFixture.STAFF_NAME);
        Wait.idle(50);
        // The title's right-hand text saves the chain straight onto the rule in force.
        Fixture.click(((BaseActivity) chain).tvTitleRight);
        String ruleId = AttendanceFixture.dep("销售部").getUsingRuleId();
        // The list grows from 2 entries to 3, with the new person at index 2 after the applicant
        // and the administrator.
        Wait.until(() -> call(WorkSubscribe::searchRulesByRuleId, map("attendance_rules_id", ruleId))
                .getDepRule().getSHList().size() == 3);
        assertEquals(WorkflowFixture.STAFF_NAME, call(WorkSubscribe::searchRulesByRuleId, map("attendance_rules_id", ruleId))
                .getDepRule().getSHList().get(2).getApproverName());
        // The show screen reloads its approvers on its own, so the test polls with a fresh layout
        // until the new name appears.
        Wait.until(() -> {
            Fixture.layout(show);
            return !Fixture.withText(show.getWindow().getDecorView(), WorkflowFixture.STAFF_NAME).isEmpty();
        });

        Fixture.click(show.findViewById(R.id.tv_sysset_new));
        Activity edit = Fixture.next(show).get();
        assertTrue(edit instanceof EditSystemActivity);
        // The loaded workdays and approvers count: only the take-off day is asked for again.
        Wait.until(() -> "已设置".contentEquals(((TextView) edit.findViewById(R.id.tv_sysset_amtime)).getText()));
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        assertEquals("请设置生效时间", toast());
    }

    @Test
    public void theEditorSavesANewRuleWithTheLoadedApprovers() {
        AttendanceFixture.rule("销售部", TimeFormat.getDate(), "08:00-09:00", "17:30-20:00");
        Activity show = openDepartment("销售部");
        Wait.until(() -> "08:00-09:00".contentEquals(((TextView) show.findViewById(R.id.tv_sysset_time1)).getText()));
        Fixture.click(show.findViewById(R.id.tv_sysset_new));
        Activity edit = Fixture.next(show).get();
        Wait.until(() -> "已设置".contentEquals(((TextView) edit.findViewById(R.id.tv_sysset_amtime)).getText()));
        // Only the take-off date is added. The stored rule keeps the loaded chain, with the
        // administrator at index 1.
        pickTakeTime(edit);
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        Wait.until(edit::isFinishing);
        assertEquals("保存成功", toast());
        SearchRulesBean.DepRuleBean rule = call(WorkSubscribe::searchRulesByRuleId,
                map("attendance_rules_id", AttendanceFixture.dep("销售部").getOrderRuleId())).getDepRule();
        assertEquals("王经理", rule.getSHList().get(1).getApproverName());
    }

    @Test
    public void theEditorRefusesAnIncompleteOrOverlappingRule() {
        // Each save attempt reports the first missing piece, and the test adds one piece before
        // each retry.
        Activity edit = openDepartment("财务部");
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        assertEquals("请选择工作日", toast());
        Fixture.click(edit.findViewById(WEEK[0]));
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        assertEquals("请填写打卡有效时间", toast());
        setTimes(edit, R.id.tv_sysset_amtime, time -> { });
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        assertEquals("请设置生效时间", toast());
        pickTakeTime(edit);
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        assertEquals("请选择审核人", toast());
        pickApprover(edit);
        // Split into halves with the default morning (clocking out until 23:59) overlapping the afternoon.
        Fixture.click(edit.findViewById(R.id.iv_sysset_time));
        setTimes(edit, R.id.tv_sysset_pmtime, time -> { });
        Fixture.click(edit.findViewById(R.id.tv_sysset_new));
        assertEquals("下午上班时间不得早于上午下班时间", toast());
        // A refusal keeps the editor open and stores nothing, so 财务部 still has no order rule.
        assertFalse(edit.isFinishing());
        assertEquals("", AttendanceFixture.dep("财务部").getOrderRuleId());
    }
}
