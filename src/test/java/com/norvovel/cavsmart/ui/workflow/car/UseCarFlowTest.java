/*
 * Walks one car-use application from the staff user's form to the administrator's approval. setUp
 * seeds two cars as the administrator and then logs in the staff user. The staff user meets the
 * form's refusals, then sends a request for 丰田 with the administrator as approver. The
 * administrator sees the waiting count on the car hub, checks and approves the request on
 * UseCarShowActivity, and sees the count disappear once the hub is back in front.
 */
package com.norvovel.cavsmart.ui.workflow.car;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.car.CarFixture.addCar;
import static com.norvovel.cavsmart.ui.car.CarFixture.day;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.car.CarManageActivity;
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
 * The adviser applies to use a company car (type 19, 车辆管理 -> 用车申请 -> 发起) on
 * UseCarAddActivity; the administrator sees the badge and approves it on UseCarShowActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UseCarFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginAdmin();
        addCar("大众", "京A12345", day(200), day(200), true);
        addCar("丰田", "京B00001", day(200), day(200), true);
        // The test starts as the applicant; the cars seeded above are the choices offered in the
        // car dialog.
        WorkflowFixture.loginStaff();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void theAdviserAppliesForACarAndTheAdministratorApproves() throws InterruptedException {
        ActivityController<Activity> hub = Fixture.open(CarManageActivity::start);
        // The adviser's post has no right to the cost analysis.
        assertEquals(View.GONE, hub.get().findViewById(R.id.tv_carmanage_analysis).getVisibility());
        Fixture.click(hub.get().findViewById(R.id.tv_carmanage_useapply));
        Activity list = Fixture.next(hub.get()).get();
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        UseCarAddActivity form = (UseCarAddActivity) Fixture.next(list).get();
        View submit = form.findViewById(R.id.tv_workflow_submit);
        // An empty form is refused on the car first.
        Fixture.click(submit);
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());

        // The car field is clicked on each retry until the latest dialog is showing and its list
        // holds 丰田, since the list may load after the dialog opens.
        Wait.until(() -> {
            Fixture.click(form.tvCarname);
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && !Fixture.withText(root(dialog()), "丰田-京B00001").isEmpty();
        });
        Fixture.clickRow(root(dialog()), "丰田-京B00001");
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
        // The form takes one submit press per two seconds of wall clock, so each later press first
        // waits 2100 ms.
        Thread.sleep(2100);
        Fixture.click(submit);
        assertEquals("请选择用车时间", ShadowToast.getTextOfLatestToast());
        Fixture.click(form.tvTime);
        // The picker is confirmed unchanged, so the time is today's date followed by a space and
        // the time part.
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        String time = form.tvTime.getText().toString();
        // The full value is passed as the message, so a failure shows what the form set.
        assertTrue(time, time.startsWith(day(0) + " "));
        ((EditText) form.findViewById(R.id.et_workflow_content)).setText("送客户去机场");
        Fixture.click(form.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(form).get(), ADMIN_NAME);
        Wait.idle(50);
        Thread.sleep(2100);
        Fixture.click(submit);
        Wait.until(form::isFinishing);
        // Only one type-19 flow exists, so the first row is the one just sent.
        String defineId = rows("19", "1").get(0).getDefineId();
        // The list reloads on the new flow; its row names the car.
        Wait.until(() -> {
            Fixture.layout(list);
            return !Fixture.withText(list.getWindow().getDecorView(), "用车车辆：丰田-京B00001").isEmpty();
        });

        WorkflowFixture.loginAdmin();
        ActivityController<Activity> adminHub = Fixture.open(CarManageActivity::start);
        TextView badge = adminHub.get().findViewById(R.id.tv_num1);
        // The hub loads its count asynchronously; with this test's single request the badge reads
        // 1.
        Wait.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        UseCarShowActivity show = (UseCarShowActivity) Fixture.open(h -> Lazy.goFlowShow("19", h, defineId)).get();
        Wait.until(() -> "丰田-京B00001".contentEquals(show.tvCarname.getText()));
        assertEquals(STAFF_NAME, show.tvApplicant.getText().toString());
        // The show screen must repeat exactly the time the form set.
        assertEquals(time, show.tvTime.getText().toString());
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);

        // The stored flow is read back to confirm both the decision and the content the applicant
        // typed.
        WorkflowDefineBean.WorkFlow approved = detail(defineId);
        assertEquals("已通过", approved.getState());
        assertEquals("送客户去机场", approved.getWorkContent());
        // The hub is brought back to the front; since no request waits any longer, the badge must
        // hide.
        Fixture.returnTo(adminHub);
        Wait.until(() -> badge.getVisibility() == View.GONE);
    }
}
