/*
 * Product picker with a page cache per brand and a quantity cart. Each brand's loaded products
 * stay in its ListBean sub list, so switching brands either shows that cache or fetches the first
 * page. A new search or a pull-to-refresh empties caches and raises loadGen, and replies to
 * earlier requests are then discarded. shopList is the only place quantities are read from. Rows
 * call getNum, and every change goes through setNum, which adds, updates or removes entries and
 * redraws both lists and the badge. onViewClicked handles the screen's buttons by view id.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.ProductListBean;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.ProductSubscribe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.InputNumberDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择产品
 * <p>
 * Left: the product brands (classifications) from ProductSubscribe.getProductType, with "全部"
 * first. Right: the products of the chosen brand, searched and paged through
 * ProductSubscribe.selectProductByLikeifStr (10 per page, offset = rows already loaded), kept
 * per brand in ProductListBean.ListBean's sub list. Products go into a shopping list with a
 * quantity; "确定" returns that list to the caller with result code 200 as a Parcelable
 * ArrayList&lt;ProductInfoBean&gt; under "p", each with setSelect(true) and the chosen quantity
 * in project_number.
 * <p>
 * Views are bound by the hand-written SelectProductActivity_ViewBinding (layout a_selectproduct).
 */
public class SelectProductActivity extends BaseActivity {

    public static final int RESULT_CODE = 200;
    /**
     * Also serves as the threshold for the last page: a reply shorter than this ends paging.
     */
    private static final int PAGESIZE = 10;

    EditText etSelectproductSearch;
    RecyclerView recyclerSelectproductBrand;
    RecyclerView recyclerSelectproductSub;
    TextView tvSelectproductDelete;
    RecyclerView recyclerSelectproductShop;
    TextView tvSNodata;
    TextView tvShopNum;
    RelativeLayout rlSelectproductShoplist;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlSelectproductShop;

    /**
     * Flow type of the calling workflow screen; kept for logging only.
     */
    String onlyone;
    List<ProductListBean.ListBean> brandList = new ArrayList<>();
    /**
     * Index into brandList; 0 is the "全部" entry added in onCreate.
     */
    int selectBrand = 0;
    /**
     * Raised whenever cached products are cleared, so replies to older requests are dropped.
     */
    int loadGen = 0;
    /**
     * The shopping list returned to the caller; one entry per product id.
     */
    ArrayList<ProductInfoBean> shopList = new ArrayList<>();

    BrandAdapter brandAdapter;
    ProductAdapter subAdapter;
    ProductAdapter shopAdapter;

    /**
     * The caller reads the result in onActivityResult: resultCode 200, requestCode as given,
     * products under the "p" Parcelable list extra.
     */
    public static void launch(Activity context, String onlyone, int requestCode) {
        Intent intent = new Intent(context, SelectProductActivity.class);
        intent.putExtra("onlyone", onlyone);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_selectproduct);
        ButterKnife.bind(this);
        onlyone = getIntent().getStringExtra("onlyone");
        ILog.d("selectproduct onlyone: " + onlyone);

        // "全部" searches every brand.
        ProductListBean.ListBean all = new ProductListBean.ListBean();
        // An empty classification id asks the server for products of every brand.
        all.setProduct_classification_id("");
        all.setProduct_classification_name("全部");
        brandList.add(all);

        recyclerSelectproductBrand.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        brandAdapter = new BrandAdapter();
        recyclerSelectproductBrand.setAdapter(brandAdapter);

        recyclerSelectproductSub.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        subAdapter = new ProductAdapter(false);
        recyclerSelectproductSub.setAdapter(subAdapter);

        recyclerSelectproductShop.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        shopAdapter = new ProductAdapter(true);
        recyclerSelectproductShop.setAdapter(shopAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> {
            // Only the shown brand's cache is cleared. Raising loadGen still drops pending replies
            // for every brand.
            currentBrand().clearSub();
            loadGen++;
            subAdapter.notifyDataSetChanged();
            // Paging may have been switched off at a previous last page.
            refreshLayout.setEnableLoadMore(true);
            getProducts();
        });
        // A load-more request starts after the rows already cached for the shown brand.
        refreshLayout.setOnLoadMoreListener(layout -> getProducts());

        etSelectproductSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSelectproductSearch);
                search();
                return true;
            }
            return false;
        });

        rlSelectproductShoplist.setVisibility(View.GONE);
        tvSNodata.setVisibility(View.GONE);
        refreshShopNum();
        // Both requests run in parallel. The first product page is for "全部", which exists before
        // the brand list arrives.
        getProductType();
        getProducts();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_selectproduct_back:
                finish();
                break;
            case R.id.tv_selectproduct_sure:
                // With an empty cart the screen stays open and only shows a toast.
                if (shopList.size() == 0) {
                    IToast.show("请选择产品");
                    return;
                }
                for (ProductInfoBean bean : shopList) {
                    bean.setSelect(true);
                }
                Intent intent = new Intent();
                // The list holds the same bean objects the rows display, each now with its
                // quantity in project_number.
                intent.putParcelableArrayListExtra("p", shopList);
                setResult(RESULT_CODE, intent);
                finish();
                break;
            case R.id.iv_selectproduct_shopicon:
                if (rlSelectproductShoplist.getVisibility() == View.VISIBLE) {
                    rlSelectproductShoplist.setVisibility(View.GONE);
                } else {
                    // Notified before showing, because quantities may have changed while the list
                    // was hidden.
                    shopAdapter.notifyDataSetChanged();
                    rlSelectproductShoplist.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_selectproduct_shoplist:
                // Tapping the dimmed area closes the shopping list.
                rlSelectproductShoplist.setVisibility(View.GONE);
                break;
            case R.id.tv_selectproduct_delete:
                // Each bean is reset before the list is cleared, because the same objects may
                // still sit in brand caches and be drawn again.
                for (ProductInfoBean bean : shopList) {
                    bean.setProject_number(0);
                    bean.setSelect(false);
                }
                shopList.clear();
                rlSelectproductShoplist.setVisibility(View.GONE);
                refreshAll();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open cart overlay; only a second back leaves the screen.
        if (rlSelectproductShoplist != null && rlSelectproductShoplist.getVisibility() == View.VISIBLE) {
            rlSelectproductShoplist.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    private ProductListBean.ListBean currentBrand() {
        // Always a valid index: brandList only grows and its first entry always exists.
        return brandList.get(selectBrand);
    }

    /**
     * A new search term empties every brand's cached products and reloads the shown brand.
     */
    private void search() {
        // Every brand is cleared because its cached pages were fetched with the old search term.
        for (ProductListBean.ListBean brand : brandList) {
            brand.clearSub();
        }
        loadGen++;
        subAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        getProducts();
    }

    private void getProductType() {
        ProductSubscribe.getProductType(new OnCallbackListener<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean data) {
                if (data != null && data.getProductClassificationList() != null) {
                    // Server brands follow "全部", so the i-th server brand sits at index i + 1.
                    brandList.addAll(data.getProductClassificationList());
                    brandAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Loads the next page of the shown brand. The reply is added to the brand it was asked for,
     * even if the user switched brands meanwhile.
     */
    private void getProducts() {
        ProductListBean.ListBean brand = currentBrand();
        HashMap<String, String> map = BSubscribe.getMap();
        // A null classification id is sent as an empty string, the same as "全部".
        map.put("classification_id", brand.getProduct_classification_id() == null ? "" : brand.getProduct_classification_id());
        final int gen = loadGen;
        // With 20 rows cached, start is 20 and the reply should hold rows 20 to 29.
        final int start = brand.getSubSize();
        map.put("start", String.valueOf(start));
        map.put("pageSize", String.valueOf(PAGESIZE));
        // The term is read when the request is made, so a load-more uses whatever the box holds at
        // that moment.
        map.put("likeifStr", etSelectproductSearch.getText().toString());
        ProductSubscribe.selectProductByLikeifStr(map, new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean data) {
                // The refresh and load-more indicators are stopped even for replies that are then
                // discarded.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                List<ProductInfoBean> list = null;
                if (data != null) {
                    // The products are taken from productList, or from the data field when
                    // productList is null.
                    list = data.getProductList() != null ? data.getProductList() : data.getData();
                }
                // The reply is dropped when a reset raised loadGen after the request went out. It
                // is also dropped when the brand's cache no longer has the size the request
                // started from. For example, a page asked with start 10 is dropped if another
                // reply already grew the cache to 20.
                if (gen != loadGen || start != brand.getSubSize()) return;
                // A reply for a brand no longer shown still fills that brand's cache but leaves
                // the screen alone.
                boolean isCurrent = brand == currentBrand();
                if (list != null && list.size() > 0) {
                    brand.addSub(list);
                    // A short page is the last one.
                    if (list.size() < PAGESIZE && isCurrent) refreshLayout.setEnableLoadMore(false);
                } else if (isCurrent) {
                    // An empty or missing page ends paging for the shown brand.
                    refreshLayout.setEnableLoadMore(false);
                }
                if (isCurrent) {
                    subAdapter.notifyDataSetChanged();
                    showNodata();
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed request leaves the cache as it was; only the no-data hint is updated.
                if (brand == currentBrand()) showNodata();
            }
        });
    }

    private void showNodata() {
        tvSNodata.setVisibility(currentBrand().getSubSize() == 0 ? View.VISIBLE : View.GONE);
    }

    private void refreshShopNum() {
        if (shopList.size() == 0) {
            tvShopNum.setVisibility(View.GONE);
        } else {
            tvShopNum.setVisibility(View.VISIBLE);
            tvShopNum.setText(String.valueOf(shopList.size()));
        }
    }

    private void refreshAll() {
        subAdapter.notifyDataSetChanged();
        shopAdapter.notifyDataSetChanged();
        refreshShopNum();
    }

    /**
     * Products are matched by product id, not by object, because a brand cache and the cart may
     * hold different beans for one product.
     */
    private int findInShop(String productId) {
        if (productId == null) return -1;
        for (int i = 0; i < shopList.size(); i++) {
            if (productId.equals(shopList.get(i).getProduct_id())) return i;
        }
        return -1;
    }

    /**
     * Quantity in the shopping list, 0 when the product is not in it.
     */
    private float getNum(ProductInfoBean bean) {
        int index = findInShop(bean.getProduct_id());
        // The cart entry's quantity is read, not the passed bean's, so every copy of a product
        // shows the same number.
        return index < 0 ? 0 : shopList.get(index).getProject_number();
    }

    /**
     * Sets the quantity; 0 or less takes the product out of the shopping list.
     */
    private void setNum(ProductInfoBean bean, float num) {
        int index = findInShop(bean.getProduct_id());
        if (num <= 0) {
            if (index >= 0) {
                // The removed bean is reset because it may still appear in a brand list.
                ProductInfoBean removed = shopList.remove(index);
                removed.setProject_number(0);
                removed.setSelect(false);
            }
        } else if (index >= 0) {
            // An existing entry is updated even when the passed bean is a different object with
            // the same id.
            shopList.get(index).setProject_number(num);
        } else {
            // The row's own bean joins the cart and carries the quantity from now on.
            bean.setProject_number(num);
            bean.setSelect(true);
            shopList.add(bean);
        }
        refreshAll();
    }

    private static String showNum(float num) {
        // Whole numbers drop the fraction: 3.0 shows as "3", 2.5 as "2.5".
        if (num == (long) num) return String.valueOf((long) num);
        return String.valueOf(num);
    }

    class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandHolder> {

        @NonNull
        @Override
        public BrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BrandHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectproduct_brand, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BrandHolder holder, int position) {
            holder.tvName.setText(brandList.get(position).getProduct_classification_name());
            // The selected brand is drawn with a white background and dark text, the others grey.
            if (position == selectBrand) {
                holder.tvName.setBackgroundColor(0xffFFFFFF);
                holder.tvName.setTextColor(0xff333333);
            } else {
                holder.tvName.setBackgroundColor(0xffF7F7F7);
                holder.tvName.setTextColor(0xff999999);
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time; it is negative while the row is being
                // removed.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos == selectBrand) return;
                selectBrand = pos;
                notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                // Only an empty cache is fetched; a cached brand is shown as is, with load-more
                // enabled again for its next page.
                if (currentBrand().getSubSize() == 0) {
                    // The no-data hint stays hidden while the first page loads.
                    tvSNodata.setVisibility(View.GONE);
                    getProducts();
                } else {
                    showNodata();
                }
            });
        }

        @Override
        public int getItemCount() {
            return brandList.size();
        }

        class BrandHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            BrandHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_selectproduct_brand);
            }
        }
    }

    /**
     * Product rows with check mark and quantity; used for the brand's products and, with isShop,
     * for the shopping list.
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.SubSelectedHolder> {
        boolean isShop;

        ProductAdapter(boolean isShop) {
            this.isShop = isShop;
        }

        /**
         * The list is looked up on every call, so switching brands only needs a notify.
         */
        List<ProductInfoBean> list() {
            if (isShop) return shopList;
            List<ProductInfoBean> sub = currentBrand().getSubList();
            // A brand with nothing loaded shows no rows.
            return sub == null ? new ArrayList<>() : sub;
        }

        @NonNull
        @Override
        public SubSelectedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SubSelectedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selproduct_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SubSelectedHolder holder, int position) {
            holder.setData(list().get(position));
        }

        @Override
        public int getItemCount() {
            return list().size();
        }

        class SubSelectedHolder extends RecyclerView.ViewHolder {
            ImageView ivcover;
            ImageView ivSel;
            TextView name;
            TextView model;
            TextView unit;
            TextView price;
            TextView sale;
            TextView tvJia;
            TextView tvJian;
            TextView etNum;

            SubSelectedHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_prodcut_name);
                model = itemView.findViewById(R.id.tv_prodcut_model);
                unit = itemView.findViewById(R.id.tv_prodcut_unit);
                price = itemView.findViewById(R.id.tv_prodcut_price);
                sale = itemView.findViewById(R.id.tv_prodcut_sale);
                tvJia = itemView.findViewById(R.id.tv_jia);
                tvJian = itemView.findViewById(R.id.tv_jian);
                ivcover = itemView.findViewById(R.id.iv_product_cover);
                ivSel = itemView.findViewById(R.id.iv_select);
                etNum = itemView.findViewById(R.id.et_num);
            }

            void setData(ProductInfoBean bean) {
                float num = getNum(bean);
                name.setText(bean.getProduct_name());
                model.setText(bean.getProduct_offer());
                unit.setText(bean.getProduct_company());
                // Two decimals: 12.5 shows as "12.50".
                price.setText(String.format("%.2f", bean.getProduct_price()));
                // The "促销" tag appears only when promote_sale is above 0.
                if (bean.getPromote_sale() > 0) {
                    sale.setVisibility(View.VISIBLE);
                    sale.setText("促销");
                } else {
                    sale.setVisibility(View.GONE);
                }
                etNum.setText(showNum(num));
                ivSel.setImageResource(num > 0 ? R.mipmap.xzbq : R.mipmap.wxzbq);
                Glider.loadCrop(itemView.getContext(), ivcover, bean.getImagePath());

                // The check toggles between 0 and 1: a quantity of 5 goes to 0, which removes the
                // product from the cart.
                ivSel.setOnClickListener(v -> setNum(bean, getNum(bean) > 0 ? 0 : 1));
                tvJia.setOnClickListener(v -> setNum(bean, getNum(bean) + 1));
                tvJian.setOnClickListener(v -> {
                    float n = getNum(bean);
                    // Minus stops at 0: 0.5 becomes 0 and the product leaves the cart.
                    if (n > 0) setNum(bean, Math.max(0, n - 1));
                });
                // The dialog starts with the shown quantity. Input is parsed as a float, so "1.5"
                // is accepted and 0 or a negative number removes the product. Text that is not a
                // number only shows a toast.
                etNum.setOnClickListener(v -> new InputNumberDialog.Builder(getContext())
                        .setNum(etNum.getText().toString())
                        .setTitle("请输入数量")
                        .setSureClick(input -> {
                            if (TextUtils.isEmpty(input)) return;
                            try {
                                setNum(bean, Float.parseFloat(input));
                            } catch (NumberFormatException e) {
                                IToast.show("请输入正确的数量");
                            }
                        }).create().show());
            }
        }
    }
}
