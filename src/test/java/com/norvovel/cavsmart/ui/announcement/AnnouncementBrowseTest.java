/*
 * Browses the announcements screen. setUp publishes two announcements through AnnouncementFixture,
 * the first to two people and the second to one, so the list holds two rows with the later one on
 * top. Opening a row marks it read on the server, which getIsread then shows. The right-hand tab
 * lists the manufacturers' notices and opens one row's text in a new screen.
 */
package com.norvovel.cavsmart.ui.announcement;

import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.ids;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.notices;
import static com.norvovel.cavsmart.ui.announcement.AnnouncementFixture.publish;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The announcements of tile 公司公告 (AnnouncementListActivity.launch): the company's,
 * unread ones marked, a row opening AnnounceShowActivity; and the manufacturers' tab, whose row
 * opens the notice's text.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementBrowseTest {

    @Before
    public void setUp() {
        Fixture.begin();
        // The order matters: the second publish shows as row 0 and as notices().get(0), and the
        // first as index 1.
        publish("五一放假安排", ids("王经理", "李顾问"));
        publish("月度例会改到周五", ids("王经理"));
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Returns 0 while the adapter is still unset, so Wait.until can poll before the first load
     * without a NullPointerException.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void browsesOpensAndReadsTheManufacturersTab() {
        ActivityController<Activity> screen = Fixture.open(AnnouncementListActivity::launch);
        AnnouncementListActivity list = (AnnouncementListActivity) screen.get();
        Wait.until(() -> count(list.recycler) == 2);
        View newest = Fixture.row(list, list.recycler, 0);
        assertEquals("月度例会改到周五", ((TextView) newest.findViewById(R.id.tv_announce_content)).getText().toString());
        // The older notice, at row 1, shows its unread dot before it is opened.
        assertEquals(View.VISIBLE, Fixture.row(list, list.recycler, 1).findViewById(R.id.view_announce_point).getVisibility());

        // Opens the older notice by its text.
        Fixture.clickRow(list.getWindow().getDecorView(), "五一放假安排");
        AnnounceShowActivity show = (AnnounceShowActivity) Fixture.next(list).get();
        Wait.until(() -> show.tvAnnouncementshowContent.getText().length() > 0);
        assertEquals("五一放假安排", show.tvAnnouncementshowContent.getText().toString());
        // One recipient is listed as read and the other as not yet read.
        assertEquals("王经理", show.tvAnnouncementshowRead.getText().toString());
        assertEquals("李顾问", show.tvAnnouncementshowNoread.getText().toString());
        // Only the opened notice, at index 1, flips to "Y"; the other stays "N".
        assertEquals("Y", notices().get(1).getIsread());
        assertEquals("N", notices().get(0).getIsread());

        // The manufacturers' notices (seed.json manufacturerNotices); a row opens its text.
        Fixture.click(list.llRight);
        // llRight switches to the manufacturers' tab, which fills recyclerRight with two rows; the
        // layout pass gives those rows views for clickRow.
        Wait.until(() -> count(list.recyclerRight) == 2);
        Fixture.layout(list);
        Fixture.clickRow(list.getWindow().getDecorView(), "春季售后服务活动");
        // The text screen starts asynchronously, so the test waits for a started intent before
        // Fixture.next takes it.
        Wait.until(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        Activity text = Fixture.next(list).get();
        Fixture.text(text.getWindow().getDecorView(), "春季售后服务活动");
    }
}
