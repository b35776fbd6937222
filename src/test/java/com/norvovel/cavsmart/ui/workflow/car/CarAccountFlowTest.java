/*
 * Drives a car expense from the form, through approval, to its effect on the car record. openForm
 * seeds two cars and walks the car hub to the expense form; pick and findEdit reach rows and
 * fields inside dialogs; rootOf lays an activity out before its views are searched. The first test
 * submits a refuelling whose mileage differs from the car's, has the staff user approve it, then
 * completes as the administrator the maintenance it made due. The other two tests check the
 * mileage warning for a ten-digit value and the form's refusals.
 */
package com.norvovel.cavsmart.ui.workflow.car;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.car.CarFixture.addCar;
import static com.norvovel.cavsmart.ui.car.CarFixture.day;
import static com.norvovel.cavsmart.ui.car.CarFixture.find;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.car.CarInfoActivity;
import com.norvovel.cavsmart.ui.car.CarManageActivity;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A car expense (type 17, 车辆管理 -> 费用报销 -> 发起) on CarAccountAddActivity, approved
 * on CarAccountShowActivity; the refuelling's mileage then makes the car's maintenance due, which
 * its person in charge marks done on the car list.
 */
@RunWith(RobolectricTestRunner.class)
public class CarAccountFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        // The administrator seeds the cars and sends the expense; the staff user is only picked as
        // the approver.
        WorkflowFixture.loginAdmin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static View rootOf(Activity a) {
        // The layout runs first so that text searches over the decor view see the rows bound since
        // the last pass.
        Fixture.layout(a);
        return a.getWindow().getDecorView();
    }

    /** Picks one row of the select dialog the field opens (once its list has come). */
    private static void pick(View field, String row) {
        // The field is clicked on every retry, because the dialog may open before its list has
        // loaded; the loop ends only once the latest dialog is showing and holds the row.
        Wait.until(() -> {
            Fixture.click(field);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !Fixture.withText(root(dialog()), row).isEmpty();
        });
        Fixture.clickRow(root(dialog()), row);
        // The row click only marks a choice; the dialog's confirm button is what applies it to the
        // field.
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
    }

    private static CarAccountAddActivity openForm() {
        // The two cars share the same dates and differ in the last flag; the approval test uses 大众
        // and the refusal test uses 丰田.
        addCar("大众", "京A12345", day(200), day(200), true);
        addCar("丰田", "京B00001", day(200), day(200), false);
        ActivityController<Activity> hub = Fixture.open(CarManageActivity::start);
        Fixture.click(hub.get().findViewById(R.id.tv_carmanage_account));
        Activity list = Fixture.next(hub.get()).get();
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        // The cast fails at once if 发起 on the expense list opens any other form.
        return (CarAccountAddActivity) Fixture.next(list).get();
    }

    @Test
    public void aRefuellingIsApprovedAndTheCarsMaintenanceFallsDue() {
        CarAccountAddActivity form = openForm();
        pick(form.tvUsecarCarname, "大众-京A12345");
        pick(form.tvUsecarProject, "加油费");
        // Choosing 加油费 shows the mileage section; the last test shows that 维修费 hides it again.
        assertEquals(View.VISIBLE, form.llCaraccountLcs.getVisibility());
        form.etUsecarPrice.setText("300");
        form.etUsecarJysmiles.setText("16000");
        form.etUsecarJyss.setText("40");
        ((EditText) form.findViewById(R.id.et_workflow_content)).setText("高速加油");
        Fixture.click(form.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(form).get(), STAFF_NAME);
        Wait.idle(50);
        // 16000 km is far from the car's 10000: the form asks before it sends.
        Fixture.click(form.findViewById(R.id.tv_workflow_submit));
        // Confirming the warning is what sends the flow; without this click the form stays open,
        // as the second test shows.
        Fixture.click(Fixture.text(root(dialog()), "确认正确"));
        Wait.until(form::isFinishing);
        // Only one type-17 flow exists in this test, so the first row is the one just sent.
        String defineId = rows("17", "1").get(0).getDefineId();
        Activity flows = Fixture.open(h -> FlowListActivity.launch(h, "17", "费用报销")).get();
        Wait.until(() -> !Fixture.withText(rootOf(flows), "报销项目：加油费").isEmpty());
        // The row must also name the car; the returned view is not used.
        Fixture.text(rootOf(flows), "相关车辆：大众-京A12345");
        // Not approved yet: not an expense of the car.
        assertEquals(10000, find("京A12345").getCurrent_mileage());

        WorkflowFixture.loginStaff();
        // Lazy.goFlowShow picks the show screen by type, so the cast fails unless type 17 opens
        // CarAccountShowActivity.
        CarAccountShowActivity show = (CarAccountShowActivity) Fixture.open(h -> Lazy.goFlowShow("17", h, defineId)).get();
        Wait.until(() -> "加油费".contentEquals(show.tvCaraccountReim.getText()));
        assertEquals("大众-京A12345", show.tvCaraccountCarname.getText().toString());
        assertEquals("300", show.tvCaraccountReimprice.getText().toString());
        assertEquals("16000", show.tvCaraccountJylcs.getText().toString());
        assertEquals("40", show.tvCaraccountJyss.getText().toString());
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);

        WorkflowFixture.loginAdmin();
        // After approval, the 16000 entered on the form replaces the car's 10000, and that rise
        // sets maintenance_expire to 1.
        assertEquals(16000, find("京A12345").getCurrent_mileage());
        assertEquals(1, find("京A12345").getMaintenance_expire());
        Activity cars = Fixture.open(CarInfoActivity::start).get();
        Wait.until(() -> !Fixture.withText(rootOf(cars), "点击完成保养").isEmpty());
        Fixture.click(Fixture.text(rootOf(cars), "点击完成保养"));
        // The dialog's mileage field is found by type, as its first EditText, not by id.
        EditText mileage = findEdit(root(dialog()));
        mileage.setText("16050");
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // Completing maintenance clears the flag and stores the mileage typed into the dialog,
        // 16050, rather than the car's 16000.
        Wait.until(() -> find("京A12345").getMaintenance_expire() == 0);
        assertEquals(16050, find("京A12345").getLast_maintenance_mileage());
    }

    @Test
    public void aTenDigitMileageIsComparedWithTheCars() {
        CarAccountAddActivity form = openForm();
        pick(form.tvUsecarCarname, "大众-京A12345");
        pick(form.tvUsecarProject, "加油费");
        form.etUsecarPrice.setText("300");
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647); the test expects the comparison with
        // the car's 10000 to still report a large gap.
        form.etUsecarJysmiles.setText("3000000000");
        form.etUsecarJyss.setText("40");
        ((EditText) form.findViewById(R.id.et_workflow_content)).setText("高速加油");
        Fixture.click(form.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(form).get(), STAFF_NAME);
        Wait.idle(50);
        // Beyond int, but within the field's ten digits: the form still asks before it sends.
        Fixture.click(form.findViewById(R.id.tv_workflow_submit));
        Fixture.text(root(dialog()), "当前提交的加油时里程数与所选车辆的当前里程数差距较大，请核对所选车辆及里程数是否正确");
        // The warning waits for confirmation, so nothing is sent and the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFormRefusesMissingFieldsAndOtherItemsNeedNoMileage() throws InterruptedException {
        CarAccountAddActivity form = openForm();
        View submit = form.findViewById(R.id.tv_workflow_submit);
        // The first press needs no wait; each later press goes through submit to clear the
        // two-second gap.
        Fixture.click(submit);
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        pick(form.tvUsecarCarname, "丰田-京B00001");
        pick(form.tvUsecarProject, "加油费");
        form.etUsecarPrice.setText("120.5");
        // Car, item and price are set, so the mileage is the first missing field.
        submit(submit);
        assertEquals("请填写里程数", ShadowToast.getTextOfLatestToast());
        pick(form.tvUsecarProject, "维修费");
        assertEquals(View.GONE, form.llCaraccountLcs.getVisibility());
        // With 维修费 the mileage is no longer required, so the remark becomes the next missing
        // field.
        submit(submit);
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // None of the refused presses saved a flow.
        assertEquals(0, rows("17", "1").size());
    }

    /** The submit button takes one press per two seconds of the wall clock. */
    private static void submit(View button) throws InterruptedException {
        // A 2100 ms wait is 100 ms past the two-second gap, so the press is not dropped as a
        // repeat.
        Thread.sleep(2100);
        Fixture.click(button);
    }

    private static EditText findEdit(View v) {
        // The search is depth first and returns the first EditText in child order, or null when
        // the tree holds none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
