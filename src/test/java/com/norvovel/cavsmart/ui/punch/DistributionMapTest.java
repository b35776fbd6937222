/*
 * Checks the department clock-in map. Three punches are seeded first: two by the administrator
 * with uploaded photos, and one by the sales person without a photo. The map is opened from the
 * records tab once that tab's own map has a location. It starts on the administrator's department
 * with one person due and one who clocked in, shown by markers at that person's last punch.
 * Switching the department in the dialog replaces the markers. Tapping the remaining marker opens
 * a window with the name, time and note.
 */
package com.norvovel.cavsmart.ui.punch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.punch.check.DistributionMapActivity;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * A department's clock-in map (DistributionMapActivity), opened from the records tab's
 * 分布 with the user's location; one marker per person who clocked in that day.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionMapTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static void tap(MapView view, Marker marker) {
        // Projects the marker's geographic position to screen pixels and sends a down and an up at
        // the same point and time, with no move between them.
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
    }

    private static void assertAllAt(BaiduMap map, double latitude) {
        // Every overlay is cast to Marker, and a different overlay type would throw
        // ClassCastException. The 1e-9 tolerance compares latitudes parsed from strings such as
        // "39.9091".
        for (Overlay o : map.getOverlays()) {
            assertEquals(latitude, ((Marker) o).getPosition().latitude, 1e-9);
        }
    }

    @Test
    public void showsWhoOfTheDepartmentClockedInAndSwitchesDepartment() throws IOException {
        // Stores the domain and the user before any screen that shows head pictures or user data
        // opens.
        AttendanceFixture.home();
        String today = TimeFormat.getDate();
        // The later of the two administrator punches, at 39.9091, is the one its marker must stand
        // on.
        AttendanceFixture.punch(today + " 08:50:00", "早班", "北京市东城区东长安街", "39.9090", "116.3975",
                AttendanceFixture.upload("a.jpg"));
        AttendanceFixture.punch(today + " 18:05:00", "下班", "北京市东城区东长安街", "39.9091", "116.3976",
                AttendanceFixture.upload("b.jpg"));
        // 李顾问 punches without a photo and has no head picture.
        AttendanceFixture.punchAsSalesman(today + " 09:10:00", "拜访客户", "");

        // Location permissions let the records tab's map get the user's location, which the
        // distribution screen is opened with.
        PunchClockTest.grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PunchActivity punch = (PunchActivity) Fixture.open(PunchActivity::launch).get();
        Fixture.click(punch.findViewById(R.id.rl_punch_menu_1));
        MapView own = punch.findViewById(R.id.map_punchcheck);
        // Waits for the tab's own map to have location data before tapping 分布.
        Wait.until(() -> own.getMap().getLocationData() != null);
        Fixture.click(punch.findViewById(R.id.tv_punchcheck_distribution));
        DistributionMapActivity map = (DistributionMapActivity) Fixture.next(punch).get();

        TextView dep = map.findViewById(R.id.tv_distribution_apartment);
        TextView due = map.findViewById(R.id.tv_distribution_all);
        TextView came = map.findViewById(R.id.tv_distribution_now);
        MapView view = map.findViewById(R.id.map_distribution);
        BaiduMap baidu = view.getMap();
        // The department defaults to the administrator's own. Two punches by one person count as
        // 打卡1人.
        Wait.until(() -> "总经办".contentEquals(dep.getText()) && "打卡1人".contentEquals(came.getText().toString())
                && !baidu.getOverlays().isEmpty());
        assertEquals("应到1人", due.getText().toString());
        assertEquals(today, ((TextView) map.findViewById(R.id.tv_distribution_data)).getText().toString());
        // The marker stands at the last punch of the day (Glide may hand the head over twice,
        // its thumbnail first, and each hand-over draws it).
        assertAllAt(baidu, 39.9091);

        Fixture.click(dep);
        // Picks the department from the list dialog, then confirms with the sure button.
        Fixture.clickRow(Fixture.root(Fixture.dialog()), "销售部");
        Fixture.click(Fixture.root(Fixture.dialog()).findViewById(R.id.tv_distribution_sure));
        // The new department's markers replace the first one's when its answer arrives.
        Wait.until(() -> "销售部".contentEquals(dep.getText()) && !baidu.getOverlays().isEmpty()
                && ((Marker) baidu.getOverlays().get(0)).getPosition().latitude == 39.9085);
        // Markers from the first department are gone, and all stand at the sales person's punch at
        // 39.9085.
        assertAllAt(baidu, 39.9085);
        assertEquals("应到1人", due.getText().toString());
        assertEquals("打卡1人", came.getText().toString());

        // Lays the map out so that its projection yields real pixels before the tap.
        Fixture.layout(map);
        tap(view, (Marker) baidu.getOverlays().get(0));
        // The window shows name, time and note joined with no separators, and the test finds them
        // as one text.
        assertTrue(Fixture.withText(view, "李顾问" + today + " 09:10:00拜访客户").size() == 1);
    }
}
