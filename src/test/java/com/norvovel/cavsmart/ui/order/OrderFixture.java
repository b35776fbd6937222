/*
 * Holds steps shared by the order and after-sales tests. ForResult pairs an activity that a click
 * started for a result with the request that started it, so answer can deliver that activity's
 * result code and intent back to its starter through Robolectric's receiveResult. pick and confirm
 * operate the select and confirm dialogs found through Fixture.dialog. orders, sample and order
 * read the server's state back through OrderSubscribe with Fixture.call, apart from any screen.
 */
package com.norvovel.cavsmart.ui.order;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.OrderBean;
import com.norvovel.cavsmart.bean.OrderDataBean;
import com.norvovel.cavsmart.bean.OrderListBean;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.utils.SpManager;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Steps shared by the order and after-sales tests: screens opened for a result and their answer
 * handed back, the select dialogs, and the orders the stand-in holds read back through
 * OrderSubscribe.
 */
public final class OrderFixture {

    private OrderFixture() {
    }

    /** A screen the given one started for a result, with the request that started it. */
    public static final class ForResult {
        /**
         * Kept because receiveResult needs the intent that started the screen to match the result
         * to its request.
         */
        public final ShadowActivity.IntentForResult request;
        public final Activity screen;

        ForResult(ShadowActivity.IntentForResult request, Activity screen) {
            this.request = request;
            this.screen = screen;
        }

        /** Hands the screen's result back to the one that started it. */
        public void answer(Activity from) {
            ShadowActivity shadow = Shadows.shadowOf(screen);
            Shadows.shadowOf(from).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    /** Presses a view that starts a screen for a result, and opens that screen. */
    public static ForResult press(Activity from, View v) {
        Fixture.click(v);
        // peek reads the recorded start without taking it, so it stays queued for Fixture.next on
        // the next line.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(from).peekNextStartedActivityForResult();
        ActivityController<Activity> next = Fixture.next(from);
        return new ForResult(request, next.get());
    }

    /** Opens a select dialog with the view, chooses the row that shows the text and confirms. */
    public static void pick(View field, String row) {
        Fixture.click(field);
        Dialog d = Fixture.dialog();
        // The row is matched by its shown text, and the choice is then confirmed with
        // tv_distribution_sure.
        Fixture.clickRow(Fixture.root(d), row);
        Fixture.click(Fixture.root(d).findViewById(R.id.tv_distribution_sure));
    }

    /** Presses 确定 on the dialog shown last. */
    public static void confirm() {
        // Looks up the view showing 确定 on the most recent dialog and clicks it.
        Fixture.click(Fixture.text(Fixture.root(Fixture.dialog()), "确定"));
    }

    /** The company's orders as OrderSubscribe.orderList answers, newest first. */
    public static List<OrderBean> orders(String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        // Asks for page 1 with up to 50 rows and an empty search; orders beyond 50 at one status
        // would not be returned.
        map.put("current", "1");
        map.put("size", "50");
        map.put("search", "");
        // The business id comes from SpManager, so only that business's orders are listed.
        map.put("businessId", SpManager.getBid());
        OrderListBean list = call(OrderSubscribe::orderList, map);
        return list.getData().getRows();
    }

    /** The order at this status that a seed.json sample placed (the first, when several). */
    public static OrderBean sample(int status) {
        // The loop returns its first element at once; an empty list falls through to fail.
        for (OrderBean o : orders("" + status)) {
            return o;
        }
        fail("no order at status " + status);
        // fail throws, so this line is never reached; it only satisfies the compiler.
        return null;
    }

    /**
     * Reads a single order's detail through orderInfo. The map argument is null because the lambda
     * takes the id from the enclosing scope instead.
     */
    public static OrderBean order(String id) {
        OrderDataBean info = call((m, l) -> OrderSubscribe.orderInfo(id, l), null);
        return info.getData();
    }
}
