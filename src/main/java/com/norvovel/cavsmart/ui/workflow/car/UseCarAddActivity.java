/*
 * Builds and submits a use-car request: the user picks a company car and a date and time, writes a
 * reason and chooses approvers. The car list is fetched once in onCreate, and the picker can only
 * open after it has arrived. Picking a car stores its id, and picking a time stores the dialog's
 * string; submit sends both with the onlyone value from the launch extra as the flow type.
 * uploadBefore checks the fields first, and a successful save closes the form and tells the list
 * screens to refresh.
 */
package com.norvovel.cavsmart.ui.workflow.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CardInfoListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarAndTimeDialog;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Form for a use-car application (type 19): which company car, when, and why, plus the usual
 * pictures, approvers and people to notify.
 */
public class UseCarAddActivity extends WorkFlowAddActivity {

    /**
     * The onlyone extra is sent back unchanged as the flow type on submit.
     */
    public static void start(Context context, String onlyone) {
        Intent it = new Intent(context, UseCarAddActivity.class);
        it.putExtra("onlyone", onlyone);
        context.startActivity(it);
    }

    /**
     * The labels show what the user chose, while carId and useCarTime below hold the values that
     * are actually submitted.
     */
    TextView tvCarname;
    TextView tvTime;

    /**
     * Stays null until the car list arrives; the picker does nothing while it is null.
     */
    private List<CardInfoListBean.DataBean> carList;
    /**
     * Created on the first tap and reused on later taps.
     */
    private CustomSelectDialog<CardInfoListBean.DataBean> carSelectDialog;
    String carId;
    String useCarTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_usecar_add);
        // tvCarname and tvTime are looked up after the base class's onCreate, with the layout
        // already set above.
        super.onCreate(savedInstanceState);
        tvCarname = findViewById(R.id.tv_usecar_carname);
        tvTime = findViewById(R.id.tv_usecar_time);
        tvCarname.setOnClickListener(v -> showSelectCar());
        // A new dialog opens each time, starting at the current moment rather than at an earlier
        // choice; its string is both shown and submitted as it is.
        tvTime.setOnClickListener(v -> new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(), time -> {
            useCarTime = time;
            tvTime.setText(time);
        }).show());
        // Started at once, so the list is usually ready by the time the user taps the car field.
        getCarList();
    }

    private void getCarList() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The list starts at the first record.
        map.put("start", "0");
        // Every car in one page, so the picker needs no paging.
        map.put("pageSize", "9999");
        WorkSubscribe.carInfoList(map, new OnCallbackListener<CardInfoListBean>() {
            @Override
            public void onSuccess(CardInfoListBean cardInfoListBean) {
                // Replaces the null placeholder, and from then on the picker can open.
                carList = cardInfoListBean.getData();
            }

            @Override
            public void onFault(int resultCode, String msg) {

            }
        });
    }

    private void showSelectCar() {
        // Tapping before the list has arrived does nothing.
        if (carList == null) return;
        if (carSelectDialog == null) {
            carSelectDialog = new CustomSelectDialog<CardInfoListBean.DataBean>(getContext(), false, "请选择用车车辆", bean -> {
                // A null choice changes nothing, so an earlier pick is kept.
                if (bean == null) return;
                carId = bean.getCarId();
                // The label comes from the bean's own show text, while the id is what gets
                // submitted.
                tvCarname.setText(bean.show());
            });
        }
        // The data is set again on every open, so the reused dialog always shows the latest list.
        carSelectDialog.setData(carList);
        carSelectDialog.show();
    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("useCarId", carId);//用车车辆id
        map.put("useCarTime", useCarTime);//用车时间
        map.put("workContent_img", pics.toString());
        map.put("customerId", "");
        // The type comes from the launch extra, unlike the reissue form, which fixes its own.
        map.put("onlyone", onlyone);
        map.put("workContent", getContent());//用车事由
        map.put("stepDefines", new Gson().toJson(shmens));
        // Readers are optional and the key is left out when none were chosen.
        if (!TextUtils.isEmpty(persionIds)) map.put("workflowReaders", persionIds.toString());
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show(baseResponse.getMsg());
                hideLoading();
                finish();
                // Posted after finish so that open flow lists can reload.
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int resultCode, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // Stops at the first missing item: car, then time, then reason, then approvers; pictures
        // and readers are optional.
        if (TextUtils.isEmpty(carId)) {
            IToast.show("请选择车辆");
            return false;
        }
        if (TextUtils.isEmpty(useCarTime)) {
            IToast.show("请选择用车时间");
            return false;
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写用车事由");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }
}
