/*
 * Edits a system category's name and show flag and lists its subsystems read-only. The caller
 * passes the column id and the category as JSON; onCreate parses it into bean to prefill the name
 * field and switch. Submitting sends the id, the category's manager id, the edited name and Y or
 * N. On success it returns result 200 to the caller, which started this screen with request code
 * 100.
 */
package com.norvovel.cavsmart.ui.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.IToast;

import java.util.HashMap;
import java.util.List;

public class SysEditActivity extends BaseActivity {
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.switch_show)
    Switch switchShow;
    @BindView(R.id.recycler_brand)
    RecyclerView recyclerBrand;

    /**
     * Parsed from the json extra; it stays null when no JSON was passed.
     */
    SystemListBean.DataBean bean;
    /**
     * Sent unchanged as columnId on submit.
     */
    String id;

    /**
     * Takes an Activity because the screen is started for a result with request code 100.
     */
    public static void start(Activity context, String id, String json) {
        Intent intent = new Intent(context, SysEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("json", json);
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("系统分类", R.layout.a_sysadd);
        // Binding comes after setContentWithTitle so the bound views already exist in the layout.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        String json = getIntent().getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, SystemListBean.DataBean.class);
            etName.setText(bean.getPm().getProduct_manager_name());
            // The switch is on only for exactly "Y"; any other value leaves it off.
            switchShow.setChecked(bean.getPm().getIs_show().equals("Y"));
        }
        //子系统
        recyclerBrand.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starting without JSON leaves bean null, which lists no subsystems.
        List<SystemListBean.CBean> cList = bean == null ? null : bean.getcList();
        // The adapter is set even for a null list, because its getItemCount returns 0 in that
        // case.
        recyclerBrand.setAdapter(new LogAdapter(cList));
        // The subsystem header is hidden when there is nothing to list.
        if (cList == null || cList.size() == 0) {
            tvShow.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked(View v) {
        // bt_submit is the only id bound to this handler.
        switch (v.getId()) {
            case R.id.bt_submit:
                updata();
                break;
        }
    }

    void updata() {
        // An empty name shows a toast and sends nothing; a name of only spaces has length above 0
        // and is submitted.
        if (etName.getText().length() == 0) {
            IToast.show("请填写系统名称");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", id);
        map.put("product_manager_id", bean.getPm().getProduct_manager_id());
        map.put("product_manager_name", etName.getText().toString());
        map.put("is_show", switchShow.isChecked() ? "Y" : "N");
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // setResult comes before finish so the caller's onActivityResult sees 200 for
                // request 100.
                setResult(200);
                finish();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<SystemListBean.CBean> list;

        public LogAdapter(List<SystemListBean.CBean> cList) {
            this.list = cList;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_sys, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            // Each field is read from the same list position, so the name, image and remark stay
            // on one row.
            holder.tvName.setText(list.get(position).getProduct_classification_name());
            Glider.loadInside(getContext(),holder.ivBrand,list.get(position).getProduct_classification_image());
            holder.tvOffer.setText(list.get(position).getProduct_classification_remark());
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_brand)
            ImageView ivBrand;
            @BindView(R.id.tv_offer)
            TextView tvOffer;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
