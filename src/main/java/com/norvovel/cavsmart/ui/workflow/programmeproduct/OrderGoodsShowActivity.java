/*
 * Shows a finished order-goods workflow record (type 6) read-only. It is opened through launch
 * with the record's id. onCreate looks up the views and sets the list's layout. The base class
 * then hands the loaded WorkflowDefineBean to showView. showView fills the customer line and the
 * optional quotation link. It then fills the product list with its header and the middle-payment
 * rows, which are shown only when a middle payment applies.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.ui.workflow.product.ProductShowFlowAdapter;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.Mather;

import java.util.List;

/**
 * @Describe: 定购商品流程详情 (type 6): the customer, the quotation the goods come from, the
 * ordered products and whether a middle payment is collected, with its amount and date.
 */
public class OrderGoodsShowActivity extends WorkFLowShowActivity {

    /**
     * Starts the screen with its extras under the keys "defineId" and "onlyone"; whatever reads
     * them must use the same keys.
     */
    public static void launch(Context context, String defineId, String onlyone) {
        Intent intent = new Intent(context, OrderGoodsShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    /**
     * Plain fields looked up by hand in onCreate, not bound by Butterknife like the add screen.
     */
    TextView tvCustomeInfo;
    LinearLayout llBjd;
    TextView tvBjd;
    TextView tvHead;
    LinearLayout llHead;
    RecyclerView recyclerProductflowProducts;
    TextView tvIshave;
    LinearLayout llGetmoney;
    TextView tvMoney;
    LinearLayout llGetdate;
    TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the lookups, and the lookups come before super.onCreate,
        // so the fields are already non-null when the base class's onCreate runs.
        setContentWithTitle("详情", R.layout.a_ordergoods_show);
        tvCustomeInfo = findViewById(R.id.tv_scence_custome_info);
        llBjd = findViewById(R.id.ll_signing_bjd);
        tvBjd = findViewById(R.id.tv_senceadd_custome_bjd);
        tvHead = findViewById(R.id.tv_head);
        llHead = findViewById(R.id.ll_orderpay_headlist);
        recyclerProductflowProducts = findViewById(R.id.recycler_productflow_products);
        tvIshave = findViewById(R.id.tv_ordergoods_ishave);
        llGetmoney = findViewById(R.id.ll_ordergoods_getmoney);
        tvMoney = findViewById(R.id.tv_ordergoods_money);
        llGetdate = findViewById(R.id.ll_ordergoods_getdate);
        tvDate = findViewById(R.id.tv_ordergoods_date);
        super.onCreate(savedInstanceState);
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fixRecycleView(recyclerProductflowProducts);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        // Without a workflow body the method returns early and leaves every view at its layout
        // default.
        WorkflowDefineBean.WorkFlow wf = bean.getBean();
        if (wf == null) return;
        tvCustomeInfo.setText(wf.getCustomerInfo());
        // The listener is always set, but a tap opens the customer page only when IsSeeCustomer is
        // exactly "Y"; any other value, null included, makes the tap do nothing.
        tvCustomeInfo.setOnClickListener(v -> {
            if ("Y".equals(wf.getIsSeeCustomer())) {
                CustomerInfoActivity.start(getContext(), wf.getCustomerId());
            }
        });
        // Without a quotation the row is hidden; with one, a tap opens its PDF.
        if (TextUtils.isEmpty(wf.getDealProgrammeName())) {
            llBjd.setVisibility(View.GONE);
        } else {
            llBjd.setVisibility(View.VISIBLE);
            tvBjd.setText(wf.getDealProgrammeName());
            tvBjd.setOnClickListener(v -> Lazy.getProgrammeIdAndOpen(wf.getDealProgrammeId(), wf.getDealProgrammeName(), getContext()));
        }

        // The adapter is given the list as it is, even null. The header and its row are hidden for
        // a null or an empty list, so an empty table shows no column titles.
        List<ProductInfoBean> products = wf.getProductList();
        recyclerProductflowProducts.setAdapter(new ProductShowFlowAdapter(products, false));
        int visible = products == null || products.isEmpty() ? View.GONE : View.VISIBLE;
        tvHead.setVisibility(visible);
        llHead.setVisibility(visible);

        // The amount and date rows belong to a middle payment only.
        boolean isHave = "Y".equals(wf.getIs_middle_receivables());
        tvIshave.setText(isHave ? "是" : "否");
        llGetmoney.setVisibility(isHave ? View.VISIBLE : View.GONE);
        llGetdate.setVisibility(isHave ? View.VISIBLE : View.GONE);
        if (isHave) {
            // The amount is turned into text with String.valueOf before Mather.showFloat formats
            // it.
            tvMoney.setText(Mather.showFloat(String.valueOf(wf.getMiddle_receivables_money())));
            String date = wf.getMiddle_receivables_date();
            // The date field is preferred; an empty or null date falls back to the time field.
            tvDate.setText(TextUtils.isEmpty(date) ? wf.getMiddle_receivables_time() : date);
        }
    }
}
