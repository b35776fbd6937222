/*
 * Tests the path from a tapped push of type "service" to the list of due reminders, and from there
 * to a customer's detail. The test seeds three customers and gives one a reminder five minutes in
 * the past and one a reminder a day ahead, leaving the third with none. It then expects only the
 * overdue customer to be listed. The push is delivered by calling the click handler the
 * application registered with PushAgent, as the tray would. Because that handler starts the list
 * from the application context, the test launches the resulting intent by hand through
 * Robolectric.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.home.customer.CustomerNoticeListActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A tapped push of type "service" (UMShare's handler, registered by HXApp) opens
 * CustomerNoticeListActivity while MainActivity runs; it lists the customers with due reminders
 * and a row opens CustomerInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerNoticeListTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void aServicePushOpensTheDueReminderListAndARowOpensTheCustomer() throws JSONException {
        String due = addCustomer("赵一", "13900000061", "1");
        addCustomer("钱二", "13900000062", "1");
        // 赵一 is due five minutes ago and 孙三 in a day, while 钱二 has no reminder; only 赵一 should end
        // up listed.
        String later = addCustomer("孙三", "13900000063", "1");
        CustomerBrowseTest.remind(due, CustomerBrowseTest.minutesFromNow(-5));
        CustomerBrowseTest.remind(later, CustomerBrowseTest.minutesFromNow(24 * 60));

        Activity main = Screens.open(ctx -> MainActivity.launch(ctx, 0));
        // The static MainActivity.main must hold this instance, the running-main condition under
        // which the push opens the list.
        assertSame(main, MainActivity.main);

        // The notification tray hands the tap to the handler the application registered.
        Application app = RuntimeEnvironment.getApplication();
        UmengNotificationClickHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        assertNotNull("HXApp registered no click handler", handler);
        // pushType "service" selects the reminder list; params1 and params2 are sent empty.
        JSONObject custom = new JSONObject().put("pushType", "service").put("params1", "").put("params2", "");
        // The body imitates a go_custom push whose custom payload is a JSON string, not a nested
        // object.
        handler.handleMessage(app, new UMessage(new JSONObject().put("body",
                new JSONObject().put("after_open", "go_custom").put("custom", custom.toString()))));

        // The start was made on the application, so it is read from the application's shadow, not
        // an activity's.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the push opened no screen", intent);
        assertEquals(CustomerNoticeListActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is built into an activity by hand, and Screens.track keeps it with the other
        // screens opened in this test.
        Activity list = Screens.track(Robolectric.buildActivity(CustomerNoticeListActivity.class, intent)).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // One row only: 赵一's reminder is overdue, while 孙三's is a day off.
        Wait.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 1);
        View row = Fixture.row(list, recycler, 0);
        assertEquals("赵一", ((TextView) row.findViewById(R.id.tv_item_customer_name)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.tv_notice_nodata).getVisibility());

        Fixture.click(row);
        // peek keeps the intent queued for Fixture.next to launch.
        Intent opened = Shadows.shadowOf(list).peekNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The detail intent carries the customer id under "id", not under "customerId" as the flow
        // screen's does.
        assertEquals(due, opened.getStringExtra("id"));
        Activity info = Fixture.next(list).get();
        TextView name = info.findViewById(R.id.tv_customer_info_name);
        Wait.until(() -> "赵一".contentEquals(name.getText()));
    }
}
