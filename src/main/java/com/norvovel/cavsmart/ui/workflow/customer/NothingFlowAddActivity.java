/*
 * Collects a general approval and saves it with FlowSubscribe.saveFlow. It uses the same request
 * fields as the customer form, except that customerId is always an empty string. uploadBefore
 * requires content and at least one entry in shmens. On success the screen closes and posts
 * RefreshFlowListEvent.
 */
package com.norvovel.cavsmart.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.IToast;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Form for a general approval (type 15) with no customer and no product: only the content,
 * pictures, approvers and people to notify.
 */
public class NothingFlowAddActivity extends WorkFlowAddActivity {

    /**
     * Only the flow type is passed, because this form reads no customer extras.
     */
    public static void launch(Context context, String onlyone) {
        Intent intent = new Intent(context, NothingFlowAddActivity.class);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, in the same order the customer form uses.
        setContentWithTitle("新增", R.layout.a_nothingflow_add);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        // pics is sent in its toString form, the same encoding the customer form uses.
        map.put("workContent_img", pics.toString());
        // No customer belongs to this approval.
        map.put("customerId", "");
        map.put("onlyone", onlyone);
        map.put("workContent", getContent());
        map.put("stepDefines", new Gson().toJson(shmens));
        // The workflowReaders key is omitted when persionIds is empty.
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                hideLoading();
                finish();
                // The event goes out after finish, so flow lists underneath reload with the new
                // approval.
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int code, String errorMessage) {
                // A failure only clears loading. The form and its input stay for another try.
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // Content is checked before approvers, so an empty form shows only the content toast.
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写审批内容");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }
}
