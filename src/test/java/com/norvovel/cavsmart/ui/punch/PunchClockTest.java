/*
 * Clocks in on PunchClorkFragment with a reported location and checks the stored record through
 * punchSignList. setUp sets the location through system properties and tearDown clears them.
 * openPunch grants location permissions and waits until the address is shown. The first test feeds
 * the camera step by hand: it finds the file the fragment created, delivers the result, and writes
 * the picture afterwards. The second test checks the out-of-window question, then denies fine
 * location and sees that no record is added. grant and openPunch are also used by other test
 * classes.
 */
package com.norvovel.cavsmart.ui.punch;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.CheckWorkBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Clock in on PunchActivity's first tab (PunchClorkFragment) with the location the
 * location stand-in reports and a photo from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchClockTest {

    /**
     * openPunch waits for this exact text, and the first test expects it back on the record.
     */
    static final String ADDRESS = "上海市浦东新区示例路8号";

    @Before
    public void setUp() {
        Fixture.begin();
        // The app reads its location from these properties in these tests. The first test reads
        // the same latitude and longitude back from the server.
        System.setProperty("location.address", ADDRESS);
        System.setProperty("location.latitude", "31.2304");
        System.setProperty("location.longitude", "121.4737");
    }

    @After
    public void tearDown() {
        Fixture.end();
        // Cleared so the values do not carry into other test classes that run in the same JVM.
        System.clearProperty("location.address");
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    static void grant(String... permissions) {
        // Grants on the application's shadow, so every activity opened afterwards sees the
        // permissions.
        Shadows.shadowOf((Application) Fixture.app()).grantPermissions(permissions);
    }

    /** PunchActivity opened from its tile's launch call, its location and rules shown. */
    static PunchActivity openPunch() {
        // Without location permissions the address never appears, and the wait below would not
        // end.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PunchActivity punch = (PunchActivity) Fixture.open(PunchActivity::launch).get();
        TextView address = punch.findViewById(R.id.tv_punchclork_address);
        Wait.until(() -> ADDRESS.contentEquals(address.getText()));
        return punch;
    }

    /** The caller's own records (rangeType 2), newest first. */
    static List<CheckWorkBean.DataBean> mine() {
        // One page of ten records, which is more than either test creates.
        return call(WorkSubscribe::punchSignList, map("start", "0", "pageSize", "10", "rangeType", "2")).getData();
    }

    @Test
    public void clocksInWithANoteAndACameraPhoto() throws IOException {
        // The window "00:00-23:59" holds any time of day, so no out-of-window question appears.
        // The label below shows both windows joined with spaces.
        AttendanceFixture.ruleToday("00:00-23:59", "23:59-23:59");
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs before the fragment builds the camera file's content URI, so FileProvider resolves
        // it against BC.FILE_PATH.
        AttendanceFixture.cameraFolderReachable();
        PunchActivity punch = openPunch();
        TextView windows = punch.findViewById(R.id.tv_punchclork_onetime);
        Wait.until(() -> " 00:00-23:59  23:59-23:59 ".contentEquals(windows.getText()));

        // The camera writes its picture into the file the fragment handed it.
        Fixture.click(punch.findViewById(R.id.iv_punchclork_img));
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(punch).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Earlier tests in the same JVM may have left punch*.jpg files, so the newest one is
        // taken. An empty folder would make shots[0] throw.
        File[] shots = new File(BC.FILE_PATH).listFiles((dir, name) -> name.startsWith("punch") && name.endsWith(".jpg"));
        assertNotNull(shots);
        File shot = shots[0];
        for (File f : shots) {
            if (f.lastModified() > shot.lastModified()) shot = f;
        }
        // The preview's ImageView.setImageURI closes a real file through a JDK field that the
        // test JVM keeps closed (no --add-opens java.base/java.io), so the picture is written
        // just after the preview was given the file.
        assertTrue(shot.delete());
        // The result carries no data intent, and the fragment uses the file it handed to the
        // camera.
        Shadows.shadowOf(punch).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, punch.findViewById(R.id.iv_punchclork_pic).getVisibility());
        // The bytes are not a real JPEG. Upload sends them anyway, and the record's picture path
        // has to start with /upload/.
        Files.write(shot.toPath(), "a photo of the shop front".getBytes());

        ((EditText) punch.findViewById(R.id.et_punchclork_content)).setText("早班到店");
        Fixture.click(punch.findViewById(R.id.rl_punchclork_daka));
        Wait.until(punch::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        List<CheckWorkBean.DataBean> mine = mine();
        assertEquals(1, mine.size());
        CheckWorkBean.DataBean sign = mine.get(0);
        assertEquals("早班到店", sign.getCrm_attendance_sign_body());
        assertEquals(ADDRESS, sign.getCrm_attendance_sign_addinfo());
        assertEquals("31.2304", sign.getLatitude());
        assertEquals("121.4737", sign.getLongitude());
        // Only the date is checked, because the time is whatever now was.
        assertTrue(sign.getCrm_attendance_sign_time().startsWith(TimeFormat.getDate()));
        assertTrue(sign.getSign_pic().startsWith("/upload/"));
    }

    @Test
    public void outsideTheWindowsAskFirstAndWithoutALocationNothingIsSent() {
        // Windows that do not hold the present time.
        boolean morning = TimeFormat.getHour() < 12;
        AttendanceFixture.ruleToday(morning ? "13:00-14:00" : "01:00-02:00", morning ? "15:00-16:00" : "03:00-04:00");
        PunchActivity punch = openPunch();
        // Waits for the loaded rules, because the window check needs them.
        Wait.until(() -> punch.punchFragment.rulesBean != null);
        Fixture.click(punch.findViewById(R.id.rl_punchclork_daka));
        View dialog = Fixture.root(Fixture.dialog());
        // The question has to be shown, and nothing is sent before it is answered, so there are
        // still zero records.
        Fixture.text(dialog, "不在考勤时间内，是否继续打卡");
        assertEquals(0, mine().size());
        Fixture.click(Fixture.text(dialog, "确定"));
        Wait.until(punch::isFinishing);
        // Without a photo and a note the record has none and reads 打卡.
        assertEquals("打卡", mine().get(0).getCrm_attendance_sign_body());
        assertEquals("", mine().get(0).getSign_pic());

        // Location refused: no address, so no punch.
        Shadows.shadowOf((Application) Fixture.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PunchActivity blind = (PunchActivity) Fixture.open(PunchActivity::launch).get();
        Wait.until(() -> blind.punchFragment.rulesBean != null);
        Fixture.click(blind.findViewById(R.id.rl_punchclork_daka));
        // Confirms the out-of-window question again. With no address, the app shows a toast
        // instead of sending, so the count stays at 1.
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        assertEquals("位置信息获取不到，请到设置开启权限或刷新", ShadowToast.getTextOfLatestToast());
        assertFalse(blind.isFinishing());
        assertEquals(1, mine().size());
    }
}
