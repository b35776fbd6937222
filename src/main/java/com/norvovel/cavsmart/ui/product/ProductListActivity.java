/*
 * Fetches one classification's products ten at a time and appends them to productInfoBeans, which
 * the adapter shows directly. onRefresh is the one reset path: it empties the list, turns
 * load-more back on and fetches again, and the search key, the notice's retry and the
 * location-change event all reuse it. Because the offset is the current list size, the list must
 * be cleared before a fetch that should start over, and rows are only ever added by the success
 * callback.
 */
package com.norvovel.cavsmart.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Products of one classification (a tile of the product tab). isOwn true lists the company's own
 * library (selectProductByLikeifStr, with purchase price and stock per location), false the cloud
 * library (selCloudProductListByType). Pages by offset like SearchProductActivity: "start" is the
 * number of rows already held, ten per page; the search box filters by likeifStr.
 */
public class ProductListActivity extends BaseActivity implements OnRefreshListener {

    EditText etSearch;
    RecyclerView recyclerView;
    SmartRefreshLayout refresh;
    /**
     * Its state follows the last load: 2 when a successful load leaves no rows, 1 after a failed
     * load, 0 otherwise.
     */
    NoticeViewHolder noticeHolder;

    List<ProductInfoBean> productInfoBeans = new ArrayList<>();
    ProductListAdapter adapter;

    String managerId;
    String classificationId;
    /**
     * Read before the adapter is built, since the adapter takes it at construction.
     */
    boolean isOwn;

    /**
     * managerId is the product manager id of an own-library subcategory (empty for the cloud
     * library); name is the screen title.
     */
    public static void start(Context context, String managerId, String classificationId, String name, boolean isOwn) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("managerId", managerId);
        intent.putExtra("classificationId", classificationId);
        intent.putExtra("name", name);
        intent.putExtra("isOwn", isOwn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerId = getIntent().getStringExtra("managerId");
        classificationId = getIntent().getStringExtra("classificationId");
        isOwn = getIntent().getBooleanExtra("isOwn", false);
        setContentWithTitle(getIntent().getStringExtra("name"), R.layout.a_productlist);
        etSearch = findViewById(R.id.et_productlist_search);
        recyclerView = findViewById(R.id.recycler_productlist);
        refresh = findViewById(R.id.refresh_productlist);
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));

        adapter = new ProductListAdapter(productInfoBeans, isOwn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerView.setAdapter(adapter);

        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        // Load-more keeps the list, so the next offset is the number of rows already shown.
        refresh.setOnLoadMoreListener(refreshLayout -> getProductList());
        // Only the keyboard's search action starts a new search; typing alone reloads nothing,
        // though a later load-more sends whatever the box then holds.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSearch);
                onRefresh(null);
                return true;
            }
            return false;
        });
        getProductList();
    }

    /**
     * A stock location changed in LocationChangeActivity: reload so the stock figures are current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updata(LocationChangeActivity.Reason reason) {
        // The event's fields are not read; any change reloads from the first row.
        onRefresh(null);
    }

    public void getProductList() {
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("classification_id", classificationId == null ? "" : classificationId);
        // Example: with 20 rows held, start is "20"; right after a refresh it is "0".
        map.put("start", String.valueOf(productInfoBeans.size()));
        map.put("pageSize", "10");
        // Sent as typed, untrimmed.
        map.put("likeifStr", etSearch.getText().toString());
        OnCallbackListener<ProductSubListBean> listener = new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean data) {
                hideLoading();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Rows come from productList when present, otherwise from data.
                List<ProductInfoBean> page = data.getProductList() != null ? data.getProductList() : data.getData();
                if (page != null && page.size() > 0) {
                    productInfoBeans.addAll(page);
                    adapter.notifyDataSetChanged();
                }
                // A short page is the last one.
                if (page == null || page.size() < 10) {
                    refresh.setEnableLoadMore(false);
                }
                noticeHolder.setState(productInfoBeans.size() == 0 ? 2 : 0);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                hideLoading();
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Rows already shown stay; since nothing was added, the next load-more asks for
                // the same offset again.
                noticeHolder.setState(1);
            }
        };
        // Only the own library sends the manager id and an empty system_id; the cloud request
        // carries just the shared fields.
        if (isOwn) {
            map.put("product_manager_id", managerId == null ? "" : managerId);
            map.put("system_id", "");
            ProductSubscribe.selectProductByLikeifStr(map, listener);
        } else {
            ProductSubscribe.selCloudProductListByType(map, listener);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first makes the next request ask for offset 0; passing null is fine because the
        // parameter is never used.
        productInfoBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getProductList();
    }
}
