package com.norvovel.cavsmart.testing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.norvovel.cavsmart.app.AppStatusManager;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.function.Consumer;

/**
 * Opens screens the way the app does: through their own launch calls.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the screen's own launch call from a screen of the app, then creates, starts and
     * resumes the activity it asked for. The start screen has run in this process.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Consumer<? super HostActivity> launch) {
        AppStatusManager.getInstance().setAppStatus(1);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        launch.accept(host);
        return (T) openNext(host);
    }

    /** Creates, starts and resumes the activity the given context last asked for. */
    public static Activity openNext(Context from) {
        Intent intent = from instanceof Activity ? Shadows.shadowOf((Activity) from).getNextStartedActivity() : null;
        if (intent == null) {
            intent = Shadows.shadowOf((Application) from.getApplicationContext()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
