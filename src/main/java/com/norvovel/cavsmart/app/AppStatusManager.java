/*
 * A single process-wide instance holds one int flag that every screen reads and writes. Its value
 * returns to -1 only when a new process starts.
 */
package com.norvovel.cavsmart.app;

/**
 * Keeps whether the app went through its start screen in this process. -1 (the value of a fresh
 * process) means a screen was restored without the start screen having run, which BaseActivity
 * answers with SignInvalidEvent so the app starts again from StartActivity; StartActivity sets 1.
 */
public class AppStatusManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
