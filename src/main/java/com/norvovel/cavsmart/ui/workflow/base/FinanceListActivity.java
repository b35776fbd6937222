/*
 * Changes FlowListActivity only through its hooks: a layout that also carries the settings row,
 * and an add entry that is always offered, without the type and authority checks the base applies.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.ui.workflow.invoice.InvoiceSettingActivity;
import com.norvovel.cavsmart.utils.Lazy;

/**
 * 发票管理: the invoice workflow list (type "20"). It works like FlowListActivity; the title-bar
 * entry applies for an invoice (Lazy.goFlowAdd -> InvoiceAddWorkflowActivity) and the row
 * above the list opens the invoice settings (invoicing companies and payment ways).
 */
public class FinanceListActivity extends FlowListActivity {

    /**
     * @param onlyone workflow type code, "20" for invoices
     * @param name    title of the list
     */
    public static void start(Context context, String onlyone, String name) {
        Intent starter = new Intent(context, FinanceListActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("name", name);
        // Starting an activity from an application or service context needs NEW_TASK, so the flag
        // is added only for those contexts.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already inflated the layout returned by getLayoutId, so the
        // settings row can be looked up here.
        findViewById(R.id.tv_financelist_setting).setOnClickListener(v -> InvoiceSettingActivity.start(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_finance_list;
    }

    @Override
    protected void initAddEntry() {
        // Replaces the base entry in full, so no AuthorityManager check runs for this list.
        setRightTitle("申请", R.color.theme_color, v -> Lazy.goFlowAdd(onlyone, getContext(), null, null));
    }
}
