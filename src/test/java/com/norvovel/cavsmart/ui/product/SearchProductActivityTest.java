/*
 * Checks that the fixed id 2131296943 finds a RecyclerView whose id equals R.id.recycler_product,
 * and that it is the same view the activity holds as recyclerProduct. It uses StubServer and
 * Screens instead of Fixture, so its @After closes the screens itself.
 */
package com.norvovel.cavsmart.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product search screen's binding looks its list up by the fixed number 2131296943, which
 * the resources keep for recycler_product.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchProductActivityTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void opensWithItsListBoundByItsNumericId() {
        // The server is started and reset before the screen opens, so the screen's first requests
        // go to it.
        StubServer.start().reset();
        SearchProductActivity activity = Screens.open(context -> SearchProductActivity.start(context, true));
        RecyclerView list = activity.findViewById(2131296943);
        assertEquals(R.id.recycler_product, list.getId());
        // assertSame proves the activity's field holds the very view found by the number, not just
        // one with an equal id.
        assertSame(list, activity.recyclerProduct);
    }
}
