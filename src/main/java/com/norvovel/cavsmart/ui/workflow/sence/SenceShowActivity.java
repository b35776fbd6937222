/*
 * Read-only detail screen for a site-visit workflow record. launch passes defineId and onlyone as
 * extras. The showView override receives the loaded WorkflowDefineBean, fills the customer text,
 * makes it open the customer detail when the record allows it, and marks the yes or no arrival
 * option.
 */
package com.norvovel.cavsmart.ui.workflow.sence;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;

public class SenceShowActivity extends WorkFLowShowActivity {
    public static void launch(Context context, String defineId, String onlyone) {
        Intent intent = new Intent(context, SenceShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_scence_custome_info)
    TextView tvScenceCustomeInfo;
    @BindView(R.id.tv_scence_ishero_y)
    TextView tvScenceIsheroY;
    @BindView(R.id.tv_scence_ishero_n)
    TextView tvScenceIsheroN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_sence_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean workflowDefineBean) {
        WorkflowDefineBean.WorkFlow workFlow = workflowDefineBean.getBean();
        tvScenceCustomeInfo.setText(workFlow.getCustomerInfo());
        // The listener captures this workFlow, so each click checks the record shown at that time.
        tvScenceCustomeInfo.setOnClickListener(v -> {
            // The customer detail opens only when the record allows it; a null
            // getIsSeeCustomer value leaves it closed.
            if ("Y".equals(workFlow.getIsSeeCustomer())) {
                CustomerInfoActivity.start(getContext(), workFlow.getCustomerId());
            }
        });
        // Each option is compared against its own letter, so null or any value other than Y or N
        // leaves both options unselected.
        setDrawable(tvScenceIsheroY, "Y".equals(workFlow.getIsArrivalScene()));
        setDrawable(tvScenceIsheroN, "N".equals(workFlow.getIsArrivalScene()));
    }

    private void setDrawable(TextView textView, boolean hasOk) {
        // Bounds must be set before setCompoundDrawables, which otherwise draws nothing.
        Drawable dra = getResources().getDrawable(hasOk ? R.mipmap.xzbq : R.mipmap.wxzbq);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        textView.setCompoundDrawables(dra, null, null, null);
        setTextColor(textView, hasOk ? R.color.theme_color : R.color.black2);
    }
}
