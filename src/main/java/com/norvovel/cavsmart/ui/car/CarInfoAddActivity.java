/*
 * Collects details for a new vehicle and submits them to the server. Views are bound in onCreate.
 * The date fields open a calendar dialog that writes the picked date back into the tapped view.
 * The maintenance icon toggles isCheck and shows or hides the two mileage rows. The person field
 * opens a picker whose result comes back through selectedPersion as an event tagged 2302. On
 * submit, saveCardinfo validates the inputs, builds the request map from the current view text
 * plus isCheck and persionId, and closes the screen only on success.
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

import com.haibin.calendarview.Calendar;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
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

/*
 *新增车辆
 */
public class CarInfoAddActivity extends BaseActivity {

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
     * Whether maintenance tracking is on. It is toggled by the notice icon, controls whether the
     * mileage rows are visible, makes both mileage fields required on submit, and is sent as "1"
     * or "0".
     */
    boolean isCheck = false;

    /**
     * Id of the person in charge chosen in the picker. It stays empty until a matching event
     * arrives and is sent as-is, so submitting without picking anyone sends an empty value.
     */
    String persionId = "";

    /**
     * 打开当前activity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CarInfoAddActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增", R.layout.a_carinfo_add);
        // Binding looks views up in the window's decor view, so it must come after the layout is
        // set on the line above.
        ButterKnife.bind(this);
        // The introduction text is a constant parsed as HTML markup rather than shown as plain
        // text.
        tvCarinfoaddIntroduce.setText(Html.fromHtml(BC.CARINFO_ADD_INTRODUCE));
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SelectPersionEvent event) {
        // Only events carrying the same type tag that onViewClicked passes to the picker are
        // handled, so selections made for other screens are ignored.
        if (event.getType() != 2302L) {
            return;
        }
        // Only the first selected person is used; a null or empty selection leaves the previous
        // choice untouched.
        if (event.getSelectP() == null || event.getSelectP().size() == 0) {
            return;
        }
        persionId = event.getSelectP().get(0).getPerson_id();
        tvCarinfoaddPersion.setText(event.getSelectP().get(0).getPerson_name());
    }

    /**
     * Checks run in order and stop at the first failure with a toast: required brand and plate
     * first, then maximum lengths, then the maintenance fields. Lengths count characters, so a
     * mileage of "1234567" passes while "12345678" is rejected. The owner name is optional; only
     * its length is checked.
     */
    private void saveCardinfo() {
        if (TextUtils.isEmpty(etCarinfoaddBrand.getText().toString())) {
            IToast.show("请填写车辆品牌");
            return;
        }
        if (TextUtils.isEmpty(etCarinfoaddNumber.getText().toString())) {
            IToast.show("请填写车牌号");
            return;
        }
        if (etCarinfoaddBrand.getText().length() > 10) {
            IToast.show("品牌名称太长");
            return;
        }
        if (etCarinfoaddNumber.getText().length() > 10) {
            IToast.show("车牌号太长");
            return;
        }

        if (etCarinfoaddCarmaster.getText().length() > 20) {
            IToast.show("车主姓名太长");
            return;
        }
        // The mileage length limits apply even when isCheck is false and the rows are hidden,
        // because hiding a row does not clear what was typed in it.
        if (etCarinfoaddLastmiles.getText().length() > 7) {
            IToast.show("上次保养时的里程数太长");
            return;
        }
        if (etCarinfoaddJgmiles.getText().length() > 7) {
            IToast.show("保养间隔里程太长");
            return;
        }
        if (isCheck) {
            if (TextUtils.isEmpty(etCarinfoaddLastmiles.getText().toString()) || TextUtils.isEmpty(etCarinfoaddJgmiles.getText().toString())) {
                IToast.show("请填写包养信息");
                return;
            }
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("carBrand", etCarinfoaddBrand.getText().toString());
        map.put("carNumber", etCarinfoaddNumber.getText().toString());
        // Both dates are sent as whatever text the views currently show; neither is required.
        map.put("carInspectDueDateStr", tvCarinfoaddCheckdate.getText().toString());
        map.put("carInsureDueDateStr", tvCarinfoaddInsuredate.getText().toString());
        map.put("carMasterName", etCarinfoaddCarmaster.getText().toString());
        map.put("personInCharge", persionId);
        map.put("maintenance", isCheck ? "1" : "0");
        // Mileage values are sent even when maintenance is off, and the maintenance flag tells the
        // two cases apart.
        map.put("last_maintenance_mileage", etCarinfoaddLastmiles.getText().toString());
        map.put("maintenance_interval", etCarinfoaddJgmiles.getText().toString());
        WorkSubscribe.saveCarInfo(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show("新增车辆成功");
                finish();
            }

            // On failure the screen stays open with the entered data, so the user can correct it
            // and resubmit.
            @Override
            public void onFault(int errcode, String errmsg) {
                IToast.show(errmsg);
            }
        });
    }

    @OnClick({R.id.tv_carinfoadd_checkdate, R.id.tv_carinfoadd_insuredate, R.id.iv_carinfoadd_insurenotice, R.id.tv_carinfoadd_persion, R.id.tv_carinfoadd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_carinfoadd_checkdate:
            case R.id.tv_carinfoadd_insuredate:
                // The tapped view itself receives the chosen date, which lets both date fields
                // share one branch.
                final TextView dateStr = (TextView) view;
                new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), (final Calendar calendar) -> dateStr.setText(TimeFormat.getData(calendar))).show();
                break;
            case R.id.iv_carinfoadd_insurenotice:
                if (isCheck) {
                    isCheck = false;
                    ivCarinfoaddInsurenotice.setImageResource(R.mipmap.wxzbq);
                    llCarinfoaddJgmiles.setVisibility(View.GONE);
                    llCarinfoaddLastmiles.setVisibility(View.GONE);
                } else {
                    ivCarinfoaddInsurenotice.setImageResource(R.mipmap.xzbq);
                    isCheck = true;
                    llCarinfoaddJgmiles.setVisibility(View.VISIBLE);
                    llCarinfoaddLastmiles.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_carinfoadd_persion:
                SelectOnePersionActivity.launch(getContext(), 2302L, null);
                break;
            case R.id.tv_carinfoadd_submit:
                saveCardinfo();
                break;
        }
    }
}
