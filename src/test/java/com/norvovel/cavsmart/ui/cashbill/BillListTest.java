/*
 * Seeds four entries over two days through the same save call the form uses. It then checks the
 * journal list, one day's entry list with its 收支 and account filters, and that day's balances
 * page. Every expected figure follows from the seed: day one brings 500 to 现金 and 1000 to 建设银行,
 * and day two takes 120.50 from 现金 and adds 300 to 建设银行.
 */
package com.norvovel.cavsmart.ui.cashbill;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AccountDayBalanceBean;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The journal's days (tile 现金日记账 -> BillListActivity) and one day opened from its
 * row (BillInfoActivity): its entries, filtered by 收支, and the accounts' balances.
 */
@RunWith(RobolectricTestRunner.class)
public class BillListTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** Books an entry through accountDetailSave, as the entry form does. */
    static void book(String account, String income, String money, String date, String customerId, String reason) {
        // income is "1" for an income and "0" for an expense, as the seeded entries show. The
        // account is found by name: if several accounts share that name the last one wins, and
        // with no match id stays null.
        String id = null;
        for (BillAccountListBean.DataBean a : call(AccountSubscribe::accountCapitalList, map("start", "0", "pageSize", "999")).getData()) {
            if (account.equals(a.getAccount_name())) {
                id = a.getAccount_capital_id();
            }
        }
        call(AccountSubscribe::accountDetailSave, map("id", "", "income", income, "money_number", money,
                "account_capital_id", id, "account_date", date, "customerId", customerId, "remarks", reason));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void listsTheDaysAndOpensOneWithItsEntriesAndBalances() {
        String customerId = FinanceFixture.addCustomer("钱二", "13900000002");
        // Opening entries: 500 cash plus 1000 bank gives the 1500.00 balance shown for 2024-03-01.
        book("现金", "1", "500", "2024-03-01", "", "期初现金");
        book("建设银行", "1", "1000", "2024-03-01", "", "期初存款");
        book("现金", "0", "120.5", "2024-03-02", "", "办公用品");
        book("建设银行", "1", "300", "2024-03-02", customerId, "尾款");

        BillListActivity journal = (BillListActivity) Fixture.open(BillListActivity::start).get();
        // Two dates are booked, so the journal has two rows, newest date first.
        Wait.until(() -> journal.beans.size() == 2);
        View newest = Fixture.row(journal, journal.recyclerBill, 0);
        assertEquals("2024-03-02", text(newest.findViewById(R.id.tv_date)));
        assertEquals("¥300.00", text(newest.findViewById(R.id.tv_getmoney)));
        assertEquals("¥120.50", text(newest.findViewById(R.id.tv_paymoney)));
        // Worked: 1500.00 carried in, plus 300.00, minus 120.50, gives 1679.50.
        assertEquals("¥1679.50", text(newest.findViewById(R.id.tv_savemoney)));
        assertEquals("¥1500.00", text(Fixture.row(journal, journal.recyclerBill, 1).findViewById(R.id.tv_savemoney)));

        Fixture.click(newest);
        BillInfoActivity day = (BillInfoActivity) Fixture.next(journal).get();
        // A day's entries come in reverse booking order, so 尾款 comes before 办公用品.
        Wait.until(() -> day.leftView.beanList.size() == 2);
        assertEquals("尾款", day.leftView.beanList.get(0).getRemarks());
        assertEquals("钱二/示例路钱二/13900000002", day.leftView.beanList.get(0).getCustomerDes());

        // 按收支 -> 支出: only the expense is left.
        Fixture.click(day.leftView.tvIncome);
        FinanceFixture.pickInDialog("支出");
        Wait.until(() -> day.leftView.beanList.size() == 1);
        assertEquals("办公用品", day.leftView.beanList.get(0).getRemarks());
        assertEquals("支出", text(day.leftView.tvIncome));
        // and 按账户名 -> 建设银行: no expense there.
        Fixture.click(day.leftView.tvAccount);
        FinanceFixture.pickInDialog("建设银行");
        // The 支出 filter stays on and 建设银行 has no expense on this day, so the list empties.
        Wait.until(() -> day.leftView.beanList.isEmpty() && "建设银行".equals(text(day.leftView.tvAccount)));

        // The balances page: the day's totals and each account's.
        Wait.until(() -> day.rightView.adapter.getItemCount() == 2);
        // Top row holds the ending balance 1679.50 and the opening 1500.00; bottom row holds the
        // income 300.00 and the expense 120.50.
        assertEquals("1679.50", text(day.rightView.tvTleft));
        assertEquals("1500.00", text(day.rightView.tvTright));
        assertEquals("300.00", text(day.rightView.tvBleft));
        assertEquals("120.50", text(day.rightView.tvBright));
        List<AccountDayBalanceBean.DataBean> accounts = call(AccountSubscribe::accountDayDetailBalance,
                map("date", journal.beans.get(0).getAccount_date() + "")).getData();
        assertEquals("现金", accounts.get(0).getAccount_name());
        // Worked per account: 现金 is 500.00 - 120.50 = 379.50.
        assertEquals("500.00", accounts.get(0).getInitial_balance());
        assertEquals("379.50", accounts.get(0).getEnding_balance());
        // 建设银行 is 1000.00 + 300.00 = 1300.00.
        assertEquals("1300.00", accounts.get(1).getEnding_balance());
    }
}
