/*
 * Shows short toasts through one shared Toast, logging each message first. When a toast already
 * exists its text is replaced and it is shown again, so rapid calls update one toast rather than
 * queueing several.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.widget.Toast;

import com.norvovel.cavsmart.app.HXApp;

public class IToast {
    static Toast toast = null;

    public static void show(String msg) {
        ILog.d(msg);
        // Nothing is shown while the application context is null.
        Context context = HXApp.getContext();
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    public static void err(String msg) {
        ILog.d(msg);
        Context context = HXApp.getContext();
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * Resolves the string resource through the application context, then delegates to
     * show(String).
     */
    public static void show(int res) {
        show(HXApp.getContext().getResources().getString(res));
    }

    public static void noMore() {
        show("没有更多了");
    }
}
