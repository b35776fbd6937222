/*
 * Exercises the staff screens of the system-management menu: adding people through the add form
 * and its department/post dialog, editing from a list row, re-entering a password over a
 * placeholder, and the refusal once seats run out. Results are checked against the server's staff
 * list from staff(), and some tests then log in as the new or edited person through Session. Those
 * tests end with Session.loginAdmin, which restores the admin session the other steps run under.
 */
package com.norvovel.cavsmart.ui.system;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.account.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff list, add and edit from the system-management menu; adding stops at the
 * company's seat limit and offers buying seats.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** The names of the company's staff, department by department. */
    static List<String> staff() {
        // Uses the same selType and selBusinessId values that SystemFixture.fillSeats uses to
        // count staff.
        NewPersionBean all = call(CommonSubscribe::selectAllPostPersonByDepartment,
                map("selType", "3", "selBusinessId", ""));
        List<String> names = new ArrayList<>();
        for (NewPersionBean.PersonListBean dep : all.getPersonList()) {
            for (NewPersionBean.PersonListBean.PerListBean p : dep.getPerList()) {
                names.add(p.getPerson_name());
            }
        }
        return names;
    }

    /**
     * Sets a field's text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addsTwoAndEditsOne() {
        // Snapshot taken before any screen opens. The expected list is this plus the new names.
        List<String> before = staff();
        ActivityController<Activity> screen = SystemFixture.openEntry("组织架构", "员工");
        Activity list = screen.get();
        String[][] people = {{"lisi", "李四", "13900000061"}, {"wangwu", "王五", "13900000062"}};
        for (String[] p : people) {
            // Checked on each round so the list has reloaded after returnTo before 新增 is pressed
            // again.
            SystemFixture.waitFor(list, "王经理");
            Fixture.click(list.findViewById(R.id.tv_tltle_right));
            Activity add = Fixture.next(list).get();
            type(add, R.id.et_addstaff_login, p[0]);
            type(add, R.id.et_addstaff_name, p[1]);
            type(add, R.id.et_addstaff_phone, p[2]);
            type(add, R.id.et_addstaff_psd, "654321");
            type(add, R.id.et_addstaff_psdagain, "654321");
            Wait.idle(300);
            // The post field opens a dialog: first a department row, then a post row, then
            // tv_distribution_sure to confirm.
            Fixture.click(add.findViewById(R.id.tv_addstaff_post));
            Fixture.clickRow(root(dialog()), "销售部");
            Fixture.clickRow(root(dialog()), "销售顾问");
            Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
            // The field then shows department and post joined by a hyphen.
            assertEquals("销售部-销售顾问", ((TextView) add.findViewById(R.id.tv_addstaff_post)).getText().toString());
            Fixture.click(add.findViewById(R.id.bt_submit));
            Wait.until(add::isFinishing);
            // Brings the list screen back to the front so the next round's clicks reach it.
            Fixture.returnTo(screen);
        }
        SystemFixture.waitFor(list, "王五");
        List<String> added = new ArrayList<>(before);
        added.addAll(List.of("李四", "王五"));
        // Order matters: 李四 then 王五 after the existing staff.
        assertEquals(added, staff());

        // A row opens the edit screen, whose changes are saved.
        SystemFixture.waitFor(list, "王五");
        // Unlike departments, a staff row itself opens the edit screen; there is no edit button.
        Fixture.clickRow(list.getWindow().getDecorView(), "王五");
        Activity edit = Fixture.next(list).get();
        // A filled login field shows that the person's record has loaded.
        Wait.until(() -> "wangwu".contentEquals(((TextView) edit.findViewById(R.id.et_addstaff_login)).getText()));
        type(edit, R.id.et_addstaff_name, "王五六");
        Fixture.click(edit.findViewById(R.id.bt_submit));
        Wait.until(edit::isFinishing);
        // The renamed person is the last entry, so only that slot changes.
        added.set(added.size() - 1, "王五六");
        assertEquals(added, staff());

        // The new person logs in with the password given here and is asked for a new one.
        PhoneLoginBean login = Session.login("lisi", "654321");
        // The password set by an admin is expected to make the server flag isneed "Y" at first
        // login.
        assertEquals("Y", login.getIsneed());
        Session.loginAdmin();
    }

    @Test
    public void aNewPasswordAsLongAsThePlaceholderIsSaved() {
        ActivityController<Activity> screen = SystemFixture.openEntry("组织架构", "员工");
        Activity list = screen.get();
        SystemFixture.waitFor(list, "李顾问");
        Fixture.clickRow(list.getWindow().getDecorView(), "李顾问");
        Activity edit = Fixture.next(list).get();
        // The login field holding the mobile number shows this person's record has loaded.
        Wait.until(() -> "13800138001".contentEquals(((TextView) edit.findViewById(R.id.et_addstaff_login)).getText()));
        // Typing over the placeholder clears both fields for a full re-entry.
        type(edit, R.id.et_addstaff_psd, "1234567890");
        // The first setText sets off the clearing of both fields, so the password is typed again
        // and then confirmed.
        type(edit, R.id.et_addstaff_psd, "1234567890");
        type(edit, R.id.et_addstaff_psdagain, "1234567890");
        Fixture.click(edit.findViewById(R.id.bt_submit));
        Wait.until(edit::isFinishing);
        // Logging in with the new password is this test's check that it was stored.
        Session.login("13800138001", "1234567890");
        Session.loginAdmin();
    }

    @Test
    public void addingIsRefusedAtTheSeatLimitAndOffersBuyingSeats() {
        // Required fields are refused with the screen's own messages.
        Activity add = Fixture.open(h -> AddStaffActivity.start(h)).get();
        // An empty form is refused on the login account first. Once account, name and phone are
        // filled, the department and post come next.
        Fixture.click(add.findViewById(R.id.bt_submit));
        assertEquals("请填写员工登录账号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_addstaff_login, "x");
        type(add, R.id.et_addstaff_name, "某");
        type(add, R.id.et_addstaff_phone, "13900000070");
        Fixture.click(add.findViewById(R.id.bt_submit));
        assertEquals("请填写员工部门和岗位", ShadowToast.getTextOfLatestToast());

        // Staff fill the seed company's seats.
        String last = SystemFixture.fillSeats();
        Activity list = Fixture.open(h -> StaffListActivity.launch(h)).get();
        // Waiting for the last person shows the list reflects the full seat count before 新增 is
        // pressed.
        SystemFixture.waitFor(list, last);
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        Fixture.text(root(dialog()), "用户数量已达上限");
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // 确定 on the limit dialog starts PayActivity. getNextStartedActivity returns the intent the
        // list screen started.
        Intent pay = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The default of 1 differs from 2, so a missing extra fails this check.
        assertEquals(2, pay.getIntExtra("payOrderType", 1));
    }
}
