/*
 * Lists customer entries for a trace query. It reuses the base screen's request and paging, and
 * takes rows from the customer part of each response. Tapping a row opens that customer's info
 * screen. A refresh empties the list before reloading, while load-more appends the next batch.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.content.Context;
import android.content.Intent;

import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.TraceListBean;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.home.customer.CustomerAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomTraceListActivity extends TraceListActivity{
    List<CustomerListBean.CustomerDraftList> listBean=new ArrayList<>() ;
    /**
     * Packs the title and the query fields that the base screen reads back as string extras in
     * onCreate.
     */
    public static void start(Context context, String title, String time, String type, String subType, String userId) {
        Intent intent = new Intent(context, CustomTraceListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
    @Override
    public void init() {
        // The adapter wraps listBean itself, so adding to or clearing that list changes what is
        // shown. The base class attaches the adapter to the RecyclerView after the first
        // successful response.
        adapter=new CustomerAdapter(listBean);
        ((CustomerAdapter) adapter).setOnSelectC(position -> {
            // Ignores a tap that arrives while the list is empty, for example right after a
            // refresh cleared it.
            if (null!=listBean&&listBean.size()>0){
                CustomerInfoActivity.start(getContext(),listBean.get(position).getCustomer_id());
            }
        });
    }

    @Override
    public void getListData(TraceListBean bean) {
        // Appends rather than replaces, so each load-more batch stacks below the earlier ones.
        listBean.addAll(bean.getCustomer());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list must be cleared before getList, because the base class takes the page value
        // from the adapter's item count; an empty list makes the next request send 0.
        listBean.clear();
        adapter.notifyDataSetChanged();
        getList();
    }
}
