/*
 * Runs the order payment flow, type "7", with the administrator as requester and the staff member
 * as approver. The test first checks two submit refusals, then adds two products, the content and
 * the approver and submits. It reads the saved products back with detail, then as the staff member
 * opens the show screen, waits for the total and approves.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.pickFor;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.products;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.refused;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.startFromList;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The 订单收款 tile opens FlowListActivity.launch(ctx, "7", name); 发起 (authority 10704)
 * opens OrderPayAddActivity; OrderPayShowActivity (goFlowShow "7") shows the products and the
 * total at the prices asked.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        // This test starts as the administrator, who holds the 10704 authority that 发起 needs.
        WorkflowFixture.loginAdmin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void aPaymentRequestForTwoProductsShowsItsTotal() {
        Activity add = startFromList("7", "订单收款");
        // An empty form is refused first for the content; once content and products are filled,
        // the next refusal is for the approver.
        refused(add, "请填写工作内容");
        pickFor(add, R.id.tv_productflow_add, p -> products(p, "示例轿车A", 1, "脚垫", 2));
        WorkflowFixture.type(add, R.id.et_workflow_content, "货款申请");
        refused(add, "请选择经办人");
        approvers(add, STAFF_NAME);
        submit(add);

        String defineId = rows("7", "1").get(0).getDefineId();
        List<ProductInfoBean> saved = detail(defineId).getProductList();
        assertEquals(2, saved.size());
        // The car is stored at 105000 for one unit, the price the show screen's total builds on.
        assertEquals(105000f, saved.get(0).getProduct_price(), 0);

        WorkflowFixture.loginStaff();
        Activity show = Fixture.open(h -> Lazy.goFlowShow("7", h, defineId)).get();
        TextView total = show.findViewById(R.id.tv_productflow_totolprice);
        // The total 106000 is the car's 105000 plus 1000 for the two 脚垫; the show screen fills it
        // in asynchronously, hence the Wait.
        Wait.until(() -> "106000".contentEquals(total.getText()));
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        assertEquals("已通过", detail(defineId).getState());
    }
}
