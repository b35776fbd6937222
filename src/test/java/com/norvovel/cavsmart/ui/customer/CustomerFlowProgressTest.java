/*
 * Tests that the customer detail screen leads to the workflow-progress list, and that a flow
 * type's "+" starts a workflow bound to this customer. setUp creates the customer 关羽 and keeps its
 * id for both tests. The first test goes through the screens: detail, then progress list, then the
 * first type's row, then the start intent. The second test asks the server directly which flow
 * types are offered and checks the refusal for an unknown customer.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.clickRow;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerFLowInfoBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * A customer's workflow progress (CustomerFlowInfoActivity, from the detail screen's
 * tv_customer_info_flow) and starting one of its workflows with the row's "+".
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerFlowProgressTest {

    /**
     * Id of the customer created in setUp, read back by name through CustomerFixture.find.
     */
    private String customerId;

    @Before
    public void setUp() {
        Fixture.begin();
        customerId = addCustomer("关羽", "13900000051", "1");
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void showsTheCustomersFlowTypesAndStartsOneForTheCustomer() {
        Activity info = Fixture.open(h -> CustomerInfoActivity.start(h, customerId)).get();
        TextView name = info.findViewById(R.id.tv_customer_info_name);
        // Waits for the detail request to fill the name before the flow link is tapped.
        Wait.until(() -> "关羽".contentEquals(name.getText()));
        Fixture.click(info.findViewById(R.id.tv_customer_info_flow));
        // peek leaves the intent queued, so Fixture.next below can launch the same screen.
        Intent opened = Shadows.shadowOf(info).peekNextStartedActivity();
        assertEquals(customerId, opened.getStringExtra("customerId"));
        // Name, address and phone, as the administrator (authority 46) may see them.
        assertEquals("关羽/示例路关羽/13900000051", opened.getStringExtra("customerName"));

        Activity flows = Fixture.next(info).get();
        RecyclerView list = flows.findViewById(R.id.recycler);
        // 12 flow types, the same count the second test gets from the server.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        Fixture.layout(flows);
        clickRow(list, "初次接触");
        // Another layout pass after the row click refreshes the holders before position 0 is read.
        Fixture.layout(flows);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View add = row.findViewById(R.id.tv_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        Fixture.click(add);
        // Unlike the peek above, getNextStartedActivity takes the intent off the queue.
        Intent start = Shadows.shadowOf(flows).getNextStartedActivity();
        assertEquals("com.norvovel.cavsmart.ui.workflow.sence.SenceAddActivity", start.getComponent().getClassName());
        // onlyone is 1 for the first type, 初次接触; customerShow repeats the name/address/phone
        // string that was passed in.
        assertEquals("1", start.getStringExtra("onlyone"));
        assertEquals(customerId, start.getStringExtra("customerId"));
        assertEquals("关羽/示例路关羽/13900000051", start.getStringExtra("customerShow"));
    }

    @Test
    public void theFlowTypesAreTheOnesThatTakeACustomerWithTheCallersRightToStartThem() {
        // Asks the server directly, skipping the screens.
        List<CustomerFLowInfoBean.DataListBean> types = call(CustomerSubscribe::selReferenceFlowListByCustomer,
                map("customerId", customerId)).getDataList();
        assertEquals(12, types.size());
        assertEquals("初次接触", types.get(0).getShowName());
        for (CustomerFLowInfoBean.DataListBean type : types) {
            // 订单收款 (7) and 采购入库 (8) do not take a customer.
            assertTrue(!"7".equals(type.getOnlyone()) && !"8".equals(type.getOnlyone()));
            // Every type gives the caller an authority count of 1, and a new customer has no flows
            // yet, so every flow list is empty.
            assertEquals(1, type.getAuthoritycount());
            assertTrue(type.getFlowList().isEmpty());
        }
        // Customer id 0 is refused with its message instead of returning an empty list.
        assertEquals("客户不存在", Fixture.refusal(CustomerSubscribe::selReferenceFlowListByCustomer,
                map("customerId", "0")));
    }
}
