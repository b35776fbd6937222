/*
 * Runs the type "6" order flow under Robolectric. The administrator fills in the add screen, and
 * the staff approver then checks and approves the saved order on the show screen. setUp logs in as
 * the administrator and adds the customer that the test picks later. The test walks the add
 * screen's checks in the order they fire, fills each missing value, submits, and checks the saved
 * bean. It then reopens the flow as staff and compares the fields shown there with what was
 * entered.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.customer;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.pickFor;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.products;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.refused;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.startFromList;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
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
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 订货清单 tile opens FlowListActivity.launch(ctx, "6", name); 发起 (authority 10604)
 * opens OrderGoodsAddActivity; OrderGoodsShowActivity (goFlowShow "6") shows the customer, the
 * products and the payment asked on delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginAdmin();
        WorkflowFixture.addCustomer("刘备", "13900000029");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Looks the id up in the activity directly; a missing id or a non-TextView throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderOfTwoProductsWithAPaymentOnDelivery() {
        Activity add = startFromList("6", "订货清单");
        pickFor(add, R.id.tv_senceadd_custome_add, p -> customer(p, "刘备"));
        pickFor(add, R.id.tv_productflow_add, p -> products(p, "示例SUV", 1, "脚垫", 2));
        WorkflowFixture.type(add, R.id.et_workflow_content, "客户订车");
        // Answering yes to payment on delivery makes the amount and the date required, and the
        // screen now refuses to submit until both are filled.
        Fixture.click(add.findViewById(R.id.tv_senceadd_ishero_yes));
        // The amount is checked before the date, so the refusals come in this order.
        refused(add, "请填收款金额");
        WorkflowFixture.type(add, R.id.et_signing_lastprice, "50000");
        refused(add, "请填收款时间");
        Fixture.click(add.findViewById(R.id.ll_ordergoods_getdate));
        // Confirms the date dialog without changing it, which accepts today's date.
        Fixture.click(dialog().findViewById(R.id.tv_distribution_sure));
        // Today is formatted with the app's own TimeFormat, so the comparison does not depend on a
        // date format written in the test.
        String day = TimeFormat.getData(TimeFormat.getNowCalendar());
        assertEquals(day, text(add, R.id.tv_signing_qydate));
        approvers(add, STAFF_NAME);
        submit(add);

        String defineId = rows("6", "1").get(0).getDefineId();
        WorkflowDefineBean.WorkFlow saved = detail(defineId);
        // The yes answer is stored as "Y".
        assertEquals("Y", saved.getIs_middle_receivables());
        assertEquals(2, saved.getProductList().size());

        // Staff was named as approver, so the show screen is opened in the staff session.
        WorkflowFixture.loginStaff();
        Activity show = Fixture.open(h -> Lazy.goFlowShow("6", h, defineId)).get();
        // The screen loads asynchronously, and "是" shown for payment on delivery marks that the
        // flow has arrived.
        Wait.until(() -> "是".equals(text(show, R.id.tv_ordergoods_ishave)));
        assertTrue(text(show, R.id.tv_scence_custome_info).startsWith("刘备"));
        assertEquals("50000", text(show, R.id.tv_ordergoods_money));
        assertEquals(day, text(show, R.id.tv_ordergoods_date));
        // This section stays hidden for an order.
        assertEquals(View.GONE, show.findViewById(R.id.ll_signing_bjd).getVisibility());
        assertEquals(2, ((RecyclerView) show.findViewById(R.id.recycler_productflow_products)).getAdapter().getItemCount());
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        // The screen finishes after the approval reply, and the flow is then 已通过.
        Wait.until(show::isFinishing);
        assertEquals("已通过", detail(defineId).getState());
    }
}
