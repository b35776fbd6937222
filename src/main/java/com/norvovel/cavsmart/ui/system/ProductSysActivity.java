/*
 * Shows the system categories under one column and lets the user add, edit and delete them.
 * onCreate reads the column id from the intent and wires the title bar's add button to a
 * name-entry dialog that calls insert. It also attaches an adapter that shares its backing list
 * with the activity. getData refills that shared list from the server. It runs at start, after a
 * matching activity result, and after each successful insert or delete. Row names come from each
 * entry's nested pm object, and the row buttons appear only on entries marked "Y" for update.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统分类
 */
public class ProductSysActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    /**
     * Column id from the launching intent. It is sent with every list, insert and delete request
     * and passed on to the edit screen.
     */
    String columnId;

    //source
    List<SystemListBean.DataBean> listBean;
    //显示的类目列表
    LogAdapter adapter;

    /**
     * Puts the column id under the "id" extra, which onCreate reads back into columnId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProductSysActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("系统分类", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight,R.color.theme_color);
        // The entered name goes to insert with the show flag true. The lambda reads columnId only
        // when clicked, so assigning it below is early enough.
        tvTitleRight.setOnClickListener(v -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增系统分类")
                    .setHint("请填写系统分类名称")
                    .setSureClick(name -> {
                        insert(name, true);
                    })
                    .create().show();
        });
        columnId = getIntent().getStringExtra("id");

        // Refresh and load-more gestures are disabled, so the list reloads only through direct
        // getData calls.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);

        // The adapter holds this same list object, so getData must mutate it in place for
        // notifyDataSetChanged to show new rows.
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);

        getData();
    }

    /**
     * Requests one page from offset 0 with a page size of 999 and fills the list from the
     * response's system entries. Both callbacks finish any refresh or load-more state.
     */
    void getData() {
        HashMap<String, String> mMap = BSubscribe.getMap();
        mMap.put("columnId", columnId);
        mMap.put("start", "0");
        mMap.put("pageSize", "999");
        UserSubscibe.selSysColumn(mMap, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean bean) {
                // Clearing first makes each reload replace the old rows instead of appending a
                // second copy of them.
                listBean.clear();
                listBean.addAll(bean.getProductSys());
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
        // Reloads only when the request code is 100 and the result code is 200. Any other result
        // leaves the list unchanged.
        if(requestCode == 100 && resultCode == 200)
            getData();
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<SystemListBean.DataBean> list;
        public LogAdapter(List<SystemListBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public LogHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new LogHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsys_flow, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(LogHolder logHolder, int i) {
            // The name comes from the nested pm object, not from the entry itself.
            logHolder.tvName.setText(list.get(i).getPm().getProduct_manager_name());

            // Edit serializes the whole entry to JSON and opens SysEditActivity with it and the
            // column id.
            logHolder.tvEdit.setOnClickListener(v -> {
                //编辑
                SysEditActivity.start(getContext(), columnId, new Gson().toJson(list.get(i)));
            });

            // The delete request is sent only after the dialog's confirm button, using the pm
            // object's manager id.
            logHolder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext()).setTitle("确定要删除此分类吗？")
                        .setSureClick(v1 -> delete(list.get(i).getPm().getProduct_manager_id()))
                        .create().show();
            });

            // Both branches are needed because holders are recycled. Otherwise a row not marked
            // "Y" could keep another row's visible buttons. INVISIBLE keeps the buttons' space, so
            // rows keep the same layout.
            if ("Y".equals(list.get(i).getIsUpdate())) {
                logHolder.tvEdit.setVisibility(View.VISIBLE);
                logHolder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                logHolder.tvEdit.setVisibility(View.INVISIBLE);
                logHolder.tvDelete.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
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
     * Sends the column id and the manager id. On success it shows the server's message and
     * reloads. On failure it only shows the error text.
     */
    void delete(String id) {
        HashMap<String, String> mMap = BSubscribe.getMap();
        mMap.put("columnId", columnId);
        mMap.put("product_manager_id", id);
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

    /**
     * Sends the name and is_show as "Y" or "N". The only caller shown passes true. Success reloads
     * the list so the new entry appears. Failure shows nothing and leaves the list as it was.
     */
    void insert(String name, boolean isShow) {
        HashMap<String, String> mMap = BSubscribe.getMap();
        mMap.put("columnId", columnId);
        mMap.put("product_manager_name", name);
        mMap.put("is_show", isShow ? "Y" : "N");
        UserSubscibe.saveSysColumn(mMap, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getData();
            }

            @Override
            public void onFault(int errorCode, String msg) {

            }
        });
    }
}
