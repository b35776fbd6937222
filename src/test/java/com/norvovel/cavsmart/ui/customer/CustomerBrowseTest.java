/*
 * Checks the customer tab's three pages and the server calls behind them. Helpers seed reminders,
 * find page fragments inside CustomerFragment by class simple name, and read row counts; the tab
 * itself is opened from MainActivity through its bottom menu item. The first test seeds customers
 * for mine, the sea and the due list, then follows a row to the detail screen. The second test
 * checks paging, and how putting a customer in the sea and finishing reminders change the counts.
 */
package com.norvovel.cavsmart.ui.customer;

import com.norvovel.cavsmart.ui.home.MainActivity;
import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.customer.CustomerFixture.openSea;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The customer tab (MainActivity tab 1, CustomerFragment) with its three pages: my
 * customers, the public sea (公海) and customers with due reminders (通报); a row opens
 * CustomerInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerBrowseTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** A reminder for the logged-in person at this time ("yyyy-MM-dd HH:mm"). */
    static void remind(String customerId, String time) {
        // The reminder is assigned to SpManager.getPid(), because only the caller's open reminders
        // count as due.
        call(CustomerSubscribe::saveRemind, map("remindId", "", "customer_id", customerId, "remind_content", "回访",
                "remind_person_id", SpManager.getPid(), "remind_person_name", "王经理", "remind_time", time, "frequency", "1"));
    }

    static String minutesFromNow(int minutes) {
        // Formats in a fixed zone, Asia/Shanghai, so the result does not depend on the machine's
        // zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // minutes is widened to long before the multiply; in int, anything past 35791 minutes
        // times 60000 would overflow. Negative minutes give a past time: -5 is five minutes ago,
        // already due.
        return f.format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    /** The customer tab's page fragment of this class (CustomSubCostomFragment ...). */
    static Fragment page(FragmentActivity main, String simpleName) {
        // Pages are child fragments of CustomerFragment, not of the activity, so the search goes
        // two levels deep; matching is by simple class name only.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getClass().getSimpleName().equals("CustomerFragment")) {
                for (Fragment p : tab.getChildFragmentManager().getFragments()) {
                    if (p.getClass().getSimpleName().equals(simpleName)) {
                        return p;
                    }
                }
            }
        }
        throw new AssertionError("no page " + simpleName);
    }

    static Fragment customerTab(FragmentActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.getClass().getSimpleName().equals("CustomerFragment")) {
                return tab;
            }
        }
        throw new AssertionError("no customer tab");
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_customer);
    }

    static int rows(RecyclerView list) {
        // -1 means no adapter is set yet, which is distinct from a loaded but empty list with 0
        // rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** After log-in the app opens MainActivity.launch(ctx, 0); the bottom tab 1 is the customer tab. */
    static FragmentActivity openCustomerTab() {
        // Tab 0 is passed to launch; the click below switches to tab 1.
        FragmentActivity main = (FragmentActivity) Fixture.open(
                h -> MainActivity.launch(h, 0)).get();
        // Bottom menu item 1 is the customer tab; the layout afterwards lets the tab's pages get
        // their views.
        Fixture.click(main.findViewById(R.id.rl_home_work_menu_1));
        Fixture.layout(main);
        assertTrue(customerTab(main).isVisible());
        return main;
    }

    @Test
    public void browsesMineTheSeaAndDueRemindersAndOpensOne() {
        String first = addCustomer("甲一", "13900000021", "1");
        addCustomer("乙二", "13900000022", "1");
        String third = addCustomer("丙三", "13900000023", "1");
        // Called before putInPublic, as in the second test.
        openSea(3);
        call(CustomerSubscribe::putInPublic, map("customerId", third));
        // Set five minutes in the past, so 甲一 is due at once.
        remind(first, minutesFromNow(-5));

        FragmentActivity main = openCustomerTab();
        RecyclerView mine = list(page(main, "CustomSubCostomFragment"));
        RecyclerView sea = list(page(main, "CustomSubPublicFragment"));
        RecyclerView due = list(page(main, "CustomSubNoticeFragment"));
        // The three lists load independently: 甲一 and 乙二 in mine, 丙三 in the sea, and 甲一 in the due
        // list.
        Wait.until(() -> rows(mine) == 2 && rows(sea) == 1 && rows(due) == 1);
        TextView badge = customerTab(main).getView().findViewById(R.id.iv_message);
        // The badge shows the number of due customers, here 1.
        Wait.until(() -> "1".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);

        // The 公海 tab label switches the pager to the sea page.
        Fixture.click(main.findViewById(R.id.tv_home_cutomer_sea));
        Fixture.layout(main);
        // Only after the tab switch and layout does the sea page have a view holder for row 0.
        View seaRow = sea.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("丙三", ((TextView) seaRow.findViewById(R.id.tv_item_customer_name)).getText().toString());

        Fixture.click(main.findViewById(R.id.tv_home_cutomer_cutomer));
        Fixture.layout(main);
        // Newest first: 乙二, then 甲一.
        View row = mine.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is used on purpose; row 0 holds 乙二, the newest customer.
        assertEquals("甲一", ((TextView) row.findViewById(R.id.tv_item_customer_name)).getText().toString());
        assertEquals("潜在", ((TextView) row.findViewById(R.id.tv_item_customer_state)).getText().toString());
        Fixture.click(row);
        // Peeked, so the started intent stays pending; its id extra must carry the customer's id.
        Intent opened = Shadows.shadowOf(main).peekNextStartedActivity();
        assertNotNull(opened);
        assertEquals(first, opened.getStringExtra("id"));
        Activity info = Fixture.next(main).get();
        TextView name = info.findViewById(R.id.tv_customer_info_name);
        Wait.until(() -> "甲一".contentEquals(name.getText()));
        assertEquals("13900000021", ((TextView) info.findViewById(R.id.tv_customer_info_phone)).getText().toString());
    }

    @Test
    public void listsPageByStartAndSizeAndKeepTheSeaAndDueRemindersApart() {
        // Yields names 客户01 to 客户12 and phones 13900000101 to 13900000112, so no phone repeats.
        for (int i = 1; i <= 12; i++) {
            addCustomer(String.format("客户%02d", i), String.format("139000001%02d", i), "1");
        }
        CustomerListBean first = call(CustomerSubscribe::getCostomerList, map("start", "0", "pageSize", "10"));
        assertEquals(10, first.getList().size());
        // getCount is the total of 12, while the page itself holds 10.
        assertEquals(12, first.getCount());
        assertEquals("客户12", first.getList().get(0).getCustomer_name());
        CustomerListBean second = call(CustomerSubscribe::getCostomerList, map("start", "10", "pageSize", "10"));
        assertEquals(2, second.getList().size());
        // Page two, from start 10, holds the two oldest customers, ending with 客户01.
        assertEquals("客户01", second.getList().get(1).getCustomer_name());

        openSea(3);
        String inSea = CustomerFixture.find("客户01").getCustomer_id();
        call(CustomerSubscribe::putInPublic, map("customerId", inSea));
        // A customer in the sea leaves my list: 12 - 1 = 11.
        assertEquals(11, call(CustomerSubscribe::getCostomerList, map("start", "0", "pageSize", "10")).getCount());
        assertEquals(1, call(CustomerSubscribe::getPublicCustomerList, map("start", "0", "pageSize", "10")).getPublicCustomerList().size());

        // Only open reminders of the caller that are due count, once per customer.
        String dueOne = CustomerFixture.find("客户02").getCustomer_id();
        remind(dueOne, minutesFromNow(-30));
        remind(dueOne, minutesFromNow(-10));
        remind(CustomerFixture.find("客户03").getCustomer_id(), minutesFromNow(24 * 60));
        // This call pages with limit rather than pageSize.
        CustomerListBean dueList = call(CustomerSubscribe::getUndoRemindCustomers, map("start", "0", "limit", "10"));
        // Two past reminders for 客户02 count as a single customer; 客户03's reminder is a day ahead
        // and not yet due.
        assertEquals(1, dueList.getCount());
        assertEquals("客户02", dueList.getData().get(0).getCustomer_name());
        for (com.norvovel.cavsmart.bean.RemindListBean.DataBean r
                : call(CustomerSubscribe::getRemindList, map("customerId", dueOne)).getData()) {
            // Marks every reminder of 客户02 done, after which no customer is due.
            call(CustomerSubscribe::doneRemind, map("remindId", r.getId()));
        }
        assertEquals(0, call(CustomerSubscribe::getUndoRemindCustomers, map("start", "0", "limit", "10")).getCount());
    }
}
