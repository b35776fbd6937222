/*
 * Lists, adds, renames and deletes the customer levels of one system column, whose id comes from
 * the "id" intent extra and goes into every request. getData() refills listBean, which the adapter
 * shares, and rebinds the rows. insert, updata and delete each send one change and then reload
 * through getData(). updata also reloads when it fails. The add button and each row's edit and
 * delete buttons open dialogs, and the dialogs' confirm callbacks start those requests.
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

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerLevelBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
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
 * 客户级别
 */
public class CustomerLevelActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    /**
     * Read from the "id" extra in onCreate. It is null if the extra was missing, and it is put
     * into the request maps as is.
     */
    String columnId;

    LogAdapter adapter;
    /**
     * The same instance the adapter holds. getData() changes it in place, so it must not be
     * reassigned.
     */
    List<CustomerLevelBean.LevelListBean> listBean;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CustomerLevelActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("客户级别", R.layout.a_common_refresh_recycler);
        // Must follow setContentWithTitle, since binding looks up recycler_common and
        // refresh_common in the window's views and throws if they are not present.
        ButterKnife.bind(this);
        // The right-hand title view serves as the add button. Its dialog is built with
        // setLengh(10) and hands the entered name to insert().
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增客户级别")
                    .setLengh(10)
                    .setHint("请填写级别名称")
                    .setSureClick(this::insert)
                    .create().show();
        });

        columnId = getIntent().getStringExtra("id");
        // Pull-to-refresh and load-more are both disabled. Data arrives only from getData(), here
        // and after each change.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        listBean = new ArrayList<>();
        // Built after listBean so that the adapter receives that exact list.
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();

    }

    /**
     * Loads every level in one request: a single page that starts at 0 and holds up to 999
     * entries.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("start", "0");
        map.put("pageSize", "999");
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean getData) {
                // Clearing before addAll keeps reloads from stacking duplicate rows.
                // getCustomerLevel() must return a non-null list, because addAll throws on null.
                listBean.clear();
                listBean.addAll(getData.getCustomerLevel());
                // Rebinding every visible row also refreshes the positions captured by the row
                // click handlers.
                adapter.notifyDataSetChanged();
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            // The last loaded rows stay on screen, since listBean is left untouched.
            @Override
            public void onFault(int errCode, String errMsg) {
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Deletes the level with this customerLevelId. The row disappears only when the reload after
     * success rebuilds the list.
     */
    void delete(String id) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("customerLevelId", id);
        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                IToast.show(getData.getMsg());
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // Only the message is shown, and the list is not reloaded.
                IToast.show(errMsg);
            }
        });
    }

    /**
     * The entered name is sent as customerLevelName, and the new row appears only after the reload
     * on success.
     */
    void insert(String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("customerLevelName", name);
        UserSubscibe.saveSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
            }
        });
    }

    /**
     * On failure the server message is shown and the list reloads, restoring the name the
     * server still holds.
     */
    void updata(String id, String name) {
        // The row's text already shows this name, because the edit dialog set it before calling
        // here.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("customerLevelId", id);
        map.put("customerLevelName", name);
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
                getData();
            }
        });
    }


    /**
     * One row per level, showing customerLevelName. The row's edit and delete actions call the
     * activity's updata() and delete() with that level's customerLevelId.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<CustomerLevelBean.LevelListBean> list;

        public LogAdapter(List<CustomerLevelBean.LevelListBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogAdapter.LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row layout must provide tv_name, tv_edit and tv_delete, or the holder's binding
            // fails.
            return new LogAdapter.LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogAdapter.LogHolder holder, int position) {
            holder.tvName.setText(list.get(position).getCustomerLevelName());

            // Handlers are replaced on every bind, so recycled holders act on their current row.
            // The dialog starts with the current name and sets the new text before updata() runs,
            // so the change shows before the server answers.
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改客户级别")
                        .setLengh(10)
                        .setHint("请填写级别名称")
                        .setEdit(list.get(position).getCustomerLevelName())
                        .setSureClick(name -> {
                            holder.tvName.setText(name);
                            updata(list.get(position).getCustomerLevelId(), name);
                        })
                        .create().show();
            });
            // Only the dialog's confirm click calls delete(), with the id of this row's level.
            holder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此级别吗？")
                        .setSureClick(v1 -> delete(list.get(position).getCustomerLevelId()))
                        .create()
                        .show();
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty. Here list is always the listBean created in onCreate.
            return list == null ? 0 : list.size();
        }

        /**
         * Its fields are package-private so that the binding class can set them.
         */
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


}
