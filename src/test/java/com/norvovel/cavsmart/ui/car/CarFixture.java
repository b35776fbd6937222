/*
 * Shared car steps for the car tests. day turns an offset from today into a date string. addCar
 * saves a car and finds it again by plate to return its id, and find and cars read the first page
 * of the car list.
 */
package com.norvovel.cavsmart.ui.car;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.fail;

import com.norvovel.cavsmart.bean.CardInfoListBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.SpManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Car steps of the car tests, through the app's own WorkSubscribe calls. */
public final class CarFixture {

    private CarFixture() {
    }

    /** Today plus days, as the date pickers write it. */
    public static String day(int days) {
        // Calendar.add carries over month and year boundaries, so day(-1) on the first of a month
        // gives the previous month's last day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Locale.ROOT keeps the digits ASCII whatever the device locale is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /** Saves a car through saveCarInfo, the logged-in person in charge when mine; returns its id. */
    public static String addCar(String brand, String number, String inspect, String insure, boolean mine) {
        // The maintenance fields are fixed: last maintained at 10000 km, with an interval of 5000.
        call(WorkSubscribe::saveCarInfo, map("carBrand", brand, "carNumber", number,
                "carInspectDueDateStr", inspect, "carInsureDueDateStr", insure, "carMasterName", "公司",
                "personInCharge", mine ? SpManager.getPid() : "", "maintenance", "1",
                "last_maintenance_mileage", "10000", "maintenance_interval", "5000"));
        // The id is read back by plate, so the plate must be unique among the first ten listed
        // cars.
        return find(number).getCarId();
    }

    public static List<CardInfoListBean.DataBean> cars() {
        // Only the first page of ten is read, so find and the count checks see at most ten cars.
        return call(WorkSubscribe::carInfoList, map("start", "0", "pageSize", "10")).getData();
    }

    public static CardInfoListBean.DataBean find(String number) {
        for (CardInfoListBean.DataBean car : cars()) {
            if (number.equals(car.getCarNumber())) {
                return car;
            }
        }
        // fail throws an AssertionError, so the return below is never reached.
        fail("no car " + number);
        return null;
    }
}
