/*
 * Checks the message list through the path a tapped push takes. The push SDK's click handler
 * receives a custom "notice" message, the intent it starts is captured from the application, and
 * the list activity is built from that intent. The test sends an announcement to the adviser and
 * has him start a workflow that waits on the administrator. It then opens the list once per user
 * and expects each to see only his own message. Fixture.end also runs between the two users'
 * halves.
 */
package com.norvovel.cavsmart.ui.user;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.umeng.message.PushAgent;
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
 * A "notice" push opens the message list, which holds what the app's own actions sent the
 * user: a workflow waiting for his approval, an announcement published to him.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** The message list as a tapped "notice" push opens it over the home screen. */
    private static RecyclerView openByPush() throws JSONException {
        // The home screen is opened first so the push opens the list over it.
        Screens.open(ctx -> MainActivity.launch(ctx, 0));
        Application app = RuntimeEnvironment.getApplication();
        // pushType selects the message list; params1 and params2 are sent empty.
        JSONObject custom = new JSONObject().put("pushType", "notice").put("params1", "").put("params2", "");
        // With go_custom the handler reads the custom field as a JSON string, so the custom object
        // is serialised into the body instead of being nested as an object.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(new JSONObject()
                .put("body", new JSONObject().put("after_open", "go_custom").put("custom", custom.toString()))));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the list is built from
        // the captured intent.
        Activity list = Screens.track(Robolectric.buildActivity(MessageListActivity.class, intent)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_common);
        // The adapter is set only once data arrives, so the wait covers both a null adapter and an
        // empty one.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        Fixture.layout(list);
        return rows;
    }

    /**
     * Reads one text view of a laid-out row. The row must be attached, or
     * findViewHolderForAdapterPosition returns null and this throws.
     */
    private static String shown(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheApprovalsWaitingForTheUserAndTheAnnouncementsSentToHim() throws JSONException {
        // The announcement goes only to the adviser's person id, so the administrator's list must
        // not contain it.
        call(WorkSubscribe::saveAnnouncement, map("noticeContent", "周五下午全员培训",
                "person_ids", pidOf(WorkflowFixture.STAFF_NAME), "imageUrl", ""));
        WorkflowFixture.loginStaff();
        String admin = pidOf(ADMIN_NAME);
        WorkflowFixture.start("15", "", "采购办公用品", chain(admin, ADMIN_NAME));
        RecyclerView mine = openByPush();
        // The adviser sees just the announcement; starting his own workflow leaves no message for
        // him.
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("公司公告", shown(mine, 0, R.id.tv_title));
        Fixture.end();

        WorkflowFixture.loginAdmin();
        RecyclerView admins = openByPush();
        // The administrator sees just the approval reminder for the flow waiting on him.
        assertEquals(1, admins.getAdapter().getItemCount());
        assertEquals("审批提醒", shown(admins, 0, R.id.tv_title));
        assertEquals("李顾问的普通审批待您审批", shown(admins, 0, R.id.tv_content));
    }
}
