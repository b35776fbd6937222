/*
 * Follows a staff account from creation to its first log-in. AddStaffActivity creates the account
 * with a password and a post chosen in dialogs. The saved session is cleared, and logging in with
 * that password must lead to ChangePsdActivity. Setting a new password there leads to
 * MainActivity. A direct log-in with the new password then confirms that the server no longer
 * demands a change.
 */
package com.norvovel.cavsmart.ui.login;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.system.AddStaffActivity;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A staff member added through AddStaffActivity logs in first with the password given
 * there, must set a new one on ChangePsdActivity, and then logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedPasswordChangeTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Sets a field's text directly by id; no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aNewStaffMemberSetsAPasswordAtFirstLogInAndLogsInWithIt() {
        Activity add = Fixture.open(AddStaffActivity::start).get();
        type(add, R.id.et_addstaff_login, "zhaoliu");
        type(add, R.id.et_addstaff_name, "赵六");
        type(add, R.id.et_addstaff_phone, "13900000071");
        type(add, R.id.et_addstaff_psd, "654321");
        type(add, R.id.et_addstaff_psdagain, "654321");
        // Lets the screen's start-up work run on the main looper before the post picker is opened.
        Wait.idle(300);
        Fixture.click(add.findViewById(R.id.tv_addstaff_post));
        // Each step reads the dialog shown last afresh: department first, then the position it
        // lists, then the confirm button.
        Fixture.clickRow(root(dialog()), "销售部");
        Fixture.clickRow(root(dialog()), "销售顾问");
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
        Fixture.click(add.findViewById(R.id.bt_submit));
        Wait.until(add::isFinishing);

        // Ends the session the staff screen ran under, so the log-in screen starts signed out.
        SpManager.clearUserInfo();
        LoginActivity login = Screens.open(LoginActivity::launch);
        // The agreement box must be ticked, or the log-in button only toasts and sends nothing.
        Fixture.click(login.tvGou);
        login.etLoginPhone.setText("13900000071");
        login.etLoginPhonePassword.setText("654321");
        Fixture.click(login.tvLoginLoginbt);
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity change = Fixture.next(login).get();
        // Logging in with the password set at creation leads to the password-change screen, not to
        // home.
        assertEquals(ChangePsdActivity.class, change.getClass());

        type(change, R.id.et_changepsd_new, "abc12345");
        type(change, R.id.et_changepsd_again, "abc12345");
        Fixture.click(change.findViewById(R.id.tv_changepsd_submit));
        Wait.until(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // A separate log-in with the new password: the server's Isneed flag reads N, so no further
        // change is asked for.
        assertEquals("N", Session.login("13900000071", "abc12345").getIsneed());
    }
}
