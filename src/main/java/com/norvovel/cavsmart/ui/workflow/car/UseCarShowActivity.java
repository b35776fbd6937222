/*
 * Shows a saved use-car request read-only: the applicant, the car and the time of use. The base
 * class loads the flow by the defineId extra and calls showView with it.
 */
package com.norvovel.cavsmart.ui.workflow.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;

/**
 * Read-only detail of a use-car application; the base class loads the flow and calls showView.
 */
public class UseCarShowActivity extends WorkFLowShowActivity {

    /**
     * onlyOne is stored under the key "onlyone", the same key the base class reads on every
     * workflow screen.
     */
    public static void launch(Context context, String defineId, String onlyOne) {
        Intent intent = new Intent(context, UseCarShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyOne);
        context.startActivity(intent);
    }

    TextView tvApplicant;
    TextView tvCarname;
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_usecar_show);
        // The views are looked up before the base class's onCreate, so they are already set if
        // showView is reached from there.
        tvApplicant = findViewById(R.id.tv_usecar_applicant);
        tvCarname = findViewById(R.id.tv_usecar_carname);
        tvTime = findViewById(R.id.tv_usecar_time);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        WorkflowDefineBean.WorkFlow wf = bean.getBean();
        // Without the flow body the three labels keep their layout text.
        if (wf == null) return;
        tvApplicant.setText(wf.getApplicantName());
        tvCarname.setText(wf.getUseCarName());
        // The server's formatted time is preferred; the raw value is the fallback.
        tvTime.setText(TextUtils.isEmpty(wf.getUseCarTimeStr()) ? wf.getUseCarTime() : wf.getUseCarTimeStr());
    }
}
