/*
 * Opens the shared-info main screen, which lists three sets with their unread badges. It then
 * checks that each kind of set opens its own screen: a text set opens ShareInfoTextActivity, a
 * file set ShareInfoFileActivity, and a table set ShareInfoTableActivity. Opening one text must
 * lower that set's badge by one once the main screen is shown again.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import static com.norvovel.cavsmart.ui.shareinfo.ShareInfoFixture.count;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.common.TextWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The shared-info sets of tile 信息共享 (ShareInfoActivity.launch) with their unread counts;
 * a set opens the screen of its type (file, text, table).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoBrowseTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Returns the badge's number, or "" when the badge view is not VISIBLE, so a hidden badge
     * compares as empty.
     */
    private static String badge(Activity main, RecyclerView sets, int position) {
        TextView num = Fixture.row(main, sets, position).findViewById(R.id.tv_shareinfo_salestrain_num);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    @Test
    public void opensEachKindOfSet() {
        ActivityController<Activity> screen = Fixture.open(ShareInfoActivity::launch);
        Activity main = screen.get();
        RecyclerView sets = main.findViewById(R.id.recycler_shareinfomain);
        // count stays -1 until the adapter is set, so this waits for the list to be bound and
        // filled.
        Wait.until(() -> count(sets) == 3);
        // Seeded unread counts: two in the first set, two in the second, none in the third.
        assertEquals("2", badge(main, sets, 0));
        assertEquals("2", badge(main, sets, 1));
        assertEquals("", badge(main, sets, 2));

        // A text set: its texts, one opened, and one unread left on the set.
        Fixture.clickRow(main.getWindow().getDecorView(), "常见问题");
        Activity texts = Fixture.next(main).get();
        assertEquals(ShareInfoTextActivity.class, texts.getClass());
        RecyclerView textList = texts.findViewById(R.id.recycler_shareinfo_table);
        Wait.until(() -> count(textList) == 2);
        Fixture.layout(texts);
        Fixture.clickRow(texts.getWindow().getDecorView(), "保养周期");
        assertEquals(TextWebViewActivity.class, Fixture.next(texts).get().getClass());
        // Back on the main screen, one of the two unread texts is now read, so the second set's
        // badge drops from 2 to 1.
        Fixture.returnTo(screen);
        Wait.until(() -> "1".equals(badge(main, sets, 1)));

        Fixture.clickRow(main.getWindow().getDecorView(), "销售培训资料");
        assertEquals(ShareInfoFileActivity.class, Fixture.next(main).get().getClass());
        Fixture.clickRow(main.getWindow().getDecorView(), "合作单位通讯录");
        Activity table = Fixture.next(main).get();
        assertEquals(ShareInfoTableActivity.class, table.getClass());
        // The table set holds a single seeded row.
        Wait.until(() -> count(table.findViewById(R.id.recycler_shareinfo_table)) == 1);
    }
}
