/*
 * Shows a paged, filterable stock list: the vertical RecyclerView holds rows fetched ten at a
 * time, and a horizontal strip above it lets the user pick one brand or one storage location as
 * the filter. onCreate loads the brand and location lists in the background and requests the first
 * page. Every later reload clears stockList and calls getStockList, which builds the query from
 * selectBrandBean, selectLocationBean and the search box. A sequence counter lets only the newest
 * request's response change the screen. onViewClicked switches modes by swapping the strip's
 * adapter and resetting both selections, which the two adapters also read and write when items are
 * tapped.
 */
package com.norvovel.cavsmart.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class StockListActivity extends BaseActivity implements OnRefreshListener {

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

    StockListAdapter stockAdapter;
    /**
     * Backing list shared with stockAdapter; its size is also the page value of the next request,
     * so it must be cleared before any reload that should start from the top.
     */
    List<StockListBean.DataBean> stockList = new ArrayList<>();
    BrandAdapter titleAdapter;
    LocationAdapter locationAdapter;
    /**
     * Current brand filter, sent as an empty classificationId when null; the mode buttons leave at
     * most one of this and selectLocationBean set.
     */
    ProductListBean.ListBean selectBrandBean;
    KucunListBean.DataBean selectLocationBean;
    NoticeViewHolder noticeHolder;
    /**
     * Filled asynchronously by getLocationInfo; while it is null or empty, the location mode
     * option does nothing beyond closing the overlay.
     */
    List<KucunListBean.DataBean> locationBeans;//库存位置列表
    /**
     * Filled asynchronously by getProductType; while it is null or empty, the brand mode option
     * does nothing beyond closing the overlay.
     */
    List<ProductListBean.ListBean> brandListBeans;
    /**
     * Incremented by every getStockList call; only the callback of the latest request is applied.
     */
    private int stockRequestSeq;

    /**
     * Starts the screen with a plain intent; no extras are read.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StockListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("库存清单", R.layout.a_stocklist);
        ButterKnife.bind(this);
        // The notice view's retry action reloads from page 0; onRefresh ignores its argument, so
        // passing null works.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        refreshStock.setEnableRefresh(true);
        refreshStock.setEnableLoadMore(true);
        refreshStock.setOnRefreshListener(this);
        // Load-more keeps the existing rows and appends, because getStockList derives the page
        // from stockList's current size.
        refreshStock.setOnLoadMoreListener(refreshLayout -> getStockList());
        recyclerStock.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerStockTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        stockAdapter = new StockListAdapter(stockList);
        recyclerStock.setAdapter(stockAdapter);
        recyclerStock.addItemDecoration(new RecycleViewDivider(getContext()));
        etStockSearchStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etStockSearchStr);
                    // Clearing first makes the request start at page 0 with the new keyword.
                    stockList.clear();
                    stockAdapter.notifyDataSetChanged();
                    getStockList();
                    return true;
                }
                return false;
            }
        });
        // The three requests run independently; the filters are still null here, so the first page
        // has no brand or location filter.
        getProductType();
        getLocationInfo();
        getStockList();
    }

    //通知更换库存地址更新库存相关信息
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updata(LocationChangeActivity.Reason reason) {
        // EventBus handler, run on the main thread in posting order, for a changed stock location:
        // drops the loaded rows and fetches again from the start.
        stockList.clear();
        stockAdapter.notifyDataSetChanged();
        getStockList();
    }


    /**
     * 获取现有产品品牌（用于查询产品信息）
     */
    public void getProductType() {
        // Failure is ignored, leaving brandListBeans null.
        ProductSubscribe.getProductType(new OnCallbackListener<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean data) {
                // Only stored; the brand strip adapter is built from this list when brand mode is
                // chosen.
                brandListBeans = data.getProductClassificationList();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }
    /**
     * 获取库存位置信息
     */
    private void getLocationInfo() {
        // Failure is ignored, leaving locationBeans null.
        FlowSubscribe.getProductStorageList(new OnCallbackListener<KucunListBean>() {
            @Override
            public void onSuccess(KucunListBean data) {
                // Only stored; the location strip adapter is built from this list when location
                // mode is chosen.
                locationBeans = data.getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Requests the next ten rows matching the current filters and keyword. For example, with 20
     * rows loaded, page is sent as "20" and limit as "10"; an unset filter is sent as an empty
     * string.
     */
    public void getStockList() {
        showLoading();
        HashMap paramMap = BSubscribe.getMap();
        paramMap.put("page", "" + stockList.size());
        paramMap.put("limit", "10");

        paramMap.put("classificationId", selectBrandBean == null ? "" : selectBrandBean.getProduct_classification_id());
        paramMap.put("positionId",selectLocationBean==null?"":selectLocationBean.getProduct_position_id());
        paramMap.put("keyword", etStockSearchStr.getText().toString());
        // Each call takes a new number. A callback whose number no longer matches the field
        // returns at once, so if request 3 answers after request 4 was sent, its rows are dropped
        // and the loading and refresh state is left to request 4.
        final int seq = ++stockRequestSeq;
        ProductSubscribe.getStockList(paramMap, new OnCallbackListener<StockListBean>() {
            @Override
            public void onSuccess(StockListBean data) {
                if (seq != stockRequestSeq) return;
                hideLoading();
                // Appends; a response from a request superseded by a newer one (a quick filter
                // change during load-more) is ignored above.
                stockList.addAll(data.getData());
                stockAdapter.notifyDataSetChanged();
                // State 0 when any rows are present and 2 when the list is still empty after the
                // response.
                if (stockList.size() > 0) noticeHolder.setState(0);
                else noticeHolder.setState(2);
                // Both finish calls are made so that whichever spinner started the request,
                // load-more or pull-to-refresh, is stopped.
                refreshStock.finishLoadMore();
                refreshStock.finishRefresh();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                if (seq != stockRequestSeq) return;
                hideLoading();
                // State 1 marks a failed load; rows already in the list are kept.
                noticeHolder.setState(1);
                refreshStock.finishLoadMore();
                refreshStock.finishRefresh();
            }
        });
    }

    /**
     * Pull-to-refresh discards all rows and starts again at page 0.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        stockList.clear();
        stockAdapter.notifyDataSetChanged();
        getStockList();
    }

    /**
     * Adapter for the brand strip: it highlights the item whose classification id equals the
     * selected brand's, and tapping an item makes it the new filter.
     */
    class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandHolder> {
        List<ProductListBean.ListBean> dataBeanList;

        public BrandAdapter(List<ProductListBean.ListBean> dataBeanList) {
            this.dataBeanList = dataBeanList;
        }

        @NonNull
        @Override
        public BrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledgetitle, null));
        }

        @Override
        public void onBindViewHolder(@NonNull BrandHolder holder, int position) {

            ProductListBean.ListBean dataBean = dataBeanList.get(position);
            holder.tvItemKnowledgetitleName.setText(dataBean.getProduct_classification_name());
            // Styling changes only while a brand is selected; brand mode always sets one before
            // this adapter is attached.
            if (selectBrandBean != null) {
                // Ids are compared with equals, so a different bean instance carrying the same id
                // is still highlighted.
                if (selectBrandBean.getProduct_classification_id().equals(dataBean.getProduct_classification_id())) {
                    holder.tvItemKnowledgetitleName.setTextSize(18);
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.black));
                    holder.viewItemKnowledgetitle.setVisibility(View.VISIBLE);
                    holder.tvItemKnowledgetitleName.getPaint().setFakeBoldText(true);
                } else {
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.grey));
                    holder.tvItemKnowledgetitleName.setTextSize(16);
                    holder.viewItemKnowledgetitle.setVisibility(View.INVISIBLE);
                    holder.tvItemKnowledgetitleName.getPaint().setFakeBoldText(false);
                }
            }
            // On tap, set the filter, drop the loaded rows and fetch page 0 for that brand, then
            // rebind the strip so the highlight moves to this item.
            holder.itemView.setOnClickListener(v -> {
                selectBrandBean = dataBean;
                stockList.clear();
                stockAdapter.notifyDataSetChanged();
                getStockList();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty strip instead of an exception.
            return dataBeanList == null ? 0 : dataBeanList.size();
        }

        /**
         * Its fields are filled by the generated binding when the constructor calls
         * ButterKnife.bind.
         */
        class BrandHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_knowledgetitle_name)
            TextView tvItemKnowledgetitleName;
            @BindView(R.id.view_item_knowledgetitle)
            View viewItemKnowledgetitle;

            public BrandHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Same pattern as BrandAdapter for storage locations, matched by product_position_id; the
     * highlight here does not change bold text.
     */
    class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {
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

            KucunListBean.DataBean dataBean = dataBeanList.get(position);
            holder.tvItemKnowledgetitleName.setText(dataBean.getProduct_position_name());
            if (selectLocationBean != null) {
                if (selectLocationBean.getProduct_position_id().equals(dataBean.getProduct_position_id())) {
                    holder.tvItemKnowledgetitleName.setTextSize(18);
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.black));
                    holder.viewItemKnowledgetitle.setVisibility(View.VISIBLE);
                } else {
                    holder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.grey));
                    holder.tvItemKnowledgetitleName.setTextSize(16);
                    holder.viewItemKnowledgetitle.setVisibility(View.INVISIBLE);
                }
            }
            // On tap, set the location filter, clear the rows, pass the chosen position id to
            // stockAdapter through setShow(false, id), fetch page 0 and rebind the strip.
            holder.itemView.setOnClickListener(v -> {
                selectLocationBean = dataBean;
                stockList.clear();
                stockAdapter.setShow(false,selectLocationBean.getProduct_position_id());
                getStockList();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return dataBeanList == null ? 0 : dataBeanList.size();
        }

        class LocationHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_knowledgetitle_name)
            TextView tvItemKnowledgetitleName;
            @BindView(R.id.view_item_knowledgetitle)
            View viewItemKnowledgetitle;

            public LocationHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The search-type label opens the rlStockBlack overlay and tapping the overlay closes it; each
     * of the three mode options closes it and may switch modes.
     */
    @OnClick({R.id.tv_stock_search_type, R.id.rl_stock_black, R.id.tv_stock_all, R.id.tv_stock_brand, R.id.tv_stock_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stock_search_type:
                rlStockBlack.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_stock_black:
                rlStockBlack.setVisibility(View.GONE);
                break;
            case R.id.tv_stock_all:
                rlStockBlack.setVisibility(View.GONE);
                // The label's text serves as the current mode, so choosing the mode already shown
                // leaves filters and rows untouched.
                if (!tvStockSearchType.getText().equals("全部")) {
                    tvStockSearchType.setText("全部");
                    // All mode hides the strip, clears both filters and calls setShow(true, null)
                    // before reloading.
                    recyclerStockTitle.setVisibility(View.GONE);
                    selectBrandBean = null;
                    selectLocationBean = null;
                    stockList.clear();
                    stockAdapter.setShow(true,null);
                    getStockList();
                }
                break;
            case R.id.tv_stock_brand:
                rlStockBlack.setVisibility(View.GONE);
                if (!tvStockSearchType.getText().equals("按品牌")) {
                    // If brands have not loaded or the list is empty, the mode stays as it was.
                    if (brandListBeans != null && brandListBeans.size()>0) {
                        tvStockSearchType.setText("按品牌");
                        // The first brand becomes the filter, so the strip opens with one item
                        // highlighted.
                        selectBrandBean = brandListBeans.get(0);
                        selectLocationBean=null;
                        // A new adapter is created on each switch, wrapping the same
                        // brandListBeans list.
                        titleAdapter = new BrandAdapter(brandListBeans);
                        recyclerStockTitle.setAdapter(titleAdapter);
                        recyclerStockTitle.setVisibility(View.VISIBLE);
                        stockList.clear();
                        stockAdapter.setShow(true,null);
                        getStockList();
                    }
                }
                break;
            case R.id.tv_stock_location:
                rlStockBlack.setVisibility(View.GONE);
                if (!tvStockSearchType.getText().equals("按库存位置")) {
                    // If locations have not loaded or the list is empty, the mode stays as it was.
                    if (locationBeans != null && locationBeans.size()>0) {
                        tvStockSearchType.setText("按库存位置");
                        selectLocationBean = locationBeans.get(0);
                        selectBrandBean=null;
                        locationAdapter = new LocationAdapter(locationBeans);
                        recyclerStockTitle.setAdapter(locationAdapter);
                        recyclerStockTitle.setVisibility(View.VISIBLE);
                        stockList.clear();
                        // Location mode alone passes false and the chosen position id to
                        // stockAdapter.
                        stockAdapter.setShow(false,selectLocationBean.getProduct_position_id());
                        getStockList();
                    }
                }
                break;
        }
    }
}
