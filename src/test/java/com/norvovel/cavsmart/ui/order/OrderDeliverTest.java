/*
 * Opens the detail of the seeded order at status 6, follows its tv_deliverinfo_add to the delivery
 * list, and confirms each of the two deliveries through the row's tv_info and the confirm dialog.
 * After each confirm the order is read back with OrderFixture.order: it stays 待收货 after the first
 * and becomes 已收货 after the second. Finally it calls sureDeliver directly on the first delivery
 * again and expects the server's refusal text.
 */
package com.norvovel.cavsmart.ui.order;

import static com.norvovel.cavsmart.ui.order.OrderFixture.order;
import static com.norvovel.cavsmart.ui.order.OrderFixture.sample;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.OrderBean;
import com.norvovel.cavsmart.bean.OrderDeliverListBean;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's deliveries (发货信息, from its detail) and confirming receipt of each; the
 * order is received once every delivery is.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDeliverTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void confirmsReceiptOfEachDelivery() {
        OrderBean shipped = sample(6);
        Activity info = Fixture.open(h -> OrderInfoActivity.Companion.launch(h, shipped.getId())).get();
        // The status text appearing marks the detail as loaded; tv_deliverinfo_add is pressed only
        // after that.
        Wait.until(() -> "* 确认收货".contentEquals(((android.widget.TextView) info.findViewById(R.id.tv_status)).getText()));
        Fixture.click(info.findViewById(R.id.tv_deliverinfo_add));
        Activity list = Fixture.next(info).get();
        RecyclerView rows = list.findViewById(R.id.recycler_common);
        // The adapter may still be null before the data arrives, so both conditions are checked.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        for (int i = 0; i < 2; i++) {
            View row = Fixture.row(list, rows, i);
            Fixture.click(row.findViewById(R.id.tv_info));
            OrderFixture.confirm();
            // A confirmed row hides its tv_info and shows tv_change instead, which is why the loop
            // waits on tv_change.
            Wait.until(() -> row.findViewById(R.id.tv_change).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, row.findViewById(R.id.tv_info).getVisibility());
            assertEquals(i == 0 ? "待收货" : "已收货", order(shipped.getId()).getStatusCHN());
        }
        // Checks that the first row still shows its tracking number and 是 after both confirms.
        Fixture.text(Fixture.row(list, rows, 0), "SF1000000001");
        Fixture.text(Fixture.row(list, rows, 0), "是");
        // A delivery is confirmed once only.
        OrderDeliverListBean deliveries = Fixture.<OrderDeliverListBean>call((m, l) -> OrderSubscribe.deliverList(shipped.getId(), l), null);
        String first = deliveries.getData().get(0).getId();
        // refusal returns the message of a call the server refused; here it is the
        // already-confirmed text.
        assertEquals("已确认收货", Fixture.<NewResponse>refusal((m, l) -> OrderSubscribe.sureDeliver(
                "{\"orderDeliverId\":\"" + first + "\"}", l), null));
    }
}
