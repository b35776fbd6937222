/*
 * Shows one user's work log list. start puts a user id into the intent. onCreate passes that id to
 * a WorkLogListFragment as an argument and adds the fragment to the fl_worklog container.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;

public class WorkLogPersionListActivity extends BaseActivity {
    FrameLayout frameLayout;

    /**
     * The id travels under the "userId" extra, which onCreate reads back.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, WorkLogPersionListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("工作日志", R.layout.a_worklog_peoplelist);
        frameLayout = findViewById(R.id.fl_worklog);
        WorkLogListFragment workLogListFrament = new WorkLogListFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the user id under the key "type", not "userId". If the extra is
        // absent, null is stored.
        bundle.putString("type",getIntent().getStringExtra("userId"));
        workLogListFrament.setArguments(bundle);
        FragmentManager supportFragmentManager;
        supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fl_worklog, workLogListFrament);
        // commit only schedules the transaction, so the fragment attaches after this method
        // returns.
        transaction.commit();
    }
}
