/*
 * Fills in an invoice application for the staff user's customer field by field, checking each
 * refusal at the moment its field is the first one missing, then approves it as the administrator.
 * Before any login, setUp creates the invoice company and payment method that the form's dialogs
 * later offer, then adds the customer. After submit, the stored invoice and the show screen are
 * compared with what was typed.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.choose;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.customer;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.pickFor;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.refused;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.Subscribe.FinanceSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.ui.workflow.base.FinanceListActivity;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.MoneyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 发票管理 tile opens FinanceListActivity.start(ctx, "20", "发票管理"); its title entry
 * 申请 opens InvoiceAddWorkflowActivity through Lazy.goFlowAdd("20"); the approver opens
 * InvoiceShowWorkflowActivity (goFlowShow "20").
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        // The params map is unused here; this call saves the company 示例开票公司 that choose later
        // picks on the form.
        Fixture.<BaseResponse>call((m, l) -> FinanceSubscribe.invoiceCompanySave("示例开票公司", l), null);
        Fixture.<BaseResponse>call((m, l) -> FinanceSubscribe.paymentMethodSave("银行转账", l), null);
        WorkflowFixture.loginStaff();
        // The customer is added as the staff user, who then applies for the invoice.
        WorkflowFixture.addCustomer("马超", "13900000037");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static String text(Activity a, int id) {
        // Reads a view's text by id; the view must exist and be a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theAdviserAppliesForAVatInvoiceForHisCustomer() {
        Activity list = Fixture.open(h -> FinanceListActivity.start(h, "20", "发票管理")).get();
        assertEquals("申请", text(list, R.id.tv_tltle_right));
        Fixture.click(list.findViewById(R.id.tv_tltle_right));
        Activity add = Fixture.next(list).get();
        // An empty form is refused on the customer first.
        refused(add, "请填写客户");
        pickFor(add, R.id.tv_cname_hint, p -> customer(p, "马超"));
        assertTrue(text(add, R.id.tv_cname).startsWith("马超"));
        choose(add.findViewById(R.id.tv_type_hint), "增值税专用发票");
        type(add, R.id.et_companyormanname, "马超贸易有限公司");
        // With customer, type and company name filled, the taxpayer number is the first missing
        // field.
        refused(add, "请填写纳税人识别号");
        type(add, R.id.et_shibiehao, "91110000123456789X");
        type(add, R.id.et_address, "北京市示例路2号");
        type(add, R.id.et_phone, "010-12345678");
        type(add, R.id.et_kaihuhang, "示例银行北京分行");
        type(add, R.id.et_banknum, "6222000011112222");
        type(add, R.id.et_price, "12000.5");
        // The amount in words follows the typed price at once and must equal MoneyUtil.toChinese
        // of the same text.
        assertEquals(MoneyUtil.toChinese("12000.5"), text(add, R.id.tv_price_dx));
        type(add, R.id.et_pay_price, "12000.5");
        choose(add.findViewById(R.id.tv_paytype_hint), "银行转账");
        choose(add.findViewById(R.id.tv_company_hint), "示例开票公司");
        approvers(add, ADMIN_NAME);
        // With every field up to the approvers filled, the send method is the next one missing.
        refused(add, "请填写寄送方式");
        type(add, R.id.et_sendway, "快递");
        type(add, R.id.et_contract_men, "马超");
        type(add, R.id.et_contract_tel, "13900000037");
        type(add, R.id.et_sendaddress, "北京市示例路2号");
        submit(add);

        // Only one type-20 flow exists, so the first row is the one just submitted.
        String defineId = rows("20", "1").get(0).getDefineId();
        WorkflowFixture.loginAdmin();
        WorkflowDefineBean.InvoiceBean saved = detail(defineId).getInvoiceApplication();
        // The chosen 增值税专用发票 is stored as the code 1.
        assertEquals("1", saved.getNoteType());
        assertEquals("91110000123456789X", saved.getTaxpayerIdentificationNumber());

        Activity show = Fixture.open(h -> Lazy.goFlowShow("20", h, defineId)).get();
        Wait.until(() -> "马超贸易有限公司".equals(text(show, R.id.tv_company_whole_name)));
        assertEquals("增值税专用发票", text(show, R.id.tv_invoice_type));
        // The show screen prints the amount exactly as typed, keeping its one decimal.
        assertEquals("12000.5", text(show, R.id.tv_invoice_price));
        assertEquals("银行转账", text(show, R.id.tv_pay_type));
        assertEquals("示例开票公司", text(show, R.id.tv_invoice_company));
        assertTrue(text(show, R.id.tv_customer).startsWith("马超"));
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        // After approval the stored flow must read 已通过.
        assertEquals("已通过", detail(defineId).getState());
    }
}
