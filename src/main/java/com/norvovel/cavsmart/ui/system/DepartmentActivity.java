/*
 * onCreate wires up the list, pull-to-refresh and the title's add button, then getData fills
 * listBean, the single list the adapter reads. noticeHolder tracks the outcome of each load: after
 * a success it is set from the list's size, and after a failure only when no rows are shown.
 * Insert, update and delete wrap their request in showLoading and hideLoading, and the changed
 * list comes only from a later getData, not from editing listBean locally. Rows are indented by
 * tree_level and kept in the order the server returns them.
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
import com.norvovel.cavsmart.bean.DepartmentBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 部门: lists the company's departments (one request, indented by tree level), adds, renames and
 * deletes them through the system-column calls, in the same way as the other system dictionaries.
 */
public class DepartmentActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    /**
     * Read from the intent in onCreate and put into every request map.
     */
    String columnId;
    /**
     * Built in onCreate with getData as its callback, and given a new state after every load.
     */
    NoticeViewHolder noticeHolder;
    LogAdapter adapter;
    /**
     * Filled only by getData; the adapter keeps a reference to the same object.
     */
    List<DepartmentBean> listBean;

    /**
     * The menu's column id travels as the "id" extra and is sent with every request.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("部门", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增部门")
                    .setHint("请填写部门名称")
                    .setSureClick(this::insert)
                    .create().show();
        });

        columnId = getIntent().getStringExtra("id");
        // Must exist before the first getData, because that call's callbacks call setState on it.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        // Pull-to-refresh reloads the whole list; there is no paging.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(true);
        // A pull calls getData, whose callbacks end the refresh animation on both success and
        // failure.
        refreshCommon.setOnRefreshListener(refreshLayout -> getData());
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
            public void onSuccess(SubSystemBean bean) {
                // Cleared and refilled in place because the adapter holds this same list.
                listBean.clear();
                List<DepartmentBean> deps = bean.getDepartment();
                if (deps != null) {
                    listBean.addAll(deps);
                }
                adapter.notifyDataSetChanged();
                // The state follows the refilled list, so a reply with no departments and a reply
                // with rows lead to different states.
                noticeHolder.setState(listBean.isEmpty() ? 2 : 0);
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // After a failed pull the earlier rows stay on screen and the state is left alone;
                // it changes only when there is nothing to show.
                if (listBean.isEmpty()) {
                    noticeHolder.setState(1);
                }
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Removes the department with this dep_id, shows the server message, and reloads on success.
     */
    void delete(String id) {
        // Each showLoading here is matched by a hideLoading in both callbacks, so either reply
        // takes the indicator down.
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("dep_id", id);
        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                // Success shows the server's message and reloads, so the deleted row disappears
                // only once the new list arrives.
                IToast.show(response.getMsg());
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                // A failed delete leaves the list as it was.
                IToast.show(errMsg);
            }
        });
    }

    /**
     * Adds a department with the dialog's text. Only dep_name is sent, with no other department
     * field; success reloads the list and failure shows the error.
     */
    void insert(String name) {
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("dep_name", name);
        UserSubscibe.saveSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                IToast.show(errMsg);
            }
        });
    }

    /**
     * Renames the department; on failure the list is reloaded so the row shows the server's name
     * again.
     */
    void updata(String id, String name) {
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("dep_id", id);
        map.put("dep_name", name);
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success reloads, which replaces the name written into the row at confirm time
                // with the server's copy.
                hideLoading();
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                IToast.show(errMsg);
                getData();
            }
        });
    }

    /**
     * Uses the same row layout and actions as the customer-type list, but its holder finds its
     * views with findViewById instead of a generated binding.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<DepartmentBean> list;

        public LogAdapter(List<DepartmentBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            DepartmentBean bean = list.get(position);
            holder.tvName.setText(bean.getDep_name());
            // Sub-departments (tree_level above 1) are indented 16dp per level below the top.
            int level = Math.max(0, bean.getTree_level() - 1);
            // Worked example: tree_level 3 gives level 2, so the left padding is 10 + 32 = 42dp,
            // which is 84 px at density 2.0. A tree_level of 1, 0 or below gives 10dp.
            float density = holder.itemView.getResources().getDisplayMetrics().density;
            // Padding is set on every bind because a recycled holder still carries the previous
            // row's indent; top, right and bottom keep their current values.
            holder.tvName.setPadding((int) ((10 + 16 * level) * density), holder.tvName.getPaddingTop(),
                    holder.tvName.getPaddingRight(), holder.tvName.getPaddingBottom());

            // The edit dialog opens with the current name filled in. On confirm, the row shows the
            // new name at once, before updata sends it.
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改部门")
                        .setHint("请填写部门名称")
                        .setEdit(bean.getDep_name())
                        .setSureClick(name -> {
                            holder.tvName.setText(name);
                            updata(bean.getDep_id(), name);
                        })
                        .create().show();
            });
            // Delete waits for the confirmation, then sends the bound department's dep_id.
            holder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此部门吗？")
                        .setSureClick(v1 -> delete(bean.getDep_id()))
                        .create()
                        .show();
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            /**
             * With plain findViewById, a missing id leaves the field null instead of throwing when
             * the holder is built.
             */
            TextView tvName, tvEdit, tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvEdit = itemView.findViewById(R.id.tv_edit);
                tvDelete = itemView.findViewById(R.id.tv_delete);
                // This list has no drag handle.
                View move = itemView.findViewById(R.id.iv_move);
                // Skipped when the row layout has no iv_move.
                if (move != null) {
                    move.setVisibility(View.GONE);
                }
            }
        }
    }
}
