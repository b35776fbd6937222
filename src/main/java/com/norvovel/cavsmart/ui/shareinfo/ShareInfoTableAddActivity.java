/*
 * Form for adding one record to a share-info set. onCreate loads the set's column headers, turns
 * each into an empty key/value bean in thisValList and shows them as editable rows. Each row's
 * text watcher writes typed text straight into its bean. On submit, changeTable serializes those
 * beans to JSON and saves them with usingFlag "Y". On success it posts a ChangeShareInfoEvent so
 * the list reloads, then closes.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.ShareInfoTableBean;
import com.norvovel.cavsmart.bean.event.ChangeShareInfoEvent;
import com.norvovel.cavsmart.bean.ShareInfoTableHeadBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ShareInfoTableAddActivity extends BaseActivity {

    /**
     * Passes only the set id; "isEdit" is not set, so the title falls back to the default in
     * onCreate.
     */
    public static void launch(Context context, String sharedinfoSetId) {
        Intent intent = new Intent(context, ShareInfoTableAddActivity.class);
        intent.putExtra("sharedinfoSetId", sharedinfoSetId);
        context.startActivity(intent);
    }

    RecyclerView recyclerView;
    /**
     * Holds one bean per header in header order; the row editors write into these beans, and
     * jsonBean reads them when saving.
     */
    List<ShareInfoTableBean.DataListBean.ThisValListBean> thisValList = new ArrayList<>();
    String sharedinfoSetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedinfoSetId = getIntent().getStringExtra("sharedinfoSetId");

        setContentWithTitle(getIntent().getBooleanExtra("isEdit", true) ? "编辑" : "新增", R.layout.a_shareinfotable_edit);
        recyclerView = findViewById(R.id.recycler_shareinfotable_edit);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(
                new RecycleViewDivider(getContext(), 1,
                        5.0F, getContext().getResources().getColor(R.color
                        .f7), 0
                )
        );
        // Submitting before the headers arrive saves an empty array "[]".
        findViewById(R.id.tv_shareinfotable_submit).setOnClickListener(v -> changeTable());
        getTitleList();
    }

    /**
     * For each header, the field name becomes the bean's id and the custom field name becomes its
     * shown key, with no value. If the header list is null or the request fails, no adapter is set
     * and the form stays empty.
     */
    private void getTitleList() {
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("sharedinfoSetId", sharedinfoSetId);
        WorkSubscribe.selTableHead(params, new OnCallbackListener<ShareInfoTableHeadBean>() {
            @Override
            public void onSuccess(ShareInfoTableHeadBean shareInfoTableHeadBean) {
                if (shareInfoTableHeadBean.getHeadList() == null) return;
                for (int i = 0; i < shareInfoTableHeadBean.getHeadList().size(); i++) {
                    ShareInfoTableBean.DataListBean.ThisValListBean val = new ShareInfoTableBean.DataListBean.ThisValListBean();
                    val.setThisId(shareInfoTableHeadBean.getHeadList().get(i).getFieldName());
                    val.setThisKey(shareInfoTableHeadBean.getHeadList().get(i).getCustomFieldName());
                    thisValList.add(val);
                }

                recyclerView.setAdapter(new ItemTableAdapter(thisValList));
            }

            @Override
            public void onFault(int code, String reason) {

            }
        });

    }


    public void changeTable() {

        // Unlike a delete, this sends usingFlag "Y" with the full table JSON and only the set id,
        // with no record data id.
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("usingFlag", "Y");
        params.put("tableDataJson", jsonBean());
        params.put("sharedinfoSetId", sharedinfoSetId);
        WorkSubscribe.saveOrUpdateTableCenter(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show("修改成功");
                // Tells any listening list screen to reload before this screen closes.
                EventBus.getDefault().post(new ChangeShareInfoEvent());
                finish();
            }

            @Override
            public void onFault(int code, String reason) {
                IToast.show(reason);
            }
        });
    }

    /**
     * Builds a JSON array of objects with thisId and thisValue, with a null value sent as an empty
     * string. For example, two columns "a" and "b" with only "b" filled give
     * [{"thisId":"a","thisValue":""},{"thisId":"b","thisValue":"x"}].
     */
    private String jsonBean() {
        Gson gson = new Gson();
        JsonArray array = new JsonArray();
        for (int i = 0; i < thisValList.size(); i++) {
            // The values are kept in the beans as they are typed, so rows not on screen count too.
            JsonObject object = new JsonObject();
            object.addProperty("thisId", thisValList.get(i).getThisId());
            String value = thisValList.get(i).getThisValue();
            object.addProperty("thisValue", value == null ? "" : value);
            array.add(object);
        }
        return gson.toJson(array);
    }

    /**
     * Shows one editable row per bean, with the key as label and "请填写" plus the key as the hint.
     */
    static class ItemTableAdapter extends RecyclerView.Adapter<ItemTableAdapter.ItemTableHolder> {
        List<ShareInfoTableBean.DataListBean.ThisValListBean> valListBeans;

        public ItemTableAdapter(List<ShareInfoTableBean.DataListBean.ThisValListBean> valListBeans) {
            this.valListBeans = valListBeans;
        }

        @NonNull
        @Override
        public ItemTableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemTableHolder(View.inflate(parent.getContext(), R.layout.item_shareinfo_table_edit, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemTableHolder holder, int position) {
            holder.tvKey.setText(valListBeans.get(position).getThisKey());
            holder.tvValue.setHint("请填写" + valListBeans.get(position).getThisKey());
            // Detach the watcher of the previous binding before setting this row's text.
            holder.val = null;
            holder.tvValue.setText(valListBeans.get(position).getThisValue());
            // Only after the text is set does the watcher point at this row's bean, so later edits
            // go to the right bean even when holders are reused.
            holder.val = valListBeans.get(position);
        }

        @Override
        public int getItemCount() {
            return valListBeans != null ? valListBeans.size() : 0;
        }


        class ItemTableHolder extends RecyclerView.ViewHolder {
            TextView tvKey;
            EditText tvValue;
            /**
             * The bean now bound to this row; the single watcher made in the constructor writes
             * into whatever this points to.
             */
            ShareInfoTableBean.DataListBean.ThisValListBean val;

            public ItemTableHolder(@NonNull View itemView) {
                super(itemView);
                tvKey = itemView.findViewById(R.id.tv_shareinfo_subtable_key);
                tvValue = itemView.findViewById(R.id.et_shareinfo_subtable_value);
                tvValue.setGravity(Gravity.END);
                setEditTextLengthLimit(tvValue, 500);
                tvValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Null while a bind is setting the text, so that text change writes into
                        // no bean.
                        if (val != null) val.setThisValue(s.toString());
                    }
                });
            }
        }
    }

}
