/*
 * Runs the repair and return flow, type "18", from request to approval. As the staff member the
 * test adds a customer, picks that customer and three products with counts on BackFixAddActivity,
 * unticks one product, and submits to the administrator. As the administrator it checks that only
 * the ticked products were saved, then opens the show screen, approves, and checks the state and
 * customer info.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.customer;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.pickFor;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.products;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.startFromList;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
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
 * The 返修退货 tile opens FlowListActivity.launch(ctx, "18", name); 发起 (authority 10404,
 * which the sales adviser holds) opens BackFixAddActivity; the approver opens BackFixShowActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BackFixFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginStaff();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void theAdviserSendsTwoProductsOfHisCustomerForRepairOnlyTheTickedOnesGo() {
        // The customer must exist before the add screen opens, since the customer picker lists
        // existing customers.
        WorkflowFixture.addCustomer("孙权", "13900000036");
        Activity add = startFromList("18", "返修退货");
        pickFor(add, R.id.tv_senceadd_custome_add, p -> customer(p, "孙权"));
        // Three products are added with counts: 示例轿车B 1, 脚垫 2, 示例SUV 1; all start ticked, so the
        // next click unticks one.
        pickFor(add, R.id.tv_productflow_add, p -> products(p, "示例轿车B", 1, "脚垫", 2, "示例SUV", 1));
        RecyclerView list = add.findViewById(R.id.recycler_productflow_products);
        // Lays out the add screen so rowOf can find the 示例SUV row among the bound views.
        Fixture.layout(add);
        Fixture.click(com.norvovel.cavsmart.ui.workflow.FlowProductFixture.rowOf(list, "示例SUV")
                .findViewById(R.id.iv_item_productflow_select));
        WorkflowFixture.type(add, R.id.et_workflow_content, "异响返修");
        approvers(add, ADMIN_NAME);
        submit(add);

        String defineId = rows("18", "1").get(0).getDefineId();
        WorkflowFixture.loginAdmin();
        List<ProductInfoBean> saved = detail(defineId).getProductList();
        // The unticked 示例SUV is left out, so two products are saved, in the order added: 示例轿车B,
        // then 脚垫 with count 2.
        assertEquals(2, saved.size());
        assertEquals("示例轿车B", saved.get(0).getProduct_name());
        assertEquals(2f, saved.get(1).getProject_number(), 0);

        Activity show = Fixture.open(h -> Lazy.goFlowShow("18", h, defineId)).get();
        TextView info = show.findViewById(R.id.tv_scence_custome_info);
        // The show screen loads asynchronously; the customer info starting with the name means the
        // flow has loaded.
        Wait.until(() -> info.getText().toString().startsWith("孙权"));
        RecyclerView shown = show.findViewById(R.id.recycler_productflow_products);
        assertEquals(2, shown.getAdapter().getItemCount());
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);
        WorkflowDefineBean.WorkFlow done = detail(defineId);
        assertEquals("已通过", done.getState());
        // The approved flow still carries the customer picked on the add screen.
        assertTrue(done.getCustomerInfo().startsWith("孙权"));
    }
}
