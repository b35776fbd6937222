/*
 * Lets the user edit an existing car record. The car arrives as JSON in the "json" extra; onCreate
 * decodes it into bean, and showInfo fills the form and seeds persionId and the maintenance toggle
 * isCheck. Clicks open date pickers, flip the maintenance section, or launch a one-person picker
 * whose choice comes back as a SelectPersionEvent tagged 2302L. Submit runs saveCardinfo, which
 * validates the fields, builds a request map carrying the original carId and posts it through
 * WorkSubscribe.updateCarInfo. The screen closes on success and stays open showing the server
 * message on failure.
 */
package com.norvovel.cavsmart.ui.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CardInfoListBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.common.SelectOnePersionActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarInfoEditActivity extends BaseActivity {
    @BindView(R.id.et_carinfoadd_brand)
    EditText etCarinfoaddBrand;
    @BindView(R.id.et_carinfoadd_number)
    EditText etCarinfoaddNumber;
    @BindView(R.id.et_carinfoadd_carmaster)
    EditText etCarinfoaddCarmaster;
    @BindView(R.id.tv_carinfoadd_checkdate)
    TextView tvCarinfoaddCheckdate;
    @BindView(R.id.tv_carinfoadd_insuredate)
    TextView tvCarinfoaddInsuredate;
    @BindView(R.id.iv_carinfoadd_insurenotice)
    ImageView ivCarinfoaddInsurenotice;
    @BindView(R.id.tv_carinfoadd_persion)
    TextView tvCarinfoaddPersion;
    @BindView(R.id.tv_carinfoadd_introduce)
    TextView tvCarinfoaddIntroduce;
    @BindView(R.id.et_carinfoadd_lastmiles)
    EditText etCarinfoaddLastmiles;
    @BindView(R.id.ll_carinfoadd_lastmiles)
    LinearLayout llCarinfoaddLastmiles;
    @BindView(R.id.et_carinfoadd_jgmiles)
    EditText etCarinfoaddJgmiles;
    @BindView(R.id.ll_carinfoadd_jgmiles)
    LinearLayout llCarinfoaddJgmiles;
    @BindView(R.id.tv_carinfoadd_submit)
    TextView tvCarinfoaddSubmit;

    /**
     * Car being edited, decoded from the launch extra; only its carId is read back at save time,
     * so the update targets this same record.
     */
    CardInfoListBean.DataBean bean;

    /**
     * Passes the car as a JSON string; onCreate decodes that extra and showInfo dereferences the
     * result, so launching without a decodable car fails on open.
     */
    public static void start(Context context,String json){
        Intent intent = new Intent(context,CarInfoEditActivity.class);
        intent.putExtra("json",json);
        context.startActivity(intent);
    }
    /**
     * Mirrors the record's maintenance flag; it drives the visibility of the two mileage rows, the
     * mileage-required check and the "1"/"0" value that is sent.
     */
    boolean isCheck=false;
    /**
     * Id of the person in charge; it starts as the record's value, is replaced by the picker event
     * and is sent as personInCharge.
     */
    String persionId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增",R.layout.a_carinfo_add);
        ButterKnife.bind(this);
        tvCarinfoaddIntroduce.setText(Html.fromHtml(BC.CARINFO_ADD_INTRODUCE));
        String json = getIntent().getStringExtra("json");
        bean=new Gson().fromJson(json,CardInfoListBean.DataBean.class);
        showInfo(bean);
    }

    private void showInfo(CardInfoListBean.DataBean bean) {
        persionId=bean.getPersonInCharge();
        etCarinfoaddBrand.setText(bean.getCarBrand());
        etCarinfoaddNumber.setText(bean.getCarNumber());
        tvCarinfoaddPersion.setText(bean.getPersonInChargeName());
        tvCarinfoaddCheckdate.setText(bean.getCarInspectDueDateStr());
        tvCarinfoaddInsuredate.setText(bean.getCarInsureDueDateStr());
        etCarinfoaddCarmaster.setText(bean.getCarMasterName());
        etCarinfoaddLastmiles.setText(bean.getLast_maintenance_mileage()+"");
        etCarinfoaddJgmiles.setText(bean.getMaintenance_interval()+"");
        // A maintenance value of 0 means off and any other value means on; this sets the same icon
        // and row visibility that the toggle branch in onViewClicked sets.
        if(bean.getMaintenance()==0){
            isCheck=false;
            ivCarinfoaddInsurenotice.setImageResource(R.mipmap.wxzbq);
            llCarinfoaddJgmiles.setVisibility(View.GONE);
            llCarinfoaddLastmiles.setVisibility(View.GONE);
        }else{
            ivCarinfoaddInsurenotice.setImageResource(R.mipmap.xzbq);
            isCheck=true;
            llCarinfoaddJgmiles.setVisibility(View.VISIBLE);
            llCarinfoaddLastmiles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, so updating the TextView here is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SelectPersionEvent event){
        // Only events tagged 2302L are handled, the tag this screen passes to
        // SelectOnePersionActivity.launch, so selections made for other screens are ignored.
        if(event.getType()==2302L){
            // An empty or null selection leaves the current person unchanged; otherwise only the
            // first selected person is used.
            if(event.getSelectP()==null||event.getSelectP().size()==0)return;
            persionId=event.getSelectP().get(0).getPerson_id();
            tvCarinfoaddPersion.setText(event.getSelectP().get(0).getPerson_name());
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without sending
     * anything.
     */
    private void saveCardinfo() {
        if(TextUtils.isEmpty(etCarinfoaddBrand.getText().toString())){
            IToast.show("请填写车辆品牌");
            return;
        }
        if(TextUtils.isEmpty(etCarinfoaddNumber.getText().toString())){
            IToast.show("请填写车牌号");
            return;
        }
        // Limits are counted in characters: brand and plate up to 10, owner up to 20, each mileage
        // up to 7, so an 8-digit mileage such as 12345678 is rejected.
        if(etCarinfoaddBrand.getText().length()>10){
            IToast.show("品牌名称太长");
            return;
        }
        if(etCarinfoaddNumber.getText().length()>10){
            IToast.show("车牌号太长");
            return;
        }
        if(etCarinfoaddCarmaster.getText().length()>20){
            IToast.show("车主姓名太长");
            return;
        }
        // The mileage length checks apply even when maintenance is off and their rows are hidden.
        if(etCarinfoaddLastmiles.getText().length()>7){
            IToast.show("上次保养时的里程数太长");
            return;
        }
        if(etCarinfoaddJgmiles.getText().length()>7){
            IToast.show("保养间隔里程太长");
            return;
        }
        // Both mileage fields are required only while maintenance is on; with it off they may be
        // empty.
        if(isCheck&&(TextUtils.isEmpty(etCarinfoaddLastmiles.getText().toString())||TextUtils.isEmpty(etCarinfoaddJgmiles.getText().toString()))){
            IToast.show("请填写包养信息");
            return;
        }
        HashMap<String,String>map= BSubscribe.getMap();
        map.put("carBrand",etCarinfoaddBrand.getText().toString());
        map.put("carNumber",etCarinfoaddNumber.getText().toString());
        // The unchanged carId is what ties this request to the existing record.
        map.put("carId",bean.getCarId());
        map.put("usingFlag","Y");
        // Dates are read from the labels as text: unchanged dates go out as showInfo displayed
        // them, and newly picked ones in TimeFormat.getData format.
        map.put("carInspectDueDateStr",tvCarinfoaddCheckdate.getText().toString());
        map.put("carInsureDueDateStr",tvCarinfoaddInsuredate.getText().toString());
        map.put("carMasterName",etCarinfoaddCarmaster.getText().toString());
        map.put("personInCharge",persionId);
        // The toggle is sent as "1" or "0", the same encoding showInfo reads back through
        // getMaintenance.
        map.put("maintenance",isCheck?"1":"0");
        // Mileage text is sent whatever the toggle state, including empty strings when maintenance
        // is off.
        map.put("last_maintenance_mileage",etCarinfoaddLastmiles.getText().toString());
        map.put("maintenance_interval",etCarinfoaddJgmiles.getText().toString());
        // On success the activity finishes; on a fault the server message is toasted and the form
        // stays filled so the user can retry.
        WorkSubscribe.updateCarInfo(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show("修改车辆成功");
                finish();
            }
            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }

    @OnClick({R.id.tv_carinfoadd_checkdate, R.id.tv_carinfoadd_insuredate, R.id.iv_carinfoadd_insurenotice, R.id.tv_carinfoadd_persion, R.id.tv_carinfoadd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_carinfoadd_checkdate:
            case R.id.tv_carinfoadd_insuredate:
                // Both date rows share this branch; the clicked view is captured so the picked
                // date is written into whichever row opened the dialog.
                TextView textView=(TextView)view;
                // The dialog opens on today's date, not on the date already shown in the row.
                CalendarNoRangeDialog dl=new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), new CalendarNoRangeDialog.ComBackListener() {
                    @Override
                    public void onclick(Calendar calendar) {
                        textView.setText(TimeFormat.getData(calendar));
                    }
                });
                dl.show();
                break;
            case R.id.iv_carinfoadd_insurenotice:
                // Flips isCheck and swaps the icon and the visibility of both mileage rows
                // together, keeping them consistent with showInfo's initial state.
                if(isCheck){
                    isCheck=false;
                    ivCarinfoaddInsurenotice.setImageResource(R.mipmap.wxzbq);
                    llCarinfoaddJgmiles.setVisibility(View.GONE);
                    llCarinfoaddLastmiles.setVisibility(View.GONE);
                }else{
                    ivCarinfoaddInsurenotice.setImageResource(R.mipmap.xzbq);
                    isCheck=true;
                    llCarinfoaddJgmiles.setVisibility(View.VISIBLE);
                    llCarinfoaddLastmiles.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_carinfoadd_persion:
                // The picker's result returns through selectedPersion as an event tagged 2302L,
                // not as an activity result.
                SelectOnePersionActivity.launch(getContext(),2302L,null);
                break;
            case R.id.tv_carinfoadd_submit:
                saveCardinfo();
                break;
        }
    }
}
