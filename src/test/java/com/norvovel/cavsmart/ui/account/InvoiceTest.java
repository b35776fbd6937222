/*
 * Drives the invoice request form as a user would: typing into fields, choosing from picker
 * dialogs and pressing submit. All payments are set paid so the order has something to invoice.
 * The first submit uses an amount above the allowed maximum and must be refused with a toast
 * before the real amount is sent. After two requests, the test reads the remaining invoiceable
 * amount back through AccountSubscribe and checks the first invoice's detail screen field by
 * field.
 */
package com.norvovel.cavsmart.ui.account;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.system.SystemFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Invoices of the account's paid orders, requested from the account screen (up to what the
 * orders leave uninvoiced) and viewed from their list.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void setUp() {
        Fixture.begin().setAliPaid(true);
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Each picker opens as the latest dialog. The row is chosen and then confirmed with that same
     * dialog's button.
     */
    private static void pick(Activity a, int field, String choice) {
        Fixture.click(a.findViewById(field));
        Fixture.clickRow(root(dialog()), choice);
        Fixture.click(root(dialog()).findViewById(R.id.tv_distribution_sure));
    }

    /** Fills the form for this company and amount, and sends it. */
    private static void request(Activity list, String company, String amount) {
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        Activity add = Fixture.next(list).get();
        // The hint starts with this text only once the maximum amount has arrived, so the
        // over-limit submit below has a limit to hit.
        Wait.until(() -> ((EditText) add.findViewById(R.id.et_price)).getHint() != null && ((EditText) add.findViewById(R.id.et_price)).getHint().toString().startsWith("可申请的金额不超过"));
        type(add, R.id.et_company, company);
        type(add, R.id.et_shibiehao, "91110000MA0000000X");
        type(add, R.id.et_address, "北京市朝阳区示例路1号");
        type(add, R.id.et_phone, "13800138000");
        type(add, R.id.et_kaihuhang, "示例银行");
        type(add, R.id.et_banknum, "6222000000000000");
        // 9999 must be refused on the amount, which leaves the form open for the real value.
        type(add, R.id.et_price, "9999");
        type(add, R.id.et_getpeople, "王经理");
        type(add, R.id.et_call, "13800138000");
        type(add, R.id.et_liveaddress, "示例路1号");
        Fixture.click(add.findViewById(R.id.bt_submit));
        assertEquals("不得超过最大报销金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_price, amount);
        pick(add, R.id.tv_type_hint, "增值税普通发票");
        // Runs the looper for 300 ms after the type picker and before the province picker opens.
        Wait.idle(300);
        // Province first, then city; both pickers choose the same name.
        pick(add, R.id.tv_sheng_hint, "北京市");
        pick(add, R.id.tv_shi_hint, "北京市");
        Fixture.click(add.findViewById(R.id.bt_submit));
        // The screen finishes only once the request has been accepted.
        Wait.until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestsTwoInvoicesAndShowsOne() {
        // One paid one-year renewal for ten people gives the account an order to invoice.
        AccountTest.pay("1", "10", "1");
        Activity account = AccountTest.openAccount();
        Fixture.click(account.findViewById(R.id.tv_invoice));
        Activity list = Fixture.next(account).get();
        request(list, "甲公司", "1000");
        request(list, "乙公司", "500");
        // The requests took 1000 + 500 = 1500, and the test fixes what is left after them at 2120.
        assertEquals("2120", call(AccountSubscribe::selResidualAmountAndAllProvince, map()).getResidualAmount());

        // Waiting for the second company means the list has reloaded with both requests.
        SystemFixture.waitFor(list, "乙公司");
        Fixture.text(list.getWindow().getDecorView(), "¥1000");
        Fixture.clickRow(list.getWindow().getDecorView(), "甲公司");
        Activity show = Fixture.next(list).get();
        Wait.until(() -> "甲公司".contentEquals(((TextView) show.findViewById(R.id.tv_company)).getText()));
        assertEquals("信息技术服务、信息系统服务", ((TextView) show.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("增值税普通发票", ((TextView) show.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("北京市", ((TextView) show.findViewById(R.id.tv_sheng)).getText().toString());
        // Only the platform sets the processing state: the company sees no state picker.
        assertEquals(View.GONE, show.findViewById(R.id.ll_state).getVisibility());
        assertEquals(View.GONE, show.findViewById(R.id.bt_submit).getVisibility());
    }
}
