/*
 * Edits a post's permissions from its row on the posts screen, then logs in as a person holding
 * that post and checks AuthorityManager.hasAuth for what was saved. The test first creates 张三 with
 * post 销售顾问 through SystemFixture.addStaff. It switches between that login and the admin session,
 * because only the admin edits permissions. It ends logged in as 张三.
 */
package com.norvovel.cavsmart.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A post's permissions, edited from its row on the posts screen; a person of the post then
 * holds what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAuthTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** Opens the permissions of the seed's 销售顾问 post from the posts screen. */
    private static Activity openSalesPermissions() {
        Activity posts = SystemFixture.openEntry("组织架构", "岗位").get();
        SystemFixture.waitFor(posts, "销售顾问");
        RecyclerView list = posts.findViewById(R.id.recycler_common);
        // Row 1 is taken to be 销售顾问, the post that waitFor has just seen.
        Fixture.click(Fixture.row(posts, list, 1).findViewById(R.id.tv_post_auth));
        Activity auth = Fixture.next(posts).get();
        // This permission name appearing shows the permission list has loaded.
        SystemFixture.waitFor(auth, "查看其他人客户");
        return auth;
    }

    /** Presses the tick beside a permission. */
    private static void tick(Activity auth, String name) {
        Fixture.layout(auth);
        View v = Fixture.text(auth.getWindow().getDecorView(), name);
        // Climbs from the label up through its parents until one contains the tick. findViewById
        // also matches the view itself and its descendants, so the loop stops at the row that
        // holds both.
        while (v.findViewById(R.id.iv_check) == null) {
            v = (View) v.getParent();
        }
        Fixture.click(v.findViewById(R.id.iv_check));
    }

    @Test
    public void ticksAndSelectAllAreWhatThePostsPeopleHold() {
        SystemFixture.addStaff("张三", "13900000051", "zhangsan", "123456", "销售顾问");

        Activity auth = openSalesPermissions();
        // After these two presses, the checks below expect 查看其他人客户 held and 客户列表 not held.
        tick(auth, "客户列表");
        tick(auth, "查看其他人客户");
        Fixture.click(auth.findViewById(R.id.bt_submit));
        Wait.until(auth::isFinishing);
        // The toast is read once the screen has finished, after the save.
        assertEquals("权限保存成功", ShadowToast.getTextOfLatestToast());
        Session.login("zhangsan", "123456");
        assertTrue(AuthorityManager.hasAuth(AuthorityManager.AUTH_SEE_OTHER_CUSTOMER));
        assertFalse(AuthorityManager.hasAuth(AuthorityManager.AUTH_CUSTOMER_LIST));
        // A permission never ticked here is also expected to be absent.
        assertFalse(AuthorityManager.hasAuth(AuthorityManager.AUTH_ACCOUNT));

        // 全选 gives the post every permission.
        Session.loginAdmin();
        Activity again = openSalesPermissions();
        // The title's right button is 全选; submitting right after saves every permission.
        Fixture.click(again.findViewById(R.id.tv_tltle_right));
        Fixture.click(again.findViewById(R.id.bt_submit));
        Wait.until(again::isFinishing);
        Session.login("zhangsan", "123456");
        assertTrue(AuthorityManager.hasAuth(AuthorityManager.AUTH_ACCOUNT));
        assertTrue(AuthorityManager.hasAuth(AuthorityManager.AUTH_CUSTOMER_LIST));
    }
}
