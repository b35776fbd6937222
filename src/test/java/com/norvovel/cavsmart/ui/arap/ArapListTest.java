/*
 * Saves two records, one partly paid (10000 with 4000 received) and one fully paid (2000 with
 * 2000). It opens the list and checks the outstanding total, the newest-first order and keyword
 * search. It then taps a row and checks the detail screen for that record's customer, remark and
 * totals.
 */
package com.norvovel.cavsmart.ui.arap;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The records (tile 应收应付 -> ArapListActivity), what they still owe, the search box,
 * and one record opened from its row (ArapInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ArapListTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void listsTheRecordsSearchesAndOpensOne() {
        ArapFixture.record("李四", "13900000004", "10000", "4000");
        ArapFixture.record("周五", "13900000005", "2000", "2000");

        ArapListActivity list = (ArapListActivity) Fixture.open(ArapListActivity::start).get();
        Wait.until(() -> list.beanList.size() == 2);
        // Outstanding total: (10000 - 4000) + (2000 - 2000) = 6000.00.
        assertEquals("6000.00", text(list.tvTotle));
        // Row 0 is the record saved last, and it shows ¥0.00 because it is fully paid.
        View newest = Fixture.row(list, list.recycler, 0);
        assertEquals("周五", text(newest.findViewById(R.id.tv_customer)));
        assertEquals("¥0.00", text(newest.findViewById(R.id.tv_recievebles)));

        list.etSearch.setText("李四");
        // Setting the text alone does not search; the IME search action triggers the reload.
        list.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both the size and the name are checked, so a stale list of one row cannot pass.
        Wait.until(() -> list.beanList.size() == 1 && "李四".equals(list.beanList.get(0).getCustomerName()));
        View row = Fixture.row(list, list.recycler, 0);
        assertEquals("¥6000.00", text(row.findViewById(R.id.tv_recievebles)));
        // The address is compared after trim, so padding in the row text does not matter.
        assertEquals("示例路李四", text(row.findViewById(R.id.tv_address)).trim());

        Fixture.click(row);
        ArapInfoActivity info = (ArapInfoActivity) Fixture.next(list).get();
        Wait.until(() -> info.turnOverBeans.size() == 1);
        // The customer line joins name, address and phone with slashes.
        assertEquals("李四/示例路李四/13900000004", text(info.tvCustomer));
        assertEquals("李四的单子", text(info.tvRemark));
        assertEquals("¥10000.00", text(info.tvTotal));
        // Analysis fields print one decimal, unlike the two-decimal money fields above.
        assertEquals("10000.0", text(info.tvAnalysis1));
        assertEquals("4000.0", text(info.tvAnalysis2));
        assertEquals(1, info.receivablesBeans.size());
        assertEquals(View.VISIBLE, info.llRecievableTitle.getVisibility());
        // The labour title stays hidden because ArapFixture.record sends an empty labour list.
        assertEquals(View.GONE, info.llLaborcostTitle.getVisibility());
    }
}
