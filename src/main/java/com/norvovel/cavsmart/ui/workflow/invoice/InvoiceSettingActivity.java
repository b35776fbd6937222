/*
 * Shows a settings screen with two LinearLayout rows: one opens CompanyNamesActivity and the other
 * opens PayWayActivity.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;

public class InvoiceSettingActivity extends BaseActivity {


    @BindView(R.id.tv_companyname)
    LinearLayout tvCompanyname;
    @BindView(R.id.tv_paytype)
    LinearLayout tvPaytype;

    /**
     * Puts no extras in the intent, so the caller only needs to supply a Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InvoiceSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("设置", R.layout.a_invoice_setting);
        // Binding must come after setContentWithTitle because ButterKnife looks the ids up in the
        // layout that call installs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_companyname, R.id.tv_paytype})
    public void onViewClicked(View view) {
        // Only the two ids named in @OnClick reach this handler, and any other id would fall
        // through with no effect.
        switch (view.getId()) {
            case R.id.tv_companyname:
                CompanyNamesActivity.start(getContext());
                break;
            case R.id.tv_paytype:
                PayWayActivity.start(getContext());
                break;
        }
    }
}
