package com.norvovel.cavsmart.ui.worklog;

import android.content.Context;
import android.content.Intent;

import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.TraceListBean;
import com.norvovel.cavsmart.ui.product.LocationChangeActivity;
import com.norvovel.cavsmart.ui.product.ProductListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Product list screen; it also refreshes itself when a LocationChangeActivity.Reason event
 * arrives.
 */
public class ProductTraceListActivity extends TraceListActivity {
    List<ProductInfoBean> listBean=new ArrayList<>() ;
    /**
     * isProdoct is read in init, where it defaults to true when the extra is missing.
     */
    public static void start(Context context, String title, String time, String type, String subType,String userId,boolean isProdoct) {
        Intent intent = new Intent(context, ProductTraceListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("userId", userId);
        intent.putExtra("isProdoct", isProdoct);
        context.startActivity(intent);
    }
    @Override
    public void init() {
        adapter=new ProductListAdapter(listBean,getIntent().getBooleanExtra("isProdoct",true));
    }

    /**
     * Posted on the main thread in order, so clearing the list and notifying the adapter stay on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updata(LocationChangeActivity.Reason reason) {
        // Passes null because onRefresh here never touches its RefreshLayout argument.
        onRefresh(null);
    }
    @Override
    public void getListData(TraceListBean bean) {
        listBean.addAll(bean.getProduct());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        listBean.clear();
        adapter.notifyDataSetChanged();
        getList();
    }
}
