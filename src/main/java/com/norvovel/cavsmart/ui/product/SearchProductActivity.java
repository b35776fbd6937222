/*
 * Searches products by keyword with offset paging. The isShowRealPrice extra picks the endpoint:
 * selProductListByType when true and selCloudProductListByType otherwise. The same flag is passed
 * to ProductListAdapter. Each request's "start" is the current list size, so load-more fetches the
 * 10 rows after those already shown. The search button, the keyboard search action,
 * pull-to-refresh and the EventBus reason event all clear the list and re-enable load-more before
 * fetching. A page with no rows disables load-more until the next reset. The notice view shows 2
 * for an empty list, 0 for rows and 1 on failure.
 */
package com.norvovel.cavsmart.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchProductActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.iv_product_search_back)
    ImageView ivProductSearchBack;
    @BindView(R.id.et_product_search_str)
    EditText etProductSearchStr;
    @BindView(R.id.tv_customer_search_sure)
    TextView tvCustomerSearchSure;
    /**
     * Bound by a numeric resource id; the binding class looks up the same number.
     */
    @BindView(2131296943)
    RecyclerView recyclerProduct;
    @BindView(R.id.refresh_product)
    SmartRefreshLayout refresh;

    List<ProductInfoBean> productInfoBeans = new ArrayList<>();
    ProductListAdapter adapter;
    /**
     * Read from the intent in onCreate, and false when the extra is absent. It selects the
     * endpoint for every request.
     */
    boolean  isShowRealPrice;

    public static void start(Context context,boolean isShowRealPrice) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        intent.putExtra("isShowRealPrice",isShowRealPrice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already holds true while the base class's onCreate
        // runs.
        isShowKeyboard = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_product_search);
        ButterKnife.bind(this);
        isShowRealPrice =  getIntent().getBooleanExtra("isShowRealPrice",false);
        // The adapter is created after the flag is read, so it receives the value from the intent.
        adapter = new ProductListAdapter(productInfoBeans, isShowRealPrice);
        recyclerProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerProduct.setAdapter(adapter);
        holder = new NoticeViewHolder(SearchProductActivity.this, () -> {
            getProductList();
        });
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        // Load-more keeps no page counter. The offset comes from the list size when the request is
        // built.
        refresh.setOnLoadMoreListener((reLayout -> {
            getProductList();
        }));
        // Re-enabling load-more is needed because an earlier empty page may have turned it off.
        tvCustomerSearchSure.setOnClickListener((l) -> {
            productInfoBeans.clear();
            adapter.notifyDataSetChanged();
            refresh.setEnableLoadMore(true);
            getProductList();
        });
        ivProductSearchBack.setOnClickListener((l) -> {
            finish();
        });
        etProductSearchStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etProductSearchStr);
                    productInfoBeans.clear();
                    adapter.notifyDataSetChanged();
                    refresh.setEnableLoadMore(true);
                    getProductList();
                    return true;
                }
                return false;
            }
        });
    }

    NoticeViewHolder holder;

    /**
     * Delivered on the main thread in posting order. null is passed because onRefresh never reads
     * its argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updata(LocationChangeActivity.Reason reason) {
        onRefresh(null);
    }

    /**
     * Shows the loading indicator here. Both callbacks of either endpoint hide it again.
     */
    public void getProductList() {
        showLoading();
        //按是否显示真实价格请求不同的接口
        if (isShowRealPrice) {
            getProduct();
        } else {
            getProductCloud();
        }

    }

    public void getProduct() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("classification_id", "");
        // Offset paging: with 20 rows listed, start is "20" and pageSize "10", so rows 21–30 are
        // requested.
        map.put("start", String.valueOf(productInfoBeans == null ? 0 : productInfoBeans.size()));
        map.put("pageSize", "10");
        // Only the real-price request sends system_id; the cloud request omits the key.
        map.put("system_id", "");
        map.put("likeifStr",etProductSearchStr.getText().toString() );
        ProductSubscribe.selProductListByType(map, new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean data) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                hideLoading();
                // A null or empty page is treated as the end: nothing is appended and load-more is
                // switched off. A short but non-empty page leaves load-more on, and the next empty
                // page then turns it off.
                if (data.getProductList() != null && data.getProductList().size() > 0) {
                    productInfoBeans.addAll(data.getProductList());
                    adapter.notifyDataSetChanged();
                } else {
                    //已经拿到最后一页
                    refresh.setEnableLoadMore(false);
                }
                // This is checked after every success, so a first search with no hits shows the
                // empty state.
                if (productInfoBeans.size() == 0) {
                    holder.setState(2);
                } else {
                    holder.setState(0);
                }

            }

            @Override
            public void onFault(int type, String msg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                hideLoading();
                holder.setState(1);
            }
        });
    }

    /**
     * Same handling as getProduct against the cloud endpoint, without the system_id key.
     */
    public void getProductCloud() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("classification_id", "");
        map.put("start", String.valueOf(productInfoBeans == null ? 0 : productInfoBeans.size()));
        map.put("pageSize", "10");
        map.put("likeifStr", etProductSearchStr.getText().toString());
        ProductSubscribe.selCloudProductListByType(map, new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean data) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                hideLoading();
                if (data.getProductList() != null && data.getProductList().size() > 0) {
                    productInfoBeans.addAll(data.getProductList());
                    adapter.notifyDataSetChanged();
                } else {
                    //已经拿到最后一页
                    refresh.setEnableLoadMore(false);
                }
                if (productInfoBeans.size() == 0) {
                    holder.setState(2);
                } else {
                    holder.setState(0);
                }

            }

            @Override
            public void onFault(int type, String msg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                holder.setState(1);
                hideLoading();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the request so the offset restarts at 0.
        productInfoBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getProductList();
    }

}
