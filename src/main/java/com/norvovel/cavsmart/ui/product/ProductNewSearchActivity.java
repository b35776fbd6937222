/*
 * Searches new products by keyword without a classification filter. Results are shown through
 * ProductNewAdapter in search mode, so each card includes its brand. onCreate sets the titled
 * layout, builds the notice view and lets ButterKnife bind the recycler, refresh layout and search
 * field. Then it wires three triggers: the keyboard search action and pull-to-refresh both reset
 * to page 1 and clear the list, while load-more advances the page. getData sends the page, the
 * size of 10 and the field's current text, and appends the returned rows. The notice states match
 * those used by ProductNewFragment.
 */
package com.norvovel.cavsmart.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ProductNewListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//搜索新品动态
public class ProductNewSearchActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Starts the screen with no extras. The keyword is typed on the screen itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProductNewSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * A 1-based page number sent as "current".
     */
    int page = 1;
    ProductNewAdapter adapter;
    List<ProductNewListBean.DataDTO.RowsDTO> products = new ArrayList<>();
    NoticeViewHolder noticeViewHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("搜索产品动态", R.layout.a_productnew_search);
        // Retry calls getData, which reads the current page and the current text when it runs.
        noticeViewHolder = new NoticeViewHolder(this, () -> {
            getData();
        });
        // The recycler, refresh layout and search field are null until this call, so all wiring
        // below must come after it.
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returning true). Other editor actions return
                // false so their default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    page = 1;
                    products.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                    return true;
                }
                return false;
            }
        });
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                products.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        // The adapter shares the products list, so the append in getData and the clear calls here
        // are what it displays.
        adapter = new ProductNewAdapter(products, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerView.setAdapter(adapter);
        // The first load runs after the adapter exists, so the success callback can notify it.
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("current", page + "");
        map.put("size", "10");
        // The text is read on every request, so load-more uses whatever is typed now, not the text
        // from when the search began.
        map.put("search", etSearch.getText().toString());//搜索关键字
        map.put("businessId", SpManager.getBid());
        ProductSubscribe.productNewList(map, new OnCallbackListener<ProductNewListBean>() {
            @Override
            public void onSuccess(ProductNewListBean data) {
                // A null data block leaves the list unchanged but still updates the notice view
                // and stops both indicators.
                if (data.getData() != null) {
                    products.addAll(data.getData().getRows());
                }
                adapter.notifyDataSetChanged();
                if (products.size() == 0) {
                    noticeViewHolder.setState(2);
                } else {
                    noticeViewHolder.setState(0);
                }
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }

            @Override
            public void onFault(int type, String msg) {
                noticeViewHolder.setState(1);
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }
        });
    }
}
