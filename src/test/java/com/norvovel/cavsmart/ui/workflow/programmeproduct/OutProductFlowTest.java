/*
 * Runs the type "9" stock-out flow under Robolectric, starting with the administrator logged in, a
 * customer added and stock put in through the fixture. The loan test fills the add screen and
 * submits it, then confirms the products as the approver so stock goes down. It then opens a type
 * "8" stock-in with the 客户退货 reason for the same customer and checks that what he still holds is
 * offered back. The validation test presses submit after each missing field and checks each
 * refusal in turn, and no flow is created at the end.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.choose;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.customer;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.pickFor;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.products;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.refused;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.startFromList;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.stock;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.FlowProductFixture;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 销售出库 tile opens FlowListActivity.launch(ctx, "9", name); 发起 (authority 10904)
 * opens OutProductAddActivity; the approver holding 10901 confirms on OutProductShowActivity
 * (goFlowShow "9"), which takes the products out of stock. What a customer received is what a
 * stock-in 客户退货 for him offers back.
 */
@RunWith(RobolectricTestRunner.class)
public class OutProductFlowTest {

    private String customerId;

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginAdmin();
        customerId = WorkflowFixture.addCustomer("赵云", "13900000091");
        // Puts stock in through the fixture so the stock-out has quantities to take.
        FlowProductFixture.inStock("501", "5", "504", "10");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aLoanToACustomerIsConfirmedOutOfStockAndOfferedBackOnReturn() {
        // Stock is read before the run so the asserts check the change: confirming 2 cars and 4
        // mats must take away exactly those amounts.
        double cars = stock("示例轿车A");
        double mats = stock("脚垫");
        Activity add = startFromList("9", "销售出库");
        choose(add.findViewById(R.id.tv_outproduct_reason), "借给客户");
        // The 借给客户 reason shows the customer row, which the add screen then requires.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_outproduct_customer).getVisibility());
        pickFor(add, R.id.tv_senceadd_custome_add, p -> customer(p, "赵云"));
        assertTrue(text(add, R.id.tv_senceadd_custome_info).startsWith("赵云"));
        pickFor(add, R.id.tv_productflow_add, p -> products(p, "示例轿车A", 2, "脚垫", 4));
        WorkflowFixture.type(add, R.id.et_workflow_content, "客户试用");
        approvers(add, ADMIN_NAME);
        submit(add);
        // Relies on the submitted flow being the first row of list "1" for type "9".
        String defineId = rows("9", "1").get(0).getDefineId();
        assertEquals("借给客户", detail(defineId).getProductOutgoingReasonName());

        Activity show = Fixture.open(h -> Lazy.goFlowShow("9", h, defineId)).get();
        Wait.until(() -> "借给客户".equals(text(show, R.id.tv_outproduct_reason)));
        assertTrue(text(show, R.id.tv_senceadd_custome_info).startsWith("赵云"));
        // Copying the requested products into the confirmation list comes before the location and
        // person choices, so the confirmation carries both lines.
        Fixture.click(show.findViewById(R.id.tv_outproduct_copypro));
        choose(show.findViewById(R.id.tv_outproduct_location), "一号仓库");
        Fixture.click(show.findViewById(R.id.tv_outproduct_outpeople));
        WorkflowFixture.pick(Fixture.next(show).get(), ADMIN_NAME);
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        // Finishing marks that the approval reply has come back.
        Wait.until(show::isFinishing);

        WorkflowDefineBean.WorkFlow done = detail(defineId);
        assertEquals("已通过", done.getState());
        assertEquals(2, done.getSureProductList().size());
        // With cars at c before the run, stock must now read c - 2; mats go down by 4 the same
        // way.
        assertEquals(cars - 2, stock("示例轿车A"), 0);
        assertEquals(mats - 4, stock("脚垫"), 0);

        // The customer brings them back: a stock-in 客户退货 for him lists what he holds.
        Activity back = startFromList("8", "采购入库");
        // With 客户退货 the customer row is required, and the list of products to return fills only
        // after the customer is picked.
        choose(back.findViewById(R.id.tv_outproduct_reason), "客户退货");
        pickFor(back, R.id.tv_senceadd_custome_add, p -> customer(p, "赵云"));
        RecyclerView held = back.findViewById(R.id.recycler_productflow_products);
        // Both loaned products are expected to come back as rows, loaded asynchronously.
        Wait.until(() -> held.getAdapter().getItemCount() == 2);
        Fixture.layout(back);
        // The returned quantity is the amount loaned, 2, and not the stock level.
        assertEquals("2", ((TextView) FlowProductFixture.rowOf(held, "示例轿车A")
                .findViewById(R.id.tv_item_productflow_num)).getText().toString());
    }

    @Test
    public void aLoanToACustomerNeedsTheCustomer() {
        Activity add = startFromList("9", "销售出库");
        // Submitting with no reason gives the first refusal, so the checks fire one at a time in
        // this order: reason, customer, content, approver.
        refused(add, "请选择出库理由");
        choose(add.findViewById(R.id.tv_outproduct_reason), "借给客户");
        refused(add, "请选择客户");
        // Switching to 员工借用 hides the customer row and drops the customer requirement, which moves
        // the check on to the content.
        choose(add.findViewById(R.id.tv_outproduct_reason), "员工借用");
        assertEquals(View.GONE, add.findViewById(R.id.ll_outproduct_customer).getVisibility());
        refused(add, "请填写工作内容");
        WorkflowFixture.type(add, R.id.et_workflow_content, "样车");
        refused(add, "请选择经办人");
        // After every refusal no flow of type "9" exists in list "1".
        assertTrue(rows("9", "1").isEmpty());
    }
}
