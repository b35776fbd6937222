/*
 * Walks the add-car form. It sets the dates and the person in charge and hits the maintenance
 * check before saving. It then edits the car and deletes it from its list rows, checking the
 * stored car through CarFixture after each step. The second test submits the form once per missing
 * or wrong field and once with a plate that is already taken. It checks each refusal toast and
 * that no car is added.
 */
package com.norvovel.cavsmart.ui.car;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.ui.car.CarFixture.addCar;
import static com.norvovel.cavsmart.ui.car.CarFixture.cars;
import static com.norvovel.cavsmart.ui.car.CarFixture.day;
import static com.norvovel.cavsmart.ui.car.CarFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

/** Add a car (车辆信息 title 新增), edit it (row 编辑) and retire it (row 删除). */
@RunWith(RobolectricTestRunner.class)
public class CarInfoAddTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Lays out first so the text lookups see the list's bound rows.
     */
    private static View rootOf(Activity a) {
        Fixture.layout(a);
        return a.getWindow().getDecorView();
    }

    @Test
    public void addsEditsAndRetiresACar() {
        // A car already exists before the list opens, so the new car is the second row and index 1
        // below.
        addCar("丰田", "京B00001", day(200), day(200), false);
        ActivityController<Activity> list = Fixture.open(CarInfoActivity::start);
        // Waits for the list to load before tapping 新增.
        Wait.until(() -> !Fixture.withText(rootOf(list.get()), "丰田--京B00001").isEmpty());
        Fixture.click(list.get().findViewById(R.id.tv_tltle_right));
        CarInfoAddActivity form = (CarInfoAddActivity) Fixture.next(list.get()).get();
        form.etCarinfoaddBrand.setText("大众");
        form.etCarinfoaddNumber.setText("京A12345");
        form.etCarinfoaddCarmaster.setText("王经理");
        // Both due dates picked from the calendar (today), the person in charge from the picker.
        Fixture.click(form.tvCarinfoaddCheckdate);
        // Confirming the calendar unchanged keeps today, which is why both due dates are checked
        // against day(0).
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        Fixture.click(form.tvCarinfoaddInsuredate);
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        Fixture.click(form.tvCarinfoaddPersion);
        Activity picker = Fixture.next(form).get();
        Wait.until(() -> !Fixture.withText(rootOf(picker), "王经理").isEmpty());
        // Picking a row only selects it; tv_customer_search_add returns the choice to the form.
        Fixture.clickRow(rootOf(picker), "王经理");
        Fixture.click(picker.findViewById(R.id.tv_customer_search_add));
        Wait.until(() -> "王经理".contentEquals(form.tvCarinfoaddPersion.getText()));
        // With the notice icon tapped and both mileage fields empty, submit is refused with the
        // maintenance toast.
        Fixture.click(form.ivCarinfoaddInsurenotice);
        Fixture.click(form.tvCarinfoaddSubmit);
        assertEquals("请填写包养信息", ShadowToast.getTextOfLatestToast());
        form.etCarinfoaddLastmiles.setText("12000");
        form.etCarinfoaddJgmiles.setText("5000");
        Fixture.click(form.tvCarinfoaddSubmit);
        Wait.until(form::isFinishing);
        assertEquals("新增车辆成功", ShadowToast.getTextOfLatestToast());

        CardInfoListBean.DataBean car = find("京A12345");
        assertEquals(day(0), car.getCarInspectDueDateStr());
        assertEquals(day(0), car.getCarInsureDueDateStr());
        assertEquals("王经理", car.getPersonInChargeName());
        assertEquals(12000, car.getLast_maintenance_mileage());
        assertEquals(5000, car.getMaintenance_interval());
        // An inspection due today already counts as due.
        assertEquals(1, car.getInspect_expire());

        // The list shows it on return; its 编辑 opens the edit form filled from the row.
        Fixture.returnTo(list);
        Wait.until(() -> !Fixture.withText(rootOf(list.get()), "大众--京A12345").isEmpty());
        assertEquals(2, Fixture.withText(rootOf(list.get()), "编辑").size());
        // Index 1 is the new car's 编辑, because the car made first is listed first.
        Fixture.click(Fixture.withText(rootOf(list.get()), "编辑").get(1));
        CarInfoEditActivity edit = (CarInfoEditActivity) Fixture.next(list.get()).get();
        assertEquals("京A12345", edit.etCarinfoaddNumber.getText().toString());
        edit.etCarinfoaddNumber.setText("京A54321");
        edit.etCarinfoaddJgmiles.setText("8000");
        Fixture.click(edit.tvCarinfoaddSubmit);
        Wait.until(edit::isFinishing);
        assertEquals("修改车辆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8000, find("京A54321").getMaintenance_interval());
        // The same car id after the plate change shows the edit updated the car in place.
        assertEquals(car.getCarId(), find("京A54321").getCarId());

        // 删除 asks first, then the car is retired: gone from the list the server keeps.
        Fixture.returnTo(list);
        Wait.until(() -> !Fixture.withText(rootOf(list.get()), "大众--京A54321").isEmpty());
        // Index 1 again targets the edited car; the remaining row is the first car.
        Fixture.click(Fixture.withText(rootOf(list.get()), "删除").get(1));
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // Counts come from the server list, not from the screen.
        Wait.until(() -> cars().size() == 1);
        assertEquals("京B00001", cars().get(0).getCarNumber());
    }

    @Test
    public void theFormRefusesMissingOrTooLongFieldsAndATakenPlate() {
        addCar("丰田", "京B00001", day(200), day(200), false);
        CarInfoAddActivity form = (CarInfoAddActivity) Fixture.open(CarInfoAddActivity::start).get();
        // The checks run in a fixed order: brand, then plate, then plate length. Each submit shows
        // only the first failure.
        Fixture.click(form.tvCarinfoaddSubmit);
        assertEquals("请填写车辆品牌", ShadowToast.getTextOfLatestToast());
        form.etCarinfoaddBrand.setText("丰田");
        Fixture.click(form.tvCarinfoaddSubmit);
        assertEquals("请填写车牌号", ShadowToast.getTextOfLatestToast());
        // An 11-character plate is refused on the form before anything is sent.
        form.etCarinfoaddNumber.setText("京B000010000");
        Fixture.click(form.tvCarinfoaddSubmit);
        assertEquals("车牌号太长", ShadowToast.getTextOfLatestToast());
        // The stand-in refuses a plate another car of the company has; the form stays open.
        form.etCarinfoaddNumber.setText("京B00001");
        Fixture.click(form.tvCarinfoaddSubmit);
        // The duplicate check answers asynchronously, so the toast is awaited.
        Wait.until(() -> "车牌号京B00001已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // Still only the car from the start.
        assertEquals(1, cars().size());
    }
}
