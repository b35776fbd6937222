/*
 * Tests of the public sea on the customer detail screen and on the server calls behind it.
 * CustomerFixture.openSea(days) opens the sea with a claim wait of that many days, and addCustomer
 * creates a customer in a given state. sea() reads the first page of public customers. The first
 * test goes from the screen: put in, assign through the person picker, put back, then claim after
 * the wait drops to 0. The second test calls CustomerSubscribe directly and checks each refusal
 * message. It also checks how a public customer leaves and rejoins the caller's list.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.clickRow;
import static com.norvovel.cavsmart.testing.Fixture.dialog;
import static com.norvovel.cavsmart.ui.customer.CustomerFixture.find;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.customer.CustomerFixture.openSea;
import static com.norvovel.cavsmart.testing.Fixture.refusal;
import static com.norvovel.cavsmart.testing.Fixture.root;
import static com.norvovel.cavsmart.testing.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The public sea (公海) on the customer detail screen: 放入公海, 认领客户, and assigning a
 * public customer to a maintainer through SelectOnePersionActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSeaTest {

    @Before
    public void setUp() {
        Fixture.begin();
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Reads only the first 10 public customers; the tests here never have more than one in the
     * sea.
     */
    private static List<CustomerListBean.CustomerDraftList> sea() {
        return call(CustomerSubscribe::getPublicCustomerList, map("start", "0", "pageSize", "10")).getPublicCustomerList();
    }

    @Test
    public void putsACustomerIntoTheSeaAssignsItAndClaimsIt() {
        // The sea must be open first; the other test shows putInPublic is refused with 公海规则未开启
        // before openSea.
        openSea(3);
        // State "1" is one that putInPublic accepts; the other test shows state "3" is refused as
        // not a potential customer.
        String id = addCustomer("郑一", "13900000011", "1");
        ActivityController<Activity> info = Fixture.open(
                h -> CustomerInfoActivity.start(h, id));
        Activity screen = info.get();
        TextView seaButton = screen.findViewById(R.id.tv_customer_info_publicksea);
        View sendRow = screen.findViewById(R.id.ll_customer_info_send);
        // Waits for the detail to load; while the customer is private the maintainer row stays
        // hidden.
        Wait.until(() -> "放入公海".contentEquals(seaButton.getText()) && seaButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sendRow.getVisibility());

        Fixture.click(seaButton);
        // Once in the sea the same button turns into 认领客户, and the sea lists exactly this
        // customer.
        Wait.until(() -> "认领客户".contentEquals(seaButton.getText()));
        assertEquals(1, sea().size());
        // Authority 46 and a public customer: the maintainer row shows.
        assertEquals(View.VISIBLE, sendRow.getVisibility());

        Fixture.click(screen.findViewById(R.id.tv_customer_info_send));
        // The picker is the activity started by the detail screen.
        Activity picker = Fixture.next(screen).get();
        RecyclerView people = picker.findViewById(R.id.recycler_selectpersion);
        // Waits for the list's adapter, then lays out the picker so its rows exist for clickRow to
        // find by text.
        Wait.until(() -> people.getAdapter() != null);
        Fixture.layout(picker);
        clickRow(picker.getWindow().getDecorView(), "王经理");
        Fixture.click(picker.findViewById(R.id.tv_customer_search_add));
        // Looks up the confirmation text in the open dialog before pressing 确定.
        text(root(dialog()), "确认将客户分配给王经理吗？");
        Fixture.click(text(root(dialog()), "确定"));
        // Assigning takes the customer out of the sea, so the button returns to 放入公海 and 王经理
        // becomes the current contact.
        Wait.until(() -> "放入公海".contentEquals(seaButton.getText()));
        assertTrue(sea().isEmpty());
        assertEquals("王经理", find("郑一").getCurrent_contact_name());

        // Back into the sea; whoever put it in may claim it again once the rule's days are 0.
        Fixture.click(seaButton);
        Wait.until(() -> "认领客户".contentEquals(seaButton.getText()));
        // A 0-day wait lets the one who put the customer in claim it at once; with 3 days the
        // server refuses.
        openSea(0);
        Fixture.click(seaButton);
        // After claiming, the button may show 放入公海 again or be hidden, so either state ends the
        // wait.
        Wait.until(() -> "放入公海".contentEquals(seaButton.getText()) || seaButton.getVisibility() != View.VISIBLE);
        assertTrue(sea().isEmpty());
        // The claimant, the logged-in person, becomes the customer's current contact.
        assertEquals(SpManager.getPid(), find("郑一").getCurrent_contact_id());
    }

    @Test
    public void theServerRefusesWhatTheSeaRulesDoNotAllow() {
        String potential = addCustomer("冯二", "13900000012", "1");
        String signed = addCustomer("陈三", "13900000013", "3");
        // With no rule opened yet, the server refuses any put-in.
        assertEquals("公海规则未开启", refusal(CustomerSubscribe::putInPublic, map("customerId", potential)));

        openSea(3);
        // A customer in state 3 is refused, while state 1 is accepted further down.
        assertEquals("只有潜在客户可以放入公海", refusal(CustomerSubscribe::putInPublic, map("customerId", signed)));
        assertEquals("该客户不在公海中", refusal(CustomerSubscribe::claim, map("customerId", potential)));
        // Assigning needs the customer to be in the sea, even when the person exists.
        assertEquals("只能分配公海中的客户", refusal(CustomerSubscribe::distribute,
                map("customerId", potential, "personId", SpManager.getPid())));

        // From here the potential customer is in the sea, and the checks below rely on that.
        call(CustomerSubscribe::putInPublic, map("customerId", potential));
        assertEquals("该客户已在公海中", refusal(CustomerSubscribe::putInPublic, map("customerId", potential)));
        // The one who put it in waits the rule's days before claiming it back.
        assertEquals("放入公海3天后才能再次认领", refusal(CustomerSubscribe::claim, map("customerId", potential)));
        // personId "0" matches no person, so the assignment is refused.
        assertEquals("该人员不存在", refusal(CustomerSubscribe::distribute, map("customerId", potential, "personId", "0")));
        // Public customers leave the caller's own list while they are in the sea.
        assertEquals(1, call(CustomerSubscribe::getCostomerList, map("start", "0", "pageSize", "10")).getList().size());

        // Assigning to the caller takes the customer out of the sea and back into the caller's
        // list, which makes 2.
        call(CustomerSubscribe::distribute, map("customerId", potential, "personId", SpManager.getPid()));
        assertTrue(sea().isEmpty());
        assertEquals(2, call(CustomerSubscribe::getCostomerList, map("start", "0", "pageSize", "10")).getList().size());
        // customerId "0" matches no customer.
        assertEquals("客户不存在", refusal(CustomerSubscribe::claim, map("customerId", "0")));
    }
}
