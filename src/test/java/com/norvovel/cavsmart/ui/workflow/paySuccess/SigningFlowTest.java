/*
 * Robolectric test that drives the contract workflow (type 3) through its add and show screens and
 * then checks what the server stored. setUp logs in as staff, creates a customer and gives it an
 * approved quotation, and both tests use that customer. The first test fills in the add screen
 * with two commission people and an approver, submits it, checks the stored extract, then logs in
 * as the administrator, confirms a changed turnover and approves. The second test starts the flow
 * directly with extract JSON and checks that confirming keeps its sysId. firstEdit finds the
 * amount field inside the commission dialogs.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.chain;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.pidOf;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.SigningSureBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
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
 * The adviser starts a contract (type 3) on the customer's quotation with two commission
 * people (SigningAddActivity, opened as the customer's flow list does); the administrator
 * (authority 10301) confirms the values with a changed turnover and approves it, which signs the
 * quotation.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningFlowTest {

    private String customerId;

    @Before
    public void setUp() {
        // Paired with Fixture.end in tearDown, so every test runs between the two calls.
        Fixture.begin();
        WorkflowFixture.loginStaff();
        customerId = WorkflowFixture.addCustomer("黄忠", "13900000064");
        // The first test expects this to give the customer a quotation listed as "黄忠报价单1".
        SigningFixture.approvedQuotation(customerId);
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void aContractOnTheQuotationIsConfirmedAndApproved() {
        Activity add = Fixture.open(h -> Lazy.goFlowAdd("3", h, customerId, "黄忠/13900000064")).get();
        // Tapping the quotation field opens a dialog; the row with the quotation's name is chosen
        // there and confirmed on the next line.
        Fixture.clickRow(Fixture.root(Fixture.tapForDialog(add.findViewById(R.id.tv_senceadd_custome_bjd))), "黄忠报价单1");
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
        assertEquals("黄忠报价单1", ((TextView) add.findViewById(R.id.tv_senceadd_custome_bjd)).getText().toString());
        WorkflowFixture.type(add, R.id.et_workflow_content, "签订购车合同");
        WorkflowFixture.type(add, R.id.et_signing_oriprice, "200000");
        WorkflowFixture.type(add, R.id.et_signing_lastprice, "190000");
        Fixture.click(add.findViewById(R.id.tv_signing_addtc));
        // Picking two names yields the two commission rows that the loop below edits, by index 0
        // and 1.
        WorkflowFixture.pick(Fixture.next(add).get(), STAFF_NAME, ADMIN_NAME);
        // Gives the add screen time to take in the picked people before the list is read.
        Wait.idle(50);
        RecyclerView commission = add.findViewById(R.id.recycler_signing_tc);
        for (int i = 0; i < 2; i++) {
            Fixture.click(Fixture.row(add, commission, i).findViewById(R.id.tv_grid2));
            View dialog = Fixture.root(Fixture.dialog());
            // Row 0 gets 3000 and row 1 gets 1000; the check on the first saleExtractList entry
            // relies on the stored list keeping this row order.
            firstEdit(dialog).setText(i == 0 ? "3000" : "1000");
            Fixture.click(Fixture.text(dialog, "确定"));
        }
        Fixture.click(add.findViewById(R.id.tv_workflow_shman_add));
        WorkflowFixture.pick(Fixture.next(add).get(), ADMIN_NAME);
        Wait.idle(50);
        Fixture.click(add.findViewById(R.id.tv_workflow_submit));
        // The screen finishes after a successful submit, so the stored flow is only queried after
        // that.
        Wait.until(add::isFinishing);
        // Takes the first listed row as the flow just submitted.
        String id = rows("3", "1").get(0).getDefineId();
        WorkflowDefineBean.WorkFlow.ExtractBean extract = detail(id).getExtract();
        // The stored turnover is the last price typed (190000), not the original price (200000).
        assertEquals("190000", extract.getTurnover());
        assertEquals(2, extract.getSaleExtractList().size());
        assertEquals("3000", extract.getSaleExtractList().get(0).getIntroducerExtract());

        // Approval happens under the administrator's login, so the login switches before the show
        // screen opens.
        WorkflowFixture.loginAdmin();
        Activity show = Fixture.open(h -> Lazy.goFlowShow("3", h, id)).get();
        TextView copy = show.findViewById(R.id.tv_signing_copy);
        TextView customer = show.findViewById(R.id.tv_signing_cname);
        // The copy button shows from the start; the flow has loaded once the customer is named.
        Wait.until(() -> copy.getVisibility() == View.VISIBLE && customer.length() > 0);
        assertEquals("190000", ((TextView) show.findViewById(R.id.tv_signing_lastprice)).getText().toString());
        Fixture.click(copy);
        // Typed after the copy click, so the confirmed turnover becomes 188000 instead of the
        // copied 190000.
        WorkflowFixture.type(show, R.id.et_signing_lastprice_sure, "188000");
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);

        WorkflowDefineBean.WorkFlow signed = detail(id);
        assertEquals("已通过", signed.getState());
        SigningSureBean sure = signed.getSigingSureist();
        // The confirmation holds the administrator's 188000, while the extract checked earlier
        // still held 190000.
        assertEquals("188000", sure.getTurnover());
        assertEquals(2, sure.getSaleExtractList().size());
        assertEquals("黄忠报价单1", signed.getDealProgrammeName());
        // After approval, the customer's first quotation is expected to have state "1", queried
        // with an empty state filter.
        assertEquals("1", call(FlowSubscribe::selProgrammeByContract, map("customerId", customerId,
                "programmeState", "")).getProgrammeList().get(0).getProgramme_state());
    }

    @Test
    public void aCopiedContractIsConfirmedWithItsSystem() {
        String sys = call(ProductSubscribe::getProductSystemType, map()).getSystem().get(0).getProduct_manager_id();
        // The extract JSON is built by hand so the flow can start without the add screen, and the
        // product system id is carried in it.
        String values = "{\"turnover\":\"190000\",\"sysId\":\"" + sys + "\",\"customerId\":\"" + customerId + "\"}";
        // The chain has only the administrator as approver, and the empty saleExtractJson gives no
        // commission people.
        String id = WorkflowFixture.start("3", customerId, "签订合同", chain(pidOf(ADMIN_NAME), ADMIN_NAME),
                "extractJson", values, "saleExtractJson", "");
        WorkflowFixture.loginAdmin();
        Activity show = Fixture.open(h -> Lazy.goFlowShow("3", h, id)).get();
        TextView copy = show.findViewById(R.id.tv_signing_copy);
        Wait.until(() -> copy.getVisibility() == View.VISIBLE
                && ((TextView) show.findViewById(R.id.tv_signing_cname)).length() > 0);
        // Copies the extract values unchanged; the final check shows that sysId carries over into
        // the confirmation.
        Fixture.click(copy);
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        assertEquals(sys, detail(id).getSigingSureist().getSysId());
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEdit(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
