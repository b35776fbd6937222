/*
 * Helpers that the system-menu tests share. They navigate from MainActivity's "me" tab into the
 * management menu and its entries, drive the common input dialog, and run the add-rename-delete
 * round on list screens. Other helpers set up staff through direct UserSubscibe and
 * CommonSubscribe calls, so tests can skip the screens. The screen helpers rely on Fixture.layout
 * before row lookups, because list rows only exist once laid out. addEditDelete assumes the
 * screen's row order matches the order of the names supplier.
 */
package com.norvovel.cavsmart.ui.system;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;

import android.app.Activity;
import android.view.View;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.DepartBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.utils.StrFormat;

import org.robolectric.android.controller.ActivityController;

/**
 * Steps of the system and user-centre tests, through the app's own UserSubscibe calls; the shared
 * steps are in {@link com.norvovel.cavsmart.testing.Fixture}.
 */
public final class SystemFixture {

    /**
     * Only static helpers; never instantiated.
     */
    private SystemFixture() {
    }

    /** Opens the "me" tab and, from it, the system-management menu. */
    public static Activity openMenu() {
        // Tab index 3 is the "me" tab that holds the system entry.
        Activity main = Fixture.open(h -> MainActivity.launch(h, 3)).get();
        View entry = main.findViewById(R.id.tv_user_system);
        // The entry may not be visible at first, so the helper waits until it is before clicking
        // it.
        Wait.until(() -> entry.getVisibility() == View.VISIBLE);
        Fixture.click(entry);
        return Fixture.next(main).get();
    }

    /** Opens one entry of the system-management menu (a leaf under an opened group). */
    public static ActivityController<Activity> openEntry(String group, String entry) {
        Activity menu = openMenu();
        // Rows only exist after layout, so the menu is laid out before each clickRow, and again
        // after a group expands.
        Fixture.layout(menu);
        if (group != null) {
            Fixture.clickRow(menu.getWindow().getDecorView(), group);
            Fixture.layout(menu);
        }
        Fixture.clickRow(menu.getWindow().getDecorView(), entry);
        // Returns the controller rather than the activity so callers can come back to it with
        // Fixture.returnTo.
        ActivityController<Activity> screen = Fixture.next(menu);
        Fixture.layout(screen.get());
        return screen;
    }

    /** Types into the last EditDialog and presses its 确定. */
    public static void sure(String text) {
        // Works on the most recent dialog, so it must be called right after the dialog is opened.
        android.app.Dialog d = Fixture.dialog();
        ((android.widget.EditText) Fixture.root(d).findViewById(R.id.ev_editnum_num)).setText(text);
        Fixture.click(Fixture.root(d).findViewById(R.id.tv_dialog_right));
    }

    /** Adds two entries through 新增, renames the first added and deletes the second. */
    public static void addEditDelete(Activity screen, java.util.function.Supplier<java.util.List<String>> names, String a, String b) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recycler_common);
        // The count comes from the server before any change. It is used as a row index on screen,
        // so screen and server must list entries in the same order.
        int before = names.get().size();
        for (String name : new String[]{a, b}) {
            Fixture.click(screen.findViewById(R.id.tv_tltle_right));
            sure(name);
        }
        // The edit and delete below need both new rows bound.
        Wait.until(() -> list.getAdapter().getItemCount() == before + 2);
        Fixture.click(Fixture.row(screen, list, before).findViewById(R.id.tv_edit));
        // The rename goes through the same input dialog as 新增.
        sure(a + "改");
        Fixture.click(Fixture.row(screen, list, before + 1).findViewById(R.id.tv_delete));
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        // One row fewer shows the delete was confirmed and the list reloaded.
        Wait.until(() -> list.getAdapter().getItemCount() == before + 1);
        java.util.List<String> now = names.get();
        // Expects the renamed entry to be the last one stored, and the deleted name to be gone.
        org.junit.Assert.assertEquals(a + "改", now.get(now.size() - 1));
        org.junit.Assert.assertFalse(now.contains(b));
    }

    /** Waits until the screen shows this text (in a list row or elsewhere). */
    public static void waitFor(Activity screen, String text) {
        // Lays the screen out on each poll, since rows that arrive later only bind after layout.
        Wait.until(() -> {
            Fixture.layout(screen);
            return !Fixture.withText(screen.getWindow().getDecorView(), text).isEmpty();
        });
    }

    /** Adds staff ("员工3号" for the third person...) until the company's seats are all taken; returns the last name. */
    public static String fillSeats() {
        String last = null;
        while (true) {
            NewPersionBean all = call(CommonSubscribe::selectAllPostPersonByDepartment, map("selType", "3", "selBusinessId", ""));
            int count = 0;
            for (NewPersionBean.PersonListBean dep : all.getPersonList()) {
                count += dep.getPerList().size();
            }
            if (count >= all.getUserMaxNumber()) {
                return last;
            }
            last = "员工" + (count + 1) + "号";
            // The mobile pads count + 1 to four digits, so the numbers stay distinct per person.
            addStaff(last, String.format("1397000%04d", count + 1), "staff" + (count + 1), "123456", "财务");
        }
    }

    /** Adds a member of staff to the first department with the post of that name, through saveUser. */
    public static void addStaff(String name, String mobile, String login, String password, String post) {
        DepartBean deps = call(UserSubscibe::deptAndRoleList, map());
        String roleId = null;
        for (DepartBean.RoleListBean role : deps.getRoleList()) {
            if (post.equals(role.getRole_name())) {
                roleId = role.getRole_id();
            }
        }
        call(UserSubscibe::saveUser, map("newCreateFlag", "Y", "person_name", name, "mobiletelephone", mobile,
                "sex", "Y", "dep_id", deps.getDepList().get(0).getDep_id(), "dimission_flag", "N",
                "role_id", roleId, "user_password", StrFormat.getPassword(password, 1024), "user_id", login));
    }
}
