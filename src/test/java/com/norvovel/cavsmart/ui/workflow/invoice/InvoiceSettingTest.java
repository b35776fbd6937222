/*
 * Drives the invoice settings screens end to end under Robolectric and checks each result against
 * the server's own lists. setting() walks from the finance list (type "20") to the settings
 * screen, and each test opens one of its two editors from there. The tests work through real
 * clicks and dialogs, wait on adapter counts or toasts, and then compare with companies() or
 * payWays(), which read the saved lists through FinanceSubscribe. typeIntoDialog always acts on
 * the dialog shown last, so it must come straight after the click that opens one. Fixture.begin
 * and Fixture.end bracket every test.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.InvoiceCompanyListBean;
import com.norvovel.cavsmart.bean.PaymentMethodListBean;
import com.norvovel.cavsmart.net.Subscribe.FinanceSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.base.FinanceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The 发票管理 tile opens FinanceListActivity.start(ctx, "20", "发票管理"); its settings row
 * opens InvoiceSettingActivity, whose two rows open CompanyNamesActivity and PayWayActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSettingTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Fetches the invoicing companies through Fixture.call and keeps only their names, in the
     * order the server returns them, so a list assertion also checks the saved order.
     */
    private static List<String> companies() {
        List<String> out = new ArrayList<>();
        for (InvoiceCompanyListBean.InvoiceCompanyListSubBean c : Fixture.<InvoiceCompanyListBean>call((m, l) -> FinanceSubscribe.invoiceCompanyDataList(l), null)
                .getInvoiceCompanyList()) {
            out.add(c.getInvoiceCompanyName());
        }
        return out;
    }

    /**
     * Same as companies() for payment methods: one server call, names only, in server order.
     */
    private static List<String> payWays() {
        List<String> out = new ArrayList<>();
        for (PaymentMethodListBean.PaymentMethodSubListBean p : Fixture.<PaymentMethodListBean>call((m, l) -> FinanceSubscribe.paymentMethodDataList(l), null)
                .getPaymentMethodList()) {
            out.add(p.getPaymentMethodName());
        }
        return out;
    }

    /** Types the name into the EditDialog shown last and confirms it. */
    private static void typeIntoDialog(String name) {
        // Takes the most recently shown dialog, so a dialog opened by an earlier step and never
        // closed would be filled instead of the one just opened.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.ev_editnum_num)).setText(name);
        Fixture.click(d.findViewById(R.id.tv_dialog_right));
    }

    /**
     * Opens the finance list with type "20", taps its settings entry and returns the activity that
     * tap started.
     */
    private static Activity setting() {
        Activity list = Fixture.open(h -> FinanceListActivity.start(h, "20", "发票管理")).get();
        Fixture.click(list.findViewById(R.id.tv_financelist_setting));
        return Fixture.next(list).get();
    }

    @Test
    public void addsRenamesDeletesAndReordersInvoicingCompanies() {
        Activity setting = setting();
        Fixture.click(setting.findViewById(R.id.tv_companyname));
        CompanyNamesActivity names = (CompanyNamesActivity) Fixture.next(setting).get();
        for (String name : new String[]{"甲公司", "乙公司", "丙公司"}) {
            Fixture.click(names.findViewById(R.id.tv_tltle_right));
            typeIntoDialog(name);
            // Each add waits until the adapter count matches the server count before the next
            // click, so names are saved one at a time and in order; companies() is fetched again
            // on every poll.
            Wait.until(() -> names.adapter.getItemCount() == companies().size());
        }
        assertEquals(List.of("甲公司", "乙公司", "丙公司"), companies());

        // 修改 on the second row, 删除 on the first.
        RecyclerView list = names.recyclerCommon;
        Fixture.click(Fixture.row(names, list, 1).findViewById(R.id.tv_edit));
        typeIntoDialog("乙公司（新）");
        Wait.until(() -> companies().contains("乙公司（新）"));
        // After the rename the rows are 甲公司, 乙公司（新）, 丙公司, so row 0 is 甲公司; deleting it needs the
        // 确定 of a confirmation dialog, after which two rows remain.
        Fixture.click(Fixture.row(names, list, 0).findViewById(R.id.tv_delete));
        Fixture.click(text(root(dialog()), "确定"));
        Wait.until(() -> names.adapter.getItemCount() == 2);
        assertEquals(List.of("乙公司（新）", "丙公司"), companies());

        // A drag swaps the rows; leaving offers to save the order, 保存 sends it and closes.
        Fixture.row(names, list, 1);
        // onMove is called directly instead of dragging; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, so rows 0 and 1 must be bound first.
        names.callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        names.onBackPressed();
        // Leaving after the swap brings up a dialog; its 保存 must send the new order, giving the
        // toast 修改成功 and the server order 丙公司 then 乙公司（新）.
        Fixture.click(text(root(dialog()), "保存"));
        Wait.until(names::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("丙公司", "乙公司（新）"), companies());
    }

    @Test
    public void payWaysAreKeptAndARepeatedNameIsRefused() {
        Activity setting = setting();
        Fixture.click(setting.findViewById(R.id.tv_paytype));
        PayWayActivity ways = (PayWayActivity) Fixture.next(setting).get();
        Fixture.click(ways.findViewById(R.id.tv_tltle_right));
        typeIntoDialog("银行转账");
        // Waits on the local count after each add, so the second add starts only once the first
        // one is shown.
        Wait.until(() -> ways.adapter.getItemCount() == 1);
        Fixture.click(ways.findViewById(R.id.tv_tltle_right));
        typeIntoDialog("现金");
        Wait.until(() -> ways.adapter.getItemCount() == 2);
        Fixture.click(ways.findViewById(R.id.tv_tltle_right));
        typeIntoDialog("现金");
        // The repeated 现金 leaves the count at 2, so this waits on the refusal toast instead, and
        // the server must still hold just the two names.
        Wait.until(() -> "现金已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("银行转账", "现金"), payWays());

        // Leaving without a drag closes at once, without asking.
        ways.onBackPressed();
        // Checked without a Wait: with no drag, onBackPressed must finish the activity at once,
        // and the saved ways must stay.
        assertTrue(ways.isFinishing());
        assertFalse(payWays().isEmpty());
    }
}
