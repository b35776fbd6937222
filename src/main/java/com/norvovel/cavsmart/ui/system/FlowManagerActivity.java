/*
 * getData loads every flow definition of the column into listBean. Each row shows the flow's name,
 * greyed and with a suffix when the flow is switched off. Both row actions, renaming and
 * switching, go through updata, which always sends onlyone together with the shown name and the
 * on/off flag, so each action resends the unchanged value of the other. Confirming changes no
 * local state; the row updates only when getData reloads after the reply, which happens on failure
 * as well. noticeHolder and the refresh layout are driven by getData in the same way as on the
 * department screen.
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
import com.norvovel.cavsmart.bean.FlowSysBean;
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
 * 工作流 (system menu): the company's workflow definitions. Each flow type (onlyone) can be
 * renamed (showName, the name its tile and lists show) and switched on or off (usingFlag "Y"/"N").
 * The flow types themselves are fixed by the app, so there is no add or delete. This is the
 * configuration screen; reviewing pending items is ui.user.FlowManagerActivity (流程审核).
 */
public class FlowManagerActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;

    /**
     * Read from the intent in onCreate and put into every request map.
     */
    String columnId;
    NoticeViewHolder noticeHolder;
    LogAdapter adapter;
    List<FlowSysBean> listBean;

    /**
     * The menu's column id travels as the "id" extra and is sent with every request.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FlowManagerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("工作流", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        // Unlike the other dictionary screens, the title's right button is left untouched, because
        // there is no add action.
        columnId = getIntent().getStringExtra("id");
        // Created before the first getData, because that call's callbacks set its state.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(true);
        // Pull-to-refresh reloads the whole list; loading more is off because one request returns
        // everything.
        refreshCommon.setOnRefreshListener(refreshLayout -> getData());
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();
    }

    /**
     * Fetches every flow definition in one request: start 0 with pageSize 999.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("start", "0");
        map.put("pageSize", "999");
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean bean) {
                listBean.clear();
                // Flows come from the getFlow part of the shared SubSystemBean reply; if that part
                // is null, the list stays empty.
                List<FlowSysBean> flows = bean.getFlow();
                if (flows != null) {
                    listBean.addAll(flows);
                }
                adapter.notifyDataSetChanged();
                // The state follows the refilled list: one value when no flows came back, another
                // when some did.
                noticeHolder.setState(listBean.isEmpty() ? 2 : 0);
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // A failed reload keeps the current rows and sets the state only when nothing is
                // shown.
                if (listBean.isEmpty()) {
                    noticeHolder.setState(1);
                }
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Saves the flow's shown name and its on/off flag together, so renaming keeps the flag and
     * switching keeps the name. On failure the list is reloaded to show the server's values again.
     */
    void updata(FlowSysBean bean, String showName, boolean using) {
        // The loading indicator is shown for the request and hidden in both callbacks.
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        // onlyone identifies which flow type is being changed.
        map.put("onlyone", bean.getOnlyone());
        map.put("showName", showName);
        // Example: switching off a flow named X sends showName X and usingFlag N; renaming it to Y
        // while it is on sends showName Y and usingFlag Y.
        map.put("usingFlag", using ? "Y" : "N");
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
                // Reloading after a failure brings back the server's name and flag for the row.
                getData();
            }
        });
    }

    /**
     * Anything but an explicit "N" counts as switched on.
     */
    static boolean isUsing(FlowSysBean bean) {
        // Example: a flag of null or Y counts as on, and so does lowercase n, because the
        // comparison is exact; only N turns the flow off.
        return !"N".equals(bean.getUsingFlag());
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<FlowSysBean> list;

        public LogAdapter(List<FlowSysBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            FlowSysBean bean = list.get(position);
            // Computed once per bind and captured by the switch listener, so the switch acts on
            // the state the row currently shows.
            boolean using = isUsing(bean);
            // A switched-off flow shows its name with the 已停用 suffix, in grey instead of black2.
            holder.tvName.setText(using ? bean.getShowName() : bean.getShowName() + "（已停用）");
            holder.tvName.setTextColor(getContext().getResources().getColor(using ? R.color.black2 : R.color.grey));

            holder.tvEdit.setText("修改名称");
            // Renaming resends the current flag, read again from the bound bean when the dialog is
            // confirmed.
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改流程名称")
                        .setHint("请填写流程名称")
                        .setEdit(bean.getShowName())
                        .setSureClick(name -> updata(bean, name, isUsing(bean)))
                        .create().show();
            });
            // The row's second action switches the flow on or off.
            holder.tvSwitch.setText(using ? "停用" : "启用");
            // Text and colour are set on every bind, because a recycled holder may last have shown
            // a flow in the other state.
            holder.tvSwitch.setTextColor(getContext().getResources().getColor(using ? R.color.red : R.color.theme_color));
            // Confirming sends the flipped flag together with the unchanged shown name.
            holder.tvSwitch.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle(using ? "确定要停用此流程吗？" : "确定要启用此流程吗？")
                        .setSureClick(v1 -> updata(bean, bean.getShowName(), !using))
                        .create()
                        .show();
            });
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, though onCreate always passes one.
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvEdit, tvSwitch;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvEdit = itemView.findViewById(R.id.tv_edit);
                // The row's tv_delete view serves as the on/off button on this screen.
                tvSwitch = itemView.findViewById(R.id.tv_delete);
                // No drag handle: the order of the flows is not edited here.
                View move = itemView.findViewById(R.id.iv_move);
                // Skipped when the row layout has no iv_move.
                if (move != null) {
                    move.setVisibility(View.GONE);
                }
            }
        }
    }
}
