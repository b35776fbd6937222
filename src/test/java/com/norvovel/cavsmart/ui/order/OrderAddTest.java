/*
 * Drives the purchase order form from start to finish under Robolectric. openForm opens the order
 * list and its form. chooseProducts runs the product picker. Each child screen's result is passed
 * back with ForResult.answer before the form reads it. The first test fills in the manufacturer,
 * products, address, invoice and remark, submits, and reads the saved order back through
 * OrderFixture.orders. The second submits with parts missing, checks each refusal toast, and
 * checks that no order at status "1" was stored.
 */
package com.norvovel.cavsmart.ui.order;

import static com.norvovel.cavsmart.ui.order.OrderFixture.orders;
import static com.norvovel.cavsmart.ui.order.OrderFixture.pick;
import static com.norvovel.cavsmart.ui.order.OrderFixture.press;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.OrderBean;
import com.norvovel.cavsmart.bean.OrderProductBean;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Create a purchase order from the order list's 新建 (manufacturer, products from
 * OrderProductActivity, address from SelectReceivingAddressActivity, invoice from
 * OrderInvoiceActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAddTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Kept as a field because openForm sets it and the first test later passes the form's result
     * back to it with form.answer(list).
     */
    private OrderListActivity list;

    /** The 订单管理 tile opens the list; its 新建 opens the form. */
    private OrderFixture.ForResult openForm() {
        list = (OrderListActivity) Fixture.open(OrderListActivity::start).get();
        // The list must show its three orders before 新建 is pressed; after a successful create, the
        // first test expects four.
        Wait.until(() -> list.orderListBean.size() == 3);
        OrderFixture.ForResult form = press(list, list.tvTitleRight);
        OrderAddActivity add = (OrderAddActivity) form.screen;
        // Returns only after the form's datas are set, so callers always act on a form that has
        // finished loading.
        Wait.until(() -> add.datas != null);
        return form;
    }

    /** Ticks the products at these rows of the picker; the last one gets a second unit with +. */
    private static void chooseProducts(OrderAddActivity add, int... rows) {
        OrderFixture.ForResult picker = press(add, add.tvAddproduct);
        OrderProductActivity products = (OrderProductActivity) picker.screen;
        // The picker is expected to offer three products; the row indexes callers pass refer to
        // these.
        Wait.until(() -> products.oproducts.size() == 3);
        // Each row is ticked through its iv_select. For rows 0 and 1, both are ticked and only row
        // 1 then gets + on the next step.
        for (int row : rows) {
            Fixture.click(Fixture.row(products, products.recyclerView, row).findViewById(R.id.iv_select));
        }
        Fixture.click(Fixture.row(products, products.recyclerView, rows[rows.length - 1]).findViewById(R.id.tv_jia));
        Fixture.click(products.tvSubmit);
        // Without this answer the form never receives the picker's result, and its product list
        // and total stay empty.
        picker.answer(add);
    }

    @Test
    public void createsAnOrderOfTwoProductsWithAddressAndInvoice() {
        OrderFixture.ForResult form = openForm();
        OrderAddActivity add = (OrderAddActivity) form.screen;
        pick(add.tvManufacture, "华东汽车配件厂");
        chooseProducts(add, 0, 1);
        // Two ticked rows become two product rows in the form.
        assertEquals(2, add.recyclerProduct.getAdapter().getItemCount());
        // 4 x 320 + 2 x 45.50
        assertEquals("总计:\u00A5 411.00", add.tvTotalPirce.getText().toString());

        OrderFixture.ForResult address = press(add, add.tvReceiving);
        // The address screen loads its rows on its own, so the test waits until the wanted row's
        // text is shown, lays the screen out, and only then clicks the row.
        Wait.until(() -> !Fixture.withText(address.screen.getWindow().getDecorView(), "李库管").isEmpty());
        Fixture.layout(address.screen);
        Fixture.clickRow(address.screen.getWindow().getDecorView(), "李库管");
        address.answer(add);
        assertEquals("李库管,13900139000,北京市大兴区仓储路8号", add.tvReceiving.getText().toString());

        OrderFixture.ForResult invoice = press(add, add.tvInvoice);
        Activity inv = invoice.screen;
        pick(inv.findViewById(R.id.tv_invoicetype), OrderInvoiceActivity.TYPE_0);
        pick(inv.findViewById(R.id.tv_titletype), OrderInvoiceActivity.TITLE_0);
        ((EditText) inv.findViewById(R.id.tv_content)).setText("配件");
        ((EditText) inv.findViewById(R.id.et_title)).setText("王经理");
        ((EditText) inv.findViewById(R.id.et_email)).setText("wang@example.com");
        Fixture.click(inv.findViewById(R.id.tv_submit));
        invoice.answer(add);
        // Once the invoice result is answered, the invoice field shows 详情.
        assertEquals("详情", add.tvInvoice.getText().toString());

        add.etRemark.setText("月底前到货");
        Fixture.click(add.findViewById(R.id.tv_add_submit));
        // The form finishing is the sign of a successful submit; the toast is read only after
        // that.
        Wait.until(add::isFinishing);
        assertEquals("订单创建成功", ShadowToast.getTextOfLatestToast());
        // The list reloads only after it receives the form's result, which brings its count from
        // three to four.
        form.answer(list);
        Wait.until(() -> list.orderListBean.size() == 4);

        // orders returns the newest first, so index 0 is the order just created; it must also be
        // the top row of the list.
        OrderBean saved = orders("1").get(0);
        assertEquals(saved.getId(), list.orderListBean.get(0).getId());
        assertEquals("待确认", saved.getStatusCHN());
        assertEquals("示例汽车销售有限公司", saved.getCustomerBusinessName());
        assertEquals("月底前到货", saved.getNote1());
        assertEquals("李库管", saved.getCustomerReceivingName());
        assertEquals("411.00", saved.getTotalPrice());
        assertEquals(false, saved.getInvoiceId().isEmpty());
        List<OrderProductBean> lines = saved.getOrderProductList();
        // Row 0 was ticked first, so its line comes first in the saved order.
        assertEquals("刹车片", lines.get(0).getName());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale (2 vs
        // 2.00 would fail). The second line has 2 units because of the + press.
        assertEquals(0, lines.get(1).getProductNumber().compareTo(new java.math.BigDecimal(2)));
    }

    @Test
    public void refusesAnOrderLackingProductsManufacturerOrAddress() {
        OrderFixture.ForResult form = openForm();
        OrderAddActivity add = (OrderAddActivity) form.screen;
        TextView submit = add.findViewById(R.id.tv_add_submit);
        // The checks run in order: an empty submit reports missing products, then pressing
        // add-product before a manufacturer is chosen is refused.
        Fixture.click(submit);
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        Fixture.click(add.tvAddproduct);
        assertEquals("请先选择厂商", ShadowToast.getTextOfLatestToast());

        pick(add.tvManufacture, "华东汽车配件厂");
        OrderFixture.ForResult picker = press(add, add.tvAddproduct);
        OrderProductActivity products = (OrderProductActivity) picker.screen;
        Wait.until(() -> products.oproducts.size() == 3);
        // Submitting the picker with nothing ticked is refused. No result is passed back, so the
        // picker is closed by hand.
        Fixture.click(products.tvSubmit);
        assertEquals("请选择数量大于0的产品", ShadowToast.getTextOfLatestToast());
        products.finish();

        // Row 2 is ticked and given a second unit, but no address has been chosen yet, so the next
        // submit is refused for that.
        chooseProducts(add, 2);
        Fixture.click(submit);
        assertEquals("请选择收货信息", ShadowToast.getTextOfLatestToast());

        OrderFixture.ForResult invoice = press(add, add.tvInvoice);
        // An invoice submitted with no fields filled is refused.
        Fixture.click(invoice.screen.findViewById(R.id.tv_submit));
        assertEquals("请填写发票内容", ShadowToast.getTextOfLatestToast());
        // None of the refused submits may have stored an order at status "1".
        assertEquals(0, orders("1").size());
    }
}
