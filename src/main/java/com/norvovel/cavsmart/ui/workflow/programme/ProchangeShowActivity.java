/*
 * Shows a read-only detail page for a saved change workflow, with the customer line and the
 * quotation linked to it. showView takes the loaded workflow definition and fills in the views. It
 * also sets the click handlers: one opens the customer page when the flow allows it, and one opens
 * the linked quotation's details. The quotation row is hidden when the flow has no quotation name.
 */
package com.norvovel.cavsmart.ui.workflow.programme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.utils.Lazy;

public class ProchangeShowActivity extends WorkFLowShowActivity {


    /**
     * defineId and onlyone are passed through the intent for the inherited detail screen to use.
     */
    public static void launch(Context context, String defineId, String onlyone){
        Intent intent = new Intent(context, ProchangeShowActivity.class);
        intent.putExtra("defineId",defineId);
        intent.putExtra("onlyone",onlyone);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_senceadd_custome_bjd)
    TextView tvSenceaddCustomeBjd;
    @BindView(R.id.ll_signing_bjd)
    LinearLayout llSigningBjd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_prochange_show);
        super.onCreate(savedInstanceState);


    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        WorkflowDefineBean.WorkFlow wf = bean.getBean();
        tvSenceaddCustomeInfo.setText(wf.getCustomerInfo());
        // The customer line is always clickable, but it opens the customer page only when
        // isSeeCustomer is exactly "Y". Null or any other value does nothing.
        tvSenceaddCustomeInfo.setOnClickListener(v -> {
            if ("Y".equals(wf.getIsSeeCustomer())){
                CustomerInfoActivity.start(getContext(),wf.getCustomerId());
            }
        });
        // The row depends only on the quotation name being empty; the quotation id is not checked.
        if (TextUtils.isEmpty(wf.getDealProgrammeName())){
            llSigningBjd.setVisibility(View.GONE);
        }else {
            llSigningBjd.setVisibility(View.VISIBLE);
            tvSenceaddCustomeBjd.setText(wf.getDealProgrammeName());
            tvSenceaddCustomeBjd.setOnClickListener(view -> {
                Lazy.getProgrammeIdAndOpen(wf.getDealProgrammeId(),wf.getDealProgrammeName(),getContext());
            });
        }


    }



}
