/*
 * Holds three tests of the order detail. The first filters the list by status and opens the only
 * shipped order to check its texts. The second creates an order through createOrder, changes it
 * through the form and product picker, then cancels it through the confirm dialog, reading its
 * state back with OrderFixture.order. The third checks that a confirmed order made by another user
 * refuses change and cancel with a toast, and that once the user's own order has a payment, both
 * buttons are hidden and the server refuses a cancel.
 */
package com.norvovel.cavsmart.ui.order;

import static com.norvovel.cavsmart.ui.order.OrderFixture.order;
import static com.norvovel.cavsmart.ui.order.OrderFixture.orders;
import static com.norvovel.cavsmart.ui.order.OrderFixture.pick;
import static com.norvovel.cavsmart.ui.order.OrderFixture.press;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.OrderBean;
import com.norvovel.cavsmart.bean.OrderInfoBean;
import com.norvovel.cavsmart.bean.ProductBean;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse the purchase orders and open one (OrderInfoActivity), then modify or cancel
 * one from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * A typed shorthand for findViewById, used because the detail's texts are read as TextViews.
     */
    private static TextView view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Creates an order of one product through the app's own createOrder call. */
    static String createOrder(String productId, int number) {
        OrderInfoBean o = new OrderInfoBean();
        o.setBusinessId(SpManager.getBid());
        o.setManufacturerId("9001");
        o.setCustomerReceivingName("王经理");
        o.setCustomerReceivingMobile("13800138000");
        o.setCustomerReceivingAddress("北京市朝阳区示例路1号");
        // The product is parsed from JSON, so only productId and productNumber are set on it.
        ProductBean p = new Gson().fromJson("{\"productId\":\"" + productId + "\",\"productNumber\":" + number + "}", ProductBean.class);
        List<ProductBean> products = new ArrayList<>();
        products.add(p);
        o.setOrderProductList(products);
        Fixture.<NewResponse>call((m, l) -> OrderSubscribe.createOrder(new Gson().toJson(o), l), null);
        // Relies on orders returning the newest first, so the order just created is at index 0
        // among status "1".
        return orders("1").get(0).getId();
    }

    @Test
    public void listsFiltersAndOpensAnOrder() {
        OrderListActivity list = (OrderListActivity) Fixture.open(OrderListActivity::start).get();
        Wait.until(() -> list.orderListBean.size() == 3);
        // Filtering by 待收货 leaves exactly one order, which the rest of the test opens.
        pick(list.tvStatus, "待收货");
        Wait.until(() -> list.orderListBean.size() == 1);
        OrderBean shipped = list.orderListBean.get(0);
        assertEquals("待收货", shipped.getStatusCHN());

        // The list is laid out first so that clickRow can find the row by the order's id.
        Fixture.layout(list);
        Fixture.clickRow(list.recyclerCommon, shipped.getId());
        Activity info = Fixture.next(list).get();
        // The detail counts as loaded once it shows the same id.
        Wait.until(() -> shipped.getId().contentEquals(view(info, R.id.tv_order_id).getText()));
        assertEquals("* 确认收货", view(info, R.id.tv_status).getText().toString());
        assertEquals("订单金额  ¥1560.00", view(info, R.id.tv_totalprice).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_deliverinfo).getVisibility());
        RecyclerView products = info.findViewById(R.id.recycler_product);
        View row = Fixture.row(info, products, 0);
        assertEquals("内饰/脚垫/FM-3", ((TextView) row.findViewById(R.id.tv_grid_product_name)).getText().toString());
        // The amount is shown with its unit attached, as in 6套.
        assertEquals("6套", ((TextView) row.findViewById(R.id.tv_grid_product_num)).getText().toString());
    }

    @Test
    public void modifiesThenCancelsAnOrderAwaitingConfirmation() {
        String id = createOrder("9101", 1);
        Activity info = Fixture.open(h -> OrderInfoActivity.Companion.launch(h, id)).get();
        // A new order opens in the awaiting-confirmation state, the only state in which change and
        // cancel are offered here.
        Wait.until(() -> "* 待确认订单信息".contentEquals(view(info, R.id.tv_status).getText()));

        OrderFixture.ForResult form = press(info, view(info, R.id.tv_change_order));
        OrderAddActivity add = (OrderAddActivity) form.screen;
        // The same form screen is reused for editing and shows 修改订单 as its title.
        assertEquals("修改订单", add.tvTitle.getText().toString());
        Wait.until(() -> "华东汽车配件厂".contentEquals(add.tvManufacture.getText()));
        // The products the order holds come back to the picker, which adds a second one.
        OrderFixture.ForResult picker = press(add, add.tvAddproduct);
        OrderProductActivity products = (OrderProductActivity) picker.screen;
        Wait.until(() -> products.oproducts.size() == 3);
        // The single product already in the order comes back to the picker ticked.
        assertEquals(1, products.selected.size());
        // Row 2 is ticked without a + press, so it is added with one unit.
        Fixture.click(Fixture.row(products, products.recyclerView, 2).findViewById(R.id.iv_select));
        Fixture.click(products.tvSubmit);
        picker.answer(add);
        add.etRemark.setText("加火花塞");
        Fixture.click(add.findViewById(R.id.tv_add_submit));
        Wait.until(add::isFinishing);
        assertEquals("订单修改成功", ShadowToast.getTextOfLatestToast());

        // The detail reloads only after it receives the form's result, which is why the wait on
        // the note follows this call.
        form.answer(info);
        Wait.until(() -> "加火花塞".contentEquals(view(info, R.id.tv_order_note).getText()));
        OrderBean changed = order(id);
        assertEquals("加火花塞", changed.getNote1());
        assertEquals(2, changed.getOrderProductList().size());
        // The order now holds two lines, and its total is 348.00.
        assertEquals("348.00", changed.getTotalPrice());

        Fixture.click(view(info, R.id.tv_cancel_order));
        OrderFixture.confirm();
        Wait.until(info::isFinishing);
        assertEquals("已取消", order(id).getStatusCHN());
    }

    @Test
    public void onlyTheCreatorChangesAConfirmedOrderAndNoneOnceItIsPaid() {
        // Status "3" holds two seeded orders: index 0 was created by another user and index 1 by
        // the signed-in user.
        List<OrderBean> toPay = orders("3");
        OrderBean others = toPay.get(0);
        OrderBean mine = toPay.get(1);
        assertEquals("赵采购", others.getCreateUserName());

        Activity info = Fixture.open(h -> OrderInfoActivity.Companion.launch(h, others.getId())).get();
        // A payment count of 0 marks the detail as loaded before the buttons are tried.
        Wait.until(() -> "付款信息(0)".contentEquals(view(info, R.id.tv_payinfo).getText()));
        Fixture.click(view(info, R.id.tv_change_order));
        assertEquals("您没有修改他人订单的权限", ShadowToast.getTextOfLatestToast());
        Fixture.click(view(info, R.id.tv_cancel_order));
        assertEquals("您没有取消他人订单的权限", ShadowToast.getTextOfLatestToast());

        // Once a payment is recorded the buttons go, and the order host refuses a cancel.
        Fixture.<NewResponse>call((m, l) -> OrderSubscribe.addOrderPayInfo("{\"orderId\":\"" + mine.getId()
                + "\",\"payer\":\"王经理\",\"paymentAmount\":\"100\",\"paymentName\":\"现金支付\"}", l), null);
        // A new detail screen is opened after the payment so it loads with the count at 1.
        Activity paid = Fixture.open(h -> OrderInfoActivity.Companion.launch(h, mine.getId())).get();
        Wait.until(() -> "付款信息(1)".contentEquals(view(paid, R.id.tv_payinfo).getText()));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_cancel_order).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_change_order).getVisibility());
        // cancelOrder is called directly because the screen no longer offers the button; refusal
        // returns the server's message.
        String refused = Fixture.<NewResponse>refusal(OrderSubscribe::cancelOrder, Fixture.map("orderId", mine.getId()));
        assertEquals("订单待付款，不能修改或取消", refused);
    }
}
