/*
 * Checks the per-person attendance statistics of a department for this month, and one person's day
 * on the calendar screen, reached from the punch screen's records tab. The single test seeds the
 * same rule for two departments and punches for the home user and the adviser. It then reads each
 * department's only row, switches departments through a dialog, and opens the adviser's calendar
 * on today to read the half-day marks and times.
 */
package com.norvovel.cavsmart.ui.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.punch.check.StatisticsActivity;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Attendance statistics (StatisticsActivity, the records tab's 统计) per person of a
 * department for this month, and one person's month and day (StatisticsInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Casts to TextView, so the id must name a TextView under root; any other view type fails the
     * test with ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void totalsPerPersonOfADepartmentAndOnePersonsDay() {
        AttendanceFixture.home();
        String today = TimeFormat.getDate();
        String first = today.substring(0, 8) + "01";
        AttendanceFixture.rule("总经办", first, "00:00-09:00", "18:00-23:59");
        AttendanceFixture.rule("销售部", first, "00:00-09:00", "18:00-23:59");
        // Punches at 08:30 and 18:30 fall inside both windows and give the home user one 正常 day.
        // The adviser's 09:30 and 17:00 give one late arrival and one early leave.
        AttendanceFixture.punch(today + " 08:30:00", "到店", "北京市朝阳区示例路1号", "39.92", "116.46");
        AttendanceFixture.punch(today + " 18:30:00", "下班", "北京市朝阳区示例路1号", "39.92", "116.46");
        AttendanceFixture.punchAsSalesman(today + " 09:30:00", "晚到", "");
        AttendanceFixture.punchAsSalesman(today + " 17:00:00", "早走", "");
        // Every earlier day of the month was a working day without a punch.
        int absent = TimeFormat.getDay() - 1;

        PunchActivity punch = (PunchActivity) Fixture.open(PunchActivity::launch).get();
        // menu_1 is the records tab; its right title button opens StatisticsActivity.
        Fixture.click(punch.findViewById(R.id.rl_punch_menu_1));
        Fixture.click(punch.tvTitleRight);
        StatisticsActivity stats = (StatisticsActivity) Fixture.next(punch).get();
        RecyclerView list = stats.findViewById(R.id.recycler_punchstat);
        TextView dep = stats.findViewById(R.id.tv_punchstat_dep);
        // The screen opens on 总经办, which holds only the home user.
        Wait.until(() -> "总经办".contentEquals(dep.getText()) && list.getAdapter().getItemCount() == 1);
        assertEquals(TimeFormat.getYear() + "年" + TimeFormat.getMonth() + "月", text(stats.getWindow().getDecorView(), R.id.tv_punchstat_month));
        View row = Fixture.row(stats, list, 0);
        assertEquals("王经理", text(row, R.id.tv_punchstat_name));
        assertEquals("正常1  迟到0  早退0  缺卡0\n旷工" + absent + "  休息0  补卡0", text(row, R.id.tv_punchstat_info));

        // The department is changed in a dialog: a row is picked first, then the confirm button is
        // pressed.
        Fixture.click(dep);
        Fixture.clickRow(Fixture.root(Fixture.dialog()), "销售部");
        Fixture.click(Fixture.root(Fixture.dialog()).findViewById(R.id.tv_distribution_sure));
        // The row count is 1 both before and after the switch, so the wait also checks the name to
        // be sure the new department's row has loaded.
        Wait.until(() -> "销售部".contentEquals(dep.getText()) && list.getAdapter().getItemCount() == 1
                && "李顾问".equals(text(Fixture.row(stats, list, 0), R.id.tv_punchstat_name)));
        assertEquals("正常0  迟到1  早退1  缺卡0\n旷工" + absent + "  休息0  补卡0",
                text(Fixture.row(stats, list, 0), R.id.tv_punchstat_info));

        // His month, and today picked on its calendar: the windows, his punches and the day's marks.
        Fixture.click(Fixture.row(stats, list, 0));
        Activity info = Fixture.next(stats).get();
        // Lets the info screen load before today is chosen by scrolling its calendar.
        Wait.idle(200);
        ((CalendarView) info.findViewById(R.id.calendar_statisticsinfo_date)).scrollToCalendar(
                TimeFormat.getYear(), TimeFormat.getMonth(), TimeFormat.getDay());
        TextView am = info.findViewById(R.id.tv_statistics_amstate);
        Wait.until(() -> "上午迟到".contentEquals(am.getText()));
        assertEquals("下午早退", text(info.getWindow().getDecorView(), R.id.tv_statistics_pmstate));
        // Another person's day offers no correction.
        assertEquals(View.GONE, info.findViewById(R.id.tv_statistics_ambuka).getVisibility());
        assertFalse(am.isEnabled());
        Fixture.layout(info);
        View root = info.getWindow().getDecorView();
        // Rule times are shown with seconds added: 00:00 becomes 00:00:00 and 09:00 becomes
        // 09:00:00.
        Fixture.text(root, "上班起始时间 00:00:00");
        Fixture.text(root, "上班截止时间 09:00:00");
        Fixture.text(root, "打卡时间 09:30:00");
        Fixture.text(root, "打卡时间 17:00:00");
        Fixture.text(root, "下班截止时间 23:59:00");
    }
}
