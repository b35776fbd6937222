/*
 * Follows a tracking number on an after-sales request. The request is seeded directly through
 * addAftersale and read back through aftersaleList. Its row is serialized to JSON with Gson,
 * because that is what AfterSaleMessageActivity.start takes. AddLogiticsActivity is started for a
 * result from the chat screen, and its saved message is checked on the server before the result is
 * handed back. The chat's new row then links to LogisticsActivity, which shows the traces.
 */
package com.norvovel.cavsmart.ui.aftersales;

import static com.norvovel.cavsmart.ui.order.OrderFixture.press;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AfterSaleListBean;
import com.norvovel.cavsmart.bean.AfterSaleMessageBean;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.net.Subscribe.AftersaleSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.order.OrderFixture;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Add a tracking number to an after-sales request (物流, AddLogiticsActivity) and follow
 * it (LogisticsActivity from the message's link).
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void addsATrackingNumberAndFollowsIt() {
        // The JSON is built by hand with the current agentId, so the aftersaleList query below,
        // filtered by that same agentId, finds the request. No other request exists, so row 0 is
        // this one.
        Fixture.<NewResponse>call((m, l) -> AftersaleSubscribe.addAftersale("{\"agentId\":\"" + SpManager.getBid()
                + "\",\"manufacturerId\":\"9001\",\"explain\":\"火花塞失效\",\"contactPerson\":\"王经理\","
                + "\"productList\":[{\"name\":\"火花塞\",\"productNumber\":4}]}", l), null);
        AfterSaleListBean list = Fixture.call(AftersaleSubscribe::aftersaleList,
                Fixture.map("size", "10", "current", "1", "search", "", "agentId", SpManager.getBid()));
        // The whole row goes to the chat screen as JSON, while its id is kept separately for the
        // messageList call below.
        String json = new Gson().toJson(list.getData().getRows().get(0));
        String id = list.getData().getRows().get(0).getId();
        AfterSaleMessageActivity chat = (AfterSaleMessageActivity) Fixture.open(h -> AfterSaleMessageActivity.start(h, json)).get();
        Wait.until(() -> chat.recyclerCommon.getAdapter() != null);

        // tvRight starts the add-logistics screen for a result; that screen stays in add.screen
        // until answer hands the result back.
        OrderFixture.ForResult add = press(chat, chat.tvRight);
        Fixture.click(add.screen.findViewById(R.id.tv_submit));
        // An empty tracking number is refused before any request is sent.
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.screen.findViewById(R.id.et_logistics_number)).setText("YT3000000003");
        Fixture.click(add.screen.findViewById(R.id.tv_submit));
        // The screen finishes only after the number has been saved.
        Wait.until(add.screen::isFinishing);
        AfterSaleMessageBean messages = Fixture.<AfterSaleMessageBean>call((m, l) -> AftersaleSubscribe.messageList(id, l), null);
        // The server is checked before the chat gets the result: its first message now has
        // messageType 2.
        assertEquals(2, messages.getData().get(0).getMessageType());

        // Handing the result back makes the chat reload. Its adapter reaches two rows, and the new
        // message sits at row 1.
        add.answer(chat);
        Wait.until(() -> chat.recyclerCommon.getAdapter().getItemCount() == 2);
        View row = Fixture.row(chat, chat.recyclerCommon, 1);
        // Looks up the tracking number's text within that row.
        Fixture.text(row, "YT3000000003");
        Fixture.click(row.findViewById(R.id.tv_logistic));
        LogisticsActivity trace = (LogisticsActivity) Fixture.next(chat).get();
        // The traces load asynchronously after the link is pressed. Two entries come back, and the
        // first is checked for its text along with the company and state labels.
        Wait.until(() -> trace.traces.size() == 2);
        assertEquals("物流公司：圆通速递", trace.tvCompany.getText().toString());
        assertEquals("物流状态：运输中", trace.tvState.getText().toString());
        assertEquals("到达北京转运中心", trace.traces.get(0).getContext());
    }
}
