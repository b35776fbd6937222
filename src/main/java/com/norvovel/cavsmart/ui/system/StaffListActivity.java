/*
 * Shows staff grouped into sections and reloads them from the server on every resume. The
 * title-bar button opens staff creation, or, once the user limit is reached, a dialog that leads
 * to payment. getData totals the people in all groups and compares the total with the server's
 * maximum to set canAddUser, then installs a fresh SelectAdapter. That adapter draws one row per
 * group, and each row hosts its own SelectItemAdapter for that group's people; tapping a person
 * opens the edit screen.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.ui.account.PayActivity;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MySureDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaffListActivity extends BaseActivity {
    RecyclerView recyclerView;
    List<NewPersionBean.PersonListBean> personList;
    /**
     * Stays false until the first successful load, so a tap before data arrives shows the limit
     * dialog.
     */
    boolean canAddUser=false;
    public static final int NOROUND = 200;
    /**
     * Read from the launch intent; when true the add button is hidden.
     */
    boolean fromPay = false;
    /**
     * Starts without the extra, so fromPay reads as false and the add button is shown.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, StaffListActivity.class));
    }

    public static void launch(Context context, boolean fromPay) {
        Intent i = new Intent(context, StaffListActivity.class);
        i.putExtra("fromPay", fromPay);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to false when the caller used the single-argument launch.
        fromPay = getIntent().getBooleanExtra("fromPay", false);
        personList = new ArrayList<>();
        setContentWithTitle("员工管理", R.layout.a_selectallpersion);
        recyclerView = findViewById(R.id.recycler_selectpersion);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fixRecycleView(recyclerView);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        if (fromPay) {
            tvTitleRight.setVisibility(View.INVISIBLE);
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        // canAddUser is read at click time, so the decision follows the most recent successful
        // load.
        tvTitleRight.setOnClickListener(view -> {
            if (canAddUser) {
                AddStaffActivity.start(getContext());
            } else {
                new MySureDialog.Builder(getContext())
                        .setTitle("用户数量已达上限")
                        .setSureClick(dialog -> PayActivity.start2(getContext()))
                        .create()
                        .show();
            }
        });
        findViewById(R.id.tv_customer_search_add).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from AddStaffActivity or ChangeStaffActivity,
        // so additions and edits appear without manual refresh.
        getData();
        super.onResume();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", "3");
        map.put("selBusinessId", "");
        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean newPersionBean) {
                // A null response or list leaves the current adapter and canAddUser as they were.
                if (newPersionBean == null || newPersionBean.getPersonList() == null) return;
                // Groups holding 3, null and 2 people give count 5. With userMaxNumber 5, 5 < 5 is
                // false and adding is blocked; with 6 it is allowed.
                int count = 0;
                for(int i=0; i< newPersionBean.getPersonList().size(); i++) {
                    if(newPersionBean.getPersonList().get(i).getPerList() != null) {
                        count += newPersionBean.getPersonList().get(i).getPerList().size();
                    }
                }
                canAddUser = count < newPersionBean.getUserMaxNumber();
                personList = newPersionBean.getPersonList();
                // A new adapter replaces the old one on each load rather than updating it, so rows
                // built from the previous list are dropped.
                recyclerView.setAdapter(new SelectAdapter(personList));
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Outer list with one row per group. Each bind creates a nested adapter for that group's
     * people.
     */
    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
        List<NewPersionBean.PersonListBean> persionBeans;

        public SelectAdapter(List<NewPersionBean.PersonListBean> persionBeans) {
            this.persionBeans = persionBeans;
        }

        @NonNull
        @Override
        public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allpersion, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final SelectHolder holder, final int position) {
            holder.tvTitle.setText(persionBeans.get(position).getThisName());
            // getPerList may be null; SelectItemAdapter then reports zero items instead of
            // failing.
            holder.recyclerAuth.setAdapter(new SelectItemAdapter(persionBeans.get(position).getPerList(), holder.ivCheck));
        }

        @Override
        public int getItemCount() {
            // Not null here, because onSuccess returns early when getPersonList is null.
            return persionBeans.size();
        }

        class SelectHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            TextView ivCheck;
            @BindView(R.id.recycler_auth)
            RecyclerView recyclerAuth;

            public SelectHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The group check view is hidden in every row.
                ivCheck.setVisibility(View.INVISIBLE);
                // The divider is added in the constructor, so each holder gets it once instead of
                // stacking another one on every rebind.
                recyclerAuth.addItemDecoration(new RecycleViewDivider(getContext(), RecyclerView.VERTICAL,
                        0.5f, getContext().getResources().getColor(R.color.ee), 0));
                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            }
        }
    }

    class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectSubHolder> {
        /**
         * May be null when a group has no person list.
         */
        List<NewPersionBean.PersonListBean.PerListBean> listbean;
        TextView iv;

        public SelectItemAdapter(List<NewPersionBean.PersonListBean.PerListBean> perList, TextView iv) {
            this.listbean = perList;
            this.iv = iv;
        }

        @NonNull
        @Override
        public SelectSubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectSubHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allpersion_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectSubHolder holder, int position) {
            NewPersionBean.PersonListBean.PerListBean bean = listbean.get(position);
            holder.tvName.setText(bean.getPerson_name());
            holder.tvStaff.setText(bean.getRoleName());
            // The avatar URL is the stored OSS prefix followed by the person's pic path.
            Glider.loadHead(holder.itemView.getContext(), holder.ivHead, SpManager.getOSS() + bean.getPic());
            holder.itemView.setOnClickListener(v -> {
                // The lambda captures this bind's bean, and each rebind replaces the listener, so
                // a recycled row always opens the person it currently shows.
                ChangeStaffActivity.start(getContext(), bean.getUserId(), bean.getPersonId());//跳去修改人员
            });
        }

        @Override
        public int getItemCount() {
            return listbean == null ? 0 : listbean.size();
        }

        class SelectSubHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_check)
            ImageView ivCheck;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_head)
            ImageView ivHead;
            @BindView(R.id.tv_staff)
            TextView tvStaff;

            public SelectSubHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The per-person check image is removed from the layout on every row.
                ivCheck.setVisibility(View.GONE);
            }
        }
    }

}
