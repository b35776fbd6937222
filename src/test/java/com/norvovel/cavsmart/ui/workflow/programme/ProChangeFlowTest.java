/*
 * Runs the programme change flow, type "13". setUp, as the administrator, creates a customer and a
 * type "2" quotation flow and approves it, so the customer has the quotation 关羽报价单1. The test
 * fills ProChangeAddActivity, where the quotation row appears only after a customer is picked,
 * then submits to the staff member. It checks the saved quotation name, then as the staff member
 * opens the show screen, checks the customer and quotation and approves.
 */
package com.norvovel.cavsmart.ui.workflow.programme;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.customer;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.pickFor;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.refused;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.startFromList;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 方案变更 tile opens FlowListActivity.launch(ctx, "13", name); 发起 (authority 11304)
 * opens ProChangeAddActivity, where the customer's quotations (made by approved quotation flows)
 * are offered; ProchangeShowActivity (goFlowShow "13") shows the customer and the quotation.
 */
@RunWith(RobolectricTestRunner.class)
public class ProChangeFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginAdmin();
        // Everything in setUp runs as the administrator, so the quotation chain runs from the
        // logged-in account to the administrator.
        String customerId = WorkflowFixture.addCustomer("关羽", "13900000013");
        String quotation = WorkflowFixture.start("2", customerId, "报价",
                WorkflowFixture.chain(WorkflowFixture.me(), ADMIN_NAME));
        // Approving the quotation here is what later makes it offered on the change screen.
        call(FlowSubscribe::approvalAgreel, map("defineId", quotation));
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Reads a TextView's current text; it throws if the id does not resolve to a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aChangeOfTheCustomersQuotationIsAskedAndApproved() {
        Activity add = startFromList("13", "方案变更");
        WorkflowFixture.type(add, R.id.et_workflow_content, "改配置");
        // The content is filled but no customer is chosen yet, so the refusal is for the customer.
        refused(add, "请填写客户");
        pickFor(add, R.id.tv_senceadd_custome_add, p -> customer(p, "关羽"));
        // The quotation row is hidden until a customer is picked, and it appears asynchronously,
        // hence the Wait before tapping it.
        Wait.until(() -> add.findViewById(R.id.ll_signing_bjd).getVisibility() == View.VISIBLE);
        Fixture.click(add.findViewById(R.id.tv_senceadd_custome_bjd));
        Fixture.clickRow(Fixture.root(Fixture.dialog()), "关羽报价单1");
        // A second dialog is open after the row is chosen; its 确定 is what applies the quotation to
        // the field.
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        assertEquals("关羽报价单1", text(add, R.id.tv_senceadd_custome_bjd));
        // With customer and quotation set, the only missing field is the approver.
        refused(add, "请选择经办人");
        approvers(add, STAFF_NAME);
        submit(add);

        String defineId = rows("13", "1").get(0).getDefineId();
        assertEquals("关羽报价单1", detail(defineId).getDealProgrammeName());
        // The staff member is the approver, so the show screen is opened after switching to that
        // account.
        WorkflowFixture.loginStaff();
        Activity show = Fixture.open(h -> Lazy.goFlowShow("13", h, defineId)).get();
        Wait.until(() -> text(show, R.id.tv_senceadd_custome_info).startsWith("关羽"));
        assertEquals(View.VISIBLE, show.findViewById(R.id.ll_signing_bjd).getVisibility());
        assertEquals("关羽报价单1", text(show, R.id.tv_senceadd_custome_bjd));
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        assertEquals("已通过", detail(defineId).getState());
        // Once approved, no type "13" flow is left under list "2".
        assertTrue(rows("13", "2").isEmpty());
    }
}
