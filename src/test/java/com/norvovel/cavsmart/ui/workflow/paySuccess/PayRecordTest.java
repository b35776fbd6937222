/*
 * Tests the commission payment records of a confirmed contract. setUp creates a customer and,
 * through SigningFixture, a contract the administrator has confirmed, leaving the administrator
 * logged in. The first test reaches the payment list from the contract's show screen, adds two
 * payments with add(), edits one and checks the stored amount and its change record through
 * WorkSubscribe. The second opens the list directly, checks that a payment needs a name, then
 * switches to the staff member and expects both the server and the show screen to hide the
 * payments.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.PayRecordInfoBean;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The commission payments of a confirmed contract (提成支付记录 on SigningShowActivity,
 * for holders of authority 10301): two are added, one is changed and its change recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRecordTest {

    /**
     * Id of the confirmed contract flow made in setUp; the payments in each test belong to it.
     */
    private String contract;

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        // confirmedContract ends logged in as the administrator, so the tests start with the
        // rights needed to see payments.
        contract = SigningFixture.confirmedContract(WorkflowFixture.addCustomer("魏延", "13900000065"));
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Adds one payment from the list screen and returns only after the add screen has finished, so
     * two calls run strictly one after the other.
     */
    private static void add(Activity list, String name, String money) {
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        Activity add = Fixture.next(list).get();
        WorkflowFixture.type(add, R.id.et_name, name);
        WorkflowFixture.type(add, R.id.et_price, money);
        Fixture.click(add.findViewById(R.id.tv_payrecord_submit));
        Wait.until(add::isFinishing);
    }

    @Test
    public void paymentsAreAddedAndOneIsChanged() {
        Activity show = Fixture.open(h -> Lazy.goFlowShow("3", h, contract)).get();
        View entry = show.findViewById(R.id.tv_signing_recordlist);
        TextView customer = show.findViewById(R.id.tv_signing_cname);
        // The entry shows from the start; the flow has loaded once the customer is named.
        Wait.until(() -> entry.getVisibility() == View.VISIBLE && customer.length() > 0);
        Fixture.click(entry);
        Activity list = Fixture.next(show).get();
        add(list, "首期提成", "3000");
        add(list, "尾款提成", "1000");
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The adapter can be absent until the first load, so the wait checks for null before
        // counting the two new rows.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Lays out the list so its rows are bound before Fixture.text and clickRow search them for
        // a name.
        Fixture.layout(list);
        Fixture.text(rows, "尾款提成");

        Fixture.clickRow(rows, "首期提成");
        Activity info = Fixture.next(list).get();
        TextView price = info.findViewById(R.id.et_price);
        // Waits for the stored 3000 to appear before typing, so the edit is a change from 3000 to
        // 3500.
        Wait.until(() -> "3000".contentEquals(price.getText()));
        price.setText("3500");
        Fixture.click(info.findViewById(R.id.tv_payrecord_submit));
        Wait.until(info::isFinishing);
        // Index 0 is read as the edited payment; the asserts below only pass if that row is the
        // one changed to 3500.
        String id = call(WorkSubscribe::selExtractPaymentList, map("workflowDefineId", contract))
                .getExtractPaymentList().get(0).getExtractPaymentId();
        PayRecordInfoBean detail = call(WorkSubscribe::selExtractPaymentDetail, map("extractPaymentId", id));
        assertEquals("3500", detail.getExtractPaymentDetail().getPaymentMoney());
        // The change record spells out the old and new amount, 3000 and 3500, in a single entry.
        assertEquals("付款金额由3000改为3500", detail.getUpdateRecordsList().get(0).getUpdateContent());
    }

    @Test
    public void onlyHoldersOfTheConfirmAuthoritySeeThePaymentsAndANameIsNeeded() {
        // Opens the list directly, without the show screen; the payment list is still reachable
        // while the administrator is logged in.
        Activity list = Fixture.open(h -> PayRecordListActivity.start(h, contract, true)).get();
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        Activity add = Fixture.next(list).get();
        WorkflowFixture.type(add, R.id.et_price, "100");
        Fixture.click(add.findViewById(R.id.tv_payrecord_submit));
        // A price alone is refused with the name message, before anything is saved.
        assertEquals("请填写付款名称", ShadowToast.getTextOfLatestToast());

        // The staff member lacks the confirm authority, so the server refuses the list query with
        // its own message, and the show screen hides the entry.
        WorkflowFixture.loginStaff();
        assertEquals("无权查看提成支付记录", Fixture.refusal(WorkSubscribe::selExtractPaymentList,
                map("workflowDefineId", contract)));
        Activity show = Fixture.open(h -> Lazy.goFlowShow("3", h, contract)).get();
        Wait.until(() -> ((TextView) show.findViewById(R.id.tv_signing_cname)).getText().length() > 0);
        assertEquals(View.GONE, show.findViewById(R.id.tv_signing_recordlist).getVisibility());
    }
}
