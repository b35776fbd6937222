/*
 * Screen where the user types a tracking number for one after-sales request and posts it as a
 * message. onCreate reads the request from the "json" extra and wires the submit button. submit
 * checks the number and the request id, then sends one request with the agent's stored identity
 * and finishes with RESULT_OK only on success. On failure the screen stays open so the user can
 * correct the number and try again.
 */
package com.norvovel.cavsmart.ui.aftersales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AfterSaleBean;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AftersaleSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.HashMap;

/**
 * 添加物流   Adds a tracking number to an after-sales request's conversation: it is sent through
 * AftersaleSubscribe.addMessage as message type 2 (logistics), the number alone being the
 * message, which AfterSaleInfoAdapter shows with a link to LogisticsActivity. Started for result
 * 3003; RESULT_OK makes AfterSaleMessageActivity reload the conversation.
 */
public class AddLogiticsActivity extends BaseActivity {
    public static final int ADD_LOGISTICS = 3003;

    EditText etNumber;
    AfterSaleBean bean;

    /**
     * @param json the after-sales request (AfterSaleBean) as JSON
     */
    public static void start(Activity activity, String json) {
        Intent intent = new Intent(activity, AddLogiticsActivity.class);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, ADD_LOGISTICS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, Gson gives back null rather than throwing, so bean can be null
        // here; submit checks for that before it uses the id.
        bean = new Gson().fromJson(getIntent().getStringExtra("json"), AfterSaleBean.class);
        setContentWithTitle("添加物流", R.layout.a_aftersale_logistics_add);
        etNumber = findViewById(R.id.et_logistics_number);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Surrounding spaces are trimmed, so an entry of only spaces counts as empty and is
        // rejected.
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            IToast.show("请输入物流单号");
            return;
        }
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            IToast.show("售后信息有误");
            return;
        }
        // Every path after this point must call hideLoading; both callbacks do so before showing
        // their toast.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("afterSaleId", bean.getId());
        // Agent id, agent name and creator name come from the stored login in SpManager, not from
        // the after-sales bean.
        map.put("agentId", SpManager.getBid());
        map.put("agentName", SpManager.getBName());
        map.put("createUserName", SpManager.getName());
        map.put("message", number);
        map.put("messageType", "2");
        AftersaleSubscribe.addMessage(new Gson().toJson(map), new OnCallbackListener<NewResponse>() {
            @Override
            public void onSuccess(NewResponse response) {
                hideLoading();
                IToast.show("添加成功");
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK;
                // pressing back instead leaves the default cancelled result and the caller does
                // not reload.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
                // The server's message is preferred; the generic failure text is used only when it
                // is empty or null.
                IToast.show(TextUtils.isEmpty(msg) ? "添加失败" : msg);
            }
        });
    }
}
