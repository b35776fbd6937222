/*
 * Drives the renewal and seat-purchase screens to the payment result dialog, switching StubServer
 * between unpaid and paid answers. renewOneYear goes from the account screen to a one-year renewal
 * and waits for the quoted price. dialogTitle reads the first text of the latest dialog, so a wait
 * can poll for the result. Each test first checks the screen's refusals, then pays and confirms
 * the outcome through queryOrder and getBusinessInfo.
 */
package com.norvovel.cavsmart.ui.account;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AccountBean;
import com.norvovel.cavsmart.bean.PayOrderListBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.system.StaffListActivity;
import com.norvovel.cavsmart.ui.system.SystemFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Renewing, or buying seats, with Alipay. A payment stays unpaid (the SDK does not answer
 * 9000 here) unless the test sets payments paid on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int paidOrders() {
        // A limit of 999 from offset 0 counts every paid order as long as there are fewer than
        // that.
        PayOrderListBean list = call(AccountSubscribe::queryOrder, map("limit", "999", "offset", "0"));
        return list.getData().size();
    }

    /** Opens the renewal from the account screen and picks one year, which costs price. */
    private static Activity renewOneYear(String price) {
        Activity account = AccountTest.openAccount();
        Fixture.click(account.findViewById(R.id.tv_renew));
        Activity pay = Fixture.next(account).get();
        // Paying before a length is chosen must be refused with a toast.
        Fixture.click(pay.findViewById(R.id.tv_gopay));
        assertEquals("请选择时长", ShadowToast.getTextOfLatestToast());
        Fixture.click(pay.findViewById(R.id.tv_buytype_hint));
        Fixture.clickRow(root(dialog()), "一年");
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
        // The price field fills in after the choice, and the wait ends once it ends with the
        // expected amount.
        Wait.until(() -> shown(pay, R.id.tv_price).endsWith(price));
        return pay;
    }

    @Test
    public void renewalStaysUnpaidUntilPaymentsAreSetPaid() {
        // Read first, so the test can show that the unpaid attempt leaves the end date unchanged.
        String end = call(AccountSubscribe::getBusinessInfo, map()).getData().getValidEndDate();
        Activity pay = renewOneYear("3620");
        assertEquals("未分配天数为30天,抵扣30天", shown(pay, R.id.tv_payday));
        assertEquals("需要支付  ¥ 3620", shown(pay, R.id.tv_price));

        // The agreement must be ticked.
        Fixture.click(pay.findViewById(R.id.tv_check));
        // The agreement starts ticked: the click above unticks it, this attempt is refused, and
        // the next click ticks it again.
        Fixture.click(pay.findViewById(R.id.tv_gopay));
        assertEquals("请阅读《收费服务协议》并同意", ShadowToast.getTextOfLatestToast());
        Fixture.click(pay.findViewById(R.id.tv_check));

        // Unpaid: the order string goes to the Alipay SDK, which does not pay here.
        Fixture.click(pay.findViewById(R.id.tv_gopay));
        // An unpaid result shows a dialog whose title starts with this text.
        Wait.until(() -> dialogTitle().startsWith("支付失败："));
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // The failed payment recorded no order and left the end date as it was.
        assertEquals(0, paidOrders());
        assertEquals(end, call(AccountSubscribe::getBusinessInfo, map()).getData().getValidEndDate());

        // Paid: the stand-in settles at once and the account is renewed.
        server.setAliPaid(true);
        Fixture.click(pay.findViewById(R.id.tv_gopay));
        Wait.until(() -> "支付成功！".equals(dialogTitle()));
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        // Confirming the success dialog finishes the pay screen.
        assertTrue(pay.isFinishing());
        assertEquals(1, paidOrders());
        // The order charges what the screen asked for: the year less the unallocated days.
        assertEquals("3620", call(AccountSubscribe::queryOrder, map("limit", "1", "offset", "0")).getData().get(0).getPayOrderMoney());
        AccountBean.DataBean now = call(AccountSubscribe::getBusinessInfo, map()).getData();
        // Only the first four characters of each date are compared, as numbers, and they must grow
        // by exactly one.
        assertEquals(Integer.parseInt(end.substring(0, 4)) + 1, Integer.parseInt(now.getValidEndDate().substring(0, 4)));
        // The 30 unallocated days were spent as the deduction.
        assertEquals("0", now.getUnallocatedBalance());
    }

    /** The title of the last dialog: its first text. */
    private static String dialogTitle() {
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        collect(root(dialog()), texts);
        // Returns an empty string rather than null when the dialog has no text, so the waits keep
        // polling instead of throwing.
        return texts.isEmpty() ? "" : texts.get(0).getText().toString();
    }

    /**
     * Depth first, each view before its children, so the first TextView collected is the one
     * nearest the top of the tree.
     */
    private static void collect(android.view.View v, java.util.List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void seatsBelowTheStaffAreRefusedAndSeatsAreBoughtFromTheLimit() {
        // SystemFixture.fillSeats runs before and after one extra seat is bought. The name it
        // returns the second time is the one the staff list must show.
        SystemFixture.fillSeats();
        server.setAliPaid(true);
        // Buys one seat with payments set paid; this is the first paid order.
        AccountTest.pay("2", "1", "");
        String last = SystemFixture.fillSeats();

        // Eleven people work here: renewing for ten is refused.
        Activity pay = renewOneYear("3985");
        // Eleven seats are shown, one per person on the staff, and the delete button lowers the
        // count to ten.
        assertEquals("11", shown(pay, R.id.tv_num));
        Fixture.click(pay.findViewById(R.id.iv_del));
        Fixture.click(pay.findViewById(R.id.tv_gopay));
        // Nothing is paid here, which is why the end of the test counts only two orders.
        assertEquals("购买人数小于公司现任职人数", ShadowToast.getTextOfLatestToast());

        // At the limit, adding staff offers buying seats for the days left, from one seat up.
        Activity list = Fixture.open(h -> StaffListActivity.launch(h)).get();
        SystemFixture.waitFor(list, last);
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        // Confirming the prompt opens the seat purchase, which next builds from the list screen.
        Fixture.click(Fixture.text(root(dialog()), "确定"));
        Activity seats = Fixture.next(list).get();
        String days = call(AccountSubscribe::getBusinessInfo, map()).getData().getValidEndDateDays();
        // The purchase length is the days left on the account, shown with 天 after it.
        Wait.until(() -> (days + "天").equals(shown(seats, R.id.tv_buytype)));
        assertEquals("1", shown(seats, R.id.tv_num));
        // The price must end in the same day count after a space. For example, with 300 days left
        // it ends in " 300".
        Wait.until(() -> shown(seats, R.id.tv_price).endsWith(" " + days));
        Fixture.click(seats.findViewById(R.id.tv_gopay));
        Wait.until(() -> "支付成功！".equals(dialogTitle()));
        // The seat bought earlier plus this one.
        assertEquals(2, paidOrders());
    }
}
