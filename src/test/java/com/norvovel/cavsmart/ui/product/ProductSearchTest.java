/*
 * Runs the product search in both libraries. The search helper opens SearchProductActivity with
 * own choosing the library, types the text, presses the search button, and waits for the expected
 * number of results. Own-library rows hide the purchase price until it is tapped and show stock
 * per location. Cloud rows hide both the price and the stock.
 */
package com.norvovel.cavsmart.ui.product;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product tab's search (SearchProductActivity): in the own library (产品库) with the
 * purchase price behind a tap and the stock per location; in the cloud library without either.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Returns only once exactly found results are held, so callers can read rows at once.
     */
    private static SearchProductActivity search(boolean own, String text, int found) {
        SearchProductActivity s = (SearchProductActivity) Fixture.open(h -> SearchProductActivity.start(h, own)).get();
        s.etProductSearchStr.setText(text);
        Fixture.click(s.tvCustomerSearchSure);
        Wait.until(() -> s.productInfoBeans.size() == found);
        return s;
    }

    @Test
    public void searchesTheOwnAndTheCloudLibrary() {
        SearchProductActivity own = search(true, "示例轿车", 2);
        assertEquals("示例轿车A", own.productInfoBeans.get(0).getProduct_name());
        View row = Fixture.row(own, own.recyclerProduct, 0);
        // The purchase price is masked until tv_productlist_realprice is tapped.
        Fixture.text(row, "进价：****（点击查看）");
        Fixture.click(row.findViewById(R.id.tv_productlist_realprice));
        // The row is looked up again after the tap, so the checks read the row as redrawn.
        row = Fixture.row(own, own.recyclerProduct, 0);
        Fixture.text(row, "进价：¥105000");
        Fixture.text(row, "一号仓库");
        Fixture.text(row, "展厅");

        SearchProductActivity cloud = search(false, "刹车", 1);
        View cloudRow = Fixture.row(cloud, cloud.recyclerProduct, 0);
        Fixture.text(cloudRow, "刹车片");
        Fixture.text(cloudRow, "型号：BP-200");
        // In the cloud library, both the price and the stock block are hidden.
        assertEquals(View.GONE, cloudRow.findViewById(R.id.tv_productlist_realprice).getVisibility());
        assertEquals(View.GONE, cloudRow.findViewById(R.id.ll_productlist_stock).getVisibility());
    }
}
