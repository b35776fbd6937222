/*
 * Read-only detail screen for a car-expense workflow entry: showView fills the item name, car name
 * and amount from the bean's reimbursement part, and shows the refueling mileage and liters rows
 * only when the item id is "1".
 */
package com.norvovel.cavsmart.ui.workflow.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;

public class CarAccountShowActivity extends WorkFLowShowActivity {

    @BindView(R.id.tv_caraccount_reim)
    TextView tvCaraccountReim;
    @BindView(R.id.tv_caraccount_carname)
    TextView tvCaraccountCarname;
    @BindView(R.id.tv_caraccount_reimprice)
    TextView tvCaraccountReimprice;
    @BindView(R.id.tv_caraccount_jylcs)
    TextView tvCaraccountJylcs;
    @BindView(R.id.tv_caraccount_jyss)
    TextView tvCaraccountJyss;
    @BindView(R.id.ll_caraccount_jylcs)
    LinearLayout llCaraccountJylcs;
    @BindView(R.id.ll_caraccount_jyss)
    LinearLayout llCaraccountJyss;

    /**
     * defineId and onlyone are stored as extras under exactly these keys.
     */
    public static void launch(Context context, String defineId, String onlyOne) {
        Intent intent = new Intent(context, CarAccountShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyOne);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_caraccount_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        WorkflowDefineBean.ReimMent reimbursement = bean.getReimbursement();
        tvCaraccountReim.setText(reimbursement.getReimbursementItemsName());
        tvCaraccountCarname.setText(reimbursement.getRelatedCarName());
        tvCaraccountReimprice.setText(reimbursement.getReimbursementMoney());
        if (reimbursement.getReimbursementItemsId().equals("1")) {
            llCaraccountJylcs.setVisibility(View.VISIBLE);
            llCaraccountJyss.setVisibility(View.VISIBLE);
            tvCaraccountJylcs.setText(reimbursement.getRefuelingMileage());
            tvCaraccountJyss.setText(reimbursement.getRefuelingLiters());
        } else {
            llCaraccountJylcs.setVisibility(View.GONE);
            llCaraccountJyss.setVisibility(View.GONE);
        }
    }
}
