/*
 * Shows a screen where the user picks at most one person from people grouped by department, then
 * reports the choice to whoever launched it. onCreate reads the intent extras, builds the screen
 * and calls getData, whose server reply fills an outer list of groups, and each group row hosts a
 * nested list of people. A tap on a person stores it in the shared selectP field and redraws the
 * outer list, so every visible row re-checks its mark against that one field. The confirm button
 * posts the choice on EventBus, tagged with the launch time, and closes the screen.
 */
package com.norvovel.cavsmart.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择唯一的人   只能选择一个人
 */
public class SelectOnePersionActivity extends BaseActivity {
    public static final int NOROUND = 200;
    RecyclerView recyclerView;
    String perIdstr;
    String selBusinessId;
    String selType = "3";
    List<NewPersionBean.PersonListBean> personList;


    /**
     * The one chosen person, shared by all nested adapters; it is null until the first tap, and
     * each tap replaces it, which keeps the choice to a single person.
     */
    NewPersionBean.PersonListBean.PerListBean selectP;


    /**
     * The time value travels back in the result event so the caller can tell its own request from
     * others; selType is passed as "1", and onCreate reads it in place of the field default.
     */
    public static void launch(Context context,long time,String perIdstr) {
        Intent intent = new Intent(context, SelectOnePersionActivity.class);
        intent.putExtra("persionIds", perIdstr);
        intent.putExtra("time", time);
        intent.putExtra("selType","1");
        ILog.d("1Type");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personList = new ArrayList<>();
        perIdstr = getIntent().getStringExtra("persionIds");
        selBusinessId = getIntent().getStringExtra("selBusinessId")+"";
        selType = getIntent().getStringExtra("selType");
        setContentWithTitle("选择人", R.layout.a_selectallpersion);

        recyclerView = findViewById(R.id.recycler_selectpersion);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fixRecycleView(recyclerView);

        findViewById(R.id.tv_customer_search_add).setOnClickListener(v -> {
            getSelectPersion();
        });

        getData();
    }

    /**
     * Asks the server for people by department, scoped to the logged-in business id from SpManager
     * plus the selType and selBusinessId read in onCreate. On success the groups replace
     * personList and a new outer adapter is set; a null reply or null list leaves the screen
     * empty, and a failure is ignored with no message shown.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType",selType);
        map.put("selBusinessId",selBusinessId);

        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean o) {
                if (o != null && o.getPersonList() != null) {
                    personList = o.getPersonList();

                    recyclerView.setAdapter(new SelectAdapter(personList));

                }
            }

            @Override
            public void onFault(int errorCode, String msg) {

            }
        });
    }


    /**
     * Outer list: one row per department group, showing its title and an inner list of that
     * group's people.
     */
    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
        List<NewPersionBean.PersonListBean> persionBeans;

        public SelectAdapter(List<NewPersionBean.PersonListBean> persionBeans) {
            this.persionBeans = persionBeans;
        }

        @NonNull
        @Override
        public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectHolder(View.inflate(parent.getContext(), R.layout.item_allpersion, null));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectHolder holder, int position) {
            holder.tvTitle.setText(persionBeans.get(position).getThisName());
            // A fresh inner adapter is made at each bind, so a redraw after a tap rebuilds every
            // visible group's person list and re-reads selectP.
            holder.recyclerAuth.setAdapter(new SelectItemAdapter(persionBeans.get(position).getPerList()));
        }

        @Override
        public int getItemCount() {
            return persionBeans.size();
        }

        class SelectHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            TextView ivCheck;
            @BindView(R.id.recycler_auth)
            RecyclerView recyclerAuth;

            /**
             * The group row's own check mark is hidden because people are chosen one by one in the
             * inner list, never as a whole group.
             */
            public SelectHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ivCheck.setVisibility(View.GONE);
                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));

            }
        }
    }

    /**
     * Inner list: the people of one group, each showing avatar, name, role and a mark telling
     * whether it is the chosen person.
     */
    class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectSubHolder> {
        List<NewPersionBean.PersonListBean.PerListBean> listbean;

        public SelectItemAdapter(List<NewPersionBean.PersonListBean.PerListBean> listbean) {
            this.listbean = listbean;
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
            Glider.loadHead(holder.itemView.getContext(), holder.ivHead, SpManager.getOSS() + bean.getPic());
            // Matching compares person ids, so a row shows the chosen mark whenever its person
            // shares an id with selectP, even across the new adapters each redraw makes; every
            // other row shows the unchosen mark.
            if (selectP!=null && selectP.getPerson_id().equals(bean.getPerson_id())){
                holder.ivCheck.setImageResource(R.mipmap.xzbq);
            }else{
                holder.ivCheck.setImageResource(R.mipmap.wxzbq);
            }

            // A tap replaces the single choice and refreshes the outer list rather than this inner
            // one, because the previously chosen person may sit in another group's row.
            holder.itemView.setOnClickListener(v -> {
                selectP = bean;
                if (recyclerView.getAdapter() != null)
                    recyclerView.getAdapter().notifyDataSetChanged();

            });
        }

        @Override
        public int getItemCount() {
            // A group whose person list is null shows no rows instead of failing.
            return listbean == null ? 0 : listbean.size();
        }

        class SelectSubHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_head)
            ImageView ivHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_staff)
            TextView tvStaff;
            @BindView(R.id.iv_check)
            ImageView ivCheck;

            public SelectSubHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Sends a list holding the chosen person, or an empty list when nothing was picked, together
     * with the launch time read back from the intent (0 if missing), then finishes.
     */
    private void getSelectPersion() {
        List<NewPersionBean.PersonListBean.PerListBean> listBeans = new ArrayList<>();
        if (selectP!=null)
            listBeans.add(selectP);
        EventBus.getDefault().post(new SelectPersionEvent(getIntent().getLongExtra("time", 0), listBeans));
        finish();
    }

    void setCheck(TextView textView, boolean select) {
        int res = select ? R.mipmap.xzbq : R.mipmap.wxzbq;
        Drawable d = getResources().getDrawable(res);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        textView.setCompoundDrawables(null, null, d, null);//这里图片放在右边


    }

}
