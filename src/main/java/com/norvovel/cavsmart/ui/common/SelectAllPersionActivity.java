/*
 * Multi-select of company staff, grouped by department. Once the server replies, the ids chosen
 * earlier are turned into person objects, and the department list is shown, each row with a nested
 * list of its people. Every check mark, for people and for whole departments, is computed from the
 * shared selectP list through findIsSelect. A tap therefore only edits selectP and then redraws
 * everything. The limit maxNum is checked in addSelect, the only way people join the selection
 * after loading. Confirming posts a copy of selectP.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择多个人   按部门列出公司的人员，可多选
 * <p>
 * The people come from CommonSubscribe.selectAllPostPersonByDepartment, grouped by department.
 * The confirm button posts a SelectPersionEvent carrying the "time" value the caller passed in
 * (callers use it to tell their requests apart) and the chosen people in the order they were
 * picked; people already chosen (the comma-separated "persionIds" extra) start out checked.
 */
public class SelectAllPersionActivity extends BaseActivity {
    /**
     * Default upper limit callers pass; 200 means practically no limit.
     */
    public static final int NOROUND = 200;
    /**
     * perIds stays null when no ids were passed. personList starts empty and is replaced by the
     * server's list on success.
     */
    RecyclerView recyclerView;
    String selBusinessId;
    /**
     * Used as is when the intent carries no selType or an empty one.
     */
    String selType = "1";
    int maxNum = NOROUND;
    String[] perIds;
    List<NewPersionBean.PersonListBean> personList;

    /**
     * The chosen people in the order they were picked; matched by person id, so a person listed
     * in two departments counts once.
     */
    List<NewPersionBean.PersonListBean.PerListBean> selectP = new ArrayList<>();

    /**
     * Opens the picker for the people of the user's own company (selType 1).
     *
     * @param time     echoed back in SelectPersionEvent.getType()
     * @param perIdstr comma-separated ids shown as already chosen, may be null or empty
     * @param maxNum   largest number of people that can be chosen
     */
    public static void launch(Context context, long time, String perIdstr, int maxNum) {
        start(context, time, perIdstr, "1", null, maxNum);
    }

    /**
     * Same as launch, but asks the server for selType 2.
     */
    public static void launch2Type(Context context, long time, String perIdstr, int maxNum) {
        start(context, time, perIdstr, "2", null, maxNum);
    }

    /**
     * Picks people of the given business (selType 3 with selBusinessId).
     */
    public static void launch3Type(Context context, long time, String perIdstr, String selBusinessId, int maxNum) {
        start(context, time, perIdstr, "3", selBusinessId, maxNum);
    }

    private static void start(Context context, long time, String perIdstr, String selType, String selBusinessId, int maxNum) {
        Intent intent = new Intent(context, SelectAllPersionActivity.class);
        // Any extra may be null; onCreate falls back to defaults.
        intent.putExtra("persionIds", perIdstr);
        intent.putExtra("time", time);
        intent.putExtra("selType", selType);
        intent.putExtra("selBusinessId", selBusinessId);
        intent.putExtra("maxNum", maxNum);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ILog.d(selType + "Type");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personList = new ArrayList<>();
        String perIdstr = getIntent().getStringExtra("persionIds");
        // split(",") keeps inner empty entries and drops trailing ones: "a,,b," gives ["a", "",
        // "b"]. The empty entries are skipped when the selection is restored.
        if (!TextUtils.isEmpty(perIdstr)) {
            perIds = perIdstr.split(",");
        }
        selBusinessId = getIntent().getStringExtra("selBusinessId");
        // Replaced with an empty string so the request never carries null.
        if (selBusinessId == null) selBusinessId = "";
        String type = getIntent().getStringExtra("selType");
        if (!TextUtils.isEmpty(type)) selType = type;
        // A missing extra means 200. Zero or a negative value lifts the limit: 0 becomes
        // Integer.MAX_VALUE, so addSelect never refuses.
        maxNum = getIntent().getIntExtra("maxNum", NOROUND);
        if (maxNum <= 0) maxNum = Integer.MAX_VALUE;
        setContentWithTitle("选择人员", R.layout.a_selectallpersion);

        recyclerView = findViewById(R.id.recycler_selectpersion);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fixRecycleView(recyclerView);

        // This view acts as the confirm button.
        findViewById(R.id.tv_customer_search_add).setOnClickListener(v -> getSelectPersion());

        getData();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Along with the landing business id, the request sends selType and selBusinessId; the
        // latter is empty unless the screen was opened with type 3.
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", selType);
        map.put("selBusinessId", selBusinessId);

        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean o) {
                // A null reply or person list leaves the screen without an adapter. onFault does
                // nothing either, so a failed load shows an empty list.
                if (o != null && o.getPersonList() != null) {
                    personList = o.getPersonList();
                    // People chosen earlier are checked again, in the order of the id string.
                    if (perIds != null) {
                        for (String perId : perIds) {
                            // Empty ids are skipped, as are ids already restored, so a repeated id
                            // adds the person only once. Ids not found in any department are
                            // dropped. These people are added directly, not through addSelect, so
                            // maxNum does not apply to them.
                            if (TextUtils.isEmpty(perId) || findIsSelect(perId) >= 0) continue;
                            NewPersionBean.PersonListBean.PerListBean bean = findPersion(perId.trim());
                            if (bean != null) selectP.add(bean);
                        }
                    }
                    // The adapter is created only after the selection is restored, so the first
                    // draw already shows the checks.
                    recyclerView.setAdapter(new SelectAdapter(personList));
                }
            }

            @Override
            public void onFault(int errorCode, String msg) {

            }
        });
    }

    private NewPersionBean.PersonListBean.PerListBean findPersion(String id) {
        // Departments are searched in list order and the first match wins, which matters when a
        // person is listed in several departments.
        for (NewPersionBean.PersonListBean group : personList) {
            if (group.getPerList() == null) continue;
            for (NewPersionBean.PersonListBean.PerListBean bean : group.getPerList()) {
                if (id.equals(bean.getPerson_id())) return bean;
            }
        }
        return null;
    }

    /**
     * Index of the person in the selection, or -1 when not chosen.
     */
    private int findIsSelect(String id) {
        if (id == null) return -1;
        for (int i = 0; i < selectP.size(); i++) {
            if (id.equals(selectP.get(i).getPerson_id())) return i;
        }
        return -1;
    }

    /**
     * True only when every person of the group is chosen; an empty group counts as not chosen.
     */
    private boolean findListIsSelect(List<NewPersionBean.PersonListBean.PerListBean> list) {
        // An empty department never shows as checked, even with everyone else chosen.
        if (list == null || list.size() == 0) return false;
        for (NewPersionBean.PersonListBean.PerListBean bean : list) {
            if (findIsSelect(bean.getPerson_id()) < 0) return false;
        }
        return true;
    }

    /**
     * Adds the person unless the limit is reached; returns false when it was refused.
     */
    private boolean addSelect(NewPersionBean.PersonListBean.PerListBean bean) {
        // A person already chosen counts as added, so a department toggle goes past them without
        // using up the limit.
        if (findIsSelect(bean.getPerson_id()) >= 0) return true;
        // With maxNum 3 and three people chosen, a fourth tap shows the toast and leaves the
        // selection unchanged.
        if (selectP.size() >= maxNum) {
            IToast.show("最多只能选择" + maxNum + "人");
            return false;
        }
        selectP.add(bean);
        return true;
    }

    private void removeSelect(String id) {
        int index = findIsSelect(id);
        // Keeps searching until the id is gone, so every entry for this person is removed.
        while (index >= 0) {
            selectP.remove(index);
            index = findIsSelect(id);
        }
    }

    private void refreshAll() {
        // Before the data arrives there is no adapter to notify.
        if (recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Outer list: one row per department; its check toggles the whole department.
     */
    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
        List<NewPersionBean.PersonListBean> persionBeans;

        public SelectAdapter(List<NewPersionBean.PersonListBean> persionBeans) {
            this.persionBeans = persionBeans;
        }

        @NonNull
        @Override
        public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so RecyclerView gives the row default wrap-content layout
            // params.
            return new SelectHolder(View.inflate(parent.getContext(), R.layout.item_allpersion, null));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectHolder holder, int position) {
            NewPersionBean.PersonListBean group = persionBeans.get(position);
            holder.tvTitle.setText(group.getThisName());
            // A new inner adapter is made on every bind. It keeps no state of its own because its
            // checks come from selectP.
            holder.recyclerAuth.setAdapter(new SelectItemAdapter(group.getPerList()));
            setCheck(holder.ivCheck, findListIsSelect(group.getPerList()));
            holder.ivCheck.setOnClickListener(v -> {
                List<NewPersionBean.PersonListBean.PerListBean> list = group.getPerList();
                if (list == null || list.size() == 0) return;
                // A fully chosen department is cleared; otherwise its missing people are added in
                // list order. Say A and B are chosen, the department lists A to E and maxNum is 4:
                // C and D are added, E is refused, and the department stays unchecked.
                if (findListIsSelect(list)) {
                    for (NewPersionBean.PersonListBean.PerListBean bean : list) {
                        removeSelect(bean.getPerson_id());
                    }
                } else {
                    for (NewPersionBean.PersonListBean.PerListBean bean : list) {
                        // Stopping at the first refusal keeps the toast from repeating for every
                        // remaining person.
                        if (!addSelect(bean)) break;
                    }
                }
                // Other departments may list the same people, so every row is redrawn.
                refreshAll();
            });
        }

        @Override
        public int getItemCount() {
            return persionBeans == null ? 0 : persionBeans.size();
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
                // Forced visible, whatever the layout sets.
                ivCheck.setVisibility(View.VISIBLE);
                // Each inner list gets its own layout manager, because one cannot serve two
                // RecyclerViews.
                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            }
        }
    }

    /**
     * Inner list of the people in one department; tapping a person toggles them.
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
            // The picture URL is the OSS prefix from SpManager followed by the person's pic path.
            Glider.loadHead(holder.itemView.getContext(), holder.ivHead, SpManager.getOSS() + bean.getPic());
            if (findIsSelect(bean.getPerson_id()) >= 0) {
                holder.ivCheck.setImageResource(R.mipmap.xzbq);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.wxzbq);
            }
            holder.itemView.setOnClickListener(v -> {
                if (findIsSelect(bean.getPerson_id()) >= 0) {
                    removeSelect(bean.getPerson_id());
                } else {
                    // If the limit is reached, addSelect shows the toast and the row stays
                    // unchecked.
                    addSelect(bean);
                }
                // Redrawing the outer list rebuilds the inner adapters, so department checks and
                // the same person in other departments update as well.
                refreshAll();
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
            @BindView(R.id.iv_check)
            ImageView ivCheck;

            public SelectSubHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Posts the chosen people (possibly none) with the caller's time value and closes.
     */
    private void getSelectPersion() {
        // A copy, so subscribers get a list separate from selectP.
        List<NewPersionBean.PersonListBean.PerListBean> listBeans = new ArrayList<>(selectP);
        // The caller's time value, or 0 when none was passed.
        EventBus.getDefault().post(new SelectPersionEvent(getIntent().getLongExtra("time", 0), listBeans));
        finish();
    }

    /**
     * setCompoundDrawables does not size the image, so bounds are set first.
     */
    void setCheck(TextView textView, boolean select) {
        int res = select ? R.mipmap.xzbq : R.mipmap.wxzbq;
        Drawable d = getResources().getDrawable(res);
        // The drawable is sized to its own minimum size, which is normally its intrinsic size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        textView.setCompoundDrawables(null, null, d, null);
    }
}
