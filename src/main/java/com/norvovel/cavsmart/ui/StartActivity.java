/*
 * Shows a full-screen splash layout for 2.5 seconds, then opens the main screen if a stored uid
 * exists or the login screen otherwise, and closes itself. The first start overload carries a
 * "json" string extra that the delayed task forwards to MainActivity; the plain overload sets
 * none, so null is forwarded.
 */
package com.norvovel.cavsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AppStatusManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.login.LoginActivity;
import com.norvovel.cavsmart.utils.SpManager;

/**
 * description：启动页
 */
public class StartActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, and the
     * extra goes under "json", the key the delayed task reads back.
     */
    public static void start(Context context,String extra) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("json",extra);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the status is already in place while the base class runs
        // its setup.
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that inflating a_start uses the
        // full-screen theme.
        setTheme(R.style.AppFullScreenTheme);
        setContentView(R.layout.a_start);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-null uid counts as signed in; the "json" extra is passed along as is,
                // including null.
                if (SpManager.getUid() != null) {
                    MainActivity.launch(getContext(),getIntent().getStringExtra("json"));
                } else {
                    LoginActivity.launch(getContext());
                }
                // Finishing after the launch keeps back navigation from returning to the splash.
                finish();
            }
        }, 2500);
    }
}
