/*
 * Exercises three me-tab entries through the screens they open, with StubServer as the back end.
 * Feedback is sent twice through the add screen and checked on the server. The list is then
 * reopened to check ordering, open one entry and reply under it. The help-video test checks a
 * row's duration and that a tap starts the player with a URL built from the stub's base address.
 * The phone-book test adds two staff members, taps one and checks the dial intent.
 */
package com.norvovel.cavsmart.ui.user;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AdviceListBean;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.system.SystemFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * From the "me" tab: feedback and its replies, help videos, and the company
 * phone book.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * Kept from Fixture.begin so the expected video URL can be built from its base address.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** Opens the "me" tab and presses one of its entries. */
    private static Activity fromMeTab(int entry) {
        // Index 3 opens MainActivity on the me tab.
        Activity main = Fixture.open(h -> MainActivity.launch(h, 3)).get();
        Fixture.click(main.findViewById(entry));
        Activity screen = Fixture.next(main).get();
        // Laying the screen out lets later text lookups find the row views.
        Fixture.layout(screen);
        return screen;
    }

    @Test
    public void sendsFeedbackAndRepliesUnderIt() {
        Activity list = fromMeTab(R.id.tv_user_advice);
        String[] texts = {"希望增加夜间模式", "客户列表加载慢"};
        for (String text : texts) {
            Fixture.click(list.findViewById(R.id.tv_tltle_right));
            Activity add = Fixture.next(list).get();
            // An empty submit is refused with a toast before any field is filled.
            Fixture.click(add.findViewById(R.id.bt_submit));
            assertEquals("请输入记录内容", ShadowToast.getTextOfLatestToast());
            ((EditText) add.findViewById(R.id.et_content)).setText(text);
            ((EditText) add.findViewById(R.id.et_phone)).setText("13800138000");
            Fixture.click(add.findViewById(R.id.bt_submit));
            Wait.until(add::isFinishing);
        }
        // Both entries must have reached the server before the list is reopened.
        AdviceListBean mine = call(UserSubscibe::selOpinionFeedbackByUserId, map("likeifStr", ""));
        assertEquals(2, mine.getList().size());

        Activity again = Fixture.open(AdviceListActivity::start).get();
        SystemFixture.waitFor(again, "客户列表加载慢");
        RecyclerView rows = again.findViewById(R.id.recycler_common);
        // Row 0 holds the entry sent last, so the list shows newest first.
        assertEquals("客户列表加载慢", Fixture.withText(Fixture.row(again, rows, 0), "客户列表加载慢").get(0).getText().toString());
        Fixture.clickRow(again.getWindow().getDecorView(), "希望增加夜间模式");
        Activity info = Fixture.next(again).get();
        SystemFixture.waitFor(info, "联系电话：13800138000");
        Fixture.click(info.findViewById(R.id.tv_advice_send));
        // An empty reply is refused in the same way as empty feedback.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_advice_reply)).setText("补充：夜间模式要护眼");
        Fixture.click(info.findViewById(R.id.tv_advice_send));
        SystemFixture.waitFor(info, "补充：夜间模式要护眼");
        // The reply is shown under its sender's name, the administrator's.
        Fixture.text(info.getWindow().getDecorView(), "王经理");
    }

    @Test
    public void helpVideosPlayFromTheirRow() {
        Activity help = fromMeTab(R.id.tv_user_help);
        SystemFixture.waitFor(help, "如何发起流程");
        Fixture.text(help.getWindow().getDecorView(), "时长 01:20");
        Fixture.clickRow(help.getWindow().getDecorView(), "如何发起流程");
        Intent play = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(HorVideoActivity.class.getName(), play.getComponent().getClassName());
        // The url extra joins the stub's base address and the video's stored path.
        assertEquals(server.baseUrl() + "/upload/help/flow.mp4", play.getStringExtra("url"));
    }

    @Test
    public void phoneBookDialsAColleague() {
        SystemFixture.addStaff("李四", "13900000061", "lisi", "123456", "销售顾问");
        // Two people are added so the tapped row has to pick out the right one.
        SystemFixture.addStaff("王五", "13900000062", "wangwu", "123456", "财务");
        Activity book = fromMeTab(R.id.tv_user_mail);
        SystemFixture.waitFor(book, "王五");
        Fixture.clickRow(book.getWindow().getDecorView(), "王五");
        Fixture.text(root(dialog()), "王五的电话为13900000062，是否拨打？");
        Fixture.click(Fixture.text(root(dialog()), "拨打"));
        Intent dial = Shadows.shadowOf(book).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer with the tel: URI, and the test checks both the
        // action and the number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000062", dial.getData().toString());
    }
}
