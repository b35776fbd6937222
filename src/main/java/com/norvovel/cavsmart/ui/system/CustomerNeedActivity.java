/*
 * Manages the list of customer needs under one column id. onCreate reads the id and loads the list
 * once. The title button and each row's edit and delete buttons open dialogs that call insert,
 * updata or delete. Each successful change is followed by getData, which refills the same listBean
 * object the adapter holds, so the rows end up matching the server. updata also reloads after a
 * failure; delete and insert only show the message.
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
import com.norvovel.cavsmart.bean.CustomerRequestBean;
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
 * 客户需求
 */
public class CustomerNeedActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    String columnId;

    LogAdapter adapter;
    /**
     * Created once in onCreate and never replaced, only cleared and refilled, because LogAdapter
     * keeps this reference.
     */
    List<CustomerRequestBean.NeedBean> listBean;

    /**
     * Opens the customer-need screen; id is passed as the "id" extra and read back as columnId,
     * which every request below sends.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CustomerNeedActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("客户需求", R.layout.a_common_refresh_recycler);
        // Must follow setContentWithTitle, so that the bound views already exist in the layout.
        ButterKnife.bind(this);
        // The right-hand title text becomes the add button for new needs.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增客户需求")
                    .setHint("请填写需求名称")
                    .setSureClick(this::insert)
                    .create().show();
        });

        columnId = getIntent().getStringExtra("id");
        // The whole list comes in one request, so both pull gestures are off; it reloads after a
        // create, update or delete.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();

    }

    /**
     * Fetches the whole list in one request: start 0 with pageSize 999.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("start", "0");
        map.put("pageSize", "999");
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean getData) {
                // Refills the list object the adapter holds.
                listBean.clear();
                // A null list of needs leaves the screen empty instead of failing.
                List<CustomerRequestBean.NeedBean> needs = getData.getCustomerNeed();
                if (needs != null) {
                    listBean.addAll(needs);
                }
                adapter.notifyDataSetChanged();
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // On failure the rows already shown stay, and no message is shown.
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Removes the need with this customer_need_type_id, shows the server message, and reloads on
     * success.
     */
    void delete(String id) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("customer_need_type_id", id);
        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                // The success toast shows the server's own message.
                IToast.show(getData.getMsg());
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // The list is not reloaded here, so the row stays on screen.
                IToast.show(errMsg);
            }
        });
    }

    /**
     * A need carries only its name (customer_need_type_name); a failed save shows the message.
     */
    void insert(String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("customer_need_type_name", name);
        UserSubscibe.saveSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                // The new need appears only after this reload; nothing is added to the list
                // locally.
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }

    /**
     * Renames the need.
     */
    void updata(String id, String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("customer_need_type_id", id);
        map.put("customer_need_type_name", name);
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
                // Reloading after a failure too puts back the old name that the edit dialog had
                // already written into the row.
                getData();
            }
        });
    }


    /**
     * An inner class, so its click handlers can call getContext, updata and delete.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<CustomerRequestBean.NeedBean> list;

        public LogAdapter(List<CustomerRequestBean.NeedBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogAdapter.LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row's layout params apply.
            return new LogAdapter.LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogAdapter.LogHolder holder, int position) {
            CustomerRequestBean.NeedBean bean = list.get(position);
            holder.tvName.setText(bean.getCustomer_need_type_name());

            // Listeners are set again on every bind and capture this row's bean, replacing those
            // of the holder's previous row.
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改客户需求")
                        .setHint("请填写需求名称")
                        .setEdit(bean.getCustomer_need_type_name())
                        .setSureClick(name -> {
                            // Shown at once; the reload after the request replaces it with the
                            // server's list.
                            holder.tvName.setText(name);
                            updata(bean.getCustomer_need_type_id(), name);
                        })
                        .create().show();
            });
            holder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此需求吗？")
                        .setSureClick(v1 -> delete(bean.getCustomer_need_type_id()))
                        .create()
                        .show();
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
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
                // Fills tvName, tvEdit and tvDelete through the matching ViewBinding. It must come
                // before any of these are used.
                ButterKnife.bind(this, itemView);
                // The row layout is shared with the drag-sorted lists; this list has no drag
                // handle.
                View move = itemView.findViewById(R.id.iv_move);
                // findViewById returns null when the inflated layout holds no such view, so the
                // check avoids a crash.
                if (move != null) {
                    move.setVisibility(View.GONE);
                }
            }
        }
    }


}
