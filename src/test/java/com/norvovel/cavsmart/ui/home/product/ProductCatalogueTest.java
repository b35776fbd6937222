/*
 * Drives the home screen's product tab through both catalogues. The test switches to the tab,
 * waits for the system and brand lists to load, and opens one brand's product screen. It then
 * switches the tab to the cloud library, narrows the brands by letter and opens one of those.
 * Fixture.begin and Fixture.end bracket the test. The fragment is looked up by type after the menu
 * click rather than kept from launch, because it only exists once the tab has been chosen.
 */
package com.norvovel.cavsmart.ui.home.product;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product tab shows the company's own library by system and brand, and the cloud
 * library by brand letter; a brand tile opens its products (ProductListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Returns the first ProductFragment attached to the home screen, or fails the test with an
     * AssertionError when none is. That happens, for instance, if it is called before the tab's
     * menu item has been clicked.
     */
    private static ProductFragment productTab(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductFragment) {
                return (ProductFragment) f;
            }
        }
        throw new AssertionError("no product tab");
    }

    @Test
    public void browsesOwnAndCloudLibrariesAndOpensABrandsProducts() {
        MainActivity home = (MainActivity) Fixture.open(h -> MainActivity.launch(h, 0)).get();
        // The second work-menu entry brings up the product tab, so productTab can only find the
        // fragment after this click.
        Fixture.click(home.findViewById(R.id.rl_home_work_menu_2));
        ProductFragment tab = productTab(home);
        // The title follows the authorities, which the home screen loads again as it resumes.
        Wait.until(() -> tab.recyclerProduce.getAdapter() != null && tab.recyclerProduceSub.getAdapter().getItemCount() == 2
                && "产品库".contentEquals(tab.tvProductType.getText()));
        // The screen is laid out again so the rows that just loaded are bound to views before a
        // row is looked up by its text.
        Fixture.layout(home);
        // The second system (精品配件) shows its one brand.
        Fixture.clickRow(tab.recyclerProduce, "精品配件");
        Wait.until(() -> tab.recyclerProduceSub.getAdapter().getItemCount() == 1);
        Fixture.layout(home);
        Fixture.clickRow(tab.recyclerProduceSub, "配件");
        // The brand tile starts a new screen, which is taken from the home activity's started
        // intents and driven like any other.
        Activity own = Fixture.next(home).get();
        Wait.until(() -> !Fixture.withText(own.getWindow().getDecorView(), "脚垫").isEmpty());
        // On a fresh start the row already shows the stock per location.
        Fixture.layout(own);
        Fixture.text(own.getWindow().getDecorView(), "展厅");

        // 产品库 -> 云产品库: brands under the letter the A-Z bar picks.
        Fixture.click(tab.tvProductType);
        Fixture.click(tab.tvProductCloudp);
        assertEquals("云产品库", tab.tvProductType.getText().toString());
        assertEquals(View.VISIBLE, tab.rlCloud.getVisibility());
        // The letter is chosen by calling the fragment directly instead of touching the A-Z bar;
        // showCloudList must then hold exactly one brand, which the next row click opens.
        tab.choose(1, 0, 0);
        assertEquals(1, tab.showCloudList.size());
        Fixture.layout(home);
        Fixture.clickRow(tab.recyclerProductCloud, "保养件");
        Activity cloud = Fixture.next(home).get();
        Wait.until(() -> !Fixture.withText(cloud.getWindow().getDecorView(), "机油滤清器").isEmpty());
        Fixture.text(cloud.getWindow().getDecorView(), "单位：个");
    }
}
