/*
 * Shows a saved workflow entry in read-only form. onCreate sets up only the list layout. The
 * overridden showView then fills the customer text and attaches a ProductShowFlowAdapter over the
 * entry's product list. Tapping the customer text opens CustomerInfoActivity only when the entry's
 * see-customer flag is Y. The product header views are hidden when the list is null or empty.
 */
package com.norvovel.cavsmart.ui.workflow.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.utils.ILog;

public class BackFixShowActivity extends WorkFLowShowActivity {

    /**
     * defineId and onlyone are passed as extras under the same names.
     */
    public static void launch(Context context, String defineId, String onlyone) {
        Intent in = new Intent(context, BackFixShowActivity.class);
        in.putExtra("defineId", defineId);
        in.putExtra("onlyone", onlyone);
        context.startActivity(in);
    }

    @BindView(R.id.tv_head)
    TextView tvHead;

    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llHead;
    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;
    @BindView(R.id.tv_scence_custome_info)
    TextView tvScenceCustomeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_backfix_show);
        super.onCreate(savedInstanceState);

        // Only the layout manager is set here. The adapter is attached in showView, once the
        // entry's data is available.
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        fixRecycleView(recyclerProductflowProducts);

    }


    @Override
    public void showView(WorkflowDefineBean shbean) {
        WorkflowDefineBean.WorkFlow workFlow = shbean.getBean();

        ILog.d(workFlow.getProductIds());
        tvScenceCustomeInfo .setText(workFlow.getCustomerInfo());
        // The listener is attached whatever the flag's value, and the Y check is made when the
        // text is tapped. Comparing the constant first keeps a null flag from throwing.
        tvScenceCustomeInfo .setOnClickListener(view -> {
            if ("Y".equals(workFlow.getIsSeeCustomer())) {
                CustomerInfoActivity.start(getContext(),workFlow.getCustomerId());
            }
        });
        // A new adapter is built each time showView runs, and it is given the product list as
        // returned, which may be null.
        recyclerProductflowProducts.setAdapter(new ProductShowFlowAdapter(workFlow.getProductList(), false));


        // A null list and an empty list are handled alike: both header views are hidden.
        if (workFlow.getProductList() == null || workFlow.getProductList().size() == 0)
        {
            tvHead.setVisibility(View.GONE);
            llHead.setVisibility(View.GONE);
        }
        else {
            tvHead.setVisibility(View.VISIBLE);
            llHead.setVisibility(View.VISIBLE);
        }
    }

}
