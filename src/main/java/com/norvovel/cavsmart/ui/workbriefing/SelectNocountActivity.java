/*
 * Shows people in named groups with check marks, pre-checking each person whose
 * isStatisticsWorkBriefing flag is "N", and sends the checked person ids to
 * setUpNotStatisticsPerson. onCreate calls getData, which loads the groups, applies the pre-checks
 * and installs a SelectAdapter over personList. Each group row holds a nested SelectItemAdapter,
 * and both adapters flip the check flags on the same bean objects while keeping the row's group
 * toggle icon in step with its members. submit reads those flags, sends the ids, posts the
 * response on EventBus so listeners such as WorkBriefingFragment reload, then closes the screen.
 */
package com.norvovel.cavsmart.ui.workbriefing;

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
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectNocountActivity extends BaseActivity {
    RecyclerView recyclerView;
    int maxNum=2000;
    /**
     * Holds the loaded groups. The same bean objects are shared with both adapters, so their check
     * flags are the only record of the selection.
     */
    List<NewPersionBean.PersonListBean> personList;

    /**
     * Starts the screen with no extras; everything it shows is loaded in getData.
     */
    public static void starter(Context context) {
        Intent intent = new Intent(context, SelectNocountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("设置", R.layout.a_selectnocount);
        // Submit reads personList, which stays null until getData succeeds, so a tap before the
        // load finishes does nothing.
        findViewById(R.id.tv_selectnocount_submit).setOnClickListener(v->{
            submit();
        });
        recyclerView = findViewById(R.id.recycler_selectpersion);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        getData();

    }

    void submit(){
        if (personList == null) return;
        List<NewPersionBean.PersonListBean.PerListBean> list=getSelectPersion();
        StringBuilder builder=new StringBuilder();
        // Ids are joined with commas and no spaces, in display order; for example, checked persons
        // with ids 12 and 34 give "12,34".
        for (int i=0;i<list.size();i++){
            if (i!=0)builder.append(",");
            builder.append(list.get(i).getPerson_id());
        }
        HashMap<String,String> map=BSubscribe.getMap();
        map.put("personIds",builder.toString());
        // onFault does nothing here, so on a failed save the screen stays open and the user can
        // tap submit again.
        WorkSubscribe.setUpNotStatisticsPerson(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // WorkBriefingFragment subscribes to BaseResponse and reloads its list when this
                // event arrives.
                EventBus.getDefault().post(baseResponse);
                IToast.show(baseResponse.getMsg());
                finish();
            }

            @Override
            public void onFault(int i, String s) {

            }
        });
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The request is scoped to the business id stored by SpManager; selType and selBusinessId
        // are sent as fixed values.
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", "1");
        map.put("selBusinessId", "");
        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean personBeans) {
                if (personBeans != null) {
                    if (personBeans.getPersonList() != null) {
                        personList=personBeans.getPersonList();
                        for (int i=0;i<personBeans.getPersonList().size();i++){
                            // Like getSelectPersion, this loop skips a department whose perList
                            // is null.
                            if (personBeans.getPersonList().get(i).getPerList()==null)continue;
                            for (int ii=0;ii<personBeans.getPersonList().get(i).getPerList().size();ii++){
                                // This marks the people whose flag is "N", so the list opens with
                                // them checked. getIsStatisticsWorkBriefing must not return null
                                // here, because equals is called on it.
                                if(personBeans.getPersonList().get(i).getPerList().get(ii).getIsStatisticsWorkBriefing().equals("N")){
                                    personBeans.getPersonList().get(i).getPerList().get(ii).setCheck(1);
                                }
                            }
                        }
                        // The adapter is set only after the flags are applied, so the first
                        // binding already reflects the pre-checked people.
                        recyclerView.setAdapter(new SelectAdapter(personList));
                    }
                }
            }

            @Override
            public void onFault(int i, String s) {

            }
        });
    }


    /**
     * Collects checked persons group by group, in display order. It expects personList to be
     * non-null, which submit checks before calling.
     */
    private List<NewPersionBean.PersonListBean.PerListBean> getSelectPersion() {
        List<NewPersionBean.PersonListBean.PerListBean> list = new ArrayList<>();
        for (int i = 0; i < personList.size(); i++) {
            if (personList.get(i).getPerList()==null)continue;
            for (int ii = 0; ii < personList.get(i).getPerList().size(); ii++) {
                if (personList.get(i).getPerList().get(ii).isCheck()) {
                    list.add(personList.get(i).getPerList().get(ii));
                }
            }
        }
        return list;
    }

    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
        List<NewPersionBean.PersonListBean> persionBeans;

        public SelectAdapter(List<NewPersionBean.PersonListBean> persionBeans) {
            this.persionBeans = persionBeans;
        }

        @NonNull
        @Override
        public SelectHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SelectHolder(View.inflate(viewGroup.getContext(), R.layout.item_allpersion, null));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectHolder buildingPersionHolder, int i) {
            buildingPersionHolder.tvTitle.setText(persionBeans.get(i).getThisName());
            // A new child adapter is made on every bind and is handed this row's toggle view, so
            // taps on a single person can redraw the group icon.
            buildingPersionHolder.recyclerAuth.setAdapter(new SelectItemAdapter(persionBeans.get(i).getPerList(), buildingPersionHolder.ivCheck));
            setCheck(buildingPersionHolder.ivCheck, findListIsSelect(persionBeans.get(i).getPerList()));
            buildingPersionHolder.ivCheck.setOnClickListener(v -> {
                if (persionBeans.get(i).getPerList() == null) return;
                // The toggle is all-or-nothing: if every member is checked it clears them all,
                // otherwise it checks them all. For example, with 2 of 3 checked, b is false, so
                // all 3 become checked and the icon shows selected.
                boolean b = findListIsSelect(persionBeans.get(i).getPerList());
                for (int ii = 0; ii < persionBeans.get(i).getPerList().size(); ii++) {
                    if (b) {
                        persionBeans.get(i).getPerList().get(ii).setCheck(0);
                    } else {
                        persionBeans.get(i).getPerList().get(ii).setCheck(1);
                    }
                }
                // The whole child list is refreshed because every member's flag may have changed.
                buildingPersionHolder.recyclerAuth.getAdapter().notifyDataSetChanged();
                setCheck(buildingPersionHolder.ivCheck, !b);
            });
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

            public SelectHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The layout manager is set once per holder, so rebinding a recycled row only
                // swaps the adapter.
                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            }
        }
    }

    void setCheck(TextView ivCheck, boolean check) {
        Drawable end = getResources().getDrawable(check ? R.mipmap.xzbq : R.mipmap.wxzbq);
        // setCompoundDrawables uses the drawable's bounds as given, so without setBounds the icon
        // would have empty bounds and would not be drawn.
        end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        ivCheck.setCompoundDrawables(null, null, end, null);
    }
    /**
     * Returns true for a null list and for an empty one, since no unchecked member is found. A
     * group with no people therefore shows as selected.
     */
    private boolean findListIsSelect(List<NewPersionBean.PersonListBean.PerListBean> list) {
        if (list == null) return true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck()) return false;
        }
        return true;
    }
    class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectSubHolder> {
        List<NewPersionBean.PersonListBean.PerListBean> listbean;
        /**
         * iv is the parent row's group toggle, which is redrawn after each tap on a person.
         */
        TextView iv;

        public SelectItemAdapter(List<NewPersionBean.PersonListBean.PerListBean> listbean, TextView iv) {
            this.listbean = listbean;
            this.iv = iv;
        }

        @NonNull
        @Override
        public SelectSubHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SelectSubHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_allpersion_sub, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectSubHolder buildingSubHolder, int i) {
            NewPersionBean.PersonListBean.PerListBean listBean = listbean.get(i);
            buildingSubHolder.tvName.setText(listBean.getPerson_name());
            buildingSubHolder.tvStaff.setText(listBean.getRoleName());
            Glider.loadHead(buildingSubHolder.itemView.getContext(), buildingSubHolder.ivHead,
                    SpManager.getOSS() + listBean.getPic());
            // Here iv_check is an ImageView, so the icon is set as an image rather than as a
            // compound drawable.
            buildingSubHolder.ivCheck.setImageResource(listBean.isCheck() ? R.mipmap.xzbq : R.mipmap.wxzbq);
            // The listener captures the bind-time position i for notifyItemChanged, and flips the
            // flag on listBean, the shared bean that submit reads later.
            buildingSubHolder.itemView.setOnClickListener(v -> {
                listBean.setCheck(listBean.isCheck()?0:1);
                notifyItemChanged(i);
                // The scan stops at the first unchecked person and marks the group unselected;
                // only when all members are checked does the group icon show selected.
                for (int ii=0;ii<listbean.size();ii++){
                    if (!listbean.get(ii).isCheck()){
                        setCheck(iv,false);
                        return;
                    }
                }
                setCheck(iv,true);
            });
        }

        @Override
        public int getItemCount() {
            // A group with a null perList shows no person rows.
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
}
