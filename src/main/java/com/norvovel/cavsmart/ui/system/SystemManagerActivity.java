/*
 * Shows a two-level system-management menu built from a JSON string handed over in the starting
 * intent. getData parses that string into a SystemManagerBean and gives its top-level list to
 * ManagerAdapter. A top-level row with children expands or collapses a nested ItemManagerAdapter
 * list. A row without children, and every child row, calls clickToA, which opens a screen chosen
 * by the row's column ID. The expanded state lives in each bean's open flag and is read again
 * whenever a row is rebound. Both adapters use ManagerHolder and the same item layout.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.SystemManagerBean;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.List;

/**
 * 系统管理
 */
public class SystemManagerActivity extends BaseActivity {
    /**
     * An empty or null json opens nothing, so the screen only starts with data. The string travels
     * under the extra key "json", which getData reads back.
     */
    public static void start(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Intent starter = new Intent(context, SystemManagerActivity.class);
        starter.putExtra("json", json);
        context.startActivity(starter);
    }

    RecyclerView recycler;
    NoticeViewHolder noticeViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("系统管理", R.layout.a_systemmanager);
        // The NoticeViewHolder must exist before the first getData call, because getData sets its
        // state. getData is also passed as its callback.
        noticeViewHolder = new NoticeViewHolder(this, this::getData);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(
                getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 5.0F,
                getContext().getResources().getColor(R.color.f7), 0));
        // Runs after the layout manager is set, because getData installs the adapter on this
        // recycler.
        getData();
    }

    /**
     * These IDs are matched against each row's getColumnId string in clickToA.
     */
    public static final String C_DEPART = "40";//部门
    public static final String C_POST = "41";//岗位
    public static final String C_WORKER = "42";//员工
    public static final String C_CUSTOMER_TYPE = "43";//客户类别
    public static final String C_PRODUCT_BRAND = "44";//商品品牌
    public static final String C_LOG = "56";//登录日志
    public static final String C_ADDRESS = "59";//收货地址
    public static final String C_FLOW = "50";//工作流
    public static final String C_CUSTOMER_NEED = "49";//客户需求
    public static final String C_CUSTOMER_FROM = "46";//客户来源
    public static final String C_PRODUCT_SYS = "26";//产品体系
    public static final String C_CUSTOMER_LEVEL = "65";//客户级别

    /**
     * The JSON is read from the intent and parsed again on every call, and a fresh adapter
     * replaces the old one. Empty JSON or a null parse result leaves the screen unchanged. A null
     * menu list still gets an adapter, which reports zero rows.
     */
    void getData() {
        String json = getIntent().getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            SystemManagerBean bean = new Gson().fromJson(json, SystemManagerBean.class);
            if (bean != null) {
                recycler.setAdapter(new ManagerAdapter(bean.getSysMenuList()));
                if (bean.getSysMenuList() != null && bean.getSysMenuList().size() > 0) {
                    noticeViewHolder.setState(0);
                } else {
                    noticeViewHolder.setState(3);
                }
            }
        }
    }

    /**
     * An ID with no case here does nothing. Staff and receiving-address screens are opened without
     * the column ID; the others receive it.
     */
    void clickToA(String columnId) {
        switch (columnId) {
            case C_LOG://登录日志
                LoginLogActivity.start(getContext(), columnId);
                break;
            case C_DEPART://部门
                DepartmentActivity.start(getContext(), columnId);
                break;
            case C_WORKER://员工
                StaffListActivity.launch(getContext());
                break;
            case C_CUSTOMER_TYPE://客户类别
                CustomerTypeActivity.start(getContext(), columnId);
                break;
            case C_PRODUCT_BRAND://商品品牌
                ProductBrandActivity.start(getContext(), columnId);
                break;
            case C_CUSTOMER_FROM://客户来源
                CustomerFromActivity.start(getContext(), columnId);
                break;
            case C_CUSTOMER_NEED://客户需求
                CustomerNeedActivity.start(getContext(), columnId);
                break;
            case C_CUSTOMER_LEVEL://客户级别
                CustomerLevelActivity.start(getContext(), columnId);
                break;
            case C_FLOW://工作流
                FlowManagerActivity.start(getContext(), columnId);
                break;
            case C_POST://岗位
                PostManagerActivity.start(getContext(), columnId);
                break;
            case C_ADDRESS://收货地址
                ReceivingAddressActivity.start(getContext());
                break;
            case C_PRODUCT_SYS://产品体系
                ProductSysActivity.start(getContext(), columnId);
                break;
        }
    }

    /**
     * Adapter for top-level menu rows; each row can hold its own nested list of children.
     */
    class ManagerAdapter extends RecyclerView.Adapter<ManagerHolder> {
        List<SystemManagerBean.SysMenuListBean> listBeans;

        public ManagerAdapter(List<SystemManagerBean.SysMenuListBean> listBeans) {
            this.listBeans = listBeans;
        }

        @NonNull
        @Override
        public ManagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ManagerHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_systemmanager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ManagerHolder holder, int position) {
            holder.tvName.setText(listBeans.get(position).getColumnName());
            // A new layout manager and child adapter are set on every bind, because a recycled
            // holder may have shown another entry's children.
            holder.recycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));

            if (listBeans.get(position).isOpen()) {
                holder.recycler.setVisibility(View.VISIBLE);
            } else {
                holder.recycler.setVisibility(View.GONE);
            }
            holder.recycler.setAdapter(new ItemManagerAdapter(listBeans.get(position).getChildren()));
            // Only entries with at least one child get the arrow and toggle; the rest behave as
            // direct links.
            if (listBeans.get(position).getChildren() != null && listBeans.get(position).getChildren().size() > 0) {
                setDrawable(holder.tvName, listBeans.get(position).isOpen());
                holder.itemView.setOnClickListener(v -> {
                    // The open flag is flipped on the bean itself. notifyItemChanged then rebinds
                    // this row, which re-reads isOpen to set the nested list's visibility and the
                    // icon. For example, a closed entry with two children becomes open, and its
                    // rebind shows two child rows.
                    listBeans.get(position).setOpen(!listBeans.get(position).isOpen());
                    notifyItemChanged(position);
                });
            } else {
                // Clears any icon a recycled holder kept from an expandable row.
                holder.tvName.setCompoundDrawables(null, null, null, null);
                holder.itemView.setOnClickListener(v -> clickToA(listBeans.get(position).getColumnId()));
            }
        }

        /**
         * Picks one of two right-side icons by boo. setBounds is needed because
         * setCompoundDrawables draws using the drawable's own bounds.
         */
        private void setDrawable(TextView textView, boolean boo) {
            Drawable drawable = getResources().getDrawable(boo ? R.mipmap.bdcgsq : R.mipmap.bdcgzk);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }

        @Override
        public int getItemCount() {
            return listBeans == null ? 0 : listBeans.size();
        }
    }

    /**
     * Adapter for child rows; children have no further level, and every click goes to clickToA.
     */
    class ItemManagerAdapter extends RecyclerView.Adapter<ManagerHolder> {
        List<SystemManagerBean.SysMenuListBean.Child> listBeans;

        public ItemManagerAdapter(List<SystemManagerBean.SysMenuListBean.Child> listBeans) {
            this.listBeans = listBeans;
        }

        @NonNull
        @Override
        public ManagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ManagerHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_systemmanager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ManagerHolder holder, int position) {
            holder.tvName.setText(listBeans.get(position).getColumnName());
            // Child rows get a fixed icon on the left, unlike the right-side arrow on top-level
            // rows.
            Drawable drawable = getResources().getDrawable(R.mipmap.fj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvName.setCompoundDrawables(drawable, null, null, null);
            // Hides the nested list that the shared item layout contains, since children never
            // expand.
            holder.recycler.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> clickToA(listBeans.get(position).getColumnId()));
        }

        @Override
        public int getItemCount() {
            return listBeans == null ? 0 : listBeans.size();
        }
    }

    /**
     * Holder shared by both adapters. ButterKnife fills tvName and recycler from the item view.
     */
    class ManagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.recycler)
        RecyclerView recycler;

        public ManagerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The divider is added once in the constructor rather than on bind, so decorations do
            // not pile up when a holder is reused.
            recycler.addItemDecoration(new RecycleViewDivider(
                    getContext(), LinearLayoutManager.VERTICAL, 1.0F,
                    getContext().getResources().getColor(R.color.f7), 15));
        }
    }
}
