package com.norvovel.cavsmart.app;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps the application context for the classes that have no context of
 * their own (the net layer, preferences, toasts, permission checks).
 */
public class HXApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
