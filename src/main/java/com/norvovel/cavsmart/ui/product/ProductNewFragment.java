/*
 * Shows the new products of one classification as a paged list with pull-to-refresh and load-more.
 * The classification arrives as a JSON string in the "json" argument and is parsed with Gson; its
 * id filters every request. getData asks for page `page` in pages of 10 and appends the rows to
 * the list shared with the adapter. Refresh resets the page to 1 and clears the list first, while
 * load-more advances the page. The notice view shows state 2 for an empty list, 0 when rows exist,
 * and 1 on failure.
 */
package com.norvovel.cavsmart.ui.product;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.ClassiNewBean;
import com.norvovel.cavsmart.bean.ProductNewListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductNewFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    ProductNewAdapter adapter;
    NoticeViewHolder noticeView;
    RecyclerView recyclerView;
    SmartRefreshLayout refresh;

    /**
     * A 1-based page number sent as "current".
     */
    int page = 1;
    /**
     * Stays empty until the arguments are parsed.
     */
    String id = "";
    List<ProductNewListBean.DataDTO.RowsDTO> products = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.a_common_refresh_recycler;
    }

    @Override
    protected void initView(View view) {
        // Retry re-requests the current page without clearing the list.
        noticeView = new NoticeViewHolder(view, () -> {
            getData();
        });
        recyclerView = view.findViewById(R.id.recycler);
        refresh = view.findViewById(R.id.refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The initial request is made only when arguments were supplied; without them the list
        // stays empty until the user pulls to refresh.
        if (getArguments() != null) {
            String json = getArguments().getString("json");
            ClassiNewBean.DataDTO dataDTO = new Gson().fromJson(json, ClassiNewBean.DataDTO.class);
            id = dataDTO.getId();
            getData();
        }
        adapter = new ProductNewAdapter(products, false);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("classificationId", id);
        map.put("current", page + "");
        map.put("size", "10");
        // The keyword is left empty, so only the classification and business filters narrow the
        // results.
        map.put("search", "");//搜索关键字
        map.put("businessId", SpManager.getBid());
        ProductSubscribe.productNewList(map, new OnCallbackListener<ProductNewListBean>() {
            @Override
            public void onSuccess(ProductNewListBean data) {
                // A null data block appends nothing, but the notice state is still updated and
                // both indicators are still stopped.
                if (data.getData() != null) {
                    products.addAll(data.getData().getRows());
                }
                adapter.notifyDataSetChanged();
                if (products.size() == 0) {
                    noticeView.setState(2);
                } else {
                    noticeView.setState(0);
                }
                // Both finish calls are made whichever gesture started the request, so neither
                // spinner stays running.
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }

            @Override
            public void onFault(int type, String msg) {
                noticeView.setState(1);
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After the first page, page becomes 2 and rows 11–20 are appended after the existing ten.
        page++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // The list is cleared and the adapter notified before the request, so old rows disappear
        // while page 1 loads.
        products.clear();
        adapter.notifyDataSetChanged();
        getData();
    }
}
