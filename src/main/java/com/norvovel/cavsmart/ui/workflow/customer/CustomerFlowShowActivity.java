/*
 * Fills the customer line and the optional quotation row of a customer-stage workflow detail from
 * the WorkflowDefineBean handed to showView. launch passes the record id as defineId and the flow
 * type as onlyone. Unlike the add form, the views are looked up before super.onCreate runs.
 */
package com.norvovel.cavsmart.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.utils.Lazy;

/**
 * Read-only detail of a generic customer-stage workflow; WorkFLowShowActivity loads the record
 * and passes it to showView.
 */
public class CustomerFlowShowActivity extends WorkFLowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent intent = new Intent(context, CustomerFlowShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    TextView tvCustomeInfo;
    LinearLayout llBjd;
    TextView tvBjd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate binds the shared views.
        setContentWithTitle("详情", R.layout.a_customerflow_show);
        // These lookups come before super.onCreate, so the fields are already set whenever the
        // base class reaches showView.
        tvCustomeInfo = findViewById(R.id.tv_scence_custome_info);
        llBjd = findViewById(R.id.ll_signing_bjd);
        tvBjd = findViewById(R.id.tv_senceadd_custome_bjd);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        WorkflowDefineBean.WorkFlow wf = bean.getBean();
        // Without a workflow, the customer line and the quotation row keep their layout defaults
        // and get no click handlers.
        if (wf == null) return;
        tvCustomeInfo.setText(wf.getCustomerInfo());
        // The customer page opens only when the record allows it.
        tvCustomeInfo.setOnClickListener(v -> {
            // The permission is checked on every click, against the wf captured by this showView
            // call.
            if ("Y".equals(wf.getIsSeeCustomer())) {
                CustomerInfoActivity.start(getContext(), wf.getCustomerId());
            }
        });
        // A quotation row appears only when the record names one.
        if (TextUtils.isEmpty(wf.getDealProgrammeName())) {
            llBjd.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so the row always matches the record just shown.
            llBjd.setVisibility(View.VISIBLE);
            tvBjd.setText(wf.getDealProgrammeName());
            // Both the quotation id and its name go to Lazy.getProgrammeIdAndOpen, which opens the
            // quotation.
            tvBjd.setOnClickListener(v -> Lazy.getProgrammeIdAndOpen(wf.getDealProgrammeId(), wf.getDealProgrammeName(), getContext()));
        }
    }
}
