/*
 * Starts customer-stage flows for one customer and checks both where they are stored and what
 * approving one leaves behind. setUp logs in the staff user and adds the customer whose id every
 * call passes. The first test sends a quotation through the form and a test drive through
 * WorkflowFixture.start, then approves the quotation as the administrator and checks that a
 * programme resulted. The second test collects the form's refusals through refusedSubmit and
 * checks that the server refuses the same cases.
 */
package com.norvovel.cavsmart.ui.workflow.customer;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerFLowInfoBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The customer-stage flows (types 2, 4, 5, 10, 11, 12) on CustomerFlowAddActivity /
 * CustomerFlowShowActivity, started from a customer's flow list (Lazy.goFlowAdd with the
 * customer); an approved quotation (type 2) leaves the customer a quotation.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerFlowTest {

    /**
     * This is set fresh in setUp for each test and passed to every form and service call.
     */
    private String customerId;

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
        customerId = WorkflowFixture.addCustomer("赵云", "13900000062");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void aQuotationAndATestDriveAreStartedForTheCustomerAndTheQuotationApproved() {
        Activity add = Fixture.open(h -> Lazy.goFlowAdd("2", h, customerId, "赵云/13900000062")).get();
        WorkflowFixture.type(add, R.id.et_workflow_content, "报价两款车型");
        Fixture.click(add.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(add).get(), ADMIN_NAME);
        Wait.idle(50);
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        Wait.until(add::isFinishing);
        // The test drive is started without the form, since only its place in the customer's
        // progress matters here.
        WorkflowFixture.start("4", customerId, "预约周六试驾", chain(pidOf(ADMIN_NAME), ADMIN_NAME));

        CustomerFLowInfoBean progress = call(CustomerSubscribe::selReferenceFlowListByCustomer, map("customerId", customerId));
        // Positions 1 and 3 of the progress list each hold one flow, one for each type started
        // above.
        assertEquals(1, progress.getDataList().get(1).getFlowList().size());
        assertEquals(1, progress.getDataList().get(3).getFlowList().size());
        // The quotation is the only type-2 flow the staff user has sent.
        String quotation = rows("2", "1").get(0).getDefineId();
        // The stored customer text differs from the label passed to goFlowAdd, which was only
        // 赵云/13900000062.
        assertEquals("赵云/示例路赵云/13900000062", detail(quotation).getCustomerInfo());

        WorkflowFixture.loginAdmin();
        Activity show = Fixture.open(h -> Lazy.goFlowShow("2", h, quotation)).get();
        TextView customer = show.findViewById(R.id.tv_scence_custome_info);
        Wait.until(() -> customer.getText().toString().startsWith("赵云/"));
        // This section stays hidden for the quotation shown here.
        assertEquals(View.GONE, show.findViewById(R.id.ll_signing_bjd).getVisibility());
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        WorkflowDefineBean.WorkFlow approved = detail(quotation);
        assertEquals("已通过", approved.getState());
        // Approval leaves a record at position 1 that names a programme for the customer.
        assertEquals("赵云报价单1", approved.getRecorkList().get(1).getProgrammeName());
        // The customer now has exactly one programme with programmeState 0.
        assertEquals(1, call(FlowSubscribe::selProgrammeByContract, map("customerId", customerId,
                "programmeState", "0")).getProgrammeList().size());
        // Approving the quotation leaves the test drive untouched and still pending.
        assertEquals("待审批", rows("4", "3").get(0).getState());
    }

    @Test
    public void theFormAsksForTheCustomerTheContentAndAnApprover() {
        // Each call opens a new type-11 form. The expected messages show that the form checks
        // customer, then content, then approver, because each case fills what the one before it
        // lacked.
        assertEquals("请选择客户", refusedSubmit(null, null));
        assertEquals("请填写工作内容", refusedSubmit(customerId, ""));
        assertEquals("请选择经办人", refusedSubmit(customerId, "交车"));
        // The server keeps the same rules for a call without approvers or with a stranger's customer.
        assertEquals("请选择经办人", Fixture.refusal(FlowSubscribe::saveFlow, map("onlyone", "11",
                "customerId", customerId, "workContent", "交车", "stepDefines", chain())));
        // Customer id 0 matches no customer, so the server refuses even with a valid approver
        // chain.
        assertEquals("客户不存在", Fixture.refusal(FlowSubscribe::saveFlow, map("onlyone", "11",
                "customerId", "0", "workContent", "交车", "stepDefines", chain(pidOf(ADMIN_NAME), ADMIN_NAME))));
        // None of the refused attempts saved a type-11 flow.
        assertEquals(0, rows("11", "3").size());
    }

    private static String refusedSubmit(String customerId, String content) {
        // With no customer the label is null too, so the form opens without any customer.
        Activity add = Fixture.open(h -> Lazy.goFlowAdd("11", h, customerId, customerId == null ? null : "赵云")).get();
        // A null content leaves the field untouched, while an empty string is typed in.
        if (content != null) {
            WorkflowFixture.type(add, R.id.et_workflow_content, content);
        }
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        return ShadowToast.getTextOfLatestToast();
    }
}
