/*
 * Builds the start screen, advances its queued work by 2500 ms of looper time, and reads which
 * screen it started before finishing. The first pass has no stored session and must reach the
 * log-in screen. After the seed administrator logs in, a second start screen must reach home.
 */
package com.norvovel.cavsmart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.login.LoginActivity;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start screen routes to the log-in screen or, with a stored session, home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        // Clearing the stored user info makes every test start without a session.
        StubServer.start().reset();
        SpManager.clearUserInfo();
    }

    private Intent routeAfterSplash() {
        StartActivity start = Screens.track(Robolectric.buildActivity(StartActivity.class)).setup().get();
        // Moves the looper clock forward by 2500 ms instead of waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void routesToLogInWithoutASessionAndHomeWithOne() {
        assertEquals(LoginActivity.class.getName(), routeAfterSplash().getComponent().getClassName());

        // Without this, Session.login fails on the expired merchant before any session is stored.
        StubServer.start().setMerchantPaid(true);
        Session.loginAdmin();
        assertEquals(MainActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }
}
