/*
 * Tests of customer search through SelectCustomActivity and of the filter keys the server accepts.
 * setUp creates 甲客户, 丙商户 and 丁客户 in state 1 and 乙客户 in state 3, then puts 丁客户 in the sea. That
 * leaves three customers in my list and one in the sea. rows reads the result count and search
 * types text and fires the keyboard's search action. The screen tests check hints, counts, the
 * state drop-down and the empty notice. The last test calls the list endpoints directly with each
 * filter key.
 */
package com.norvovel.cavsmart.ui.customer;

import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import static com.norvovel.cavsmart.ui.customer.CustomerFixture.addCustomer;
import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.clickRow;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static com.norvovel.cavsmart.ui.customer.CustomerFixture.openSea;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Search customers. The customer tab's search bar runs
 * SelectCustomActivity.launch(ctx, pagerPosition): 0 my customers, 1 the public sea, 2 due
 * reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSearchTest {

    /**
     * Id of 乙客户, the only state-3 customer, kept to check the id passed when its row is opened.
     */
    private String yi;

    @Before
    public void setUp() {
        Fixture.begin();
        addCustomer("甲客户", "13900000031", "1");
        yi = addCustomer("乙客户", "13900000032", "3");
        addCustomer("丙商户", "13900000033", "1");
        String ding = addCustomer("丁客户", "13900000034", "1");
        openSea(3);
        // Needs the open sea from the line above; 丁客户 then shows only in the sea list, not in my
        // customers.
        call(CustomerSubscribe::putInPublic, map("customerId", ding));
    }

    @After
    public void tearDown() {
        Fixture.end();
    }

    /**
     * Gives -1 while no adapter is set, so a wait for 0 cannot pass before the list has loaded.
     */
    private static int rows(Activity search) {
        RecyclerView list = search.findViewById(R.id.recycler_customer_search);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.et_customer_search_str);
        box.setText(text);
        // The search runs from the editor action, as from the keyboard's search key, not from
        // typing alone.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesMyCustomersByTextAndStateAndOpensOne() {
        Activity screen = Fixture.open(h -> SelectCustomActivity.launch(h, 0)).get();
        assertEquals("请输入要搜索的客户", ((EditText) screen.findViewById(R.id.et_customer_search_str)).getHint().toString());
        // 甲, 乙 and 丙 are listed; 丁 is in the sea.
        Wait.until(() -> rows(screen) == 3);

        search(screen, "客户");
        // "客户" matches 甲客户 and 乙客户 but not 丙商户.
        Wait.until(() -> rows(screen) == 2);

        // The state drop-down: 成交 keeps only 乙客户.
        Fixture.click(screen.findViewById(R.id.tv_customer_search_type));
        // Lays out the screen so the drop-down's rows exist before clickRow looks for 成交.
        Fixture.layout(screen);
        clickRow(screen.findViewById(R.id.recyler_customer_search), "成交");
        Wait.until(() -> rows(screen) == 1);
        assertEquals("成交", ((TextView) screen.findViewById(R.id.tv_customer_search_type)).getText().toString());
        // Once a state is picked the drop-down's backdrop view is hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_customer_search_black).getVisibility());

        RecyclerView list = screen.findViewById(R.id.recycler_customer_search);
        View row = Fixture.row(screen, list, 0);
        assertEquals("乙客户", ((TextView) row.findViewById(R.id.tv_item_customer_name)).getText().toString());
        Fixture.click(row);
        // Opening a row starts an activity whose "id" extra is the customer's id.
        assertEquals(yi, Shadows.shadowOf(screen).peekNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void searchesThePublicSeaAndShowsWhenNothingMatches() {
        Activity screen = Fixture.open(h -> SelectCustomActivity.launch(h, 1)).get();
        assertEquals("请输入要搜索的公海客户", ((EditText) screen.findViewById(R.id.et_customer_search_str)).getHint().toString());
        // The sea holds only 丁客户, so "甲" finds nothing and the empty notice shows.
        Wait.until(() -> rows(screen) == 1);
        search(screen, "甲");
        TextView empty = screen.findViewById(R.id.tv_notice_nodata);
        Wait.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(screen));
    }

    @Test
    public void theSearchKeysOfEachListFilterWhatTheServerAnswers() {
        // selCustomerList: searchStr matches name, phone or address; customer_state_id the state.
        List<CustomerListBean.CustomerDraftList> byPhone = call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", "0000033", "customer_state_id", "")).getCustomerList();
        // "0000033" is part of 13900000033, the phone of 丙商户 only.
        assertEquals(1, byPhone.size());
        assertEquals("丙商户", byPhone.get(0).getCustomer_name());
        // State 1 gives 甲 and 丙; 丁 is also state 1 but in the sea, so it is not counted.
        assertEquals(2, call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", "", "customer_state_id", "1")).getCustomerList().size());
        // This address fragment finds exactly one customer.
        assertEquals(1, call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", "示例路乙", "customer_state_id", "")).getCustomerList().size());
        // The sea: same keys; the due list: likeifStr and state.
        assertEquals(1, call(CustomerSubscribe::getPublicCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", "丁", "customer_state_id", "1")).getPublicCustomerList().size());
        // 丁客户 is state 1, so the same name search with state 3 finds nothing.
        assertEquals(0, call(CustomerSubscribe::getPublicCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", "丁", "customer_state_id", "3")).getPublicCustomerList().size());
        // A reminder one minute in the past makes 乙客户 due, so it appears in the due list.
        CustomerBrowseTest.remind(yi, CustomerBrowseTest.minutesFromNow(-1));
        assertEquals(1, call(CustomerSubscribe::getUndoRemindCustomers,
                map("start", "0", "limit", "10", "likeifStr", "乙", "state", "3")).getData().size());
        // 甲客户 has no reminder, so even an empty state filter finds nothing for "甲".
        assertEquals(0, call(CustomerSubscribe::getUndoRemindCustomers,
                map("start", "0", "limit", "10", "likeifStr", "甲", "state", "")).getData().size());
    }
}
