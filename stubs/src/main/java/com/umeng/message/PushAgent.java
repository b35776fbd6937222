// Stand-in for Umeng push 6.x (com.umeng.message; the served aar needs native libraries): no push
// server is reached. The agent keeps the aliases (key "alias_" + type) and a device token made on
// first use (key "device_token") in the SharedPreferences file "umeng_push", and reports each
// setAlias to its callback at once.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static UmengNotificationClickHandler sClickHandler;

    private final SharedPreferences mPrefs;

    private PushAgent(Context context) {
        Context app = context.getApplicationContext();
        mPrefs = (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** All agents of one app share the same stored state. */
    public static PushAgent getInstance(Context context) {
        // Each call makes a new agent, where the SDK returns one shared instance; only the
        // SharedPreferences file and the static click handler are common to them.
        return new PushAgent(context);
    }

    /** Binds the alias of the given type to this device, replacing the one stored before. */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            if (callBack != null) {
                callBack.onMessage(false, "alias and type must not be empty");
            }
            return;
        }
        mPrefs.edit().putString("alias_" + type, alias).apply();
        if (callBack != null) {
            callBack.onMessage(true, "alias " + alias + " (" + type + ") bound to " + getRegistrationId());
        }
    }

    /** Who handles a tap on a notification of this app. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        sClickHandler = handler;
    }

    /** The handler a tapped notification goes to (the notification tray calls it). */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return sClickHandler;
    }

    /** The device token of this install. */
    public String getRegistrationId() {
        String token = mPrefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            // The token is a random one made on the device, where the SDK returns the token its
            // server assigned when the device registered.
            token = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }
}
