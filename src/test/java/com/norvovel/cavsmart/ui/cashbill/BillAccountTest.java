/*
 * Drives the cash-account screen end to end under Robolectric. Each test opens the entry form and
 * taps its 管理 link to reach BillAccountActivity, then acts through the screen's title button, row
 * buttons and dialogs. Results are checked twice: on the screen's accountList, and through names()
 * on the server's own account list, so a change must show in both places. Both tests rely on
 * starting with exactly two accounts, 现金 and 建设银行, in that order, and openAccounts waits for that
 * count before it returns.
 */
package com.norvovel.cavsmart.ui.cashbill;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash accounts, from the entry form's 管理 (tv_account_manager): 新增, 编辑 and 删除
 * in BillAccountActivity; the form offers the changed accounts on return.
 */
@RunWith(RobolectricTestRunner.class)
public class BillAccountTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static List<String> names() {
        List<String> out = new ArrayList<>();
        // Asks for up to 999 accounts starting at 0, so the whole list comes back in one page and
        // keeps the order the server returns.
        for (BillAccountListBean.DataBean a : call(AccountSubscribe::accountCapitalList, map("start", "0", "pageSize", "999")).getData()) {
            out.add(a.getAccount_name());
        }
        return out;
    }

    private static BillAccountActivity openAccounts(ActivityController<Activity> add) {
        Fixture.click(add.get().findViewById(R.id.tv_account_manager));
        // Fixture.next yields the activity the 管理 click started; the cast fails if that click
        // opened any other screen.
        BillAccountActivity accounts = (BillAccountActivity) Fixture.next(add.get()).get();
        // The list arrives asynchronously. Until it holds the two starting accounts, the row
        // positions 0 and 1 used later would point at nothing.
        Wait.until(() -> accounts.accountList.size() == 2);
        return accounts;
    }

    /** Types the name into the dialog shown last and presses its 确定. */
    private static void enterName(String name) {
        // Fixture.dialog() is the dialog shown last, so this must run right after the click that
        // opened the name dialog.
        View root = Fixture.root(Fixture.dialog());
        ((EditText) root.findViewById(R.id.ev_editnum_num)).setText(name);
        Fixture.click(root.findViewById(R.id.tv_dialog_right));
    }

    private static void rowButton(BillAccountActivity accounts, int position, int id) {
        Fixture.click(Fixture.row(accounts, accounts.recyclerCommon, position).findViewById(id));
    }

    @Test
    public void addsRenamesAndDeletesAccountsAndTheFormOffersThem() {
        ActivityController<Activity> add = Fixture.open(BillAddActivity::start);
        BillAccountActivity accounts = openAccounts(add);

        // The title's right button is 新增; the name dialog it opens is what enterName fills.
        Fixture.click(accounts.findViewById(R.id.tv_tltle_right));
        enterName("微信");
        Wait.until(() -> accounts.accountList.size() == 3);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Row 1 is 建设银行. A rename keeps the row's position, so the wait below reads position 1
        // again.
        rowButton(accounts, 1, R.id.tv_account_edit);
        enterName("工商银行");
        Wait.until(() -> "工商银行".equals(accounts.accountList.get(1).getAccount_name()));

        // Deleting row 0 (现金) leaves 工商银行 and 微信, which is exactly the list names() must then
        // return from the server.
        rowButton(accounts, 0, R.id.tv_account_delete);
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        Wait.until(() -> accounts.accountList.size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("工商银行", "微信"), names());

        // Back on the form, its account dialog holds the changed accounts.
        Fixture.returnTo(add);
        BillAddActivity form = (BillAddActivity) add.get();
        // The form may still hold the account list it loaded before leaving. Each pass reopens the
        // dialog and dismisses it when 微信 is missing, so the next pass does not stack a second
        // dialog.
        Wait.until(() -> {
            Fixture.click(form.tvAccount);
            Dialog d = Fixture.dialog();
            boolean fresh = !Fixture.withText(Fixture.root(d), "微信").isEmpty();
            if (!fresh) {
                d.dismiss();
            }
            return fresh;
        });
        FinanceFixture.pickInDialog("微信");
        assertEquals("微信", form.tvAccount.getText().toString());
    }

    @Test
    public void aTakenNameAndAnAccountWithEntriesAreRefused() {
        // Books an income of 50 on 现金, so that account has an entry and its delete must be
        // refused.
        BillListTest.book("现金", "1", "50", "2024-03-01", "", "零钱");
        BillAccountActivity accounts = openAccounts(Fixture.open(BillAddActivity::start));

        // Renames 建设银行 to 现金, a name already taken, which must be refused.
        rowButton(accounts, 1, R.id.tv_account_edit);
        enterName("现金");
        Wait.until(() -> "账户名称已存在".equals(ShadowToast.getTextOfLatestToast()));

        rowButton(accounts, 0, R.id.tv_account_delete);
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        Wait.until(() -> "该账户已有记账记录，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal changed anything: both starting accounts remain, in their original
        // order.
        assertEquals(List.of("现金", "建设银行"), names());
    }
}
