/*
 * Tests for the "me" tab: avatar upload, phone number change, switching company, entries shown by
 * authority, and logout. openUserTab opens MainActivity at position 3 and lays it out. userTab
 * finds the UserFragment among the activity's fragments. me() reads the current user from the
 * server, so each action is checked by what the server stores and not only by the screen.
 */
package com.norvovel.cavsmart.ui.home;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.login.LoginActivity;
import com.norvovel.cavsmart.ui.system.SystemFixture;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.SpManager;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The "me" tab's own actions (avatar, phone number, switching company) and which entries
 * it shows to whom.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Position 3 is the "me" tab; layout is done so its views can be clicked at once.
     */
    static FragmentActivity openUserTab() {
        FragmentActivity main = (FragmentActivity) Fixture.open(h -> MainActivity.launch(h, 3)).get();
        Fixture.layout(main);
        return main;
    }

    /**
     * Throws AssertionError when the tab's fragment has not been added.
     */
    static UserFragment userTab(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no UserFragment");
    }

    private static UserInfoBean me() {
        return call(UserSubscibe::getUserInfo, map());
    }

    @Test
    public void changesAvatarAndPhoneAndSwitchesCompany() throws Exception {
        FragmentActivity main = openUserTab();
        View system = main.findViewById(R.id.tv_user_system);
        // The system entry shows once the admin's authority has loaded, so the clicks below wait
        // for a fully set-up tab.
        Wait.until(() -> system.getVisibility() == View.VISIBLE);

        // Avatar: the picker opens for the fragment; its picked file is uploaded and set.
        Fixture.click(main.findViewById(R.id.iv_user_head));
        // The picker is recorded on the host activity, even though the fragment asks for the
        // result.
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        File png = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a real 4x4 PNG, unlike the plain text files other tests pass as pictures.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Collections.singletonList(png.getPath())));
        // Hands the result straight to the fragment's onActivityResult with its own request code,
        // not through the activity.
        userTab(main).onActivityResult(UserFragment.REQUEST_CODE_HEAD, Activity.RESULT_OK, picked);
        Wait.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(me().getPic().isEmpty());

        // Phone number: a short one is refused, an 11-digit one is saved.
        Fixture.click(main.findViewById(R.id.tv_user_mobile));
        EditText edit = root(dialog()).findViewById(R.id.ev_editnum_num);
        edit.setText("1390000");
        Fixture.click(root(dialog()).findViewById(R.id.tv_dialog_right));
        // Seven digits are refused on the screen; the number must have 11.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // The dialog is opened again for the valid number.
        Fixture.click(main.findViewById(R.id.tv_user_mobile));
        ((EditText) root(dialog()).findViewById(R.id.ev_editnum_num)).setText("13911112222");
        Fixture.click(root(dialog()).findViewById(R.id.tv_dialog_right));
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13911112222", me().getMobiletelephone());

        // Switching company: the branch is listed, and picking it logs in there.
        String before = SpManager.getBid();
        Fixture.click(main.findViewById(R.id.tv_user_switch));
        // Waits until the branch company shows in the list before picking it.
        Wait.until(() -> !Fixture.withText(root(dialog()), "示例汽车销售有限公司分公司").isEmpty());
        Fixture.clickRow(root(dialog()), "示例汽车销售有限公司分公司");
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
        Wait.until(() -> main.isFinishing());
        // Switching logs in at the branch, so the stored company id and the user's company name
        // both change.
        assertNotEquals(before, SpManager.getBid());
        assertEquals("示例汽车销售有限公司分公司", me().getBusinessName());
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The new MainActivity gets position 3, so it opens on the "me" tab. The default of 0
        // makes a missing extra fail.
        assertEquals(3, next.getIntExtra("position", 0));
    }

    @Test
    public void entriesFollowTheUsersAuthority() {
        // The administrator sees every entry.
        FragmentActivity main = openUserTab();
        Wait.until(() -> main.findViewById(R.id.tv_user_system).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_user_account).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_user_flow).getVisibility());

        // A sales adviser without authority 18 or 13 sees neither account, system nor review.
        SystemFixture.addStaff("张三", "13900000051", "zhangsan", "123456", "销售顾问");
        Session.login("zhangsan", "123456");
        FragmentActivity other = openUserTab();
        // Waits a fixed time rather than for a state, because GONE may already hold before the
        // authority loads.
        Wait.idle(500);
        assertEquals(View.GONE, other.findViewById(R.id.tv_user_system).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_user_account).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_user_flow).getVisibility());
        // isShown means the advice entry and all its parents are visible.
        assertTrue(other.findViewById(R.id.tv_user_advice).isShown());
    }

    @Test
    public void logsOutAndAnotherPersonLogsIn() {
        FragmentActivity main = openUserTab();
        Fixture.click(main.findViewById(R.id.tv_user_quit));
        Wait.until(main::isFinishing);
        // Logout clears the stored user id, and the login screen is started next.
        assertNull(SpManager.getUid());
        Activity login = Fixture.next(main).get();
        assertEquals(LoginActivity.class, login.getClass());
        // The agreement box is ticked first, before the login button is pressed.
        Fixture.click(login.findViewById(R.id.tv_login_agreementbefore));
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(WorkflowFixture.STAFF_PHONE);
        ((EditText) login.findViewById(R.id.et_login_phone_password)).setText("123456");
        Fixture.click(login.findViewById(R.id.tv_login_loginbt));
        Wait.until(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        // The server now answers for the staff member, so the new login replaced the old session.
        assertEquals(WorkflowFixture.STAFF_NAME, me().getPerson_name());
    }
}
