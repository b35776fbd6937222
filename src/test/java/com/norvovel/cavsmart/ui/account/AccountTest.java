/*
 * Checks the company account screen against what the StubServer reports through the app's own
 * AccountSubscribe calls. InvoiceTest and PayTest reuse its helpers. pay asks getPaymentsFee for a
 * price and sends exactly those amounts to payindexAli. openAccount waits until the account data
 * has filled the expiry field. The test pays for a renewal and a seat purchase with payments set
 * paid. It then compares the account screen, its order list and the two detail lists with the
 * data.
 */
package com.norvovel.cavsmart.ui.account;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AccountBean;
import com.norvovel.cavsmart.bean.PayPriceBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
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

/**
 * The company account from the "me" tab: expiry date, unallocated days and their list,
 * points and their list, and the paid orders.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Fixture.begin returns the StubServer, so a test can switch its payment answers.
        server = Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** Opens the account screen from the "me" tab. */
    static Activity openAccount() {
        Activity main = Fixture.open(h -> MainActivity.launch(h, 3)).get();
        Fixture.click(main.findViewById(R.id.tv_user_account));
        Activity account = Fixture.next(main).get();
        // The field stays empty until the account reply is shown, so the reads that follow see
        // loaded data.
        Wait.until(() -> ((TextView) account.findViewById(R.id.tv_enddate)).getText().length() > 0);
        return account;
    }

    /** Pays an order through the app's own calls, at the price getPaymentsFee gives. */
    static void pay(String type, String count, String years) {
        // The three money fields are copied unchanged into the payment, so the order charges
        // exactly what getPaymentsFee quoted.
        PayPriceBean.DataBean p = call(AccountSubscribe::getPaymentsFee, map("buyPersonCount", count,
                "payOrderType", type, "buyTime", years)).getData();
        call(AccountSubscribe::payindexAli, map("paymoney", p.getPaymoney(), "payOrderFeeMoney", p.getPayOrderFeeMoney(),
                "payOrderDeductionMoney", p.getPayOrderDeductionMoney(), "payOrderType", type, "way", "2",
                "buyPersonCount", count, "buyTime", years));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsExpiryDaysPointsAndPaidOrders() {
        // Taken before paying, so the year comparison below measures only the renewal.
        AccountBean.DataBean before = call(AccountSubscribe::getBusinessInfo, map()).getData();
        // Set before paying; otherwise both orders would stay unpaid.
        server.setAliPaid(true);
        // Type "1" with a buy time of "1" is the one-year renewal for 12 people. Type "2" with no
        // buy time buys seats, here 2 of them.
        pay("1", "12", "1");
        pay("2", "2", "");

        Activity account = openAccount();
        AccountBean.DataBean now = call(AccountSubscribe::getBusinessInfo, map()).getData();
        assertEquals("到期日期：" + now.getValidEndDate(), text(account, R.id.tv_enddate));
        // Only the first four characters of each date are compared, as numbers, and they must grow
        // by exactly one.
        assertEquals(Integer.parseInt(before.getValidEndDate().substring(0, 4)) + 1,
                Integer.parseInt(now.getValidEndDate().substring(0, 4)));
        // The renewal spent the unallocated days, so none remain.
        assertEquals("0", text(account, R.id.tv_nodistri_days));
        assertEquals(now.getAccumulatedPointsBalance(), text(account, R.id.tv_integral_num));
        RecyclerView orders = account.findViewById(R.id.recycler_account);
        // The rows load after the screen opens, so the test waits for the count instead of reading
        // it at once.
        Wait.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        // The seat purchase, paid second, must be row 0, so the list shows the newest order first.
        assertEquals("人员扩充", ((TextView) Fixture.row(account, orders, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("会员续费", ((TextView) Fixture.row(account, orders, 1).findViewById(R.id.tv_title)).getText().toString());

        // The unallocated days: given at the start, then spent on the renewal.
        Fixture.click(account.findViewById(R.id.tv_nodistri_info));
        Activity days = Fixture.next(account).get();
        // Waits for the spending row before it looks for the grant and the minus-30 entry among
        // the rest of the list.
        SystemFixture.waitFor(days, "续费抵扣");
        Fixture.text(days.getWindow().getDecorView(), "开户赠送");
        Fixture.text(days.getWindow().getDecorView(), "-30");

        // The points: one a yuan of each paid order.
        Fixture.click(account.findViewById(R.id.tv_integral_info));
        Activity points = Fixture.next(account).get();
        SystemFixture.waitFor(points, "人员扩充");
        Fixture.text(points.getWindow().getDecorView(), "会员续费");

        // The renew button opens the renewal.
        Fixture.click(account.findViewById(R.id.tv_renew));
        Activity pay = Fixture.next(account).get();
        assertEquals(PayActivity.class, pay.getClass());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_but).getVisibility());
    }
}
