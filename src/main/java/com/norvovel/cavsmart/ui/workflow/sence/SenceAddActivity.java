/*
 * Screen for creating a site-visit workflow record: the user picks a customer, marks a yes or no
 * arrival option and fills the content and handlers supplied by WorkFlowAddActivity. launch starts
 * it with an onlyone value and, optionally, a preselected customer id and display text. A customer
 * picked in SelectCustomActivity comes back through onActivityResult, which sets customerId and
 * builds the display string. uploadBefore validates the form, and submit sends a map to
 * FlowSubscribe.saveFlow; on success it closes the screen and posts RefreshFlowListEvent.
 */
package com.norvovel.cavsmart.ui.workflow.sence;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SenceAddActivity extends WorkFlowAddActivity {

    /**
     * Only onlyone is passed, so customerId stays null until a customer is picked on screen.
     */
    public static void launch(Context context,String onlyone) {
        Intent intent = new Intent(context, SenceAddActivity.class);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }
    /**
     * customId becomes customerId in onCreate, and a non-empty showStr replaces the add prompt
     * there.
     */
    public static void launch(Context context,String onlyone,String customId,String showStr) {
        Intent intent = new Intent(context, SenceAddActivity.class);
        intent.putExtra("customerId", customId);
        intent.putExtra("onlyone", onlyone);
        intent.putExtra("customerShow", showStr);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;
    @BindView(R.id.tv_senceadd_ishero_yes)
    TextView tvSenceaddIsheroY;
    @BindView(R.id.tv_senceadd_ishero_no)
    TextView tvSenceaddIsheroN;
    /**
     * Null until it comes from the intent or from the selector result; uploadBefore rejects an
     * empty value.
     */
    String customerId;
    /**
     * Sent as isArrivalScene; it stays N unless the yes option is tapped.
     */
    String isHero = "N";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_sence_add);
        super.onCreate(savedInstanceState);
        customerId = getIntent().getStringExtra("customerId");
        String customerShow = getIntent().getStringExtra("customerShow");
        // Without customerShow, the add prompt stays visible even when a customerId was passed.
        if (!TextUtils.isEmpty(customerShow)) {
            tvSenceaddCustomeInfo.setText(customerShow);
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_senceadd_custome_info, R.id.tv_senceadd_custome_add, R.id.tv_senceadd_ishero_yes, R.id.tv_senceadd_ishero_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the info text and the add prompt open the customer selector with request code
            // 201; the info case has no statements of its own and runs on into the add case.
            case R.id.tv_senceadd_custome_info:

            case R.id.tv_senceadd_custome_add:
                SelectCustomActivity.launchForSelect(getContext(), 201);
                break;
            // The two options act as a pair: each tap sets isHero and redraws both views, so the
            // tapped one shows the selected icon and color and the other the unselected ones.
            case R.id.tv_senceadd_ishero_yes:
                isHero = "Y";
                setDrawable(tvSenceaddIsheroY, true);
                setDrawable(tvSenceaddIsheroN, false);
                break;
            case R.id.tv_senceadd_ishero_no:

                isHero = "N";
                setDrawable(tvSenceaddIsheroY, false);
                setDrawable(tvSenceaddIsheroN, true);
                break;
        }
    }

    private void setDrawable(TextView view, boolean hasOk) {
        // setBounds is needed because setCompoundDrawables draws nothing for a drawable without
        // bounds; the minimum size keeps the icon at its natural size.
        Drawable dra = getResources().getDrawable(hasOk ? R.mipmap.xzbq : R.mipmap.wxzbq);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        view.setCompoundDrawables(dra, null, null, null);
        setTextColor(view, hasOk ? R.color.theme_color : R.color.black2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ILog.d("222");
        // A result is used only when both resultCode and requestCode are 201 and data is present;
        // the selector must finish with resultCode 201 and put the customer under the extra "c".
        if (resultCode == 201 && requestCode == 201 && data != null) {
            ILog.d("333");
            CustomerListBean.CustomerDraftList c = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
            customerId = c.getCustomer_id();
            // Name comes first, then district, address and tel, each appended after a slash only
            // when non-empty; for example, name A, district B, empty address and tel C give
            // "A/B/C".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(c.getCustomer_name());
            if (!TextUtils.isEmpty(c.getConstruction_district())) {
                stringBuffer.append("/");
                stringBuffer.append(c.getConstruction_district());
            }
            // When the state name equals this literal or the tel is hidden (flag 1), address and
            // tel are added only if the user has authority "46" or the record's authority is Y;
            // otherwise the text stops after the district.
            if (c.getCustomer_state_name().equals("潜在") || c.getHide_customer_tel() == 1) {
                if (AuthorityManager.hasAuth("46") || c.getAuthority().equals("Y")) {
                    if (!TextUtils.isEmpty(c.getCustomer_add())) {
                        stringBuffer.append("/");
                        stringBuffer.append(c.getCustomer_add());
                    }
                    if (!TextUtils.isEmpty(c.getCustomer_tel())) {
                        stringBuffer.append("/");
                        stringBuffer.append(c.getCustomer_tel());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(c.getCustomer_add())) {
                    stringBuffer.append("/");
                    stringBuffer.append(c.getCustomer_add());
                }
                if (!TextUtils.isEmpty(c.getCustomer_tel())) {
                    stringBuffer.append("/");
                    stringBuffer.append(c.getCustomer_tel());
                }
            }
            tvSenceaddCustomeInfo.setText(stringBuffer.toString());
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        // pics, shmens and persionIds come from the base class; shmens is serialized to JSON with
        // Gson.
        map.put("workContent_img", pics.toString());
        map.put("customerId", customerId);
        map.put("onlyone", getIntent().getStringExtra("onlyone"));
        map.put("workContent", getContent());
        map.put("stepDefines", new Gson().toJson(shmens));
        map.put("isArrivalScene", isHero);
        // The readers key is added only when persionIds is non-empty, so the request omits it
        // otherwise.
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }

        // On success the screen closes and RefreshFlowListEvent is posted so subscribed lists can
        // reload; on failure only the loading indicator is hidden and the form stays open.
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int code, String errorMessage) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // Checks run in this order: customer, content, then handlers; the first failure shows a
        // toast and returns false.
        if (TextUtils.isEmpty(customerId)) {
            IToast.show("请填写客户");
            return false;
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写工作内容");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }
}
