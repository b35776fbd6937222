/*
 * Shows the home product screen, which switches between a product-category panel and a cloud brand
 * grid depending on the user's permissions. initView wires the lists and refresh handlers, then
 * starts both network loads. getProduct fills the vertical category list and hands it the shared
 * sub-category adapter. getCloudProduct fills the brand grid from the group chosen on the AtoZView
 * index. judgePermission picks the visible panel, using showProduct to avoid re-applying the same
 * mode, and onViewClicked lets the user switch panels or open search and stock screens.
 * showCloudList is shared by reference with CloudAdapter, so it is only ever cleared and refilled
 * in place.
 */
package com.norvovel.cavsmart.ui.home.product;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.CloudProductBean;
import com.norvovel.cavsmart.bean.ProductTypeBean;
import com.norvovel.cavsmart.interfaces.OnnTounchListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.ui.product.ProductListActivity;
import com.norvovel.cavsmart.ui.product.SearchProductActivity;
import com.norvovel.cavsmart.ui.product.StockListActivity;
import com.norvovel.cavsmart.utils.ImageUtils;
import com.norvovel.cavsmart.view.AtoZView;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment implements OnnTounchListener {

    @BindView(R.id.ll_product_p)
    SmartRefreshLayout llProduce;
    @BindView(R.id.refresh_product_cloud)
    SmartRefreshLayout refreshCloud;
    @BindView(R.id.rl_product_cloudp)
    RelativeLayout rlCloud;
    @BindView(R.id.rl_product_search)
    RelativeLayout rlProductSearch;
    @BindView(R.id.recycler_produce)
    RecyclerView recyclerProduce;
    @BindView(R.id.recycler_product_cloud)
    RecyclerView recyclerProductCloud;
    @BindView(R.id.recycler_produce_sub)
    RecyclerView recyclerProduceSub;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_product_list)
    TextView tvProductList;
    @BindView(R.id.ll_product_title)
    LinearLayout llProductTitle;
    @BindView(R.id.tv_product_p)
    TextView tvProductP;
    @BindView(R.id.tv_product_cloudp)
    TextView tvProductCloudp;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.atz_product)
    AtoZView atoZView;
    @BindView(R.id.card_product_popup)
    CardView cardProductPopup;
    private SubProductAdapter rightAdapter;
    private NoticeViewHolder noticeHolder;
    private CloudAdapter cloudAdapter;
    /**
     * Panel mode last applied by judgePermission: 0 before the first call, 1 for cloud only, 2 for
     * products only, 3 for both. A repeat call with the same mode skips the view switching.
     */
    int showProduct;
    /**
     * Index into cloudList of the brand group currently shown in the cloud grid. choose updates
     * it, and refreshes keep it.
     */
    int selectCloudPostion;
    /**
     * Full brand-group list from the last successful cloud load. It is null until then, which
     * choose checks before indexing.
     */
    List<CloudProductBean.BrandlistBean> cloudList;
    /**
     * Extra condition ANDed into the order permission in judgePermission; starts true.
     */
    boolean hasCouldAuth = true;
    /**
     * Backing list given to CloudAdapter at construction. It must be cleared and refilled rather
     * than reassigned, followed by notifyDataSetChanged.
     */
    List<CloudProductBean.BrandlistBean.BrandBean> showCloudList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.f_main_product;
    }


    @Override
    protected void initView(View view) {
        // Categories scroll as a vertical list, their sub-categories in a 3-column grid and cloud
        // brands in a 4-column grid.
        recyclerProduce.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerProduceSub.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerProductCloud.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Both adapters must exist before the loads at the end of this method, because the load
        // callbacks use rightAdapter and cloudAdapter.
        rightAdapter = new SubProductAdapter();
        cloudAdapter = new CloudAdapter(showCloudList);
        recyclerProductCloud.setAdapter(cloudAdapter);
        recyclerProduceSub.setAdapter(rightAdapter);
        // Pull-to-refresh on each panel reloads only that panel's data; load-more is turned off on
        // both.
        llProduce.setOnRefreshListener(refreshLayout -> getProduct());
        refreshCloud.setOnRefreshListener(refreshLayout -> getCloudProduct());
        llProduce.setEnableRefresh(true);
        llProduce.setEnableLoadMore(false);
        refreshCloud.setEnableRefresh(true);
        refreshCloud.setEnableLoadMore(false);
        atoZView.setTounch(this);
        // The notice view's retry reloads only the product tree, not the cloud grid.
        noticeHolder = new NoticeViewHolder(view, new NoticeViewHolder.OnNoNetListener() {
            @Override
            public void tryAgain() {
                getProduct();
            }
        });
        getCloudProduct();
        getProduct();
    }

    public void getProduct() {
        ProductSubscribe.getProductSystemType(BSubscribe.getMap(), new OnCallbackListener<ProductTypeBean>() {
            @Override
            public void onSuccess(ProductTypeBean productTypeBean) {
                // A new ProductAdapter is built on every load but is always given the same
                // rightAdapter, so reloads keep using one sub-category grid adapter.
                recyclerProduce.setAdapter(new ProductAdapter(productTypeBean.getSystem(), rightAdapter));
                // Success resets the notice holder to state 0; failure below sets state 1.
                noticeHolder.setState(0);
                // finishRefresh is called on both paths so the refresh spinner stops whether or
                // not the load worked.
                llProduce.finishRefresh();
            }

            @Override
            public void onFault(int errorCode, String errorMsd) {
                noticeHolder.setState(1);
                llProduce.finishRefresh();
            }
        });
    }

    /**
     * 云产品库
     */
    void getCloudProduct() {
        ProductSubscribe.cloudProductSystem(BSubscribe.getMap(), new OnCallbackListener<CloudProductBean>() {
            @Override
            public void onSuccess(CloudProductBean data) {
                // The grid is rebuilt from the group at selectCloudPostion. For example, if the
                // user picked group 2, a refresh still shows group 2 when the new list has at
                // least three groups.
                cloudList = data.getBrandlist();
                showCloudList.clear();
                // Falls back to the first group if the refreshed brand list is shorter than the
                // remembered index, and shows nothing if it comes back empty.
                if (selectCloudPostion >= cloudList.size()) selectCloudPostion = 0;
                if (!cloudList.isEmpty()) {
                    showCloudList.addAll(cloudList.get(selectCloudPostion).getBrand());
                }
                cloudAdapter.notifyDataSetChanged();
                refreshCloud.finishRefresh();
                // Keeps the index bar's highlighted entry in step with the group shown, which may
                // have been reset to 0 above.
                atoZView.setSPostion(selectCloudPostion);
            }

            @Override
            public void onFault(int code, String message) {
                // On failure the previous cloudList and grid contents stay as they were.
                refreshCloud.finishRefresh();
            }
        });

    }


    /**
     * 首页产品树，根据 操作权限 判断显示情况
     * 无权限，不显示
     * <p>
     * 有单据权限，有产品权限，可操作界面
     * 有单据权限，没有产品权限，只显示云产品
     * 没有单据权限，有产品权限，显示产品
     * <p>
     * 根据判断位避免重复切换显示模式
     */
    public void judgePermission() {
        noticeHolder.setState(0);
        // Permission codes go to AuthorityManager as strings; the order permission also requires
        // hasCouldAuth.
        boolean hasProductAuth = AuthorityManager.hasAuth("2");
        boolean hasOrderAuth = AuthorityManager.hasAuth("10008") && hasCouldAuth;

        // Order-only shows the cloud panel without the list button. Product-only shows the product
        // panel. Both shows the product panel with the arrow icon and is the only mode where the
        // title is enabled for tapping.
        if (hasProductAuth || hasOrderAuth) {
            if (!hasProductAuth && hasOrderAuth) {
                // Mode 1 returns before anything else, so on repeat calls the list button is not
                // rechecked.
                if (showProduct == 1) return;
                showProduct = 1;
                setShowTextAndPic("云产品库", 0);
                rlCloud.setVisibility(View.VISIBLE);
                llProduce.setVisibility(View.GONE);
                tvProductList.setVisibility(View.INVISIBLE);
                tvProductType.setEnabled(false);
            } else if (hasProductAuth && !hasOrderAuth) {
                if (showProduct != 2) {
                    showProduct = 2;
                    setShowTextAndPic("产品库", 0);
                    rlCloud.setVisibility(View.GONE);
                    llProduce.setVisibility(View.VISIBLE);
                    tvProductType.setEnabled(false);
                }
                // This check sits outside the mode guard, so the stock-list button follows
                // permission "32" on every call.
                if (AuthorityManager.hasAuth("32")) {
                    tvProductList.setVisibility(View.VISIBLE);
                } else {
                    tvProductList.setVisibility(View.INVISIBLE);
                }
            } else if (hasProductAuth && hasOrderAuth) {
                if (showProduct != 3) {
                    showProduct = 3;
                    setShowTextAndPic("产品库", R.mipmap.bdcgzk);
                    rlCloud.setVisibility(View.GONE);
                    llProduce.setVisibility(View.VISIBLE);
                    tvProductType.setEnabled(true);
                }
                if (AuthorityManager.hasAuth("32")) {
                    tvProductList.setVisibility(View.VISIBLE);
                } else {
                    tvProductList.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // With neither permission both panels are hidden and the notice holder shows state 3.
            rlCloud.setVisibility(View.GONE);
            llProduce.setVisibility(View.GONE);
            noticeHolder.setState(3);
        }
    }


    private void setShowTextAndPic(String show, int pic) {
        tvProductType.setText(show);
        // A pic of 0 means no icon: the right-hand drawable is cleared and the bounds code below
        // is skipped.
        if (pic == 0) {
            tvProductType.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getContext().getResources().getDrawable(pic);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvProductType.setCompoundDrawables(null, null, drawable, null);
    }

    @OnClick({R.id.tv_product_p, R.id.tv_product_cloudp, R.id.rl_back, R.id.rl_product_search, R.id.tv_product_type, R.id.tv_product_list})
    public void onViewClicked(View view) {
        // rl_back and tv_product_type form a pair. Tapping the title shows rlBack and swaps the
        // icon to bdcgsq; tapping rlBack hides it and restores bdcgzk.
        switch (view.getId()) {
            case R.id.rl_back:
                rlBack.setVisibility(View.GONE);
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.bdcgzk);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvProductType.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.tv_product_p:
                rlCloud.setVisibility(View.GONE);
                llProduce.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.GONE);
                setShowTextAndPic("产品库", R.mipmap.bdcgzk);
                // Same "32" check as judgePermission, because this branch shows the product panel
                // directly.
                if (AuthorityManager.hasAuth("32")) {
                    tvProductList.setVisibility(View.VISIBLE);
                } else {
                    tvProductList.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.tv_product_cloudp:
                rlCloud.setVisibility(View.VISIBLE);
                llProduce.setVisibility(View.GONE);
                rlBack.setVisibility(View.GONE);
                setShowTextAndPic("云产品库", R.mipmap.bdcgzk);
                tvProductList.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_product_search:
                // The search screen gets true only when the title reads the product-library label;
                // the cloud title passes false.
                SearchProductActivity.start(getContext(), tvProductType.getText().equals("产品库"));
                break;
            case R.id.tv_product_type:
                rlBack.setVisibility(View.VISIBLE);
                Drawable drawableN = getContext().getResources().getDrawable(R.mipmap.bdcgsq);
                drawableN.setBounds(0, 0, drawableN.getMinimumWidth(), drawableN.getMinimumHeight());
                tvProductType.setCompoundDrawables(null, null, drawableN, null);
                break;
            case R.id.tv_product_list:
                StockListActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * 云品
     */
    public class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.ProductHolder> {
        /**
         * The same list object as the fragment's showCloudList; the adapter does not copy it.
         */
        private List<CloudProductBean.BrandlistBean.BrandBean> subProducts;

        public CloudAdapter(List<CloudProductBean.BrandlistBean.BrandBean> subProducts) {
            this.subProducts = subProducts;
        }

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sub, parent, false);
            return new ProductHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            CloudProductBean.BrandlistBean.BrandBean middlesBean = subProducts.get(position);
            Glide.with(holder.itemView.getContext()).load(middlesBean.getProduct_classification_image()).into(holder.iv);
            holder.tvProductName.setText(middlesBean.getProduct_classification_name());
            // The listener captures this row's bean and is reset on every bind, so a recycled row
            // opens the item it now shows. Cloud items pass an empty first argument and false,
            // unlike the sub-category grid.
            holder.itemView.setOnClickListener(v -> {
                ProductListActivity.start(getContext(), "", middlesBean.getProduct_classification_id(), middlesBean.getProduct_classification_name(), false);
            });
        }

        @Override
        public int getItemCount() {
            // Counts zero for a null list instead of throwing.
            return subProducts == null ? 0 : subProducts.size();
        }

        class ProductHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_item_product_sub)
            ImageView iv;
            @BindView(R.id.tv_item_product_sub)
            TextView tvProductName;

            public ProductHolder(@NonNull View itemView) {
                super(itemView);
                // Binding must run first, because iv is null until ButterKnife sets it.
                ButterKnife.bind(this, itemView);
                ImageUtils.change(iv, 70, 60);
            }
        }
    }

    @Override
    public void choose(int shouldChoosePosition, float positionOffset, int positionOffsetPixels) {
        // Called through OnnTounchListener, registered on atoZView in initView. Positions past the
        // end are ignored: with 5 groups, position 5 gives 6 > 5 and returns. Calls before the
        // first cloud load are ignored too.
        if (cloudList == null || shouldChoosePosition + 1 > cloudList.size()) return;
        selectCloudPostion = shouldChoosePosition;
        showCloudList.clear();
        // The grid switches to the chosen group at once, and the stored index keeps the next
        // refresh on it.
        showCloudList.addAll(cloudList.get(shouldChoosePosition).getBrand());
        cloudAdapter.notifyDataSetChanged();
    }

}
