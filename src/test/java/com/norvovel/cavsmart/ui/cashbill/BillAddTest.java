/*
 * Exercises the cash entry form, both from the journal and on its own. The first test records an
 * income tied to a customer and an expense on another account. It then checks the journal row and
 * the day's entries, fetched straight from AccountSubscribe. The second test walks the form's
 * checks in the order they fire, fixing one field at a time to reveal the next toast. It then
 * sends two requests the form would not let through directly to accountDetailSave and confirms
 * nothing was booked.
 */
package com.norvovel.cavsmart.ui.cashbill;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AccountDayDetailBean;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Recording cash entries. The journal's 添加 (bt_add) opens BillAddActivity; its account
 * comes from the account dialog, its customer from SelectCustomActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BillAddTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static BillAddActivity openAdd(BillListActivity journal) {
        // On the journal, bt_add is 添加; on the form the same id is the save button that save()
        // presses.
        Fixture.click(journal.findViewById(R.id.bt_add));
        return (BillAddActivity) Fixture.next(journal).get();
    }

    /** The account dialog opens once the screen's account list has come. */
    private static void pickAccount(BillAddActivity add, String name) {
        // A tap before the account list has loaded opens nothing, so the condition taps again on
        // every pass until a dialog is showing.
        Wait.until(() -> {
            Fixture.click(add.tvAccount);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        FinanceFixture.pickInDialog(name);
    }

    private static void save(BillAddActivity add) {
        Fixture.click(add.findViewById(R.id.bt_add));
    }

    @Test
    public void recordsAnIncomeWithACustomerAndAnExpenseFromTheJournal() {
        FinanceFixture.addCustomer("赵一", "13900000001");
        BillListActivity journal = (BillListActivity) Fixture.open(BillListActivity::start).get();

        BillAddActivity add = openAdd(journal);
        add.etPrice.setText("1200.5");
        add.etReason.setText("收定金");
        pickAccount(add, "现金");
        assertEquals("现金", add.tvAccount.getText().toString());
        Fixture.click(add.tvCustomer);
        // Must directly follow the click on tvCustomer, because pickCustomer reads the picker
        // request that click started.
        FinanceFixture.pickCustomer(add, "赵一");
        save(add);
        // The form finishes only after a successful save, so waiting on isFinishing waits for the
        // server's answer.
        Wait.until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        BillAddActivity out = openAdd(journal);
        // tvOut switches the entry to an expense; the detail below shows it stored with income 0.
        Fixture.click(out.tvOut);
        out.etPrice.setText("200");
        out.etReason.setText("买配件");
        pickAccount(out, "建设银行");
        save(out);
        Wait.until(out::isFinishing);

        // The journal reloads on the saved event: one day, its income, expense and balance.
        Wait.until(() -> journal.beans.size() == 1 && "200.00".equals(journal.beans.get(0).getExpenses()));
        View row = Fixture.row(journal, journal.recyclerBill, 0);
        assertEquals("¥1200.50", ((TextView) row.findViewById(R.id.tv_getmoney)).getText().toString());
        assertEquals("¥200.00", ((TextView) row.findViewById(R.id.tv_paymoney)).getText().toString());
        assertEquals("¥1000.50", ((TextView) row.findViewById(R.id.tv_savemoney)).getText().toString());

        // The day's entries come newest first: the expense at 0, the income at 1. customerDes
        // joins name, address and phone, and addCustomer set the address to 示例路 plus the name.
        List<AccountDayDetailBean.DataBean> day = call(AccountSubscribe::accountDayDetailByDay, map("date",
                journal.beans.get(0).getAccount_date() + "", "start", "0", "pageSize", "10", "account_capital_id", "", "income", "")).getData();
        assertEquals(2, day.size());
        assertEquals(0, day.get(0).getIncome());
        assertEquals("建设银行", day.get(0).getAccount_name());
        assertEquals("买配件", day.get(0).getRemarks());
        assertEquals(1, day.get(1).getIncome());
        assertEquals("1200.50", day.get(1).getMoney_number());
        assertEquals("赵一/示例路赵一/13900000001", day.get(1).getCustomerDes());
    }

    @Test
    public void anEntryLackingAmountReasonOrAccountIsRefused() {
        BillAddActivity add = (BillAddActivity) Fixture.open(BillAddActivity::start).get();
        // Each save stops at the first missing or bad field. Fixing the fields one by one exposes
        // the checks in order: amount present, amount above 0, amount well formed ("12." fails),
        // reason, account.
        save(add);
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        add.etPrice.setText("0");
        save(add);
        assertEquals("请填写大于0的金额", ShadowToast.getTextOfLatestToast());
        add.etPrice.setText("12.");
        save(add);
        assertEquals("数据格式不正确", ShadowToast.getTextOfLatestToast());
        add.etPrice.setText("12");
        save(add);
        assertEquals("请填写记账事由", ShadowToast.getTextOfLatestToast());
        add.etReason.setText("杂费");
        save(add);
        assertEquals("请选择账户", ShadowToast.getTextOfLatestToast());
        // None of the refusals closed the form.
        assertFalse(add.isFinishing());

        // What the screen lets through ("0.00") the server refuses; an unknown account too.
        BillAccountListBean.DataBean cash = call(AccountSubscribe::accountCapitalList, map("start", "0", "pageSize", "999")).getData().get(0);
        // Uses the first listed account so that the amount is the only thing wrong in this
        // request.
        assertEquals("请填写大于0的金额", refusal(AccountSubscribe::accountDetailSave, map("id", "", "income", "1",
                "money_number", "0.00", "account_capital_id", cash.getAccount_capital_id(), "account_date", "2024-03-01",
                "customerId", "", "remarks", "杂费")));
        // Account id 0 matches no account, while the amount of 5 is valid.
        assertEquals("账户不存在", refusal(AccountSubscribe::accountDetailSave, map("id", "", "income", "1",
                "money_number", "5", "account_capital_id", "0", "account_date", "2024-03-01", "customerId", "", "remarks", "杂费")));
        // Neither refused request booked anything: the journal has no days at all.
        assertEquals(0, call(AccountSubscribe::accountdayList, map("start", "0", "pageSize", "10")).getData().size());
    }
}
