package com.norvovel.cavsmart.ui.punch.systemsetting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.DepListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.view.NoticeViewHolder;

import java.util.List;

public class SystemSettingFragment extends BaseFragment {

    RecyclerView recyclerView;

    NoticeViewHolder noticeViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.f_punch_setting;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_systemsetting);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        noticeViewHolder = new NoticeViewHolder(view, () -> getDepList());
        getDepList();
    }

    private void getDepList() {
        WorkSubscribe.depList(BSubscribe.getMap(), new OnCallbackListener<DepListBean>() {
            @Override
            public void onSuccess(DepListBean depListBean) {
                recyclerView.setAdapter(new DepAdapter(depListBean.getData()));
                noticeViewHolder.setState(0);
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                noticeViewHolder.setState(1);
            }
        });
    }

    class DepAdapter extends RecyclerView.Adapter<DepAdapter.DepHolder> {

        List<DepListBean.DataBean> depList;

        public DepAdapter(List<DepListBean.DataBean> data) {
            depList = data;
        }

        @NonNull
        @Override
        public DepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_systemsetting, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DepHolder holder, int position) {
            holder.tvName.setText(depList.get(position).getDep_name());
            // No rule in use yet: open the editor, otherwise show the active rule
            holder.itemView.setOnClickListener(v ->
                            {
                                if (TextUtils.isEmpty(depList.get(position).getUsingRuleId()))
                                    EditSystemActivity.launch(getContext(),
                                            depList.get(position).getDep_id(),
                                            depList.get(position).getOrderRuleId());

                                else {
                                    ShowSystemActivity.launch(getContext(),
                                            depList.get(position).getUsingRuleId());
                                }
                            }
            );
        }

        @Override
        public int getItemCount() {
            return depList == null ? 0 : depList.size();
        }

        public class DepHolder extends RecyclerView.ViewHolder {

            TextView tvName;

            public DepHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_systemsetting_name);
            }
        }
    }

}
