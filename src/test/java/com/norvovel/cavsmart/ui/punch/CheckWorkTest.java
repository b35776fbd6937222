/*
 * Seeds three punches for today, two by the administrator and one by the sales person in between.
 * It then opens CheckWorkFragment's pager and checks its three pages: all records, the
 * department's, and the caller's own. The counts 3, 2 and 2 follow from the seed, because the
 * sales person belongs to another department and shows up only under all. Clicking a name on a row
 * opens that person's own record list, which holds just the one punch.
 */
package com.norvovel.cavsmart.ui.punch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The attendance records on PunchActivity's tab 考勤 (CheckWorkFragment): all, the
 * department's and mine; a person's name opens his own records.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckWorkTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** The list of the pager page whose argument "position" is page. */
    private static RecyclerView page(PunchActivity punch, String page) {
        // Matches the page by its "position" argument ("0", "1" or "2"). Every child fragment must
        // carry arguments, or getArguments().getString throws a NullPointerException.
        for (Fragment f : punch.checkFragment.getChildFragmentManager().getFragments()) {
            if (page.equals(f.getArguments().getString("position"))) {
                return f.getView().findViewById(R.id.recycler_punchcheck);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static String name(Activity activity, RecyclerView list, int row) {
        return ((TextView) Fixture.row(activity, list, row).findViewById(R.id.tv_checkwork_name)).getText().toString();
    }

    @Test
    public void showsAllTheDepartmentsAndMyRecordsAndOnePersonsOwn() {
        String today = TimeFormat.getDate();
        // The punch times are 08:55, 09:05 and 18:10. Newest first, the all page reads the
        // administrator (18:10), the sales person (09:05), then the administrator again (08:55).
        AttendanceFixture.punch(today + " 08:55:00", "早班", "北京市朝阳区示例路1号", "39.92", "116.46");
        AttendanceFixture.punchAsSalesman(today + " 09:05:00", "拜访客户", "");
        AttendanceFixture.punch(today + " 18:10:00", "下班", "北京市朝阳区示例路1号", "39.92", "116.46");

        PunchActivity punch = (PunchActivity) Fixture.open(PunchActivity::launch).get();
        Fixture.click(punch.findViewById(R.id.rl_punch_menu_1));
        assertEquals("考勤", punch.tvTitle.getText().toString());
        assertEquals("统计", punch.tvTitleRight.getText().toString());
        RecyclerView all = page(punch, "0");
        RecyclerView department = page(punch, "1");
        RecyclerView mine = page(punch, "2");
        // The three lists load asynchronously and independently, so the test waits for all counts
        // together.
        Wait.until(() -> all.getAdapter().getItemCount() == 3 && department.getAdapter().getItemCount() == 2
                && mine.getAdapter().getItemCount() == 2);
        // Newest first.
        assertEquals("王经理", name(punch, all, 0));
        assertEquals("李顾问", name(punch, all, 1));
        View row = Fixture.row(punch, all, 1);
        assertEquals(today + " 09:05:00", ((TextView) row.findViewById(R.id.tv_checkwork_time)).getText().toString());
        assertEquals("拜访客户", ((TextView) row.findViewById(R.id.tv_checkwork_content)).getText().toString());
        assertEquals("北京市东城区示例大街2号", ((TextView) row.findViewById(R.id.tv_checkwork_location)).getText().toString());
        // Row 1 of the caller's own page is the older punch, 早班 at 08:55.
        assertEquals("早班", ((TextView) Fixture.row(punch, mine, 1).findViewById(R.id.tv_checkwork_content)).getText().toString());

        Fixture.click(row.findViewById(R.id.tv_checkwork_name));
        Activity his = Fixture.next(punch).get();
        assertEquals("李顾问的打卡记录", ((BaseActivity) his).tvTitle.getText().toString());
        RecyclerView list = his.findViewById(R.id.recycler_common);
        // The person's list holds only the sales person's single punch.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("拜访客户", ((TextView) Fixture.row(his, list, 0).findViewById(R.id.tv_checkwork_content)).getText().toString());
    }
}
