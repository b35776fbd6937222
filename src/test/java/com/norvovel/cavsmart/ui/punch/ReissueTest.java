/*
 * Drives a half-day punch correction from request to approval on the app's own screens, under
 * Robolectric. setUp gives the sales department a rule from the first of this month, with a
 * morning window ending 09:00 and an evening window from 18:00. It then records a 09:30 and an
 * 18:30 punch for the adviser, so today's morning is late and the afternoon is normal. request
 * walks the staff user from the reissue tab to a submitted request and returns its defineId. The
 * first test checks the requester's own read-only view; the second has the administrator grant the
 * request and then reads the changed attendance figures. Every test runs between Fixture.begin and
 * Fixture.end.
 */
package com.norvovel.cavsmart.ui.punch;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AttendanceMonthBean;
import com.norvovel.cavsmart.bean.FlowListBean;
import com.norvovel.cavsmart.bean.StatisticsBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.ui.workflow.buka.BukaFlowAddActivity;
import com.norvovel.cavsmart.ui.workflow.buka.BukaFlowShowActivity;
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
 * The sales adviser, late this morning, asks for a correction (补卡) from
 * PunchActivity's tab 补卡审核 (新增 -> BukaFlowAddActivity, the day picked in
 * SelectPatchDateActivity); the administrator he named reviews it on the same tab and grants it,
 * which makes that half-day 到岗 in the attendance records.
 */
@RunWith(RobolectricTestRunner.class)
public class ReissueTest {

    /**
     * Today's date as TimeFormat.getDate returns it. setUp relies on its first eight characters
     * being the year-and-month prefix, so a value shaped yyyy-MM-dd becomes yyyy-MM-01 for the
     * rule's start.
     */
    private String today;

    @Before
    public void setUp() {
        Fixture.begin();
        today = TimeFormat.getDate();
        // The rule starts on the first of the month, so it already covers today. A 09:30 punch
        // lies after the 09:00 end of the morning window and is read as late, which is what the
        // picker and the statistics report.
        AttendanceFixture.rule("销售部", today.substring(0, 8) + "01", "00:00-09:00", "18:00-23:59");
        // The 09:30 punch is the one the correction targets. The 18:30 punch keeps the afternoon
        // normal, which is why the picker later offers only the morning and hides the pm button.
        AttendanceFixture.punchAsSalesman(today + " 09:30:00", "晚到", "");
        AttendanceFixture.punchAsSalesman(today + " 18:30:00", "下班", "");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Launches PunchActivity and switches to its second menu entry. The title assertion fails
     * early if menu_2 is not the reissue tab, before any step reads reissueFragment or the 新增
     * button.
     */
    private static PunchActivity openReissueTab() {
        PunchActivity punch = (PunchActivity) Fixture.open(PunchActivity::launch).get();
        Fixture.click(punch.findViewById(R.id.rl_punch_menu_2));
        assertEquals("补卡审核", punch.tvTitle.getText().toString());
        return punch;
    }

    /**
     * Reaches the list through the fragment's view, so it works only after openReissueTab has
     * shown the tab and the fragment has a view.
     */
    private static RecyclerView list(PunchActivity punch) {
        return punch.reissueFragment.getView().findViewById(R.id.recycler_sencelist);
    }

    /**
     * Latest toast text; each refused submit is identified by its message here.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses 提交 again, after the button's two-second guard against repeated taps (real time). */
    private static void submit(Activity add) {
        // Sleeps 2100 ms so there is a 100 ms margin over the two-second guard; an interruption is
        // turned into a test failure.
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
    }

    /**
     * The adviser's request for this morning, made on the screens (with refusals of what is
     * missing on the way when checks is set); returns its defineId.
     */
    private String request(boolean checks) {
        // Requests are always made as the staff user, whose punches from setUp are what the day
        // picker finds.
        WorkflowFixture.loginStaff();
        PunchActivity punch = openReissueTab();
        assertEquals("新增", punch.tvTitleRight.getText().toString());
        Fixture.click(punch.tvTitleRight);
        BukaFlowAddActivity add = (BukaFlowAddActivity) Fixture.next(punch).get();
        // With checks on, an empty form is submitted first and must be refused for the missing
        // date. After each field is filled, the next refusals are for the missing reason and then
        // the missing handler, in the order the form is completed below.
        if (checks) {
            Fixture.click(add.findViewById(R.id.tv_workflow_submit));
            assertEquals("请选择补卡日期", toast());
        }

        // The day picker opens on today and offers this morning's late arrival.
        TextView date = add.findViewById(R.id.tv_bukaflow_date);
        Fixture.click(date);
        // The day picker is its own activity; its result is handed back to add with receiveResult,
        // using the picker's intent, result code and result intent.
        Activity picker = Fixture.next(add).get();
        TextView am = picker.findViewById(R.id.tv_statistics_amsubmit);
        // Waits because the picker fills the morning label and visibility only after loading the
        // day.
        Wait.until(() -> "上午迟到 申请补卡".contentEquals(am.getText()) && am.getVisibility() == View.VISIBLE);
        // The afternoon button stays GONE because the 18:30 punch left that half normal.
        assertEquals(View.GONE, picker.findViewById(R.id.tv_statistics_pmsubmit).getVisibility());
        Fixture.click(am);
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(add).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        // The form shows the date, two spaces and the half; the saved request later reports this
        // half as "am".
        assertEquals(today + "  上午", date.getText().toString());

        if (checks) {
            submit(add);
            assertEquals("请填写补卡事由", toast());
        }
        WorkflowFixture.type(add, R.id.et_workflow_content, "路上堵车，九点半到店");
        if (checks) {
            submit(add);
            assertEquals("请选择经办人", toast());
        }
        // The handler picker opens from the 经办人 add button and the admin is chosen by name.
        // Wait.idle(50) lets the choice settle before the final submit.
        Fixture.click(add.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(add).get(), WorkflowFixture.ADMIN_NAME);
        Wait.idle(50);
        submit(add);
        // The add screen finishes only after a submit that passes every check.
        Wait.until(add::isFinishing);

        // The tab's list shows it at once.
        RecyclerView rows = list(punch);
        // The tab left open behind the form must list the new request without being reopened.
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        // Reading back through the service, rows(ONLYONE, "1") must hold exactly this one request,
        // whose detail then confirms what was saved.
        List<FlowListBean> mine = WorkflowFixture.rows(BukaFlowAddActivity.ONLYONE, "1");
        assertEquals(1, mine.size());
        WorkflowDefineBean.WorkFlow saved = WorkflowFixture.detail(mine.get(0).getDefineId());
        assertEquals(today, saved.getPatchCardDate());
        assertEquals("am", saved.getPatchCardType());
        assertEquals("路上堵车，九点半到店", saved.getWorkContent());
        // The approver named on the form is kept at index 1 of the step list; index 0 is not
        // checked here.
        assertEquals(WorkflowFixture.ADMIN_NAME, saved.getStepDefineList().get(1).getApproverName());
        return mine.get(0).getDefineId();
    }

    /** 李顾问's day of today, as the statistics screens read it. */
    private static AttendanceMonthBean.DataBean salesmansToday(String pid) {
        // Asks attendanceMonthPerson for today's month and takes the last entry as today. This
        // holds only while the returned list ends on today.
        List<AttendanceMonthBean.DataBean> days = call(WorkSubscribe::attendanceMonthPerson,
                map("day", TimeFormat.getDate(), "person_id", pid)).getData();
        return days.get(days.size() - 1);
    }

    @Test
    public void theAdviserRequestsACorrectionForHisLateMorningAndWhatIsMissingIsRefused() {
        // With checks on, the three refusals are asserted before the request goes through.
        String defineId = request(true);
        // His own request: the day and its punches, but no approver's button.
        BukaFlowShowActivity show = (BukaFlowShowActivity) Fixture.open(h -> BukaFlowShowActivity.launch(h, defineId,
                BukaFlowAddActivity.ONLYONE)).get();
        TextView day = show.findViewById(R.id.tv_daka_data);
        Wait.until(() -> (today + "  上午").contentEquals(day.getText()));
        // Asserts not VISIBLE rather than GONE, so both INVISIBLE and GONE pass for the requester.
        assertTrue(show.findViewById(R.id.tv_workfowshow_right).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theApproverHeNamedGrantsItAndTheMorningCountsAsPresent() {
        String defineId = request(false);
        String pid = WorkflowFixture.me();
        // Baseline before approval: the morning still reads 迟到, so the later 到岗 is a real change.
        assertEquals("迟到", salesmansToday(pid).getIn_push_card_status());

        // Same test, now as the admin: the staff user's request must show in the admin's list, and
        // the badge must read 1.
        WorkflowFixture.loginAdmin();
        PunchActivity punch = openReissueTab();
        TextView badge = punch.findViewById(R.id.tv_bukanum);
        RecyclerView rows = list(punch);
        Wait.until(() -> rows.getAdapter().getItemCount() == 1 && "1".contentEquals(badge.getText()));
        // Laid out so the list has row views for clickRow to find by the requester's name.
        Fixture.layout(punch);
        Fixture.clickRow(rows, WorkflowFixture.STAFF_NAME);
        BukaFlowShowActivity show = (BukaFlowShowActivity) Fixture.next(punch).get();
        TextView day = show.findViewById(R.id.tv_daka_data);
        Wait.until(() -> (today + "  上午").contentEquals(day.getText()));
        Fixture.layout(show);
        // The show screen lists the 09:30 punch from setUp, prefixed by today's date.
        Fixture.text(show.getWindow().getDecorView(), "打卡时间 " + today + " 09:30:00");
        View agree = show.findViewById(R.id.tv_workfowshow_right);
        assertEquals(View.VISIBLE, agree.getVisibility());
        // The approval remark goes into the same content field id that the request form used for
        // its reason.
        WorkflowFixture.type(show, R.id.et_workflow_content, "情况属实");
        Fixture.click(agree);
        Wait.until(show::isFinishing);
        assertEquals("已通过", WorkflowFixture.detail(defineId).getState());

        // Granted: the morning is 到岗 and the month counts one correction instead of a late arrival.
        assertEquals("到岗", salesmansToday(pid).getIn_push_card_status());
        // Month figures for the sales department over the single day today. The granted correction
        // replaces the late arrival: reissue 1, late 0, normal 1.
        StatisticsBean.DataBean month = call(WorkSubscribe::attendanceMonth,
                map("depId", AttendanceFixture.dep("销售部").getDep_id(), "startTime", today, "endTime", today)).getData().get(0);
        assertEquals(1f, month.getReissue_card_count(), 0f);
        assertEquals(0f, month.getBelate(), 0f);
        assertEquals(1f, month.getNormal(), 0f);
    }
}
