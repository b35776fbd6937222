/*
 * Opens stock management and waits for both the stock list and its locations. It switches the
 * search type to location and checks the rows for the first location. It then opens the
 * location-change screen from a row's quantity, moves the product with a reason and waits for the
 * page to reload. Last, it opens the change log and checks that the one move wrote an in entry and
 * an out entry.
 */
package com.norvovel.cavsmart.ui.arap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.order.OrderFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stock management (the 库存管理 tile): the stock page (StockListView) by location, a move
 * from one location's row, and the log of stock changes on the second page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductManagerTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void showsStockByLocationMovesOneAndLogsIt() {
        ProductManagerActivity screen = (ProductManagerActivity) Fixture.open(ProductManagerActivity::start).get();
        StockListView page = screen.stockListView;
        // The locations must be loaded too, because switching to search by location needs them.
        Wait.until(() -> page.stockList.size() == 3 && page.locationBeans != null);
        // The type toggle offers the choices, and tv_stock_location selects search by location.
        Fixture.click(page.tvStockSearchType);
        Fixture.click(page.findViewById(R.id.tv_stock_location));
        // 一号仓库 first: 示例轿车A (3) and 示例SUV (2).
        Wait.until(() -> page.stockList.size() == 2);
        assertEquals("示例SUV", page.stockList.get(1).getProduct_name());
        // Adapter row 1 matches stockList index 1, the product checked above.
        View suv = Fixture.row(screen, page.recyclerStock, 1);
        TextView here = suv.findViewById(R.id.tv_itemproduct_num);
        assertEquals("2", here.getText().toString());

        // Tapping the quantity opens the change screen for that row's location.
        Fixture.click(here);
        Activity change = Fixture.next(screen).get();
        // getText returns a CharSequence, hence contentEquals rather than equals.
        Wait.until(() -> "当前库位：一号仓库".contentEquals(((TextView) change.findViewById(R.id.tv_locationchange_old)).getText()));
        OrderFixture.pick(change.findViewById(R.id.tv_locationchange_new), "展厅");
        ((TextView) change.findViewById(R.id.et_locationchange_reason)).setText("展车");
        // The screen finishing means the move was accepted.
        Fixture.click(change.findViewById(R.id.tv_locationchange_submit));
        Wait.until(change::isFinishing);
        // The page reloads: the SUV has left 一号仓库.
        Wait.until(() -> page.stockList.size() == 1);

        Fixture.click(screen.findViewById(R.id.tv_productmanager_record));
        // One move writes two log entries, with the in entry listed first.
        Wait.until(() -> screen.records.size() == 2);
        assertEquals("移库入", screen.records.get(0).getChange_type());
        assertEquals("2", screen.records.get(0).getAfter_change());
        assertEquals("移库出", screen.records.get(1).getChange_type());
        View row = Fixture.row(screen, screen.findViewById(R.id.recycler_productmanager_record), 1);
        // The out entry's row shows both its change type and the reason typed in the change
        // screen.
        Fixture.text(row, "移库出");
        Fixture.text(row, "展车");
    }
}
