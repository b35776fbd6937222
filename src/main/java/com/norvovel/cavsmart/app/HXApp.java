/*
 * Stores the application context in a static field during onCreate, and registers the push
 * notification click handler there as well.
 */
package com.norvovel.cavsmart.app;

import android.app.Application;
import android.content.Context;

import com.norvovel.cavsmart.utils.UMShare;
import com.umeng.message.PushAgent;

/**
 * The application. It keeps the application context for the classes that have no context of
 * their own (the net layer, preferences, toasts, permission checks).
 */
public class HXApp extends Application {
    /**
     * Null until onCreate has run; BC.getPath falls back to tmpdir in that case.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not an activity, so keeping it in a static field does not hold
        // any screen alive.
        context = getApplicationContext();
        // Taps on push notifications open the screen their payload names.
        PushAgent.getInstance(this).setNotificationClickHandler(UMShare.getHandler());
    }

    public static Context getContext() {
        return context;
    }
}
