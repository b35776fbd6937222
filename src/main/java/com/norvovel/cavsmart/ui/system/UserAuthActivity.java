/*
 * Shows a three-level tree of permissions for one role, lets the user tick leaf permissions and
 * saves the ticked leaf ids. onCreate reads the role id and calls getData, whose success callback
 * stores authorList and shows it through ModelAdapter (modules), which nests TitleAdapter (groups)
 * in each row, which nests ItemAdapter (leaves). Check clicks set flags on the beans given to the
 * nested adapters, then showAllSel walks authorList again to recompute group flags and the
 * select-all state and redraws. submit sends only leaf flags, so group flags never reach the
 * server themselves.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.UserAuthBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.norvovel.cavsmart.view.SubmitButton;

import java.util.HashMap;
import java.util.List;

public class UserAuthActivity extends BaseActivity {

    @BindView(R.id.bt_submit)
    SubmitButton btSubmit;
    @BindView(R.id.recycler_auth)
    RecyclerView recyclerAuth;

    /**
     * Role being edited; read from the launch intent and sent with both the load and the save
     * request.
     */
    String roleId;
    ModelAdapter adapter;
    /**
     * Stays null until a load succeeds, so every walk below checks it first.
     */
    List<UserAuthBean.AuthorityListBean> authorList;
    /**
     * True when every leaf is selected; showAllSel recomputes it and the title-bar toggle flips
     * it.
     */
    boolean allCheck;

    /**
     * The extra key must match the one onCreate reads back.
     */
    public static void start(Context context, String roleId){
        Intent intent = new Intent(context,UserAuthActivity.class);
        intent.putExtra("role_id",roleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("权限管理",R.layout.a_userauth);
        // The one-argument binding searches the window's decor view, so it has to follow setting
        // the content layout.
        ButterKnife.bind(this);
        roleId = getIntent().getStringExtra("role_id");
        recyclerAuth.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        setTextColor(tvTitleRight,R.color.theme_color);
        tvTitleRight.setVisibility(View.VISIBLE);
        // Flips from the state last computed by showAllSel, so after loading a fully selected tree
        // the first tap clears everything.
        tvTitleRight.setOnClickListener(view -> {
            allCheck = !allCheck;
            setCheck(allCheck);
        });
        btSubmit.setOnClickListener(view -> {
            submit();
        });
        // The list stays empty until the request returns; on failure it stays empty and authorList
        // stays null.
        getData();
    }

    void getData(){
        showLoading();
        HashMap<String,String> map = BSubscribe.getMap();
        map.put("role_id",roleId);
        UserSubscibe.getAllAuthority(map, new OnCallbackListener<UserAuthBean>() {
            @Override
            public void onSuccess(UserAuthBean bean) {
                // showAllSel calls notifyDataSetChanged on adapter without a null check, so the
                // adapter has to be assigned before it runs.
                authorList = bean.getAuthorityList();
                adapter = new ModelAdapter(authorList);
                recyclerAuth.setAdapter(adapter);
                showAllSel();
                hideLoading();
            }

            @Override
            public void onFault(int statusCode, String errMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Joins with commas, in tree order, the ids of leaves whose isSelThree is exactly "Y"; modules
     * and groups add no ids. Example: leaves 5 (Y), 7 (N), 9 (Y) give "5,9"; no selection or no
     * data gives an empty string.
     */
    String getAllCheckAuthIds(){
        StringBuilder ids = new StringBuilder();
        if (authorList!=null){
            for (int i = 0; i < authorList.size(); i++) {
                if (authorList.get(i).getAuthorityTwoList()!=null){
                    for (int j = 0; j < authorList.get(i).getAuthorityTwoList().size(); j++) {
                        if (authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList()!=null){
                            for (int k = 0; k < authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList().size(); k++) {
                                if ("Y".equals(authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList().get(k).getIsSelThree())){
                                    if (ids.toString().length()!=0){
                                        ids.append(",");
                                    }
                                    ids.append(authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList().get(k).getAuthorityId());
                                }
                            }
                        }
                    }
                }
            }
        }
        return ids.toString();
    }

    /**
     * Saves the whole selection for the role in one request; on success it shows the server
     * message and closes the screen, while a failure leaves the screen open and unchanged.
     */
    void submit(){
        HashMap<String,String> map = BSubscribe.getMap();
        map.put("role_id",roleId);
        map.put("authorityIds",getAllCheckAuthIds());
        UserSubscibe.deleteAndInsert(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                UserAuthActivity.this.finish();
            }

            @Override
            public void onFault(int statusCode, String errMsg) {

            }
        });
    }
    /**
     * Sets every leaf to "Y" or "N" and every group flag to the same value, then redraws the whole
     * tree and swaps the toggle label. It does not change allCheck; the title-bar listener flips
     * it before calling.
     */
    void setCheck(boolean isCheck){
        if (authorList!=null){
            for (int i = 0; i < authorList.size(); i++) {
                if (authorList.get(i).getAuthorityTwoList()!=null){
                    for (int j = 0; j < authorList.get(i).getAuthorityTwoList().size(); j++) {
                        if (authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList()!=null){
                            for (int k = 0; k < authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList().size(); k++) {
                                authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList().get(k).setIsSelThree(isCheck?"Y":"N");
                            }
                        }
                        authorList.get(i).getAuthorityTwoList().get(j).setCheck(isCheck);
                    }
                }
            }
        }
        if (adapter!=null)
            adapter.notifyDataSetChanged();
        // The label offers the opposite action: with everything selected it offers clearing all,
        // otherwise selecting all.
        if (isCheck)tvTitleRight.setText("全不选");
        else tvTitleRight.setText("    全选");
    }

    /**
     * 校验三级列表如果有未选中 那么二级列表就不选 反之亦然。
     */
    void showAllSel(){
        // Starts from "all selected" and drops it on any missing group or leaf list, or any leaf
        // exactly "N"; a null authorList gives false. Example: one group with leaves Y and N
        // leaves the group unchecked and allCheck false.
        allCheck = true;
        if (authorList!=null){
            for (int i = 0; i < authorList.size(); i++) {//一级
                if (authorList.get(i).getAuthorityTwoList()!=null){
                    for (int j = 0; j < authorList.get(i).getAuthorityTwoList().size(); j++) {//二级
                        if (authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList()!=null){
                            // A group is presumed checked and only an "N" leaf unchecks it, so
                            // here an empty leaf list keeps the group checked and does not lower
                            // allCheck.
                            authorList.get(i).getAuthorityTwoList().get(j).setCheck(true);
                            for (int k = 0; k < authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList().size(); k++) {//三级
                                if ("N".equals(authorList.get(i).getAuthorityTwoList().get(j).getAuthorityThreeList().get(k).getIsSelThree()))
                                {
                                    authorList.get(i).getAuthorityTwoList().get(j).setCheck(false);
                                    allCheck = false;
                                }
                            }
                        }else {
                            allCheck = false;
                        }
                    }
                }else {
                    allCheck = false;
                }
            }
        }else {
            allCheck = false;
        }
        if (allCheck)tvTitleRight.setText("全不选");
        else tvTitleRight.setText("    全选");
        // Rebinding every module row creates fresh group adapters, which redraw group and leaf
        // icons from the updated beans.
        adapter.notifyDataSetChanged();
    }


    /**
     * Adapter for the leaves of one group; a toggle sets the isSelThree flag on the leaf bean it
     * was given and then recomputes the whole tree.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ModelHolder>{

        List<UserAuthBean.AuthorityListBean.AuthorityTwoListBean.AuthorityThreeListBean> list;
        TitleAdapter lastAdapter;
        public ItemAdapter(List<UserAuthBean.AuthorityListBean.AuthorityTwoListBean.AuthorityThreeListBean> list, TitleAdapter lastAdapter) {
            this.list = list;
            this.lastAdapter = lastAdapter;
        }

        @NonNull
        @Override
        public ModelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ModelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subuserauth,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ModelHolder holder, int position) {
            holder.tvTitle.setText(list.get(position).getThreeName());

            // Only an exact "Y" shows xzbq; "N", null or any other value shows wxzbq.
            holder.ivCheck.setImageResource("Y".equals(list.get(position).getIsSelThree())?R.mipmap.xzbq:R.mipmap.wxzbq);
            holder.ivCheck.setOnClickListener(view -> {
                // An exact "N" becomes "Y"; any other value, including null, becomes "N".
                // showAllSel then redraws from the module level, so the parent group's icon
                // follows this leaf.
                if ("N".equals(list.get(position).getIsSelThree())){
                    list.get(position).setIsSelThree("Y");
                }else{
                    list.get(position).setIsSelThree("N");
                }
                showAllSel();
            });

        }

        /**
         * Called by TitleAdapter when its group is toggled; it only rewrites the beans and leaves
         * redrawing to the caller.
         */
        public void setCheck(boolean isCheck){
            if (list==null) return;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsSelThree(isCheck?"Y":"N");
            }
        }


        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }

        class ModelHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            ImageView ivCheck;

            public ModelHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

    }


    /**
     * Adapter for the groups of one module; each row shows the group name, a group check icon and
     * a nested list of its leaves.
     */
    class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ModelHolder>{

        List<UserAuthBean.AuthorityListBean.AuthorityTwoListBean> list;
        public TitleAdapter(List<UserAuthBean.AuthorityListBean.AuthorityTwoListBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ModelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ModelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userauth,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ModelHolder holder, int position) {
            holder.tvTitle.setText(list.get(position).getTwoName());

            // The group flag is derived on every bind and written back to the bean: checked only
            // with at least one leaf and no "N" leaf. Example: leaves Y,Y give checked; Y,N or an
            // empty list give unchecked.
            boolean isCheck = true;
            if (list.get(position).getAuthorityThreeList()!=null&&list.get(position).getAuthorityThreeList().size()>0){
                for (int i = 0; i < list.get(position).getAuthorityThreeList().size(); i++) {
                    if (list.get(position).getAuthorityThreeList().get(i).getIsSelThree().equals("N")){
                        isCheck = false;
                    }
                }
            }else {
                isCheck = false;
            }

            list.get(position).setCheck(isCheck);
            holder.ivCheck.setImageResource(isCheck?R.mipmap.xzbq:R.mipmap.wxzbq);
            holder.recyclerAuth.setAdapter(new ItemAdapter(list.get(position).getAuthorityThreeList(),this));
            holder.ivCheck.setOnClickListener(view -> {
                // Inverts the group flag and pushes it to every leaf of the group, then rebinds
                // this row, which derives the flag again from those leaves, and recomputes the
                // select-all state.
                list.get(position).setCheck(!list.get(position).isCheck());
                ((ItemAdapter)holder.recyclerAuth.getAdapter()).setCheck(list.get(position).isCheck());
                notifyItemChanged(position);
                showAllSel();
            });
        }



        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }

        class ModelHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_model)
            TextView tvModel;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            ImageView ivCheck;
            @BindView(R.id.ll_title)
            LinearLayout llTitle;
            @BindView(R.id.recycler_auth)
            RecyclerView recyclerAuth;

            public ModelHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                tvModel.setVisibility(View.GONE);
                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false));
                recyclerAuth.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0.5f, getContext().getResources().getColor(R.color.ee),15));
            }
        }
    }

    /**
     * Adapter for the top-level modules; each row shows the module name above a nested list of its
     * groups.
     */
    class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelHolder>{

        List<UserAuthBean.AuthorityListBean> list;
        public ModelAdapter(List<UserAuthBean.AuthorityListBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ModelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ModelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userauth,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ModelHolder holder, int position) {
            holder.tvModel.setText(list.get(position).getModularName());
            // A fresh group adapter on each bind means notifyDataSetChanged on this adapter
            // rebuilds every nested level.
            holder.recyclerAuth.setAdapter(new TitleAdapter(list.get(position).getAuthorityTwoList()));
        }

        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }

        class ModelHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_model)
            TextView tvModel;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            ImageView ivCheck;
            @BindView(R.id.ll_title)
            LinearLayout llTitle;
            @BindView(R.id.recycler_auth)
            RecyclerView recyclerAuth;

            public ModelHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                // Module rows hide the group title bar and keep only the module name and the
                // nested list.
                llTitle.setVisibility(View.GONE);
                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false));
                recyclerAuth.addItemDecoration(new RecycleViewDivider(getContext()));

            }
        }
    }


}
