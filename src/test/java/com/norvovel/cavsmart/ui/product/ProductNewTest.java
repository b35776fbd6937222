/*
 * Opens the product news screen, waits for its four brand tabs, checks the first tab's news row,
 * and switches to the fourth tab by clicking its title. It then opens the search from
 * tvTitleRight, which lists three items newest first, and narrows them to one by typing a word and
 * sending the search action.
 */
package com.norvovel.cavsmart.ui.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Product news (the 产品动态 tile): one tab per brand with its news, and the search from
 * the title's 搜索.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductNewTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void readsNewsByBrandAndSearchesThem() {
        ProductNewActivity news = (ProductNewActivity) Fixture.open(ProductNewActivity::start).get();
        Wait.until(() -> news.classList.size() == 4);
        // The fragments follow the tab order, so index 0 belongs to the first brand.
        ProductNewFragment brakes = (ProductNewFragment) news.fragments.get(0);
        Wait.until(() -> brakes.products.size() == 1);
        View row = Fixture.row(news, brakes.recyclerView, 0);
        Fixture.text(row, "刹车片");
        Fixture.text(row, "说明：陶瓷配方，低噪音");
        Fixture.text(row, "¥360.00");

        // Clicking the 内饰 title moves the pager to item 3, whose fragment then loads its own news.
        Fixture.clickRow(news.recyclerTitle, "内饰");
        assertEquals(3, news.viewPager.getCurrentItem());
        ProductNewFragment trim = (ProductNewFragment) news.fragments.get(3);
        Wait.until(() -> trim.products.size() == 1);
        assertEquals("预售", trim.products.get(0).getOnSaleState());

        Fixture.click(news.tvTitleRight);
        ProductNewSearchActivity search = (ProductNewSearchActivity) Fixture.next(news).get();
        Wait.until(() -> search.products.size() == 3);
        // Newest first.
        assertEquals("火花塞", search.products.get(0).getName());
        search.etSearch.setText("刹车");
        // Sends the keyboard's search action after setting the text, as pressing the search key
        // would.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> search.products.size() == 1 && "刹车片".equals(search.products.get(0).getName()));
    }
}
