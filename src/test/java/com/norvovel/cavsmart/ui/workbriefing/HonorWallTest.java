/*
 * Drives the honour wall end to end under Robolectric. setUp starts the fixture and seeds a month
 * of records through aMonthOfWork. The test opens the briefing screen, switches to the personal
 * page so the title entry becomes 荣誉墙, follows that entry to HonorWallActivity and reads the medal
 * counts once they have loaded. tearDown closes the fixture after each test.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import static com.norvovel.cavsmart.ui.workbriefing.WorkBriefingFixture.aMonthOfWork;
import static org.junit.Assert.assertEquals;

import android.view.View;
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
 * The honour wall, from the briefing screen's title 荣誉墙 on the personal page: this
 * year's medals of the month's first places.
 */
@RunWith(RobolectricTestRunner.class)
public class HonorWallTest {

    @Before
    public void setUp() {
        Fixture.begin();
        aMonthOfWork();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    @Test
    public void showsThisYearsMedals() {
        WorkBriefingMainActivity main = (WorkBriefingMainActivity) Fixture.open(WorkBriefingMainActivity::start).get();
        // Selecting the personal page is what turns the title's right entry into 荣誉墙; on the
        // company page the same view reads 设置 (see SelectNocountTest).
        Fixture.click(main.findViewById(R.id.rl_workbriefing_mine));
        TextView title = main.findViewById(R.id.tv_tltle_right);
        assertEquals("荣誉墙", title.getText().toString());
        Fixture.click(title);
        HonorWallActivity wall = (HonorWallActivity) Fixture.next(main).get();
        // The medal figures arrive asynchronously, so the test polls until the log count has text;
        // reading earlier would compare against an empty string.
        Wait.until(() -> wall.tvHonorLognum.getText().length() > 0);
        // First in customers added, logs submitted (shared) and log length; none for workflows.
        assertEquals("(已获得1枚勋章)", wall.tvHonorCustomernum.getText().toString());
        assertEquals("1", wall.tvHonorYybd.getText().toString());
        // A hidden badge is INVISIBLE rather than GONE, so the check names that exact value.
        assertEquals(View.INVISIBLE, wall.tvHonorDdys.getVisibility());
        assertEquals("(已获得2枚勋章)", wall.tvHonorLognum.getText().toString());
        assertEquals("(已获得0枚勋章)", wall.tvHonorFlownum.getText().toString());
    }
}
