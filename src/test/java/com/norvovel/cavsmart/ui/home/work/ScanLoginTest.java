/*
 * Checks the work tab's scan-to-log-in flow by playing the camera round trip without a camera. The
 * scan icon's start-for-result request is captured. CaptureActivity is built from it with the
 * decoded text as RESULT_STRING, and its result is handed back to the home screen. A PC code is
 * confirmed the first time and refused the second. Text of any other form is refused with a toast.
 */
package com.norvovel.cavsmart.ui.home.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The work tab's scan icon reads the PC client's log-in code and confirms it; a code is
 * confirmed once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {

    @Before
    public void setUp() {
        Fixture.begin();
        // The camera permission is granted before any screen opens, since the scan icon leads to
        // the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Plays one scan: the request intent is copied and carries the text as the scanner's result
     * string. The scanner's result code and intent are then delivered back to the home activity
     * for that same request, as the system would after the scanner closed. The assert keeps the
     * test from silently feeding some other screen's request.
     */
    private void scan(MainActivity home, String text) {
        Fixture.click(home.findViewById(R.id.iv_menu_home_scanning));
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        Activity scanner = Screens.track(Robolectric.buildActivity(CaptureActivity.class,
                new Intent(request).putExtra(CaptureActivity.RESULT_STRING, text))).setup().get();
        shadowOf(home).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedPcCodeIsConfirmedOnceAndOtherCodesAreRefused() {
        MainActivity home = Screens.open(context -> MainActivity.launch(context, 0));
        // Lets the home screen's start-up work run on the main looper before the first scan
        // arrives.
        Wait.idle(300);
        scan(home, "scanCodeLoginCheck=rhkj666,uuid=pc-42");
        Wait.until(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        // The same code again: the server has recorded the first confirmation, so the second is
        // answered with a refusal instead of success.
        scan(home, "scanCodeLoginCheck=rhkj666,uuid=pc-42");
        Wait.until(() -> "该登录码已由王经理确认，请刷新PC端登录码".equals(ShadowToast.getTextOfLatestToast()));

        // This refusal is asserted without waiting, so it is shown while the result is handled,
        // before any network answer could arrive.
        scan(home, "https://example.invalid/other-code");
        assertEquals("请将好用ERP PC端登录码置于扫描框内", ShadowToast.getTextOfLatestToast());
    }
}
