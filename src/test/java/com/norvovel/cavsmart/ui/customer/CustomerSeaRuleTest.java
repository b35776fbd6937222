/*
 * Robolectric tests for the public-sea rule screen. Each test checks what SetSeaRuleActivity shows
 * and what getPublicCustomerRule then reports from the server behind Fixture. Fixture.begin and
 * Fixture.end bracket every test. openRule opens a fresh screen and checks its title. One test
 * saves a day count and reopens the screen to see the count loaded again. The other shows an empty
 * field refused on the screen, and a negative count refused by the server, which leaves the stored
 * rule at 0.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.PublicRuleBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Set the public-sea rule (SetSeaRuleActivity, reached from the public-sea page's
 * tv_customer_public, shown to holders of authority 46).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSeaRuleTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Opens a new SetSeaRuleActivity through Fixture and checks its title, so a wrong screen fails
     * here and not in a later lookup.
     */
    private SetSeaRuleActivity openRule() {
        SetSeaRuleActivity screen = (SetSeaRuleActivity) Fixture.open(SetSeaRuleActivity::start).get();
        assertEquals("公海规则设置", screen.tvTitle.getText().toString());
        return screen;
    }

    @Test
    public void setsTheDaysAndTheScreenShowsThemNextTime() {
        SetSeaRuleActivity screen = openRule();
        // A company that never set its rule has the seed's closed sea (0 days).
        Wait.until(() -> "0".equals(screen.etSetpublicsearuleDaynum.getText().toString()));

        screen.etSetpublicsearuleDaynum.setText("7");
        Fixture.click(screen.findViewById(R.id.tv_setpublicsearule_submit));
        // The screen finishes only after a save succeeds, so the toast and server checks below run
        // after the save.
        Wait.until(screen::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        PublicRuleBean rule = call(CustomerSubscribe::getPublicCustomerRule, map());
        assertEquals(7, rule.getCustomersPublicRuleBean().getPublicCustmoerDays());

        // A second, new instance has no typed text left over, so seeing 7 proves the value came
        // back from the server.
        SetSeaRuleActivity again = openRule();
        Wait.until(() -> "7".equals(again.etSetpublicsearuleDaynum.getText().toString()));
    }

    @Test
    public void anEmptyOrBadDayCountIsRefused() {
        SetSeaRuleActivity screen = openRule();
        // Waits for the loaded value before clearing the field, so the load has landed and the
        // empty text set next stays.
        Wait.until(() -> screen.etSetpublicsearuleDaynum.getText().length() > 0);
        screen.etSetpublicsearuleDaynum.setText("");
        Fixture.click(screen.findViewById(R.id.tv_setpublicsearule_submit));
        // Checked without waiting because the empty field is caught on the screen itself, before
        // any request.
        assertEquals("请填写最少天数", ShadowToast.getTextOfLatestToast());

        // What the server refuses reaches the same toast.
        screen.etSetpublicsearuleDaynum.setText("-3");
        Fixture.click(screen.findViewById(R.id.tv_setpublicsearule_submit));
        Wait.until(() -> "请填写正确的天数".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and the stored rule is still the seed's 0.
        assertFalse(screen.isFinishing());
        assertEquals(0, call(CustomerSubscribe::getPublicCustomerRule, map()).getCustomersPublicRuleBean().getPublicCustmoerDays());
    }
}
