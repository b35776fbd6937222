/*
 * Helpers shared by the finance tests. addCustomer goes through the app's customer calls and
 * returns the new id. pickCustomer and viaChild carry a result from a child screen back to the
 * screen that started it, and pickInDialog drives the select dialog shown last. Both child-screen
 * helpers must be called right after the click that started the child, because they read that
 * pending start request.
 */
package com.norvovel.cavsmart.ui.cashbill;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Consumer;

/**
 * Steps shared by the cash journal and receivable/payable tests: customers added through the
 * app's own CustomerSubscribe call, picked through SelectCustomActivity, and picks in the app's
 * select dialogs.
 */
public final class FinanceFixture {

    private FinanceFixture() {
    }

    /** Adds a potential customer (addCustomer) and returns its id. */
    public static String addCustomer(String name, String tel) {
        // The address is 示例路 plus the name, which is why tests expect customer descriptions such
        // as 赵一/示例路赵一/13900000001.
        call(CustomerSubscribe::addCustomer, map("customer_name", name, "customer_tel", tel,
                "customer_type_id", "1", "customer_state_id", "1", "ly_id", "1", "customer_add", "示例路" + name));
        // Searches by name within a page of 10 and returns the first exact name match; search hits
        // with other names are skipped.
        for (CustomerListBean.CustomerDraftList c : call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", name, "customer_state_id", "")).getCustomerList()) {
            if (name.equals(c.getCustomer_name())) {
                return c.getCustomer_id();
            }
        }
        // Reached when the added customer does not come back from the search.
        throw new AssertionError("no customer " + name);
    }

    /**
     * After the screen asked for the customer picker: opens it, taps the customer's row and hands
     * the picker's answer back to the screen.
     */
    public static void pickCustomer(Activity screen, String name) {
        // Captured before the picker is driven, since the request's intent is handed back along
        // with the result.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Fixture.next(screen).get();
        RecyclerView list = picker.findViewById(R.id.recycler_customer_search);
        // Rows load asynchronously. Fixture.layout then lays out the picker so the list has rows
        // to click.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Fixture.layout(picker);
        Fixture.clickRow(list, name);
        ShadowActivity shadow = Shadows.shadowOf(picker);
        // A chosen customer row must end the picker with code 201; any other code fails here
        // before the result reaches the screen.
        assertEquals(201, shadow.getResultCode());
        // The picker's code and intent are delivered by hand to the screen that asked, against the
        // original request.
        Shadows.shadowOf(screen).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Presses the view that opens a screen for a result, lets fill complete that screen, and hands
     * its answer back to the screen that asked.
     */
    public static void viaChild(Activity screen, View button, Consumer<Activity> fill) {
        Fixture.click(button);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Activity child = Fixture.next(screen).get();
        fill.accept(child);
        // fill must make the child finish, or this wait never ends; unlike pickCustomer, no result
        // code is checked.
        Wait.until(child::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(child);
        Shadows.shadowOf(screen).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** In the select dialog shown last: taps the row showing this text, then 确定. */
    public static void pickInDialog(String text) {
        Dialog d = Fixture.dialog();
        View root = Fixture.root(d);
        Fixture.clickRow(root, text);
        // tv_distribution_sure is the dialog's 确定, pressed after the row is tapped.
        Fixture.click(root.findViewById(R.id.tv_distribution_sure));
    }

}
