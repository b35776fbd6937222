/*
 * Works on one fresh record per test: 8000 turnover with 3000 received. The main test adds a
 * receivable line and edits one on the detail screen, adds a labour line with one payment through
 * nested child screens, and changes the remark through a dialog. It then reads the saved detail
 * back through selReceivablePayableDetail to check the totals. The second test sends update calls
 * for a line the record lacks, for a line with no amount and for an unknown record id. It checks
 * that each is refused and that the record keeps its single receivable.
 */
package com.norvovel.cavsmart.ui.arap;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ArapInfoBean;
import com.norvovel.cavsmart.bean.ArapLaborCostBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.cashbill.FinanceFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A saved record changed on its detail screen: a receivable added (应收款添加), one edited
 * from its row, a labour line with a payment added (人工费添加), the remark changed (tv_remark).
 */
@RunWith(RobolectricTestRunner.class)
public class ArapInfoTest {

    /**
     * Id of the record that setUp makes; the screen and detail() both read it.
     */
    private String id;

    @Before
    public void setUp() {
        Fixture.begin();
        // Every test therefore starts with exactly one receivable line of 3000 and no labour
        // lines.
        id = ArapFixture.record("吴六", "13900000006", "8000", "3000");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Reads what the server has stored, independent of what the screen shows.
     */
    private ArapInfoBean detail() {
        return call(AccountSubscribe::selReceivablePayableDetail, map("receivablePayableId", id));
    }

    /**
     * Fills and submits the receivable form, which both adding and row editing open. The date is
     * written only when the field is empty, so an edited line keeps its loaded time and a new line
     * gets a fixed one.
     */
    private static void money(android.app.Activity screen, String amount) {
        ArapRecievableActivity r = (ArapRecievableActivity) screen;
        r.etMoney.setText(amount);
        if (r.tvDate.getText().length() == 0) {
            r.tvDate.setText("2024-03-08 15:00");
        }
        Fixture.click(r.findViewById(R.id.tv_submit));
    }

    @Test
    public void addsAndEditsLinesAndChangesTheRemark() {
        ArapInfoActivity info = (ArapInfoActivity) Fixture.open(h -> ArapInfoActivity.start(h, id)).get();
        // The first load must finish before adding, or the count of 2 below could be reached from
        // a different base.
        Wait.until(() -> info.receivablesBeans.size() == 1);

        FinanceFixture.viaChild(info, info.tvRecievableAdd, screen -> money(screen, "2000"));
        Wait.until(() -> info.receivablesBeans.size() == 2);
        View first = Fixture.row(info, info.recyclerRecievable, 0);
        // Tapping the row opens the same form for that line, and 3500 replaces the original 3000.
        FinanceFixture.viaChild(info, first, screen -> money(screen, "3500"));
        // The stored amount comes back with two decimals, so the check compares "3500.00" and not
        // "3500".
        Wait.until(() -> "3500.00".equals(info.receivablesBeans.get(0).getReceivablesMoney()));

        FinanceFixture.viaChild(info, info.tvLaborcostAdd, screen -> {
            ArapLaborcostActivity labour = (ArapLaborcostActivity) screen;
            labour.etName.setText("郑师傅");
            labour.etTotalprice.setText("600");
            // The payment screen opens from the labour screen and is submitted first, so the
            // payment is part of the labour line when labour.tvSubmit saves it.
            FinanceFixture.viaChild(labour, labour.tvRecordAdd, record -> {
                ArapRecordActivity r = (ArapRecordActivity) record;
                r.tvDate.setText("2024-03-09 09:00");
                r.etMoney.setText("100");
                Fixture.click(r.findViewById(R.id.tv_submit));
            });
            Fixture.click(labour.tvSubmit);
        });
        Wait.until(() -> info.laborCostBeans.size() == 1);
        assertEquals(View.VISIBLE, info.llLaborcostTitle.getVisibility());
        // Received total: the edited 3500 plus the new 2000 gives 5500; this field shows one
        // decimal.
        assertEquals("5500.0", info.tvAnalysis2.getText().toString());
        // 7400 is the 8000 turnover less the 600 labour total.
        assertEquals("7400.0", info.tvAnalysis7.getText().toString());

        Fixture.click(info.tvRemark);
        // The remark is typed into the dialog's ev_editnum_num field and confirmed with
        // tv_dialog_right.
        View dialog = Fixture.root(Fixture.dialog());
        ((EditText) dialog.findViewById(R.id.ev_editnum_num)).setText("已收大半");
        Fixture.click(dialog.findViewById(R.id.tv_dialog_right));
        Wait.until(() -> "已收大半".equals(info.tvRemark.getText().toString()));

        ArapInfoBean saved = detail();
        assertEquals("已收大半", saved.getReceivablePayableInfo().getRemarks());
        assertEquals("5500.00", saved.getReceivablePayableInfo().getReceivablesMoney());
        ArapLaborCostBean labour = saved.getLaborCostList().get(0);
        assertEquals("郑师傅", labour.getConstructorName());
        // 600 total less the one 100 payment leaves 500.00 unpaid.
        assertEquals("500.00", labour.getLaborCostTotalUnpaid());
    }

    @Test
    public void anUpdateOfALineTheRecordLacksIsRefused() {
        // receivablesId "0" names no line of this record, so the update is refused.
        assertEquals("该条记录不存在", refusal(AccountSubscribe::updateReceivablePayableList, map("addOrUpdate", "update",
                "revisionType", "receivables", "receivablePayableId", id, "revisionJson",
                "{\"receivablesId\":\"0\",\"receivablesMoney\":\"1\",\"receivablesTimeStr\":\"2024-03-08 15:00\"}")));
        // An add without receivablesMoney is refused before anything is saved.
        assertEquals("请输入收款金额", refusal(AccountSubscribe::updateReceivablePayableList, map("addOrUpdate", "add",
                "revisionType", "receivables", "receivablePayableId", id, "revisionJson", "{\"receivablesTimeStr\":\"2024-03-08 15:00\"}")));
        // Record id "0" does not exist, so the remark change is refused.
        assertEquals("应收应付记录不存在", refusal(AccountSubscribe::updateReceivablePayableDetail,
                map("receivablePayableId", "0", "remarks", "x")));
        // None of the refused calls added a line: the record still has only the one setUp line.
        assertEquals(1, detail().getReceivablesList().size());
    }
}
