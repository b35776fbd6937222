/*
 * Files car expenses through the approval workflow and checks the per-car sums on the analysis
 * screen. setUp logs in as staff to read its id, then returns to admin. The test adds two cars,
 * files four expenses as admin, approves three of them as staff and opens analysis from the car
 * hub as admin. It then confirms an end date of today in the picker and checks the sums stay.
 */
package com.norvovel.cavsmart.ui.car;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.car.CarFixture.addCar;
import static com.norvovel.cavsmart.ui.car.CarFixture.day;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CarAnalysisBean;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 车辆管理 -> 车辆分析 lists per car the money of its approved expenses by item, its
 * mileage and its fuel consumption over the last refuellings.
 */
@RunWith(RobolectricTestRunner.class)
public class CarAnalysisTest {

    /**
     * Id of the staff member, read while logged in as staff; it is the approver in every expense
     * chain.
     */
    private String staff;

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        staff = WorkflowFixture.me();
        // Expenses are filed as admin, and this is the identity every test starts with.
        WorkflowFixture.loginAdmin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** A car expense the adviser is to approve, as CarAccountAddActivity sends it. */
    private String expense(String carId, String item, String money, String mileage, String litres) {
        // Returns the workflow id, which the approval call later takes as defineId.
        return WorkflowFixture.start("17", "", "报销", WorkflowFixture.chain(staff, STAFF_NAME),
                "relatedCarId", carId, "reimbursementItemsId", item, "reimbursementMoney", money,
                "refuelingMileage", mileage, "refuelingLiters", litres, "workContent_img", "");
    }

    @Test
    public void theAnalysisSumsTheApprovedExpensesOfEachCar() {
        // Both due dates are 200 days away, so neither car has anything due.
        String vw = addCar("大众", "京A12345", day(200), day(200), true);
        addCar("丰田", "京B00001", day(200), day(200), true);
        // Two fuel expenses at 16000 and 16400 km, and one item-4 expense, all to be approved.
        String[] approved = {
                expense(vw, "1", "300", "16000", "35"),
                expense(vw, "1", "250.5", "16400", "30"),
                expense(vw, "4", "800", "", ""),
        };
        // Filed but never approved, so it must not count.
        expense(vw, "3", "1000", "", "");
        // Approval has to be done by the staff member named in the chain; admin is restored
        // afterwards to view the analysis.
        WorkflowFixture.loginStaff();
        for (String id : approved) {
            call(FlowSubscribe::approvalAgreel, map("defineId", id, "approvalOpinion", "", "imgUrl", "", "recordReaders", ""));
        }
        WorkflowFixture.loginAdmin();

        ActivityController<Activity> hub = Fixture.open(CarManageActivity::start);
        View entry = hub.get().findViewById(R.id.tv_carmanage_analysis);
        assertEquals(View.VISIBLE, entry.getVisibility());
        Fixture.click(entry);
        CarAnalysisActivity screen = (CarAnalysisActivity) Fixture.next(hub.get()).get();
        Wait.until(() -> screen.dataListBeans.size() == 2);
        CarAnalysisBean.DataBean row = screen.dataListBeans.get(0);
        assertEquals("大众-京A12345", row.getCarName());
        // Item 1 sum: 300 + 250.5 = 550.50.
        assertEquals("550.50", row.getYoufei());
        assertEquals("800.00", row.getXiulifei());
        // The insurance expense is not approved yet.
        assertEquals("0.00", row.getBaoxianfei());
        // The latest mileage 16400, and the distance 16400 - 16000 = 400.
        assertEquals("16400", row.getNowMileage());
        assertEquals("400", row.getTotal());
        // Average fuel use: 30 litres over those 400 km, times 100, gives 7.50.
        assertEquals("7.50", row.getPingjunyouhao());
        // The second car has no expenses, so its sums are zero.
        assertEquals("0.00", screen.dataListBeans.get(1).getYoufei());
        // Layout first, so the text search finds the bound rows.
        Fixture.layout(screen);
        Fixture.text(screen.getWindow().getDecorView(), "550.50");

        // A range ending today keeps today's expenses.
        Fixture.click(screen.tvCaranalysisEndtime);
        // Confirming without changing anything keeps the picker's default, which the next line
        // shows is today.
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        assertEquals(day(0), screen.tvCaranalysisEndtime.getText().toString());
        // The end date change reloads the list; waiting for its two rows reads the new data.
        Wait.until(() -> screen.dataListBeans.size() == 2);
        assertEquals("550.50", screen.dataListBeans.get(0).getYoufei());
    }
}
