/*
 * Adds two cars. The first is the logged-in user's, with inspection due in 10 days and insurance
 * in 20. The second is someone else's, with inspection due in 5 days. The test checks the hub
 * badge, then marks the first car's inspection and insurance done through confirm dialogs. It
 * checks on the server that each due date moved on a year, and on the hub that the badge
 * disappears.
 */
package com.norvovel.cavsmart.ui.car;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.car.CarFixture.addCar;
import static com.norvovel.cavsmart.ui.car.CarFixture.day;
import static com.norvovel.cavsmart.ui.car.CarFixture.find;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CardInfoListBean;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The car hub (车辆管理 tile) shows the due badge; its 车辆信息 list lets the person in
 * charge mark an inspection and an insurance done, others only see that they are due.
 */
@RunWith(RobolectricTestRunner.class)
public class CarInfoTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void thePersonInChargeMarksInspectionAndInsuranceDoneAndTheBadgeGoes() {
        addCar("大众", "京A12345", day(10), day(20), true);
        addCar("丰田", "京B00001", day(5), day(400), false);
        ActivityController<Activity> hub = Fixture.open(CarManageActivity::start);
        TextView badge = hub.get().findViewById(R.id.tv_num0);
        Wait.until(() -> badge.getVisibility() == View.VISIBLE);
        // Both cars have something due, yet the badge is 1. It also disappears while the other car
        // is still due, so it counts only the user's cars.
        assertEquals("1", badge.getText().toString());

        Fixture.click(hub.get().findViewById(R.id.tv_carmanage_info));
        Activity list = Fixture.next(hub.get()).get();
        // Layout runs inside the wait because the rows bind only after the list loads.
        Wait.until(() -> {
            Fixture.layout(list);
            return !Fixture.withText(list.getWindow().getDecorView(), "点击完成检测").isEmpty();
        });
        View rootView = list.getWindow().getDecorView();
        // The car someone else is in charge of shows its due inspection without an action.
        assertEquals(1, Fixture.withText(rootView, "车辆需要检测").size());
        assertEquals("大众--京A12345", Fixture.text(rootView, "大众--京A12345").getText().toString());

        // Only the user's car offers the action.
        TextView inspect = Fixture.text(rootView, "点击完成检测");
        Fixture.click(inspect);
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // INVISIBLE rather than GONE, so the row keeps its space.
        Wait.until(() -> inspect.getVisibility() == View.INVISIBLE);
        TextView insure = Fixture.text(rootView, "点击完成续保");
        Fixture.click(insure);
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        Wait.until(() -> insure.getVisibility() == View.INVISIBLE);

        CardInfoListBean.DataBean car = find("京A12345");
        assertEquals(0, car.getInspect_expire());
        assertEquals(0, car.getInsure_expire());
        // Each due date moved on a year.
        assertEquals(java.time.LocalDate.parse(day(10)).plusYears(1).toString(), car.getCarInspectDueDateStr());
        assertEquals(java.time.LocalDate.parse(day(20)).plusYears(1).toString(), car.getCarInsureDueDateStr());
        // The other car is untouched and still due.
        assertEquals(1, find("京B00001").getInspect_expire());
        // Back on the hub, nothing is due for the person any more.
        Fixture.returnTo(hub);
        // The hub refreshes on return, and GONE shows no count is left.
        Wait.until(() -> badge.getVisibility() == View.GONE);
    }
}
