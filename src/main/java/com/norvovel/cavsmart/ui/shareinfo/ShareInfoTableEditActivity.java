/*
 * Shows the passed row's values as editable fields and sends them back as a JSON array. onCreate
 * copies the row's value beans into thisValList, and getContent attaches the adapter over that
 * same list once the look-up returns, whether it succeeds or fails. Each field writes its text
 * straight into its bean, so jsonBean in changeTable reads the current edits from the list without
 * touching any view. A missing "bean" extra closes the screen before any request runs.
 */
package com.norvovel.cavsmart.ui.shareinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Form for editing one row of a shared table (twin of ShareInfoTableAddActivity): one field per
 * value of the row. The row is looked up with WorkSubscribe.selTableContentByCondition (its reply
 * carries no content, so the values come from the row the caller passes) and saved with
 * saveOrUpdateTableCenter, usingFlag "Y" and the row id; on success the screen closes and the
 * calling lists reload on ChangeShareInfoEvent.
 */
public class ShareInfoTableEditActivity extends BaseActivity {

    /**
     * The row travels under the key "bean", and onCreate reads it back with getSerializableExtra
     * under the same key.
     */
    public static void launch(Context context, ShareInfoTableBean.DataListBean bean) {
        Intent intent = new Intent(context, ShareInfoTableEditActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    RecyclerView recyclerView;
    ShareInfoTableBean.DataListBean bean;
    /**
     * Holds the same bean objects as the passed row, because addAll adds references. The adapter
     * and jsonBean both work on this list, so whatever is typed into a field is what the next save
     * sends.
     */
    List<ShareInfoTableBean.DataListBean.ThisValListBean> thisValList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the screen was started without the extra; the check below then closes
        // it.
        bean = (ShareInfoTableBean.DataListBean) getIntent().getSerializableExtra("bean");
        setContentWithTitle("编辑", R.layout.a_shareinfotable_edit);
        recyclerView = findViewById(R.id.recycler_shareinfotable_edit);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 1, 5.0F,
                getContext().getResources().getColor(R.color.f7), 0));
        // changeTable reads bean, which is non-null once onCreate has passed the check below.
        findViewById(R.id.tv_shareinfotable_submit).setOnClickListener(v -> changeTable());
        if (bean == null) {
            finish();
            return;
        }
        // A row without values leaves the list empty: the form shows no fields and a save sends
        // "[]".
        if (bean.getThisValList() != null) {
            thisValList.addAll(bean.getThisValList());
        }
        // The adapter is only attached when this request returns, so the form stays empty while
        // loading shows.
        getContent();
    }

    /**
     * A failed look-up is reported, but the row as the list showed it stays editable.
     */
    private void getContent() {
        showLoading();
        HashMap<String, String> params = BSubscribe.getMap();
        // The same pair of ids identifies the row again in changeTable.
        params.put("sharedinfoSetId", bean.getThisSharedinfoSetId());
        params.put("sharedinfoCustomtableDataId", bean.getThisSharedinfoCustomtableDataId());
        WorkSubscribe.selTableContentByCondition(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideLoading();
                recyclerView.setAdapter(new ItemTableAdapter(thisValList));
            }

            @Override
            public void onFault(int code, String reason) {
                hideLoading();
                if (!TextUtils.isEmpty(reason)) IToast.show(reason);
                recyclerView.setAdapter(new ItemTableAdapter(thisValList));
            }
        });
    }

    public void changeTable() {
        showLoading();
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("usingFlag", "Y");
        // jsonBean runs before the request, so it takes the values as they stand at the moment of
        // the tap.
        params.put("tableDataJson", jsonBean());
        params.put("sharedinfoSetId", bean.getThisSharedinfoSetId());
        params.put("sharedinfoCustomtableDataId", bean.getThisSharedinfoCustomtableDataId());
        WorkSubscribe.saveOrUpdateTableCenter(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideLoading();
                IToast.show("修改成功");
                // The event carries no data. Subscribers reload their lists themselves while this
                // screen closes.
                EventBus.getDefault().post(new ChangeShareInfoEvent());
                finish();
            }

            @Override
            public void onFault(int code, String reason) {
                hideLoading();
                // Unlike getContent, the reason is shown here without an emptiness check.
                IToast.show(reason);
            }
        });
    }

    /**
     * Same array as ShareInfoTableAddActivity: [{"thisId":"a","thisValue":"x"}] in list order. The
     * values are kept in the beans as they are typed, so rows off screen count too.
     */
    private String jsonBean() {
        JsonArray array = new JsonArray();
        for (int i = 0; i < thisValList.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("thisId", thisValList.get(i).getThisId());
            String value = thisValList.get(i).getThisValue();
            // A value that was never set is sent as "", so every entry has both keys. For example,
            // ids a and b with values "x" and null give
            // [{"thisId":"a","thisValue":"x"},{"thisId":"b","thisValue":""}].
            object.addProperty("thisValue", value == null ? "" : value);
            array.add(object);
        }
        return new Gson().toJson(array);
    }

    /**
     * Static, so it keeps no reference to the activity. It takes the list by reference and writes
     * edits back into its beans.
     */
    static class ItemTableAdapter extends RecyclerView.Adapter<ItemTableAdapter.ItemTableHolder> {
        List<ShareInfoTableBean.DataListBean.ThisValListBean> valListBeans;

        ItemTableAdapter(List<ShareInfoTableBean.DataListBean.ThisValListBean> valListBeans) {
            this.valListBeans = valListBeans;
        }

        @NonNull
        @Override
        public ItemTableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout params of the row's root are not taken from
            // its parent.
            return new ItemTableHolder(View.inflate(parent.getContext(), R.layout.item_shareinfo_table_edit, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemTableHolder holder, int position) {
            ShareInfoTableBean.DataListBean.ThisValListBean val = valListBeans.get(position);
            // Detach the watcher of the previous binding before setting this row's text.
            holder.val = null;
            holder.tvKey.setText(val.getThisKey());
            holder.tvValue.setHint("请填写" + val.getThisKey());
            holder.tvValue.setText(val.getThisValue());
            // From here on, every change to the field is stored in this row's bean. setText above
            // ran while val was null, so it wrote nothing into any bean.
            holder.val = val;
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return valListBeans != null ? valListBeans.size() : 0;
        }

        class ItemTableHolder extends RecyclerView.ViewHolder {
            TextView tvKey;
            EditText tvValue;
            ShareInfoTableBean.DataListBean.ThisValListBean val;

            ItemTableHolder(@NonNull View itemView) {
                super(itemView);
                tvKey = itemView.findViewById(R.id.tv_shareinfo_subtable_key);
                tvValue = itemView.findViewById(R.id.et_shareinfo_subtable_value);
                tvValue.setGravity(Gravity.END);
                // Each value is limited to 500 characters through setEditTextLengthLimit.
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
                        // Writes every change into the bound bean. Rows scrolled out of view and
                        // recycled therefore keep their edits, and jsonBean sees all of them.
                        if (val != null) val.setThisValue(s.toString());
                    }
                });
            }
        }
    }
}
