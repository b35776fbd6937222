/*
 * Drives the order detail and payment screens the way a user would, under Robolectric. It opens an
 * order's detail, checks the form's two validation toasts, adds a payment, then reopens it from
 * the payment list, changes the amount and checks the stored record. Fixture.begin gives each run
 * a fresh server with the administrator logged in. Fixture.end closes screens and clears EventBus
 * subscribers so the next test starts clean. Stored payments are read back through
 * OrderSubscribe.orderPayList, not from the screens.
 */
package com.norvovel.berp.ui.neworder;

import static com.norvovel.cavsmart.ui.order.OrderFixture.orders;
import static com.norvovel.cavsmart.ui.order.OrderFixture.press;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.OrderBean;
import com.norvovel.cavsmart.bean.OrderPayListBean;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.order.OrderFixture;
import com.norvovel.cavsmart.ui.order.OrderInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Record an order's payment from its detail (添加付款信息), then edit it from the
 * payment list (付款信息).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fixture.call fails the test on a fault, so what is returned is the server's stored list. The
     * null map is ignored by the lambda, which passes only orderId and the listener.
     */
    private static List<OrderPayListBean.PaymentBean> payments(String orderId) {
        OrderPayListBean list = Fixture.<OrderPayListBean>call((m, l) -> OrderSubscribe.orderPayList(orderId, l), null);
        return list.getData();
    }

    @Test
    public void recordsAPaymentAndEditsIt() {
        // Uses the second order of the fixture's orders("3") list; its id drives both the detail
        // screen and the payment look-ups.
        OrderBean mine = orders("3").get(1);
        Activity info = Fixture.open(h -> OrderInfoActivity.Companion.launch(h, mine.getId())).get();
        TextView addPay = info.findViewById(R.id.tv_add_pay);
        // Waits for the label to appear before pressing it, so the press lands only after the
        // detail has filled it in.
        Wait.until(() -> "添加付款信息".contentEquals(addPay.getText()));
        OrderFixture.ForResult form = press(info, addPay);
        Activity add = form.screen;

        // Submitting the empty form checks the validation order: the name is asked for first, then
        // the amount.
        Fixture.click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入打款人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "王经理");
        Fixture.click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        Fixture.click(add.findViewById(R.id.tv_payment));
        // Picks the entry at index 2 of the payment-method dialog; the next line checks that the
        // choice was written back to tv_payment.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("银行卡转账（对公）", ((TextView) add.findViewById(R.id.tv_payment)).getText().toString());
        type(add, R.id.et_price, "1500");
        type(add, R.id.et_number, "TX20240101");
        type(add, R.id.et_account, "6222000011112222");
        Fixture.click(add.findViewById(R.id.tv_submit));
        // The form's finishing is taken as the sign that submission is done; only then is the
        // stored count checked.
        Wait.until(add::isFinishing);
        assertEquals(1, payments(mine.getId()).size());

        // Back on the detail it counts it, and its 付款信息 list edits it.
        form.answer(info);
        TextView count = info.findViewById(R.id.tv_payinfo);
        Wait.until(() -> "付款信息(1)".contentEquals(count.getText()));
        Fixture.click(info.findViewById(R.id.tv_payinfo_add));
        Activity list = Fixture.next(info).get();
        RecyclerView rows = list.findViewById(R.id.recycler_common);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Opens the edit form from row 0's tv_change. The form must come prefilled with the stored
        // amount, which is checked before it is changed.
        OrderFixture.ForResult edit = press(list, Fixture.row(list, rows, 0).findViewById(R.id.tv_change));
        assertEquals("1500", ((EditText) edit.screen.findViewById(R.id.et_price)).getText().toString());
        type(edit.screen, R.id.et_price, "1800");
        Fixture.click(edit.screen.findViewById(R.id.tv_submit));
        Wait.until(edit.screen::isFinishing);

        // The edit must update the one payment rather than add a second. The method, sequence
        // number and payer from the first save must be kept, while the amount becomes 1800.
        List<OrderPayListBean.PaymentBean> saved = payments(mine.getId());
        assertEquals(1, saved.size());
        assertEquals("1800", saved.get(0).getPaymentAmount().toPlainString());
        assertEquals("银行卡转账（对公）", saved.get(0).getPaymentName());
        assertEquals("TX20240101", saved.get(0).getPaymentSequenceNumber());
        assertEquals("王经理", saved.get(0).getPayer());
    }
}
