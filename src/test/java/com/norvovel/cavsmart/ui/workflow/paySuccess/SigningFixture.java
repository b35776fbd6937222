/*
 * Builds contract data for the signing tests by calling the flow services directly, with no
 * screens. approvedQuotation starts a type "2" quotation flow as the staff member and has the
 * administrator approve it, which gives the customer a quotation. confirmedContract builds on
 * that: it takes the customer's first quotation, starts a type "3" contract flow on it with fixed
 * values, and has the administrator approve it with the same values. Each method leaves a known
 * account logged in, which callers rely on.
 */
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
        // The approval chain names the administrator as the only approver, so a single approval
        // closes the flow.
        String flow = WorkflowFixture.start("2", customerId, "报价", chain(pidOf(ADMIN_NAME), ADMIN_NAME));
        WorkflowFixture.loginAdmin();
        // approvalAgreel acts as whoever is logged in, hence the switch to the administrator
        // first; the staff member is logged back in after.
        call(FlowSubscribe::approvalAgreel, map("defineId", flow));
        WorkflowFixture.loginStaff();
    }

    /**
     * As the adviser: a contract on the customer's first quotation, which the administrator
     * confirms and approves; the administrator is logged in after. Returns the contract's id.
     */
    static String confirmedContract(String customerId) {
        approvedQuotation(customerId);
        // Takes the first quotation listed for programme state "0", the one the quotation just
        // approved.
        String programme = call(FlowSubscribe::selProgrammeByContract, map("customerId", customerId,
                "programmeState", "0")).getProgrammeList().get(0).getProgramme_id();
        // Turnover 190000 and total 200000, with no commission people in saleExtractJson.
        String values = "{\"turnover\":\"190000\",\"totalMoney\":\"200000\",\"customerId\":\"" + customerId + "\"}";
        String flow = WorkflowFixture.start("3", customerId, "签订合同", chain(pidOf(ADMIN_NAME), ADMIN_NAME),
                "dealProgrammeId", programme, "extractJson", values, "saleExtractJson", "");
        WorkflowFixture.loginAdmin();
        // The administrator confirms with the same values and approves, so the contract ends
        // confirmed with the administrator still logged in.
        call(FlowSubscribe::approvalAgreel, map("defineId", flow, "confirmExtractJson", values, "confirmSaleExtractJson", ""));
        return flow;
    }
}
