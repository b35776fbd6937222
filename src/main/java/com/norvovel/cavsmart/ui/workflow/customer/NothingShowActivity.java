/*
 * Adds the applicant line to the general approval detail. The line is hidden when the record or
 * the applicant name is missing.
 */
package com.norvovel.cavsmart.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;

import java.text.MessageFormat;

/**
 * Read-only detail of a general approval (type 15); besides the shared content, pictures and
 * approval steps shown by the base class it only names the applicant.
 */
public class NothingShowActivity extends WorkFLowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent intent = new Intent(context, NothingShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    TextView tvApplicant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_nothingflow_show);
        // The view is looked up before super.onCreate, so tvApplicant is set when showView runs.
        tvApplicant = findViewById(R.id.tv_nothing_applicant);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        WorkflowDefineBean.WorkFlow wf = bean.getBean();
        // A null workflow and an empty name both hide the line, so a bare "申请人：" label is never
        // shown.
        if (wf == null || TextUtils.isEmpty(wf.getApplicantName())) {
            tvApplicant.setVisibility(View.GONE);
        } else {
            tvApplicant.setVisibility(View.VISIBLE);
            // MessageFormat puts the name in place of {0}. For example, the name "A" gives
            // "申请人：A".
            tvApplicant.setText(MessageFormat.format("申请人：{0}", wf.getApplicantName()));
        }
    }
}
