/*
 * Static helpers shared by Robolectric UI tests, called as Fixture.begin() in @Before and
 * Fixture.end() in @After. begin resets StubServer, marks the merchant paid, sets app status 1,
 * clears static state left by earlier tests and logs the administrator in. end closes the tracked
 * screens and empties EventBus. answer turns a callback-style Subscribe call into a blocking one
 * by polling a one-element slot. The view helpers lay windows out at a fixed 1080 by 1920, so
 * RecyclerViews create their rows before rows are looked up or clicked.
 */
package com.norvovel.cavsmart.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.app.AppStatusManager;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Shared steps of the tests: a fresh stand-in with a paid merchant and the seed
 * administrator logged in, the app's own Subscribe calls run to their answer, and the few view
 * look-ups the screens need (rows found by their text, dialogs' buttons).
 */
public final class Fixture {

    private Fixture() {
    }

    /** Fresh stand-in, paid merchant, start screen run, administrator logged in. */
    public static StubServer begin() {
        StubServer server = StubServer.start();
        server.reset();
        server.setMerchantPaid(true);
        // Status 1 is set here, and open sets it again before every launch.
        AppStatusManager.getInstance().setAppStatus(1);
        // These two clear static state that survives between tests in the same JVM, before the
        // log-in runs.
        resetSharedToast();
        enableClicks();
        Session.loginAdmin();
        return server;
    }

    /** Unregisters every subscriber left on the shared EventBus by this test's screens. */
    public static void end() {
        Screens.closeAll();
        try {
            // Reads EventBus's private typesBySubscriber map to find every registered object. The
            // keys are copied first because unregister removes entries from that map during the
            // loop.
            Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            Map<?, ?> subscribers = (Map<?, ?>) f.get(EventBus.getDefault());
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test rather than leaving subscribers registered.
            throw new AssertionError(e);
        }
    }

    /**
     * Runs a launch call from a screen of the app and creates, starts and resumes the screen it
     * asked for; the controller lets a test pause and resume it as returning to it would.
     */
    public static ActivityController<Activity> open(Consumer<Activity> launch) {
        AppStatusManager.getInstance().setAppStatus(1);
        // A HostActivity, tracked so that end closes it, gives the launch call a real Activity to
        // start from. Screens.next then builds whatever that call asked for.
        HostActivity host = Screens.track(Robolectric.buildActivity(HostActivity.class)).setup().get();
        launch.accept(host);
        return Screens.next(host);
    }

    /** Creates, starts and resumes the screen this one asked for last. */
    public static ActivityController<Activity> next(Activity from) {
        return Screens.next(from);
    }

    /** Leaves the screen and comes back to it (onPause, onResume). */
    public static void returnTo(ActivityController<Activity> screen) {
        screen.pause().resume();
    }

    // ---- the app's own calls ----

    /** Runs a Subscribe call and returns its reply; fails the test on a fault. */
    public static <T> T call(BiConsumer<HashMap<String, String>, OnCallbackListener<T>> subscribe, HashMap<String, String> map) {
        // Blocks in answer until a callback arrives. A Fault marks onFault and fail throws, so the
        // cast below is reached only with an onSuccess payload.
        Object answer = answer(subscribe, map);
        if (answer instanceof Fault) {
            fail("refused: " + ((Fault) answer).message);
        }
        @SuppressWarnings("unchecked") T t = (T) answer;
        return t;
    }

    /** Runs a Subscribe call that must be refused and returns the refusal's message. */
    public static <T> String refusal(BiConsumer<HashMap<String, String>, OnCallbackListener<T>> subscribe, HashMap<String, String> map) {
        Object answer = answer(subscribe, map);
        if (!(answer instanceof Fault)) {
            fail("expected a refusal, got " + answer);
        }
        return ((Fault) answer).message;
    }

    /**
     * Wraps the message from onFault, so answer can tell a refusal from a success payload of any
     * type, a String included.
     */
    private static final class Fault {
        final String message;

        Fault(String message) {
            this.message = message;
        }
    }

    private static <T> Object answer(BiConsumer<HashMap<String, String>, OnCallbackListener<T>> subscribe, HashMap<String, String> map) {
        // A one-element array, so the anonymous listener can write to it while Wait.until polls
        // it. An onSuccess(null) leaves the slot empty, so the wait does not end on it.
        Object[] slot = new Object[1];
        subscribe.accept(map, new OnCallbackListener<T>() {
            @Override
            public void onSuccess(T t) {
                slot[0] = t;
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                slot[0] = new Fault(strMessage);
            }
        });
        Wait.until(() -> slot[0] != null);
        return slot[0];
    }

    public static HashMap<String, String> map(String... keysAndValues) {
        HashMap<String, String> map = BSubscribe.getMap();
        // Each key is paired with the value after it, and an odd trailing key is ignored. For
        // example, map("a","1","b") adds only a=1 on top of BSubscribe.getMap's entries.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // ---- views ----

    /** Measures and lays out the activity's window, so lists create their rows. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    public static void layout(View root) {
        Wait.idle(50);
        // Exact specs of 1080 by 1920 px, independent of content, give lists the room to bind
        // their first rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The views under root showing exactly this text, in tree order. */
    public static List<TextView> withText(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        // Matches the whole text exactly, and only on shown views, so a hidden copy of a label is
        // never returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), text, out);
            }
        }
    }

    public static TextView text(View root, String text) {
        List<TextView> found = withText(root, text);
        if (found.isEmpty()) {
            fail("nothing shows \"" + text + "\"");
        }
        // With several matches, the first in tree order is returned.
        return found.get(0);
    }

    /**
     * Clicks the list row (the child of a RecyclerView) that shows this text: the first view from
     * the text up to the row that listens for clicks.
     */
    public static void clickRow(View root, String text) {
        // Walks up from the text and keeps the lowest view on the way that has a click listener.
        // The walk stops at the row, whose parent is the RecyclerView, or at the top of the tree.
        View v = text(root, text);
        View target = null;
        while (true) {
            if (target == null && v.hasOnClickListeners()) {
                target = v;
            }
            if (v.getParent() instanceof RecyclerView || !(v.getParent() instanceof View)) {
                break;
            }
            v = (View) v.getParent();
        }
        // Stopping at a parent that is not a View means the text sits outside any RecyclerView
        // row.
        if (!(v.getParent() instanceof RecyclerView)) {
            fail("\"" + text + "\" is not in a list row");
        }
        // When nothing on the path has a listener, the row view itself is clicked.
        click(target != null ? target : v);
    }

    /** The dialog shown last, laid out. */
    public static Dialog dialog() {
        Wait.idle(50);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", d);
        layout(d.getWindow().getDecorView());
        return d;
    }

    /**
     * Taps a view until it has shown a dialog other than the loading one: a picker's first tap may
     * come before its list has loaded, and then only loads it or does nothing.
     */
    public static Dialog tapForDialog(View v) {
        // Every poll clicks again, so the tap repeats until a dialog other than LoadingDialog is
        // showing.
        Wait.until(() -> {
            click(v);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof com.norvovel.cavsmart.view.LoadingDialog);
        });
        return dialog();
    }

    public static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** A RecyclerView's row holder at position, after laying out its window. */
    public static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        // Null when the position has no bound holder after layout, for example a row past the 1920
        // px height; the assertion message names the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Presses a view and lets the main thread run what it posted. The screens' @OnClick views go
     * through ButterKnife's DebouncingOnClickListener, which ignores every click until its
     * re-enable task has run on the main thread.
     */
    public static void click(View v) {
        v.performClick();
        // Runs the tasks the click posted before returning.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The switch is also set on directly, so the next click goes through even if its re-enable
        // task has not run.
        enableClicks();
    }

    /** Re-enables ButterKnife's shared click switch, which a previous test may have left off. */
    private static void enableClicks() {
        try {
            // A static field, so null is passed as the instance.
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drops IToast's shared Toast (made with an earlier test's application). */
    private static void resetSharedToast() {
        try {
            Field f = Class.forName("com.norvovel.cavsmart.utils.IToast").getDeclaredField("toast");
            f.setAccessible(true);
            // Set to null, so no Toast object carries over into this test.
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The application Robolectric created for the current test.
     */
    public static Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
