/*
 * Lists, adds, renames and deletes the customer-source entries of one system column, whose id
 * comes from the "id" intent extra and goes into every request. getData() fills listBean, the same
 * list the adapter reads, and rebinds the rows. insert, updata and delete each send one change and
 * call getData() again after it succeeds, so the screen follows the server. The add button and
 * each row's edit and delete buttons only open dialogs, and the dialogs' confirm callbacks start
 * those requests.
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
import com.norvovel.cavsmart.bean.CustomerFromBean;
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
 * 客户来源
 */
public class CustomerFromActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    /**
     * Read once in onCreate. It is null if the activity was started without the extra, and it is
     * put into the request maps as is.
     */
    String columnId;

    LogAdapter adapter;
    /**
     * Shared with the adapter. getData() clears and refills this same instance, so assigning a new
     * list here would leave the adapter showing the old one.
     */
    List<CustomerFromBean.LyBean> listBean;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CustomerFromActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("客户来源", R.layout.a_common_refresh_recycler);
        // Must come after setContentWithTitle: binding searches the window for recycler_common and
        // refresh_common and throws if either is not there yet.
        ButterKnife.bind(this);
        // The right-hand title view becomes the add button. Its dialog passes the entered name to
        // insert().
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增客户来源")
                    .setHint("请填写来源名称")
                    .setSureClick(this::insert)
                    .create().show();
        });

        columnId = getIntent().getStringExtra("id");
        // Both pull gestures are off, so rows change only through getData(), which runs here and
        // after each successful change.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        listBean = new ArrayList<>();
        // The adapter gets the listBean reference created just above, so it must be built after
        // that list.
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();

    }

    /**
     * Fetches the whole column in one request: a single page that starts at 0 and holds up to 999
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
                // The contents are replaced in place rather than appended, so a reload after each
                // edit never duplicates rows. getCustomerFrom() must not return null here, because
                // addAll rejects null.
                listBean.clear();
                listBean.addAll(getData.getCustomerFrom());
                // Rebinding every row also renews the positions captured by each row's click
                // handlers.
                adapter.notifyDataSetChanged();
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Removes the entry with this ly_id. listBean is not edited locally; the row disappears only
     * through the reload after the server confirms.
     */
    void delete(String id) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("ly_id", id);
        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                IToast.show(getData.getMsg());
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // Only the error text is shown. The row stays, because listBean was never changed.
                IToast.show(errMsg);
            }
        });
    }

    /**
     * The dialog text fills both ly_name and ly_describe, so a source added here has a description
     * equal to its name.
     */
    void insert(String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("ly_name", name);
        map.put("ly_describe", name);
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
     * Like insert, the name fills both fields; on failure the error is shown and the row is
     * rebound to the saved name.
     */
    void updata(String id, String name) {
        // The row already shows the new name, set by the edit dialog before this call.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("ly_id", id);
        map.put("ly_name", name);
        map.put("ly_describe", name);
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse getData) {
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
                // listBean still holds the old name, so rebinding replaces the text that the
                // dialog set.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * One row per listBean entry, showing ly_name. Its edit and delete actions call back into the
     * activity's updata() and delete().
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<CustomerFromBean.LyBean> list;

        public LogAdapter(List<CustomerFromBean.LyBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogAdapter.LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflated row layout must contain tv_name, tv_edit and tv_delete, or the holder's
            // binding throws.
            return new LogAdapter.LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogAdapter.LogHolder holder, int position) {
            holder.tvName.setText(list.get(position).getLy_name());

            // Listeners are set on every bind, so a recycled holder never keeps an earlier row's
            // handler. This dialog opens prefilled with the current name; on confirm the text
            // changes at once and updata() then sends the change.
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改客户来源")
                        .setHint("请填写来源名称")
                        .setEdit(list.get(position).getLy_name())
                        .setSureClick(name -> {
                            holder.tvName.setText(name);
                            updata(list.get(position).getLy_id(), name);
                        })
                        .create().show();
            });
            // delete() runs only from the confirm click of this dialog, with the ly_id of this
            // row.
            holder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此来源吗？")
                        .setSureClick(v1 -> delete(list.get(position).getLy_id()))
                        .create()
                        .show();
            });

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Its fields stay non-private so the binding class can assign them.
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
