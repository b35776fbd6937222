/*
 * Runs the type "8" stock-in flow under Robolectric, starting from a fresh fixture with the
 * administrator logged in. The startStockIn helper drives the add screen through the
 * FlowProductFixture helpers and returns the new flow's defineId. The tests then reopen that flow
 * with Lazy.goFlowShow, either as the administrator, who holds the confirming authority, or as
 * staff. Stock levels are read before and after each run, so the assertions check only the change
 * and not the absolute quantities. The test for borrowed-product returns prepares its own stock
 * and loan through the fixture and stops at the add screen.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.approvers;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.choose;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.pickFor;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.products;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.startFromList;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.stock;
import static com.norvovel.cavsmart.ui.workflow.FlowProductFixture.submit;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.ADMIN_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.STAFF_NAME;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.detail;
import static com.norvovel.cavsmart.ui.workflow.WorkflowFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.workflow.FlowProductFixture;
import com.norvovel.cavsmart.ui.workflow.WorkflowFixture;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;
import com.norvovel.cavsmart.utils.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The 采购入库 tile opens FlowListActivity.launch(ctx, "8", name); 发起 (authority 10804)
 * opens InProductAddActivity; the approver holding 10801 confirms the products, location and
 * person on InProductShowActivity (goFlowShow "8"), which puts them in stock.
 */
@RunWith(RobolectricTestRunner.class)
public class InProductFlowTest {

    @Before
    public void setUp() {
        Fixture.begin();
        WorkflowFixture.loginAdmin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Searches the decor view, so the id is found anywhere in the window. A missing id or a
     * non-TextView fails with an exception rather than an assertion.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Works on any view, such as a RecyclerView row found by FlowProductFixture.rowOf.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A bought-in stock-in of two products with the approver chosen; returns its defineId. */
    private static String startStockIn(String approver) {
        Activity add = startFromList("8", "采购入库");
        choose(add.findViewById(R.id.tv_outproduct_reason), "采购入库");
        // For the 采购入库 reason the add screen hides the customer row, so no customer is picked.
        assertEquals(View.GONE, add.findViewById(R.id.ll_outproduct_customer).getVisibility());
        // Picks 2 of the first product and 3 of the second on the product picker. The quantities
        // and order that follow in the tests come from here.
        pickFor(add, R.id.tv_productflow_add, p -> products(p, "示例轿车A", 2, "脚垫", 3));
        RecyclerView list = add.findViewById(R.id.recycler_productflow_products);
        assertEquals(2, list.getAdapter().getItemCount());
        WorkflowFixture.type(add, R.id.et_workflow_content, "新到一批车");
        // The approver given here decides who can confirm later. With the administrator the
        // products are confirmed into stock, and with staff the flow is only approved.
        approvers(add, approver);
        submit(add);
        // Relies on the submitted flow being the first row of list "1" for type "8".
        return rows("8", "1").get(0).getDefineId();
    }

    @Test
    public void theConfirmerPutsTheProductsInStockAtTheChosenLocation() {
        // Stock is read first so the final asserts check the change: a confirmation of 2 cars and
        // 3 mats must add exactly 2 and 3.
        double cars = stock("示例轿车A");
        double mats = stock("脚垫");
        String defineId = startStockIn(ADMIN_NAME);
        WorkflowDefineBean.WorkFlow saved = detail(defineId);
        assertEquals("采购入库", saved.getProductSourcesName());
        List<ProductInfoBean> asked = saved.getProductList();
        assertEquals(2, asked.size());
        assertEquals("示例轿车A", asked.get(0).getProduct_name());
        // Project_number is a float, and a delta of 0 asks for exactly 2.
        assertEquals(2f, asked.get(0).getProject_number(), 0);

        Activity show = Fixture.open(h -> Lazy.goFlowShow("8", h, defineId)).get();
        // The show screen loads the flow asynchronously, and the reason text appearing marks the
        // end of that load.
        Wait.until(() -> "采购入库".equals(text(show, R.id.tv_outproduct_reason)));
        // The copy control is shown to the administrator here, who holds 10801.
        assertEquals(View.VISIBLE, show.findViewById(R.id.rl_outproduct_copypro).getVisibility());
        // Copying the requested products fills the confirmation list, which must then hold both
        // lines.
        Fixture.click(show.findViewById(R.id.tv_outproduct_copypro));
        RecyclerView sure = show.findViewById(R.id.recycler_outproduct_productsure);
        assertEquals(2, sure.getAdapter().getItemCount());
        choose(show.findViewById(R.id.tv_outproduct_location), "一号仓库");
        Fixture.click(show.findViewById(R.id.tv_outproduct_outpeople));
        // The person picker opens as a new activity, and choosing a name there writes it back to
        // the show screen's person field.
        WorkflowFixture.pick(Fixture.next(show).get(), ADMIN_NAME);
        Wait.until(() -> ADMIN_NAME.equals(text(show, R.id.tv_outproduct_outpeople)));
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        // The show screen finishes only once the approval has gone through, so this also waits for
        // the server's reply.
        Wait.until(show::isFinishing);

        WorkflowDefineBean.WorkFlow done = detail(defineId);
        assertEquals("已通过", done.getState());
        assertEquals("一号仓库", done.getOutgoingWarehousingPositionName());
        assertEquals(ADMIN_NAME, done.getOutgoingWarehousingPersonName());
        assertEquals(2, done.getSureProductList().size());
        // With cars at c before the run and 2 confirmed, stock must now read c + 2; the mats go
        // the same way with 3.
        assertEquals(cars + 2, stock("示例轿车A"), 0);
        assertEquals(mats + 3, stock("脚垫"), 0);
    }

    /** 借用归还 lists what the starter took out on staff loan (stock-out reason 员工借用) and keeps. */
    @Test
    public void aReturnOfBorrowedProductsListsWhatIsStillOut() {
        // Sets up stock and a confirmed type "9" loan through the fixture, so the starter has
        // items out to return.
        FlowProductFixture.inStock("502", "3");
        FlowProductFixture.confirmed("9", "productOutgoingReason", "2", "502", "2");
        Activity add = startFromList("8", "采购入库");
        choose(add.findViewById(R.id.tv_outproduct_reason), "借用归还");
        assertEquals(View.GONE, add.findViewById(R.id.ll_outproduct_customer).getVisibility());
        RecyclerView list = add.findViewById(R.id.recycler_productflow_products);
        // The list of items still out loads after the reason is chosen, and exactly one product is
        // expected.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        // Layout lets rowOf find the row's views by text.
        Fixture.layout(add);
        // The row shows the quantity still out as the string "2".
        assertEquals("2", text(FlowProductFixture.rowOf(list, "示例轿车B"), R.id.tv_item_productflow_num));
    }

    @Test
    public void onlyTheRightAuthoritiesStartOrConfirmAStockIn() {
        double cars = stock("示例轿车A");
        // Staff is named as approver, so the next steps run in the staff session.
        String defineId = startStockIn(STAFF_NAME);

        // The adviser holds neither 10804 (start) nor 10801 (confirm).
        WorkflowFixture.loginStaff();
        Activity list = Fixture.open(h -> FlowListActivity.launch(h, "8", "采购入库")).get();
        // Without 10804 the title button is not the 发起 start button.
        assertNotEquals("发起", text(list, R.id.tv_tltle_right));
        Activity show = Fixture.open(h -> Lazy.goFlowShow("8", h, defineId)).get();
        Wait.until(() -> "采购入库".equals(text(show, R.id.tv_outproduct_reason)));
        // Staff can still approve, since the approve button shows, but the copy and location
        // controls needed to confirm products stay hidden.
        assertEquals(View.VISIBLE, show.findViewById(R.id.tv_workfowshow_right).getVisibility());
        assertEquals(View.GONE, show.findViewById(R.id.rl_outproduct_copypro).getVisibility());
        assertEquals(View.GONE, show.findViewById(R.id.tv_outproduct_location).getVisibility());
        Fixture.click(show.findViewById(R.id.tv_workfowshow_right));
        Wait.until(show::isFinishing);

        assertEquals("已通过", detail(defineId).getState());
        // Approval without confirming any products leaves stock unchanged.
        assertEquals(cars, stock("示例轿车A"), 0);
    }
}
