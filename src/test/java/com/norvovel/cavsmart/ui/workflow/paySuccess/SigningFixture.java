package com.norvovel.cavsmart.ui.workflow.paySuccess;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;

import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;

/** Contract steps: a customer's quotation (an approved quotation flow), a confirmed contract. */
final class SigningFixture {

    private SigningFixture() {
    }

    /** As the adviser: a quotation flow the administrator approves; the adviser is logged in after. */
    static void approvedQuotation(String customerId) {
        String flow = WorkflowFixture.start("2", customerId, "报价", chain(pidOf(ADMIN_NAME), ADMIN_NAME));
        WorkflowFixture.loginAdmin();
        call(FlowSubscribe::approvalAgreel, map("defineId", flow));
        WorkflowFixture.loginStaff();
    }
}
