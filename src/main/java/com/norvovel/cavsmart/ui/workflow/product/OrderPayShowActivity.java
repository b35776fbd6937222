/*
 * Shows an existing payment request workflow read-only, adding its product list and a total to the
 * shared workflow detail screen. onCreate only sets up the layout and the list manager. The
 * products arrive later through showView, which installs a new display adapter and fills or hides
 * the total row. The total is computed from each product's price field, unlike the add screen,
 * which uses the purchase price.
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
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.utils.CalcUtils;
import com.norvovel.cavsmart.utils.Mather;

import java.math.RoundingMode;
import java.util.List;

/**
 * 货款申请
 */
public class OrderPayShowActivity extends WorkFLowShowActivity {

    @BindView(R.id.tv_productflow_totolprice)
    TextView tvTotolPrice;
    @BindView(R.id.ll_productflow_totolprice)
    LinearLayout llTotolPrice;
    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llHead;
    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;
    @BindView(R.id.tv_orderpay_onep)
    TextView tvOnep;
    @BindView(R.id.tv_orderpay_all)
    TextView tvAll;

    /**
     * Both values are passed as intent extras under the keys "defineId" and "onlyone".
     */
    public static void launch(Context context,String defineId,String onlyone){
        Intent intent = new Intent(context, OrderPayShowActivity.class);
        intent.putExtra("defineId",defineId);
        intent.putExtra("onlyone",onlyone);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; the bound recycler is used only after it
        // returns.
        setContentWithTitle("详情", R.layout.a_orderpay_show);

        super.onCreate(savedInstanceState);
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        fixRecycleView(recyclerProductflowProducts);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        WorkflowDefineBean.WorkFlow flow = bean.getBean();
        ProductShowFlowAdapter productShowFlowAdapter = new ProductShowFlowAdapter(flow.getProductList(), true);
        recyclerProductflowProducts.setAdapter(productShowFlowAdapter);

        // The total row is shown only for a non-null, non-empty list; otherwise it is hidden and
        // the total is not computed.
        if (flow.getProductList() != null && flow.getProductList().size() > 0) {
            llTotolPrice.setVisibility(View.VISIBLE);
            tvTotolPrice.setText(countAllGoods(flow.getProductList()));
        } else {
            llTotolPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 计算总价
     */
    private String countAllGoods(List<ProductInfoBean> beans) {
        if (beans == null) {
            return "0";
        }
        double price = 0;
        for (int i = 0; i < beans.size(); i++) {
            // Each line is price × quantity rounded to 2 decimals with HALF_UP before it is added.
            // For example, "9.99" × 3 = 29.97, and two such lines give 59.94 before
            // Mather.showFloat formats it.
            price += CalcUtils.multiply(Double.valueOf(beans.get(i).getProduct_price()), Double.valueOf(beans.get(i).getProject_number()), 2, RoundingMode.HALF_UP);

        }

        return Mather.showFloat(String.valueOf(price));
    }
}
