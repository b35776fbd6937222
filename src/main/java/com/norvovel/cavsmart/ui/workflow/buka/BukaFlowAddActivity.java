/*
 * Builds and submits a punch-reissue request: the user picks a day and half-day, writes a reason
 * and chooses approvers, and the fields are checked and then posted as a workflow of the fixed
 * type. The day and half-day arrive either from the launch extras or from the picker's result, and
 * both paths go through setPatch, so patchDate and patchType are only ever set together. The base
 * class calls uploadBefore to check the form and submit to post the request; after a successful
 * save the list screens are told to refresh.
 */
package com.norvovel.cavsmart.ui.workflow.buka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.punch.reissue.SelectPatchDateActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Form for a punch-reissue (补卡) request, workflow type 16: the attendance day and half-day
 * ("am", "pm" or "apm" for the whole day), picked in SelectPatchDateActivity or passed in by the
 * statistics screen, plus the reason, pictures, approvers and people to notify.
 */
public class BukaFlowAddActivity extends WorkFlowAddActivity {

    /**
     * Workflow type of a punch reissue.
     */
    public static final String ONLYONE = "16";
    /**
     * Request code that lets onActivityResult tell the picker's answer apart from other results
     * this screen gets.
     */
    private static final int REQUEST_DATE = 216;

    public static void launch(Context context) {
        // With no preset the form opens blank and the user must pick the day in the picker.
        launch(context, null, null);
    }

    /**
     * @param type "am", "pm" or "apm" (whole day)
     * @param date the attendance day, yyyy-MM-dd
     */
    public static void launch(Context context, String type, String date) {
        Intent intent = new Intent(context, BukaFlowAddActivity.class);
        // The type always travels as the fixed value, whichever launch overload is used.
        intent.putExtra("onlyone", ONLYONE);
        intent.putExtra("type", type);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    TextView tvDate;
    String patchDate;
    String patchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and title are set before the base class's onCreate, and tvDate is looked up
        // afterwards.
        setContentWithTitle("补卡申请", R.layout.a_bukaflow_add);
        super.onCreate(savedInstanceState);
        tvDate = findViewById(R.id.tv_bukaflow_date);
        // setPatch writes into tvDate, so it must run after the lookup above.
        setPatch(getIntent().getStringExtra("date"), getIntent().getStringExtra("type"));
        // The picker opens on the chosen day, or on today when none is chosen yet.
        tvDate.setOnClickListener(v -> SelectPatchDateActivity.launch(this,
                TextUtils.isEmpty(patchDate) ? TimeFormat.getDate() : patchDate, REQUEST_DATE));
    }

    private void setPatch(String date, String type) {
        // Both parts are needed: if either is empty, the earlier choice and label stay as they
        // were rather than being half overwritten.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(type)) return;
        patchDate = date;
        patchType = type;
        // For type "pm" the label shows the day, two spaces, then "下午".
        tvDate.setText(String.format("%s  %s", date, typeName(type)));
    }

    /**
     * Shared with the detail screen; an unknown code is shown as it stands and null becomes an
     * empty string.
     */
    static String typeName(String type) {
        if ("am".equals(type)) return "上午";
        if ("pm".equals(type)) return "下午";
        if ("apm".equals(type)) return "全天";
        return type == null ? "" : type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result that matches this request code, carries code 200 and has data updates the
        // choice; a cancelled picker leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // SelectPatchDateActivity answers with result code 200, the day in "date" and the half in
        // "type".
        if (requestCode == REQUEST_DATE && resultCode == 200 && data != null) {
            setPatch(data.getStringExtra("date"), data.getStringExtra("type"));
        }
    }

    @Override
    protected void submit() {
        // Runs only after uploadBefore has passed, so the day, type, reason and approvers are all
        // set.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("patchCardDate", patchDate);//补卡日期
        map.put("patchCardType", patchType);//am 上午 pm 下午 apm 全天
        map.put("workContent_img", pics.toString());
        // Reissue requests carry no customer, so the key is sent as an empty string.
        map.put("customerId", "");
        map.put("onlyone", ONLYONE);
        map.put("workContent", getContent());//补卡事由
        // The chosen approver steps are sent as a JSON array.
        map.put("stepDefines", new Gson().toJson(shmens));
        // Readers are optional and the key is left out when none were chosen.
        if (!TextUtils.isEmpty(persionIds)) map.put("workflowReaders", persionIds.toString());
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                hideLoading();
                finish();
                // Posted after finish so that any open flow list can reload and show the new
                // request.
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the form stays open with what the user entered, so they can send it
                // again.
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // Checks run in this order and stop at the first failure, so only one message is shown at
        // a time; pictures and readers are not required.
        if (TextUtils.isEmpty(patchDate) || TextUtils.isEmpty(patchType)) {
            IToast.show("请选择补卡日期");
            return false;
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写补卡事由");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }
}
