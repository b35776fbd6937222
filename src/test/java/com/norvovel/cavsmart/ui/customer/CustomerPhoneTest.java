/*
 * Tests that each of a customer row's two phone numbers asks for confirmation and then opens the
 * dialer on that number. The customer is created through the server with tel and tel2. It is then
 * found on the "mine" page of the customer tab, whose fragment is looked up by its class name. The
 * loop runs the same tap, confirm and dial check for both number views, pairing numbers[i] with
 * ids[i].
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Phone a customer from a list row (CustomerAdapter's phone numbers -> Lazy.showCall ->
 * 拨打 opens the dialer).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerPhoneTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void bothNumbersOfARowOpenTheDialer() {
        // Only the name, both numbers, type and state are sent; unlike
        // CustomerFixture.addCustomer, there is no address or contract date.
        call(CustomerSubscribe::addCustomer, map("customer_name", "刘备", "customer_tel", "13900000041",
                "customer_tel2", "13900000042", "customer_type_id", "1", "customer_state_id", "1"));
        FragmentActivity main = CustomerBrowseTest.openCustomerTab();
        RecyclerView mine = CustomerBrowseTest.list(CustomerBrowseTest.page(main, "CustomSubCostomFragment"));
        // Exactly one row, since this is the only customer the test creates.
        Wait.until(() -> CustomerBrowseTest.rows(mine) == 1);
        // Lays out the list so that the holder at position 0 exists.
        Fixture.layout(main);
        View row = mine.findViewHolderForAdapterPosition(0).itemView;

        String[] numbers = {"13900000041", "13900000042"};
        int[] ids = {R.id.tv_item_customer_phone, R.id.tv_item_customer_phone2};
        for (int i = 0; i < ids.length; i++) {
            Fixture.click(row.findViewById(ids[i]));
            // text() is used here to check that the confirmation dialog shows this number; its
            // result is unused.
            text(root(dialog()), "是否拨打" + numbers[i] + "?");
            Fixture.click(text(root(dialog()), "拨打"));
            // getNextStartedActivity takes each dial intent off the queue, so the second pass
            // reads its own intent.
            Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + numbers[i], dial.getData().toString());
        }
    }
}
