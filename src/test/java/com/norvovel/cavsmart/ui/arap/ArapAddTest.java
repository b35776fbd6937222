/*
 * Creates a receivable/payable record through its screens. A customer is created first. The list's
 * 新增 opens the form, which picks the customer, adds two receivable lines, and adds a referral
 * whose own screen adds one payment record. The test then submits and checks the list row and the
 * detail figures. viaChild opens a child screen from a button and runs a block on it, so nested
 * screens such as the payment record are driven inside the referral's block. The second test
 * presses each child screen's submit with fields missing and reads the toasts.
 */
package com.norvovel.cavsmart.ui.arap;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ArapInfoBean;
import com.norvovel.cavsmart.bean.ArapListBean;
import com.norvovel.cavsmart.bean.ArapReferralBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.ui.cashbill.FinanceFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A new receivable/payable record, from the list's 新增 (tv_right1): its customer, its
 * receivable lines (ArapRecievableActivity) and a referral line with a payment
 * (ArapReferralActivity -> ArapRecordActivity), then 提交.
 */
@RunWith(RobolectricTestRunner.class)
public class ArapAddTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Adds one receivable line with the given amount and a fixed time and method. The date is
     * typed straight into tvDate instead of using a picker. Each call adds one entry to
     * add.receivablesBeans.
     */
    static void receivable(ArapAddActivity add, String money) {
        FinanceFixture.viaChild(add, add.findViewById(R.id.tv_recievable_add), screen -> {
            ArapRecievableActivity r = (ArapRecievableActivity) screen;
            r.etMoney.setText(money);
            r.tvDate.setText("2024-03-05 10:00");
            r.etGetway.setText("转账");
            Fixture.click(r.findViewById(R.id.tv_submit));
        });
    }

    @Test
    public void createsARecordWithReceivablesAndAPaidReferral() {
        FinanceFixture.addCustomer("孙三", "13900000003");
        ArapListActivity list = (ArapListActivity) Fixture.open(ArapListActivity::start).get();
        Fixture.click(list.findViewById(R.id.tv_right1));
        ArapAddActivity add = (ArapAddActivity) Fixture.next(list).get();

        Fixture.click(add.findViewById(R.id.tv_customer));
        // Picks the customer created above, by name, in the screen opened by tv_customer.
        FinanceFixture.pickCustomer(add, "孙三");
        receivable(add, "3000");
        receivable(add, "1500.5");
        // The referral totals 500. Its nested record screen pays 200 of that before the referral
        // is submitted back to the form.
        FinanceFixture.viaChild(add, add.findViewById(R.id.tv_referral_add), screen -> {
            ArapReferralActivity referral = (ArapReferralActivity) screen;
            referral.etName.setText("周介绍");
            referral.etTotalprice.setText("500");
            FinanceFixture.viaChild(referral, referral.tvRecordAdd, record -> {
                ArapRecordActivity r = (ArapRecordActivity) record;
                r.tvDate.setText("2024-03-06 09:00");
                r.etMoney.setText("200");
                r.etGetway.setText("现金");
                Fixture.click(r.findViewById(R.id.tv_submit));
            });
            Fixture.click(referral.tvSubmit);
        });
        // The two receivable lines are held in the form until submit; the referral is not counted
        // here.
        assertEquals(2, add.receivablesBeans.size());
        add.etRemark.setText("首付");
        Fixture.click(add.findViewById(R.id.tv_submit));
        com.norvovel.cavsmart.testing.Wait.until(add::isFinishing);
        // The success toast is shown when the form finishes.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        ArapListBean.DataBean row = ArapFixture.list("").get(0);
        assertEquals("孙三", row.getCustomerName());
        // 3000 + 1500.5 = 4500.5, returned with two decimals as "4500.50".
        assertEquals("4500.50", row.getReceivablesMoney());
        assertEquals("首付", row.getRemarks());
        ArapInfoBean info = call(AccountSubscribe::selReceivablePayableDetail, map("receivablePayableId", row.getReceivablePayableId()));
        ArapReferralBean referral = info.getReferralCommissionList().get(0);
        // Paid 200 of the referral's 500, leaving 500 - 200 = 300 unpaid; both come back with two
        // decimals.
        assertEquals("200.00", referral.getReferralCommissionTotalPaid());
        assertEquals("300.00", referral.getReferralCommissionTotalUnpaid());
        assertNotNull(referral.getPaymentRecordList().get(0).getRecordId());
        // The expected -500 equals the referral total of 500 with its sign flipped; the 0.001
        // delta lets the double compare exactly enough.
        assertEquals(-500.0, info.getRevenueAndExpenditureAnalysis().getGrossProfit(), 0.001);
    }

    @Test
    public void linesAndRecordsLackingTheirRequiredFieldsAreRefused() {
        ArapAddActivity add = (ArapAddActivity) Fixture.open(ArapAddActivity::start).get();
        Fixture.click(add.findViewById(R.id.tv_recievable_add));
        ArapRecievableActivity r = (ArapRecievableActivity) Fixture.next(add).get();
        // A receivable line needs an amount first, then a time; the screen stays open while either
        // is missing.
        Fixture.click(r.findViewById(R.id.tv_submit));
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        r.etMoney.setText("10");
        Fixture.click(r.findViewById(R.id.tv_submit));
        assertEquals("请选择收款时间", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());

        Fixture.click(add.findViewById(R.id.tv_referral_add));
        ArapReferralActivity referral = (ArapReferralActivity) Fixture.next(add).get();
        Fixture.click(referral.tvSubmit);
        // A referral needs the introducer's name first.
        assertEquals("请输入介绍人姓名", ShadowToast.getTextOfLatestToast());

        // A turnover line picks one of the customer's signing flows: none without a customer,
        // none yet for a customer who signed nothing.
        Fixture.click(add.findViewById(R.id.tv_turnover_add));
        ArapTurnoverActivity turnover = (ArapTurnoverActivity) Fixture.next(add).get();
        Fixture.click(turnover.tvFlow);
        // Without a customer, the flow picker only toasts 请先选择客户.
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());
        String customerId = FinanceFixture.addCustomer("郑九", "13900000009");
        // startForAdd opens the turnover screen for a new customer, who has no signing flow yet.
        ArapTurnoverActivity forCustomer = (ArapTurnoverActivity) Fixture.open(h -> ArapTurnoverActivity.startForAdd(h, customerId)).get();
        Fixture.click(forCustomer.tvFlow);
        // The toast follows a server lookup, so the test waits for it instead of reading it at
        // once.
        com.norvovel.cavsmart.testing.Wait.until(() -> "该客户暂无签约流程".equals(ShadowToast.getTextOfLatestToast()));
        Fixture.click(forCustomer.findViewById(R.id.tv_submit));
        // Submitting without a flow is refused on the screen.
        assertEquals("请选择签约流程", ShadowToast.getTextOfLatestToast());

        // 提交 without a customer: the server's refusal is shown and nothing is saved.
        Fixture.click(add.findViewById(R.id.tv_submit));
        // This refusal comes back from the server asynchronously, so the test waits for the toast.
        com.norvovel.cavsmart.testing.Wait.until(() -> "请选择客户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The form stays open and the server holds no record, so nothing was saved.
        assertEquals(0, ArapFixture.list("").size());
    }
}
