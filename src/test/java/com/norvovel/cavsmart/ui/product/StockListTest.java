/*
 * Tests the stock list. It switches from all stock to stock by brand, clicks between brand titles,
 * expands the single car's locations, and opens LocationChangeActivity from the first location
 * cell. That screen refuses a move with no target and a move larger than the current amount, then
 * moves part of the stock. stockOfCarA reads the stored stock back from the server, and the open
 * list is expected to reload to match.
 */
package com.norvovel.cavsmart.ui.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.StockListBean;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.order.OrderFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The stock list (库存清单, the product tab's tv_product_list) by brand, and moving part of
 * a product's stock to another location (LocationChangeActivity from a location cell).
 */
@RunWith(RobolectricTestRunner.class)
public class StockListTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /** 示例轿车A's stock per location, as getStockList answers: "name=number" in location order. */
    private static String stockOfCarA() {
        // Asks for page 0 with up to 10 rows, filtered only by keyword, and reads the locations of
        // the first result alone.
        StockListBean list = Fixture.call(ProductSubscribe::getStockList,
                Fixture.map("page", "0", "limit", "10", "classificationId", "", "positionId", "", "keyword", "示例轿车A"));
        StringBuilder sb = new StringBuilder();
        for (StockListBean.DataBean.Kucun k : list.getData().get(0).getKucun()) {
            sb.append(k.getPosition_name()).append('=').append(k.getProduct_number()).append(' ');
        }
        // trim drops the space left after the last entry, giving a form such as "一号仓库=1 展厅=3".
        return sb.toString().trim();
    }

    @Test
    public void filtersByBrandAndMovesStockToAnotherLocation() {
        StockListActivity stock = (StockListActivity) Fixture.open(StockListActivity::start).get();
        // Both the three products and the brand list must be loaded before switching to brand
        // mode, which needs the brands.
        Wait.until(() -> stock.stockList.size() == 3 && stock.brandListBeans != null);
        // 全部 -> 按品牌: the first brand (轿车) is chosen at once.
        Fixture.click(stock.tvStockSearchType);
        // Choosing by brand selects the first brand at once, which narrows the list to one car.
        Fixture.click(stock.findViewById(R.id.tv_stock_brand));
        Wait.until(() -> stock.stockList.size() == 1 && "示例轿车A".equals(stock.stockList.get(0).getProduct_name()));
        Fixture.layout(stock);
        // The 配件 title shows its single product.
        Fixture.clickRow(stock.recyclerStockTitle, "配件");
        Wait.until(() -> stock.stockList.size() == 1);
        assertEquals("脚垫", stock.stockList.get(0).getProduct_name());
        Fixture.clickRow(stock.recyclerStockTitle, "轿车");
        Wait.until(() -> stock.stockList.size() == 1 && "示例轿车A".equals(stock.stockList.get(0).getProduct_name()));

        View row = Fixture.row(stock, stock.recyclerStock, 0);
        // The car's total stock is 4, split across its locations.
        Fixture.text(row, "库存总量：4");
        // Clicking the row expands its location cells, so the row is fetched again before they are
        // read.
        Fixture.click(row);
        row = Fixture.row(stock, stock.recyclerStock, 0);
        RecyclerView cells = row.findViewById(R.id.recycler_itemproduct_location);
        // Laid out so the nested location list has rows to read.
        Fixture.layout(stock);
        View first = Fixture.row(stock, cells, 0);
        assertEquals("一号仓库", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        Fixture.click(first.findViewById(R.id.tv_num));
        Activity change = Fixture.next(stock).get();
        TextView target = change.findViewById(R.id.tv_locationchange_new);
        EditText num = change.findViewById(R.id.et_locationchange_num);
        Wait.until(() -> "当前库位：一号仓库".contentEquals(((TextView) change.findViewById(R.id.tv_locationchange_old)).getText()));
        // The amount starts at the location's current 3.
        assertEquals("3", num.getText().toString());

        // Submitting without a target location is refused first.
        Fixture.click(change.findViewById(R.id.tv_locationchange_submit));
        assertEquals("请选择库位", ShadowToast.getTextOfLatestToast());
        OrderFixture.pick(target, "展厅");
        num.setText("5");
        Fixture.click(change.findViewById(R.id.tv_locationchange_submit));
        // 5 exceeds the 3 held in the first warehouse, so it is refused.
        assertEquals("变更数量不能大于当前数量", ShadowToast.getTextOfLatestToast());
        // Moving 2 leaves 3 − 2 = 1 in the first warehouse and brings 展厅 from 1 to 3, keeping the
        // total of 4.
        num.setText("2");
        ((EditText) change.findViewById(R.id.et_locationchange_reason)).setText("展厅补车");
        Fixture.click(change.findViewById(R.id.tv_locationchange_submit));
        Wait.until(change::isFinishing);
        assertEquals("库位变更成功", ShadowToast.getTextOfLatestToast());
        assertEquals("一号仓库=1 展厅=3", stockOfCarA());
        // The stock list reloads on the change.
        Wait.until(() -> stock.stockList.size() == 1);
        List<StockListBean.DataBean.Kucun> shown = stock.stockList.get(0).getKucun();
        // Index 1 is 展厅, following the same location order that stockOfCarA uses.
        assertEquals("3", shown.get(1).getProduct_number());
    }
}
