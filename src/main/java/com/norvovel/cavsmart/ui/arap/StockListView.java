/*
 * Shows a paged, filterable stock list inside a RelativeLayout hosted by a BaseActivity. The
 * constructor binds views, registers with EventBus, wires pull-to-refresh and load-more, and
 * starts three requests: brands and storage locations fill the filter lists, and stock fills the
 * main list. getStockList is the one loader; it reads the current brand, location and keyword,
 * sends the size of stockList as the offset, and appends the reply, so every caller wanting a
 * fresh list clears stockList first. The filter mode is held in the label text of
 * tvStockSearchType, and the two inner adapters change the selected brand or location and reload.
 * The host must call onDestory to drop the EventBus registration.
 */
package com.norvovel.cavsmart.ui.arap;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.KucunListBean;
import com.norvovel.cavsmart.bean.ProductListBean;
import com.norvovel.cavsmart.bean.StockListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.ui.product.LocationChangeActivity;
import com.norvovel.cavsmart.ui.product.StockListAdapter;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 库存信息
 */
public class StockListView extends RelativeLayout implements OnRefreshListener {
    @BindView(R.id.tv_stock_search_type)
    TextView tvStockSearchType;
    @BindView(R.id.et_stock_search_str)
    EditText etStockSearchStr;
    @BindView(R.id.recycler_stock_title)
    RecyclerView recyclerStockTitle;
    @BindView(R.id.recycler_stock)
    RecyclerView recyclerStock;
    @BindView(R.id.refresh_stock)
    SmartRefreshLayout refreshStock;
    @BindView(R.id.rl_stock_black)
    RelativeLayout rlStockBlack;
    /**
     * Used for the loading indicator and hiding the keyboard; the constructor's cast means this
     * view works only inside a BaseActivity.
     */
    BaseActivity activity;
    NoticeViewHolder noticeHolder;
    /**
     * This same list instance is given to stockAdapter, so clearing or appending here changes the
     * adapter's data, which then needs notifyDataSetChanged.
     */
    List<StockListBean.DataBean> stockList = new ArrayList<>();                 //商品库存列表
    StockListAdapter stockAdapter;                                              //商品库存列表适配器
    List<KucunListBean.DataBean> locationBeans;                                 //库存位置列表
    LocationAdapter locationAdapter;                                            //库存位置列表适配器
    /**
     * Stays null until getProductType succeeds; while null or empty, choosing the brand mode only
     * closes the overlay.
     */
    List<ProductListBean.ListBean> brandListBeans;                             //品牌列表
    BrandAdapter titleAdapter;                                                  //品牌列表适配器
    /**
     * 选择的品牌
     */
    ProductListBean.ListBean selectBrandBean;
    /**
     * Selected storage location; onViewClicked keeps at most one of this and selectBrandBean
     * non-null, and null means no location filter.
     */
    KucunListBean.DataBean selectLocationBean;

    public StockListView(Context context) {
        super(context);
        // Throws ClassCastException if the context is not a BaseActivity.
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.a_stocklist, this);
        ButterKnife.bind(this);
        // Paired with onDestory; without that call the bus keeps a reference to this view.
        EventBus.getDefault().register(this);
        // The retry action reuses onRefresh with a null layout, which works because onRefresh
        // ignores its argument.
        noticeHolder = new NoticeViewHolder(this, () -> {
            onRefresh(null);
        });
        refreshStock.setEnableRefresh(true);
        refreshStock.setEnableLoadMore(true);
        refreshStock.setOnRefreshListener(this);
        // Load more does not clear the list, so the request's offset is the current item count and
        // the reply is appended after it.
        refreshStock.setOnLoadMoreListener(refreshLayout -> {
            getStockList();
        });
        recyclerStock.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerStockTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        stockAdapter = new StockListAdapter(stockList);
        recyclerStock.setAdapter(stockAdapter);
        recyclerStock.addItemDecoration(new RecycleViewDivider(getContext()));
        //设置软键盘确定键搜索
        etStockSearchStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action clears and reloads with the typed keyword; returning
                // false for other actions leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.hideKeyboard(etStockSearchStr);
                    stockList.clear();
                    getStockList();
                    return true;
                }
                return false;
            }
        });
        //获取商品类型
        getProductType();
        //获取仓库位置
        getLocationInfo();
        //获取库存列表
        getStockList();
    }

    /**
     * 位置改变时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updata(LocationChangeActivity.Reason reason) {
        // A storage change elsewhere makes the loaded rows stale, so the list restarts from offset
        // 0 under the current filters.
        stockList.clear();
        getStockList();
    }

    /**
     * Must be called by the host when this view is discarded, to balance the registration in the
     * constructor.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取商品类型
     */
    public void getProductType() {
        ProductSubscribe.getProductType(new OnCallbackListener<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean data) {
                brandListBeans = data.getProductClassificationList();

            }

            // Failures are ignored, leaving brandListBeans null so the brand mode cannot be
            // entered.
            @Override
            public void onFault(int status, String msg) {
            }
        });
    }


    /**
     * 获取库存位置信息
     */
    private void getLocationInfo() {
        FlowSubscribe.getProductStorageList(new OnCallbackListener<KucunListBean>() {
            @Override
            public void onSuccess(KucunListBean data) {
                locationBeans = data.getData();
            }

            // On failure locationBeans stays null and the location mode cannot be entered.
            @Override
            public void onFault(int status, String msg) {
            }
        });
    }


    /**
     * 获取库存列表
     */
    public void getStockList() {
        activity.showLoading();
        HashMap map = BSubscribe.getMap();
        // The value is an item offset, not a page number: with 20 rows loaded it sends 20, and
        // after a clear it sends 0.
        map.put("page", stockList.size() + "");
        map.put("limit", 10 + "");
        // An empty string is sent when no brand or location is selected, so the query is not
        // filtered by it.
        map.put("classificationId", selectBrandBean == null ? "" : selectBrandBean.getProduct_classification_id());
        map.put("positionId", selectLocationBean != null ? selectLocationBean.getProduct_position_id() : "");
        // The keyword is read on every call, load-more included, so paging continues the current
        // search.
        map.put("keyword", etStockSearchStr.getText().toString());
        ProductSubscribe.getStockList(map, new OnCallbackListener<StockListBean>() {
            @Override
            public void onSuccess(StockListBean data) {
                activity.hideLoading();
                // Appends only; a full reload depends on the caller having cleared stockList
                // beforehand.
                stockList.addAll(data.getData());
                stockAdapter.notifyDataSetChanged();
                // The state depends on the whole list, so an empty load-more page after earlier
                // rows still sets 0; 2 is set only when nothing is loaded.
                if (stockList.size() > 0) {
                    noticeHolder.setState(0);
                } else {
                    noticeHolder.setState(2);
                }
                // Both are finished because the call may come from either gesture, or from
                // neither.
                refreshStock.finishLoadMore();
                refreshStock.finishRefresh();
            }

            @Override
            public void onFault(int status, String msg) {
                activity.hideLoading();
                noticeHolder.setState(1);
                refreshStock.finishLoadMore();
                refreshStock.finishRefresh();
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh starts again from offset 0 with the current filters.
        stockList.clear();
        getStockList();
    }

    @OnClick({R.id.tv_stock_search_type, R.id.tv_stock_all, R.id.tv_stock_brand, R.id.tv_stock_location, R.id.rl_stock_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stock_search_type:                             //搜索类型
                rlStockBlack.setVisibility(VISIBLE);
                break;
            case R.id.tv_stock_all:                                     //全部商品
                rlStockBlack.setVisibility(GONE);
                // The label text records the current mode, so tapping the active mode does nothing
                // beyond closing the overlay.
                if (!tvStockSearchType.getText().equals("全部")) {
                    tvStockSearchType.setText("全部");
                    recyclerStockTitle.setVisibility(GONE);
                    selectBrandBean = null;
                    selectLocationBean = null;
                    stockList.clear();
                    // Leaving a filtered mode resets both selections and the stock adapter's
                    // display flag before reloading everything.
                    stockAdapter.setShow(true, null);
                    getStockList();
                }

                break;
            case R.id.tv_stock_brand:                                   //按品牌
                rlStockBlack.setVisibility(GONE);
                if (tvStockSearchType.getText().equals("按品牌")) {
                    break;
                }
                // Without loaded brands the mode, label and list stay as they were.
                if (brandListBeans != null && brandListBeans.size() > 0) {
                    tvStockSearchType.setText("按品牌");
                    // Entering the mode selects the first brand, so the first query is already
                    // filtered by it.
                    selectBrandBean = brandListBeans.get(0);
                    selectLocationBean = null;
                    // A new adapter is made each time the mode is entered, over the shared
                    // brandListBeans list.
                    titleAdapter = new BrandAdapter(brandListBeans);
                    recyclerStockTitle.setAdapter(titleAdapter);
                    recyclerStockTitle.setVisibility(VISIBLE);
                    stockList.clear();
                    stockAdapter.setShow(true, null);
                    getStockList();
                }

                break;
            case R.id.tv_stock_location:                              //按库存位置
                rlStockBlack.setVisibility(GONE);
                if (tvStockSearchType.getText().equals("按库存位置")) {
                    break;
                }
                if (locationBeans != null && locationBeans.size() > 0) {
                    tvStockSearchType.setText("按库存位置");
                    // The first storage location becomes the default selection, and its id is also
                    // passed to the stock adapter.
                    selectLocationBean = locationBeans.get(0);
                    selectBrandBean = null;
                    locationAdapter = new LocationAdapter(locationBeans);
                    recyclerStockTitle.setAdapter(locationAdapter);
                    recyclerStockTitle.setVisibility(VISIBLE);
                    stockList.clear();
                    stockAdapter.setShow(false, selectLocationBean.getProduct_position_id());
                    getStockList();
                }

                break;
            // Tapping the overlay background closes it without changing the mode.
            case R.id.rl_stock_black:
                rlStockBlack.setVisibility(GONE);
                break;
        }
    }

    /**
     * 品牌列表适配器
     */
    class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandHolder> {
        /**
         * The same list object as brandListBeans, not a copy.
         */
        List<ProductListBean.ListBean> dataBeanList;

        public BrandAdapter(List<ProductListBean.ListBean> dataBeanList) {
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public BrandAdapter.BrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item root's XML layout params are not applied.
            return new BrandAdapter.BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledgetitle, null));
        }

        @Override
        public void onBindViewHolder(@NonNull BrandAdapter.BrandHolder holder, int position) {
            ProductListBean.ListBean bean = dataBeanList.get(position);
            holder.tvItemKnowledgetitleName.setText(bean.getProduct_classification_name());
            // The item is highlighted when its classification id equals the selected one; with no
            // selection the holder keeps the style it already had.
            if (selectBrandBean != null) {
                if (selectBrandBean.getProduct_classification_id().equals(bean.getProduct_classification_id())) {
                    holder.tvItemKnowledgetitleName.setTextSize(18);
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.black));
                    holder.viewItemKnowledgetitle.setVisibility(VISIBLE);
                    holder.tvItemKnowledgetitleName.getPaint().setFakeBoldText(true);
                } else {
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.grey));
                    holder.tvItemKnowledgetitleName.setTextSize(16);
                    holder.viewItemKnowledgetitle.setVisibility(INVISIBLE);
                    holder.tvItemKnowledgetitleName.getPaint().setFakeBoldText(false);
                }
            }
            // Selecting a brand restarts the stock list at offset 0, then redraws every item so
            // the highlight moves.
            holder.itemView.setOnClickListener(view -> {
                selectBrandBean = bean;
                stockList.clear();
                getStockList();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows zero items.
            return dataBeanList == null ? 0 : dataBeanList.size();
        }

        class BrandHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_knowledgetitle_name)
            TextView tvItemKnowledgetitleName;
            @BindView(R.id.view_item_knowledgetitle)
            View viewItemKnowledgetitle;

            public BrandHolder(@NonNull View itemView) {
                super(itemView);
                // Binding through ButterKnife fills the title and indicator fields from the item
                // view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 库位列表适配器
     */
    class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {
        /**
         * The same list object as locationBeans, so changes to either are seen by both.
         */
        List<KucunListBean.DataBean> dataBeanList;

        public LocationAdapter(List<KucunListBean.DataBean> dataBeanList) {
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledgetitle, null));
        }

        @Override
        public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
            KucunListBean.DataBean bean = dataBeanList.get(position);
            holder.tvItemKnowledgetitleName.setText(bean.getProduct_position_name());
            // Matching is by position id; unlike the brand items no bold style is set here.
            if (selectLocationBean != null) {
                if (selectLocationBean.getProduct_position_id().equals(bean.getProduct_position_id())) {
                    holder.tvItemKnowledgetitleName.setTextSize(18);
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.black));
                    holder.viewItemKnowledgetitle.setVisibility(VISIBLE);
                } else {
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.grey));
                    holder.tvItemKnowledgetitleName.setTextSize(16);
                    holder.viewItemKnowledgetitle.setVisibility(INVISIBLE);
                }
            }
            // Selecting a location passes the new position id to the stock adapter before
            // reloading from offset 0, then redraws so the highlight moves.
            holder.itemView.setOnClickListener(view -> {
                selectLocationBean = bean;
                stockList.clear();
                stockAdapter.setShow(false, selectLocationBean.getProduct_position_id());
                getStockList();
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows zero items.
            return dataBeanList == null ? 0 : dataBeanList.size();
        }

        class LocationHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_knowledgetitle_name)
            TextView tvItemKnowledgetitleName;
            @BindView(R.id.view_item_knowledgetitle)
            View viewItemKnowledgetitle;

            public LocationHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the title and indicator fields from the item view before the adapter binds
                // data.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
