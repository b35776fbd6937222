/*
 * Lets the user pick a department and then one of that department's roles in a bottom dialog, and
 * returns both ids and names through OnSelectListener. The constructor preselects the first
 * department and its first role, builds both adapters, and only then calls initView, which
 * attaches them to the lists. Both adapters read the dialog's sel* fields to highlight the current
 * rows and write those fields on tap. Tapping a department refills the shared roleListBeans in
 * place, so RoleAdapter, which holds the same list object, shows the new roles after
 * notifyDataSetChanged.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.DepartBean;

import java.util.ArrayList;
import java.util.List;

public class DepAndRoleDialog extends Dialog {

    //选择了科室和角色确定返回
    public interface OnSelectListener{
        /**
         * Fired from the sure button only when both selDepId and selRoleId are non-null.
         */
        public void selectData(String depId, String depName, String roleId, String roleName);
    }
    private View mLayout;
    List<DepartBean.DepListBean> depListBeans;//科室集合
    List<DepartBean.RoleListBean> roleListBeans;//角色集合
    /**
     * Current selection, shared with both adapters: the ids drive row highlighting and the sure
     * button's null check, and the names are only passed to the callback.
     */
    private String selDepId,selRoleId,selDepName,selRoleName;
    private OnSelectListener clickDate;//确定选择的回调
    private TextView tvCancle , tvSure;//取消确定
    private RecyclerView depRecyler,roleRecyler;

    private void initView(Context mContext ){
        mLayout = View.inflate(mContext, R.layout.v_depandrole,null);
        tvCancle = mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure = mLayout.findViewById(R.id.tv_distribution_sure);
        depRecyler = mLayout.findViewById(R.id.recycler_date_year);//科室recylerview
        roleRecyler = mLayout.findViewById(R.id.recycler_date_month);//角色recylerview

        depRecyler.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 0.5f, getContext().getResources().getColor(R.color.ee),0));
        roleRecyler.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 0.5f,getContext().getResources().getColor(R.color.ee), 0));

        depRecyler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        roleRecyler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));

        // The adapters must already exist here; the constructor creates them before calling
        // initView, otherwise the lists would get null adapters.
        depRecyler.setAdapter(depAdapter);
        roleRecyler.setAdapter(roleAdapter);
        //取消
        tvCancle.setOnClickListener(view -> dismiss());
        //确定
        tvSure.setOnClickListener(view -> {
            // With an empty department list, or a chosen department with no roles, the role id
            // stays null and the button just dismisses without calling back.
            if(selDepId!=null&&selRoleId!=null){
                clickDate.selectData(selDepId,selDepName, selRoleId,selRoleName);
            }
            dismiss();
        });
    }

    private void initDialog() {

        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.getDecorView().setBackgroundColor(Color.YELLOW);

    }
    DepAdapter depAdapter;
    RoleAdapter roleAdapter;
    /**
     * A null or empty department list leaves every selection null and gives RoleAdapter an empty
     * list, so both lists show nothing and confirming reports nothing.
     */
    public DepAndRoleDialog(@NonNull Context context, List<DepartBean.DepListBean> depListBeans, OnSelectListener clickDate) {
        super(context);
        this.depListBeans = depListBeans;
        this.clickDate=clickDate;
        depAdapter = new DepAdapter(depListBeans);
        if(depListBeans!=null&& depListBeans.size()>0){
            selDepId = depListBeans.get(0).getDep_id();
            selDepName = depListBeans.get(0).getDep_name();
            if(depListBeans.get(0).getRoleList()!=null){
                //复制一份，避免清空时改动科室自身的角色集合
                roleListBeans = new ArrayList<>(depListBeans.get(0).getRoleList());
                roleAdapter = new RoleAdapter(roleListBeans);
                if(roleListBeans.size()>0){
                    selRoleId = roleListBeans.get(0).getRole_id();
                    selRoleName = roleListBeans.get(0).getRole_name();
                }
            }else {
                roleListBeans=new ArrayList<>();
                roleAdapter = new RoleAdapter(roleListBeans);
            }
        }else {
            roleListBeans=new ArrayList<>();
            roleAdapter = new RoleAdapter(roleListBeans);
        }
        initView(context);
        initDialog();
    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }



    class DepAdapter extends  RecyclerView.Adapter<DepAdapter.DepHolder>{

        List<DepartBean.DepListBean> depListBeans;

        public DepAdapter(List<DepartBean.DepListBean> depListBeans) {
            this.depListBeans = depListBeans;
        }

        /**
         * Scrolls so the row above the tapped one sits at the top, keeping the tapped row second;
         * for example, tapping position 5 puts position 4 at the top. Positions 0 and 1 are left
         * where they are.
         */
        private void smoothPosition(int position) {
            if (position > 1) {
                LinearLayoutManager manager = (LinearLayoutManager) depRecyler.getLayoutManager();
                manager.scrollToPositionWithOffset(position - 1, 0);
            }
        }
        @NonNull
        @Override
        public DepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, null ,false);
            return new DepHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DepHolder holder, int position) {
            DepartBean.DepListBean depListBean = depListBeans.get(position);
            holder.tvYear.setText(depListBean.getDep_name());
            // Rows are restyled only while a department is selected: the one matching by id gets
            // the theme color at size 16 and all others get grey at 14, so a rebound row drops any
            // earlier highlight.
            if(!TextUtils.isEmpty(selDepId)){
                if(depListBean.getDep_id().equals(selDepId)){
                    holder.tvYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                    holder.tvYear.setTextSize(16);
                }else {
                    holder.tvYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
                    holder.tvYear.setTextSize(14);
                }
            }
            holder.tvYear.setOnClickListener(view -> {
                selDepId=depListBean.getDep_id();
                selDepName = depListBean.getDep_name();
                // Clear and addAll act on the same list object RoleAdapter holds; assigning a new
                // list to roleListBeans would leave the adapter showing the old roles.
                roleListBeans.clear();
                if(depListBean.getRoleList()!=null){
                    roleListBeans.addAll(depListBean.getRoleList());
                }
                // Switching department resets the role to that department's first role, or to
                // none, so a role from another department can never be confirmed.
                if(depListBean.getRoleList()!=null&& depListBean.getRoleList().size()>0){
                    selRoleId = depListBean.getRoleList().get(0).getRole_id();
                    selRoleName = depListBean.getRoleList().get(0).getRole_name();
                }else {
                    selRoleId=null;
                    selRoleName=null;
                }
                // Both adapters are refreshed in full, so the new role rows appear and the
                // department highlight moves to the tapped row.
                roleAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
                smoothPosition(position);//跳转到对应位置。
            });
        }

        @Override
        public int getItemCount() {
            return depListBeans==null?0:depListBeans.size();
        }

        public class DepHolder extends RecyclerView.ViewHolder {
            TextView tvYear;
            public DepHolder(@NonNull View itemView) {
                super(itemView);
                tvYear = itemView.findViewById(R.id.tv_itemyear);
            }
        }
    }

    /**
     * Lists the roles of the selected department from the list shared with the dialog; its
     * contents change only through the department tap handler.
     */
    class RoleAdapter extends  RecyclerView.Adapter<RoleAdapter.RoleHolder>{

        List<DepartBean.RoleListBean> roleListBeans;

        public RoleAdapter(List<DepartBean.RoleListBean> roleListBeans) {
            this.roleListBeans = roleListBeans;
        }

        private void smoothPosition(int position) {
            if (position > 1) {
                LinearLayoutManager manager = (LinearLayoutManager) roleRecyler.getLayoutManager();
                manager.scrollToPositionWithOffset(position - 1, 0);
            }
        }

        @NonNull
        @Override
        public RoleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, null ,false);
            return new RoleHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RoleHolder holder, int position) {
            DepartBean.RoleListBean roleListBean = roleListBeans.get(position);
            holder.tvYear.setText(roleListBean.getRole_name());
            // Same styling rule as departments: with a null or empty role id, for example after
            // picking a department without roles, rows are left unstyled.
            if(!TextUtils.isEmpty(selRoleId)){
                if(roleListBean.getRole_id().equals(selRoleId)){
                    holder.tvYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                    holder.tvYear.setTextSize(16);
                }else {
                    holder.tvYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
                    holder.tvYear.setTextSize(14);
                }
            }


            // Picking a role changes only the role selection; the department stays as chosen.
            holder.tvYear.setOnClickListener(view -> {
                selRoleId = roleListBean.getRole_id();
                selRoleName = roleListBean.getRole_name();
                notifyDataSetChanged();
                smoothPosition(position);//跳转到对应位置。
            });
        }

        @Override
        public int getItemCount() {
            return roleListBeans==null?0:roleListBeans.size();
        }

        public class RoleHolder extends RecyclerView.ViewHolder {
            TextView tvYear;
            public RoleHolder(@NonNull View itemView) {
                super(itemView);
                tvYear = itemView.findViewById(R.id.tv_itemyear);
            }
        }
    }
}
