/*
 * Form screen that creates a car-expense workflow entry: on create it fetches the car list and the
 * reimbursement item list, the user picks one of each from a selection dialog and fills in the
 * amount, plus the refueling mileage and liters when item id "1" is chosen. uploadBefore and
 * submit override WorkFlowAddActivity hooks: uploadBefore checks the form and can hold it back for
 * a mileage confirmation, and submit sends the values with remark, images, approval steps and copy
 * readers to FlowSubscribe.saveFlow. The chosen car and item ids live in fields shared by the
 * dialog callbacks, the validation and submit.
 */
package com.norvovel.cavsmart.ui.workflow.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CardInfoListBean;
import com.norvovel.cavsmart.bean.ReimBursementBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarAccountAddActivity extends WorkFlowAddActivity {

    @BindView(R.id.tv_usecar_project)
    TextView tvUsecarProject;
    @BindView(R.id.tv_usecar_projectadd)
    TextView tvUsecarProjectadd;
    @BindView(R.id.tv_usecar_carname)
    TextView tvUsecarCarname;
    @BindView(R.id.tv_usecar_addcar)
    TextView tvUsecarAddcar;
    @BindView(R.id.et_usecar_price)
    EditText etUsecarPrice;
    @BindView(R.id.et_usecar_jysmiles)
    EditText etUsecarJysmiles;
    @BindView(R.id.ll_caraccount_lcs)
    LinearLayout llCaraccountLcs;
    @BindView(R.id.et_usecar_jyss)
    EditText etUsecarJyss;
    @BindView(R.id.ll_caraccount_ss)
    LinearLayout llCaraccountSs;

    /**
     * Callers pass an onlyone value, which submit forwards unchanged to the server in the onlyone
     * field.
     */
    public static void start(Context context, String onlyone) {
        Intent it = new Intent(context, CarAccountAddActivity.class);
        it.putExtra("onlyone", onlyone);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the edit texts are used right after it
        // returns, so they must be bound by then.
        setContentWithTitle("新增", R.layout.a_caraccount_add);
        super.onCreate(savedInstanceState);
        // Amount and liters take decimals held to two fraction digits by lengthFilter; mileage is
        // only capped at 10 characters.
        etUsecarPrice.setFilters(new InputFilter[]{lengthFilter});
        etUsecarJyss.setFilters(new InputFilter[]{lengthFilter});
        // Both lists load asynchronously; until each response arrives, its picker does nothing
        // when tapped.
        getCarList();
        getReimBursement();
        setEditTextLengthLimit(etUsecarJysmiles, 10);
    }

    /**
     * These stay null until the matching request succeeds; a failed request leaves them null, so
     * that picker never opens.
     */
    private List<CardInfoListBean.DataBean> carList;
    private List<ReimBursementBean.ReimbursementItemsBean> reimBurList;

    private void getCarList() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", "0");
        // start 0 with pageSize 9999 asks for all cars in a single page.
        map.put("pageSize", "9999");
        WorkSubscribe.carInfoList(map, new OnCallbackListener<CardInfoListBean>() {
            @Override
            public void onSuccess(CardInfoListBean cardInfoListBean) {
                carList = cardInfoListBean.getData();
            }

            @Override
            public void onFault(int resultCode, String msg) {

            }
        });
    }

    private void getReimBursement() {
        WorkSubscribe.selReimbursementItemsList(BSubscribe.getMap(), new OnCallbackListener<ReimBursementBean>() {
            @Override
            public void onSuccess(ReimBursementBean bean) {
                reimBurList = bean.getReimbursementItems();
            }

            @Override
            public void onFault(int resultCode, String msg) {

            }
        });
    }

    /**
     * Built on first use and reused afterwards; each show refreshes its items from carList.
     */
    CustomSelectDialog<CardInfoListBean.DataBean> carSelectDialog;

    private void showSelectCar() {
        if (carList == null) return;
        if (carSelectDialog == null) {
            // Picking a car stores its id, display text and current mileage, and clears the
            // add-car prompt text.
            carSelectDialog = new CustomSelectDialog<CardInfoListBean.DataBean>(getContext(), false, "请选择相关车辆", bean -> {
                if (bean == null) return;
                carId = bean.getCarId();
                carName = bean.show();
                carMaxMiles = bean.getMaxMileage();
                tvUsecarCarname.setText(bean.show());
                tvUsecarAddcar.setText("");
            });
        }
        carSelectDialog.setData(carList);
        carSelectDialog.show();
    }

    String carId;
    String carName;
    CustomSelectDialog<ReimBursementBean.ReimbursementItemsBean> reimDialog;
    String reimId;

    private void showReim() {
        if (reimBurList == null) return;
        if (reimDialog == null) {
            // Picking item id "1" reveals the mileage and liters rows; any other item hides them
            // again.
            reimDialog = new CustomSelectDialog<ReimBursementBean.ReimbursementItemsBean>(getContext(), false, "请选择报销项目", bean -> {
                if (bean == null) return;
                reimId = bean.getReimbursementItemsId();
                tvUsecarProject.setText(bean.show());
                tvUsecarProjectadd.setText("");
                if (reimId.equals("1")) {
                    llCaraccountLcs.setVisibility(View.VISIBLE);
                    llCaraccountSs.setVisibility(View.VISIBLE);
                } else {
                    llCaraccountLcs.setVisibility(View.GONE);
                    llCaraccountSs.setVisibility(View.GONE);
                }
            });
        }
        reimDialog.setData(reimBurList);
        reimDialog.show();
    }

    /**
     * Each field and its add prompt open the same picker.
     */
    @OnClick({R.id.tv_usecar_project, R.id.tv_usecar_projectadd, R.id.tv_usecar_carname, R.id.tv_usecar_addcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_usecar_project:
            case R.id.tv_usecar_projectadd:
                showReim();
                break;
            case R.id.tv_usecar_carname:
            case R.id.tv_usecar_addcar:
                showSelectCar();
                break;
        }
    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("relatedCarId", carId);//相关车辆id
        map.put("reimbursementItemsId", reimId);//报销项目id，1 为加油
        map.put("reimbursementMoney", etUsecarPrice.getText().toString());//报销金额
        map.put("refuelingMileage", etUsecarJysmiles.getText().toString());//加油时里程数
        map.put("refuelingLiters", etUsecarJyss.getText().toString());//加油时升数
        map.put("workContent_img", pics.toString());//图片内容
        map.put("customerId", "");//应付公司id
        map.put("onlyone", getIntent().getStringExtra("onlyone"));//唯一标识符
        map.put("workContent", getContent());//备注信息
        map.put("stepDefines", new Gson().toJson(shmens));//步骤 JSON
        // Copy readers are sent only when persionIds is non-empty.
        if (!TextUtils.isEmpty(persionIds)) map.put("workflowReaders", persionIds.toString());//抄送人id
        // On success the server message is toasted, the screen closes and RefreshFlowListEvent is
        // posted so subscribed lists reload; on failure only the loading state is cleared and the
        // form stays open.
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show(baseResponse.getMsg());
                hideLoading();
                finish();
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
        if (TextUtils.isEmpty(carId)) {
            IToast.show("请选择车辆");
            return false;
        }
        if (TextUtils.isEmpty(reimId)) {
            IToast.show("请选择报销项目");
            return false;
        }
        if (TextUtils.isEmpty(etUsecarPrice.getText().toString())) {
            IToast.show("请填写报销金额");
            return false;
        }
        if (etUsecarPrice.getText().length() > 10) {
            IToast.show("报销金额太长");
            return false;
        }
        if (reimId.equals("1")) {
            if (TextUtils.isEmpty(etUsecarJysmiles.getText().toString())) {
                IToast.show("请填写里程数");
                return false;
            }
            if (etUsecarJysmiles.getText().length() > 10) {
                IToast.show("里程数太长");
                return false;
            }
            if (TextUtils.isEmpty(etUsecarJyss.getText().toString())) {
                IToast.show("请填写加油升数");
                return false;
            }
            if (etUsecarJyss.getText().length() > 10) {
                IToast.show("加油升数太长");
                return false;
            }
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写备注信息");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        // For refueling, a mileage more than 1000 away from the car's recorded mileage asks for
        // confirmation; e.g. a car at 52000 with entry 53500 gives 1500 and shows the dialog,
        // while 52800 gives 800 and passes. Confirming calls sub() directly.
        if (reimId.equals("1")) {
            String s = etUsecarJysmiles.getText().toString();
            if (!TextUtils.isEmpty(carMaxMiles) && !TextUtils.isEmpty(s)) {
                // Long.parseLong takes every ten-digit value; a decimal or non-digit value throws
                // and skips the comparison.
                try {
                    long miles = Long.parseLong(s);
                    long carmaxMiles = Long.parseLong(carMaxMiles);
                    if (Math.abs(miles - carmaxMiles) > 1000) {
                        new MyAlertDialog.Builder(getContext())
                                .setTitle("当前提交的加油时里程数与所选车辆的当前里程数差距较大，请核对所选车辆及里程数是否正确")
                                .setRightText("确认正确").setSureClick(view -> sub()
                        ).create().show();
                        // Returning false here leaves the submission to the dialog's confirm
                        // button.
                        return false;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return true;
    }

    /**
     * Set only by the car picker; an empty or non-numeric value skips the mileage comparison.
     */
    String carMaxMiles;//车辆当前里程数
    /**
     * Returning null keeps the typed text and returning a string replaces it, so "" rejects the
     * keystroke.
     */
    private InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
        //判断是否第一个字是.
        if (dest.length() == 0 && source.equals(".")) {
            return "0.";
        }
        // Splitting on the dot separates integer and fraction digits; e.g. in "12.34" (length 5) a
        // cursor at 3 gives 5-3=2<3 and is refused, while a cursor at 2, before the dot, gives 3
        // and is allowed.
        String[] strings = dest.toString().split("\\.");
        if (strings.length > 1) {
            if (strings[1].length() == 2//小数
                    && (dest.length() - dstart < 3)) {//已有两位小数且光标在小数点之后时禁止输入
                return "";
            }
        }
        return null;
    };
}
