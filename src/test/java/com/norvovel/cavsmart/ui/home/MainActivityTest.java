/*
 * Checks that the home screen starts on the work tab and that the bottom tabs switch the shown
 * fragment. setUp uses StubServer and Session directly: it starts and resets the server, marks the
 * merchant as paid and logs in as the administrator. shown finds the single fragment that is not
 * hidden, and fails if two are. Screens.closeAll closes what Screens.open opened.
 */
package com.norvovel.cavsmart.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.customer.CustomerFragment;
import com.norvovel.cavsmart.ui.home.work.WorkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen starts on the work tab with its tiles, and the bottom tabs switch
 * between work, customers, products and me.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StubServer server = StubServer.start();
        // reset clears state left by earlier tests before the merchant is marked paid and the
        // admin logs in.
        server.reset();
        server.setMerchantPaid(true);
        Session.loginAdmin();
    }

    /**
     * Returns the only fragment that is not hidden, or null if all are hidden. Finding a second
     * visible one fails the test, since tabs are switched by hiding the others.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertTrue("one tab at a time", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void startsOnTheWorkTabAndSwitchesTabs() {
        MainActivity activity = Screens.open(context -> MainActivity.launch(context, 0));
        // Gives the activity time to add its fragments before the visible one is checked.
        Wait.idle(300);
        assertTrue(shown(activity) instanceof WorkFragment);
        RecyclerView mainTiles = activity.findViewById(R.id.recyler_menu_home_main);
        // The work tab's main menu shows 4 tiles.
        assertEquals(4, mainTiles.getAdapter().getItemCount());

        activity.findViewById(R.id.rl_home_work_menu_1).performClick();
        Wait.idle(300);
        assertTrue(shown(activity) instanceof CustomerFragment);

        activity.findViewById(R.id.rl_home_work_menu_3).performClick();
        // Waits for the logged-in name to load on the "me" tab before checking the fragment.
        Wait.until(() -> "王经理".contentEquals(((TextView) activity.findViewById(R.id.tv_user_name)).getText()));
        assertTrue(shown(activity) instanceof UserFragment);
        assertFalse(activity.isFinishing());
    }
}
