/*
 * Opens app screens under Robolectric by letting a HostActivity run a screen's own launch call,
 * then building whichever activity that call started from the recorded intent. Every controller
 * built here goes into one static list that all tests share, so closeAll must run after each test
 * to pause, stop and destroy them, newest first. open sets the app status before the host exists.
 * next reads the started intent from the activity first, then from the application, and fails the
 * test if no launch happened.
 */
package com.norvovel.cavsmart.testing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.norvovel.cavsmart.app.AppStatusManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.function.Consumer;

/**
 * Opens screens the way the app does: through their own launch calls.
 */
public final class Screens {
    /**
     * Static, so it outlives a single test; only closeAll empties it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /**
     * Runs the screen's own launch call from a screen of the app, then creates, starts and
     * resumes the activity it asked for. The start screen has run in this process.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Consumer<? super HostActivity> launch) {
        // Set before the host is built, so the status the javadoc describes is already in place
        // when the host and the launched screen are created.
        AppStatusManager.getInstance().setAppStatus(1);
        HostActivity host = track(Robolectric.buildActivity(HostActivity.class)).setup().get();
        // The launch call only records an intent on the host; nothing is created until next builds
        // it.
        launch.accept(host);
        return (T) next(host).get();
    }

    /** Creates, starts and resumes the activity the given context last asked for. */
    public static ActivityController<Activity> next(Context from) {
        // Robolectric hands out each started intent once, so a second call sees the following
        // launch. A plain Context, or an activity that started nothing, falls back to the
        // application's record.
        Intent intent = from instanceof Activity ? Shadows.shadowOf((Activity) from).getNextStartedActivity() : null;
        if (intent == null) {
            intent = Shadows.shadowOf((Application) from.getApplicationContext()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", intent);
        try {
            // The intent must name an explicit component. The class is loaded by that name and
            // must be an Activity, or asSubclass throws ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller = (ActivityController<Activity>) (ActivityController<?>) Robolectric.buildActivity(type, intent);
            return track(controller).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps the screen so that {@link #closeAll} ends it with the test. */
    public static <C extends ActivityController<?>> C track(C controller) {
        OPENED.add(controller);
        return controller;
    }

    /** Ends every screen the test opened, so none of them runs on into the next test. */
    public static void closeAll() {
        // Walks backwards so that screens opened later, such as one launched from another, end
        // before the screen that opened them.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                // A failure from one controller is swallowed so it cannot leave the others open or
                // skip the clear below.
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError ignored) {
                // already ended by the screen itself
            }
        }
        OPENED.clear();
    }
}
