/*
 * Shows an address book as a two-level list: one network request fetches groups of people, and
 * each group row holds its own nested list of person rows. onCreate builds the screen and calls
 * getData, whose success callback wraps the returned group list in a SelectAdapter. Binding a
 * group row creates a SelectItemAdapter over that group's people. Each person row shows name,
 * role, an optional leave note and an avatar, and tapping it hands the phone number and name to
 * Lazy.showCall.
 */
package com.norvovel.cavsmart.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListActivity extends BaseActivity {
    RecyclerView recyclerView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MailListActivity.class);
        context.startActivity(intent);
    }

    public static final int NOROUND = 200;


    /**
     * Starts empty so the field is non-null before the request returns; onSuccess replaces it with
     * the server's list rather than filling it.
     */
    List<NewPersionBean.PersonListBean> personList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personList = new ArrayList<>();
        setContentWithTitle("通讯录", R.layout.a_selectallpersion);
        recyclerView = findViewById(R.id.recycler_selectpersion);


        findViewById(R.id.tv_customer_search_add).setVisibility(View.GONE);

        // Set here so the list can lay out rows as soon as getData's callback attaches the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        fixRecycleView(recyclerView);
        findViewById(R.id.tv_customer_search_add).setVisibility(View.GONE);
        getData();

    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        // The request always asks for selType 3 with an empty selBusinessId; only the landing
        // business id varies, read from SpManager.
        map.put("selType", "3");
        map.put("selBusinessId", "");

        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean bean) {
                // A null response or null person list returns early, so no adapter is attached and
                // the list stays blank.
                if (bean == null || bean.getPersonList() == null) {
                    return;
                }
                personList = bean.getPersonList();
                SelectAdapter adapter = new SelectAdapter(personList);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });

    }


    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
        List<NewPersionBean.PersonListBean> persionBeans;

        public SelectAdapter(List<NewPersionBean.PersonListBean> persionBeans) {
            this.persionBeans = persionBeans;
        }

        @Override
        public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allpersion, parent, false));
        }

        @Override
        public void onBindViewHolder(SelectHolder holder, int position) {
            holder.tvTitle.setText(persionBeans.get(position).getThisName());
            // A fresh inner adapter is set on every bind, so a recycled row shows the people of
            // its new position rather than those of the group it last displayed; the group's check
            // view is passed along too.
            holder.recyclerAuth.setAdapter(new SelectItemAdapter(persionBeans.get(position).getPerList(), holder.ivCheck));
        }

        @Override
        public int getItemCount() {
            // Assumes a non-null list; getData only builds this adapter after checking
            // getPersonList() for null.
            return persionBeans.size();
        }

        class SelectHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            TextView ivCheck;
            @BindView(R.id.recycler_auth)
            RecyclerView recyclerAuth;

            public SelectHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ivCheck.setVisibility(View.INVISIBLE);
                // Decoration and layout manager are set once when the holder is created, not on
                // bind, since adding a decoration on every bind would stack dividers on recycled
                // rows.
                recyclerAuth.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0.5f, getContext().getResources().getColor(R.color.ee), 0));
                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));

            }
        }
    }

    class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectSubHolder> {
        List<NewPersionBean.PersonListBean.PerListBean> listbean;
        TextView iv;

        public SelectItemAdapter(List<NewPersionBean.PersonListBean.PerListBean> listbean, TextView iv) {
            this.listbean = listbean;
            this.iv = iv;
        }

        @Override
        public SelectSubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectSubHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allpersion_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(SelectSubHolder holder, int position) {
            NewPersionBean.PersonListBean.PerListBean bean = listbean.get(position);
            holder.tvName.setText(bean.getPerson_name());
            holder.tvStaff.setText(bean.getRoleName());
            // Visibility is set in both branches because holders are recycled: a row that showed a
            // leave note must hide it again when rebound to a person without one, whether the
            // string is null or empty.
            if (TextUtils.isEmpty(bean.getLeaveDateString())) {
                holder.tvQingjia.setVisibility(View.GONE);
            } else {
                holder.tvQingjia.setText(bean.getLeaveDateString());
                holder.tvQingjia.setVisibility(View.VISIBLE);
            }
            // The avatar URL is SpManager.getOSS() with bean.getPic() appended directly, with no
            // separator added.
            Glider.loadHead(holder.itemView.getContext(), holder.ivHead, SpManager.getOSS() + bean.getPic());
            // The listener captures this bind's bean and is replaced on each rebind, so a tap uses
            // the person currently shown.
            holder.itemView.setOnClickListener(v -> {
                Lazy.showCall(bean.getMobiletelephone(), bean.getPerson_name(), holder.itemView.getContext());
            });
        }

        @Override
        public int getItemCount() {
            return listbean == null ? 0 : listbean.size();
        }


        class SelectSubHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_head)
            ImageView ivHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_staff)
            TextView tvStaff;
            @BindView(R.id.iv_tell)
            ImageView ivTell;
            @BindView(R.id.tv_qingjia)
            TextView tvQingjia;
            @BindView(R.id.iv_check)
            ImageView ivCheck;

            public SelectSubHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Person rows hide the check marker entirely and show the call icon; these are
                // fixed at creation since bind never changes them.
                ivCheck.setVisibility(View.GONE);
                ivTell.setVisibility(View.VISIBLE);
            }
        }
    }
}
