/*
 * Shows the brand entries under one column as a list whose rows have a name, an image and edit and
 * delete buttons. onCreate reads the column id from the launch intent, wires the title bar's add
 * button, and attaches an adapter that shares its backing list with the activity. getData reloads
 * that shared list from the server. It runs at start, after a matching activity result, and after
 * each successful delete. The edit and delete buttons appear only on entries marked "Y" for
 * update.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ProductListBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品分类
 * 品牌分类
 */
public class ProductBrandActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    /**
     * Column id from the launching intent. It is sent with the list and delete requests and passed
     * on to the add and edit screens.
     */
    String columnId;

    //source
    List<ProductListBean.ListBean> listBean;
    //显示的类目列表
    LogAdapter adapter;

    /**
     * Puts the column id under the "id" extra, which onCreate reads back into columnId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProductBrandActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("品牌分类", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight,R.color.theme_color);
        // The lambda reads columnId when it is clicked, not when it is registered, so setting the
        // field on the next line still gives clicks the intent's value.
        tvTitleRight.setOnClickListener(v -> BrandAddActivity.start(getContext(), columnId));
        columnId = getIntent().getStringExtra("id");

        // Pull-to-refresh and load-more are both disabled, so the list reloads only through direct
        // getData calls.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);

        // The adapter keeps a reference to this same list object, so getData changes rows by
        // mutating it in place, never by replacing it.
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);

        getData();
    }

    /**
     * Asks for one page from offset 0 with a page size of 999 and fills the list from the
     * response's brand entries. Both callbacks finish any refresh or load-more state, so the
     * layout never stays marked as loading.
     */
    void getData() {
        HashMap<String, String> mMap = BSubscribe.getMap();
        mMap.put("columnId", columnId);
        mMap.put("start", "0");
        mMap.put("pageSize", "999");
        UserSubscibe.selSysColumn(mMap, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean bean) {
                // Clearing before addAll makes a reload replace the old rows rather than append a
                // second copy of them.
                listBean.clear();
                listBean.addAll(bean.getProductBrand());
                adapter.notifyDataSetChanged();
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errorCode, String msg) {
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code is 121 and the result code is 200. Any other result
        // leaves the list unchanged.
        if(requestCode == 121 && resultCode == 200)
            getData();
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<ProductListBean.ListBean> list;

        public LogAdapter(List<ProductListBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public LogHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new LogHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsys_brand, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(LogHolder logHolder, int i) {
            // The image URL is SpManager.getOSS() concatenated with the entry's image path.
            logHolder.tvName.setText(list.get(i).getProduct_classification_name());
            Glider.loadInside(getContext(), logHolder.ivBrand, SpManager.getOSS() + list.get(i).getProduct_classification_image());

            // Edit serializes the whole entry to JSON with Gson and hands it to the three-argument
            // BrandAddActivity.start together with the column id.
            logHolder.tvEdit.setOnClickListener(v -> {
                //编辑
                BrandAddActivity.start(getContext(), columnId, new Gson().toJson(list.get(i)));
            });

            // Both branches set visibility because holders are recycled. Without the else, a row
            // not marked "Y" could keep a previous row's visible buttons. INVISIBLE keeps the
            // buttons' space, so rows stay the same size.
            if ("Y".equals(list.get(i).getIsUpdate())) {
                logHolder.tvEdit.setVisibility(View.VISIBLE);
                logHolder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                logHolder.tvEdit.setVisibility(View.INVISIBLE);
                logHolder.tvDelete.setVisibility(View.INVISIBLE);
            }


            // Nothing is deleted until the dialog's confirm button is pressed, which then sends
            // this entry's classification id.
            logHolder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext()).setTitle("确定要删除此分类吗？")
                        .setSureClick(v1 -> delete(list.get(i).getProduct_classification_id()))
                        .create().show();
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_brand)
            ImageView ivBrand;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Sends the column id and the classification id. On success it shows the server's message and
     * reloads the list. On failure it only shows the error text and leaves the list as is.
     */
    void delete(String id) {
        HashMap<String, String> mMap = BSubscribe.getMap();
        mMap.put("columnId", columnId);
        mMap.put("product_classification_id", id);
        UserSubscibe.delSysColumn(mMap, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                getData();
            }

            @Override
            public void onFault(int errorCode, String msg) {
                IToast.show(msg);
            }
        });
    }
}
