/*
 * Manages posts. getData reloads the whole list through selSysColumn in one request. The title's
 * 新增 button and each row's edit and delete buttons call saveSysColumn, updateSysColumn and
 * delSysColumn, and each reloads the list when the call succeeds. A new post needs a department,
 * so onCreate preloads departments quietly. If they are not there yet, selectDepartment loads them
 * with a spinner and opens itself again once they arrive. listBean belongs to the activity and is
 * read by the adapter, which calls updata and delete back on the activity.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norvovel.cavsmart.bean.DepartBean;
import com.norvovel.cavsmart.bean.PostBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 岗位: lists the posts (roles) with their department, adds one under a picked department,
 * renames and deletes them through the system-column calls, and opens UserAuthActivity to edit a
 * post's permissions.
 */
public class PostManagerActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    String columnId;
    NoticeViewHolder noticeHolder;
    LogAdapter adapter;
    /**
     * Created in onCreate before the adapter, which keeps this same list; getData clears and
     * refills it in place rather than replacing it.
     */
    List<PostBean> listBean;
    /**
     * Departments offered when adding a post; null until deptAndRoleList has answered.
     */
    List<DepartBean.DepListBean> depListBeans;

    /**
     * The menu's column id travels as the "id" extra and is sent with every request.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PostManagerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("岗位", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // The tap goes through selectDepartment, which loads the departments first if the preload
        // from onCreate has not filled them in.
        tvTitleRight.setOnClickListener(v -> selectDepartment());

        columnId = getIntent().getStringExtra("id");
        noticeHolder = new NoticeViewHolder(this, this::getData);
        // Load-more stays off because getData asks for up to 999 rows at once and replaces the
        // whole list.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setOnRefreshListener(refreshLayout -> getData());
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();
        // This preload runs alongside getData, and neither call waits for the other.
        getDepartments(false);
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
                // The list is cleared here, not in the refresh listener, so the old rows stay
                // visible until the reply arrives; a null post list leaves it empty and shows
                // state 2.
                listBean.clear();
                List<PostBean> posts = bean.getPost();
                if (posts != null) {
                    listBean.addAll(posts);
                }
                adapter.notifyDataSetChanged();
                noticeHolder.setState(listBean.isEmpty() ? 2 : 0);
                // Both indicators are closed because this callback follows onCreate,
                // pull-to-refresh and every successful change.
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // A failed reload keeps any rows already shown; the failure block appears only
                // when there are none.
                if (listBean.isEmpty()) {
                    noticeHolder.setState(1);
                }
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Loads the departments a post can belong to; with thenSelect the picker opens once they
     * have arrived.
     */
    void getDepartments(boolean thenSelect) {
        // Only a load started by the user shows a spinner; the preload from onCreate stays silent.
        if (thenSelect) {
            showLoading();
        }
        UserSubscibe.deptAndRoleList(BSubscribe.getMap(), new OnCallbackListener<DepartBean>() {
            @Override
            public void onSuccess(DepartBean departBean) {
                if (thenSelect) {
                    hideLoading();
                }
                // Stored even by the quiet preload, so a later selectDepartment uses it at once.
                // An empty list is kept too, and makes 新增 show the 请先添加部门 toast without a new
                // request.
                depListBeans = departBean.getDepList();
                if (thenSelect) {
                    if (depListBeans == null || depListBeans.isEmpty()) {
                        IToast.show("请先添加部门");
                    } else {
                        // depListBeans is non-null and non-empty at this point, so this call opens
                        // the picker and never calls getDepartments again.
                        selectDepartment();
                    }
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // The quiet preload drops its error and leaves depListBeans null, so the next 新增
                // tap tries the load again.
                if (thenSelect) {
                    hideLoading();
                    IToast.show(errMsg);
                }
            }
        });
    }

    /**
     * A new post needs its department first, then its name.
     */
    void selectDepartment() {
        // Null means the departments have not loaded or their load failed: load them with a
        // spinner, and onSuccess calls back here.
        if (depListBeans == null) {
            getDepartments(true);
            return;
        }
        if (depListBeans.isEmpty()) {
            IToast.show("请先添加部门");
            return;
        }
        // Picking a department opens the name editor with that department's name in its title;
        // that department's dep_id is what insert sends as department_id.
        new CustomSelectDialog<>(getContext(), false, "选择所属部门", depListBeans, dep -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增岗位（" + dep.getDep_name() + "）")
                    .setHint("请填写岗位名称")
                    .setSureClick(name -> insert(dep.getDep_id(), name))
                    .create().show();
        }).show();
    }

    void insert(String depId, String name) {
        // On success the list just reloads, with no toast; on failure the server message shows and
        // the list stays as it was.
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("department_id", depId);
        map.put("role_name", name);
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
     * Renames the post; its department stays as it was.
     */
    void updata(PostBean bean, String name) {
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("role_id", bean.getRole_id());
        // A missing department id goes into the map as an empty string, so the map always holds a
        // string for this key.
        map.put("department_id", bean.getDepartment_id() == null ? "" : bean.getDepartment_id());
        map.put("role_name", name);
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                IToast.show(errMsg);
                // A failed rename still reloads, which puts back the stored name in place of the
                // one the row showed as soon as the dialog was confirmed.
                getData();
            }
        });
    }

    /**
     * Removes the post with this role_id, shows the server message, and reloads on success.
     */
    void delete(String roleId) {
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("role_id", roleId);
        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                // The success toast shows the server's own message.
                IToast.show(response.getMsg());
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
                IToast.show(errMsg);
            }
        });
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        /**
         * This is the activity's listBean, the same object.
         */
        List<PostBean> list;

        public LogAdapter(List<PostBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sys_post, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            PostBean bean = list.get(position);
            holder.tvName.setText(bean.getRole_name());
            if (TextUtils.isEmpty(bean.getDep_name())) {
                holder.tvDep.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because holders are recycled across rows.
                holder.tvDep.setVisibility(View.VISIBLE);
                holder.tvDep.setText("所属部门：" + bean.getDep_name());
            }
            // The post's permissions are edited on the existing permission screen, by role id.
            holder.tvAuth.setOnClickListener(v -> UserAuthActivity.start(getContext(), bean.getRole_id()));
            // Listeners are set again on every bind, so a recycled holder acts on the bean at its
            // current position.
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改岗位")
                        .setHint("请填写岗位名称")
                        .setEdit(bean.getRole_name())
                        .setSureClick(name -> {
                            // The row shows the new name at once, before the server answers; the
                            // reload in updata then replaces it with the stored value, whether the
                            // call succeeds or fails.
                            holder.tvName.setText(name);
                            updata(bean, name);
                        })
                        .create().show();
            });
            // Deleting asks for confirmation first; only the confirm button sends the role_id.
            holder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此岗位吗？")
                        .setSureClick(v1 -> delete(bean.getRole_id()))
                        .create()
                        .show();
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvDep, tvAuth, tvEdit, tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_post_name);
                tvDep = itemView.findViewById(R.id.tv_post_dep);
                tvAuth = itemView.findViewById(R.id.tv_post_auth);
                tvEdit = itemView.findViewById(R.id.tv_post_edit);
                tvDelete = itemView.findViewById(R.id.tv_post_delete);
            }
        }
    }
}
