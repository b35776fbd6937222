/*
 * Runs the company sign-up screen: on start it requests an area list and a trade list, and their
 * results feed three pickers for province, city and trade. Province choices are the level "1"
 * areas, and choosing one rebuilds the city list from areas whose parent id matches it, then opens
 * the city picker. Requesting a verification code stores the server's reply in vcodeBean and
 * starts a two-minute countdown on the send label. Submit checks every field in a fixed order,
 * needs that stored reply, posts the registration and closes the screen on success. The selected
 * province, city and trade are shared between the pickers and submit.
 */
package com.norvovel.cavsmart.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.BusinessListBean;
import com.norvovel.cavsmart.bean.ConditionBean;
import com.norvovel.cavsmart.bean.GetVcodeBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.LoginSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.OnnClickListener;
import com.norvovel.cavsmart.utils.StrFormat;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.SubmitButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegistActivity extends BaseActivity {

    @BindView(R.id.tv_regist_province)
    TextView tvRegistProvince;
    @BindView(R.id.tv_regist_city)
    TextView tvRegistCity;
    @BindView(R.id.et_regist_company)
    EditText etRegistCompany;
    @BindView(R.id.tv_regist_industy)
    TextView tvRegistIndusty;
    @BindView(R.id.et_regist_charge)
    EditText etRegistCharge;
    @BindView(R.id.et_regist_phone)
    EditText etRegistPhone;
    @BindView(R.id.et_regist_vcode)
    EditText etRegistVcode;
    @BindView(R.id.tv_regist_sendmsg)
    TextView tvRegistSendmsg;
    @BindView(R.id.et_regist_password)
    EditText etRegistPassword;
    @BindView(R.id.et_regist_passwordagain)
    EditText etRegistPasswordagain;
    @BindView(R.id.bt_regist_submit)
    SubmitButton btRegistSubmit;

    /**
     * At most one timer runs at a time, because startCount cancels the previous one before
     * replacing it.
     */
    CountDownTimer countDownTimer;
    /**
     * Created on the first tap on the trade label and then reused, so its list is the one present
     * at that moment.
     */
    CustomSelectDialog<BusinessListBean.DataBean> businessDialog;


    /**
     * Set only by a successful getVcode, with the phone it was sent to attached; submit refuses to
     * proceed while it is null and sends its message id.
     */
    GetVcodeBean vcodeBean;

    public static void launch(Context context) {
        Intent i = new Intent(context, RegistActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests start here and finish asynchronously, so until they return the picker taps
        // find empty or null lists and do nothing.
        setContentWithTitle("注册", R.layout.a_regist);
        ButterKnife.bind(this);
        getCondition();
        getBusiness();

        // The send-code label and the submit button only forward to getVcode and submit.
        tvRegistSendmsg.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getVcode();
            }
        });
        btRegistSubmit.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submit();
            }
        });
    }

    /**
     * The whole flat area list from the server; provinces and cities are both drawn from it.
     */
    List<ConditionBean.LinkageAddressListBean> conditionList;

    /**
     * Keeps the full list and copies every entry whose level is "1" into oneList; a failed request
     * is ignored, which leaves oneList empty and the province tap inert.
     */
    void getCondition() {
        HashMap<String, String> params = BSubscribe.getMap();
        LoginSubscribe.selectByCondition(params, new OnCallbackListener<ConditionBean>() {
            @Override
            public void onSuccess(ConditionBean bean) {
                if (bean.getLinkageAddressList() != null) {
                    conditionList = bean.getLinkageAddressList();
                    for (int i = 0; i < conditionList.size(); i++) {
                        if (conditionList.get(i).getArealevel().equals("1")) {
                            oneList.add(conditionList.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });

    }

    CustomSelectDialog<ConditionBean.LinkageAddressListBean> oneDialog;
    /**
     * Both start null and are built on first use, so repeat taps reuse the same dialog.
     */
    CustomSelectDialog<ConditionBean.LinkageAddressListBean> twoDialog;

    List<ConditionBean.LinkageAddressListBean> oneList = new ArrayList<>();
    /**
     * Rebuilt in place on every province choice and handed to twoDialog again each time it opens.
     */
    List<ConditionBean.LinkageAddressListBean> twoList = new ArrayList<>();

    /**
     * Stays null until getBusiness succeeds, and the trade tap is ignored until then.
     */
    List<BusinessListBean.DataBean> businessList;

    void getBusiness() {
        HashMap<String, String> params = BSubscribe.getMap();
        LoginSubscribe.getBusinessTradeList(params, new OnCallbackListener<BusinessListBean>() {
            @Override
            public void onSuccess(BusinessListBean bean) {
                businessList = bean.getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * The three current picks; submit requires all of them, and choosing a new province clears
     * selectTwo.
     */
    ConditionBean.LinkageAddressListBean selectOne;
    ConditionBean.LinkageAddressListBean selectTwo;
    BusinessListBean.DataBean selectBusiness;

    /**
     * Handles the three picker labels, bound through RegistActivity_ViewBinding; the city case is
     * also reached from code after a province choice.
     */
    @OnClick({R.id.tv_regist_province, R.id.tv_regist_city, R.id.tv_regist_industy})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_regist_industy:
                if (businessList != null) {
                    if (businessDialog == null) {
                        businessDialog = new CustomSelectDialog(getContext(), false, "请选择所属行业", businessList, new CustomSelectDialog.OnClickDialog<BusinessListBean.DataBean>() {
                            @Override
                            public void select(BusinessListBean.DataBean bean) {
                                tvRegistIndusty.setText(bean.getTradeName());
                                selectBusiness = bean;
                            }
                        });
                    }
                    businessDialog.show();
                }
                break;

            case R.id.tv_regist_province:
                if (oneList.size() > 0) {
                    if (oneDialog == null) {
                        oneDialog = new CustomSelectDialog(getContext(), false, "请选择所在省份", oneList, new CustomSelectDialog.OnClickDialog<ConditionBean.LinkageAddressListBean>() {
                            @Override
                            public void select(ConditionBean.LinkageAddressListBean bean) {
                                tvRegistProvince.setText(bean.getAreaName());
                                selectOne = bean;
                                // The previous city may belong to another province, so it is
                                // cleared along with the city list.
                                selectTwo = null;
                                tvRegistCity.setText("");
                                twoList.clear();
                                // For example, picking a province whose area id is "X" keeps only
                                // entries whose parent id is "X".
                                for (int i = 0; i < conditionList.size(); i++) {
                                    if (bean.getAreaId().equals(conditionList.get(i).getParentId())) {
                                        twoList.add(conditionList.get(i));
                                    }
                                }
                                // open the city picker right after a province is chosen
                                tvRegistCity.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // performClick goes through the city label's click
                                        // listener into onViewClicked, and the null check covers
                                        // unbind having cleared the field during the 100 ms delay.
                                        if (tvRegistCity != null)
                                            tvRegistCity.performClick();
                                    }
                                }, 100);
                            }
                        });
                    }
                    // Marks the earlier pick so reopening the dialog shows the current province.
                    if (selectOne != null)
                        oneDialog.setSelected(selectOne);
                    oneDialog.show();
                }
                break;
            case R.id.tv_regist_city:
                // The list is empty both before any province is picked and when a province has no
                // child areas, and both cases show the same prompt.
                if (twoList.size() > 0) {
                    if (twoDialog == null) {
                        twoDialog = new CustomSelectDialog(getContext(), false, "请选择所在市", twoList, new CustomSelectDialog.OnClickDialog<ConditionBean.LinkageAddressListBean>() {
                            @Override
                            public void select(ConditionBean.LinkageAddressListBean bean) {
                                tvRegistCity.setText(bean.getAreaName());
                                selectTwo = bean;
                            }
                        });
                    }
                    // The dialog is built once, but twoList changes with each province, so the
                    // data is pushed again before every show.
                    twoDialog.setData(twoList);
                    if (selectTwo != null)
                        twoDialog.setSelected(selectTwo);

                    twoDialog.show();
                } else {
                    IToast.show("请先选择省份");
                }
                break;
        }
    }

    /**
     * Each check shows a toast and returns at the first failure, so nothing is sent until every
     * field passes.
     */
    void submit() {

        // Counts the raw text, spaces included, so only exactly 11 characters pass.
        if (etRegistPhone.getText().length() != 11) {
            IToast.show(getStr(R.string.notice_noformat_password));
            return;
        }
        if (selectOne == null) {
            IToast.show("请选择省份");
            return;
        }
        if (selectTwo == null) {
            IToast.show("请选择所在市");
            return;
        }
        if (selectBusiness == null) {
            IToast.show("请选择所属行业");
            return;
        }
        if (TextUtils.isEmpty(etRegistCharge.getText().toString())) {
            IToast.show("请填写负责人");
            return;
        }
        if (TextUtils.isEmpty(etRegistCompany.getText().toString())) {
            IToast.show("请填写公司名称");
            return;
        }
        // A code must have been requested in this session, because its message id is sent with the
        // code typed in.
        if (vcodeBean == null) {
            IToast.show("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(etRegistVcode.getText().toString())) {
            IToast.show("请填写验证码");
            return;
        }
        // Length must be 6 to 18 inclusive: 5 characters are rejected and 18 are accepted.
        if (etRegistPassword.getText().length() < 6 || etRegistPassword.getText().length() > 18) {
            IToast.show("请填写6-18位密码");
            return;
        }
        if (!etRegistPassword.getText().toString().equals(etRegistPasswordagain.getText().toString())) {
            IToast.show("两次密码填写不一致");
            return;
        }

        String phone = etRegistPhone.getText().toString().trim();

        HashMap<String, String> params = BSubscribe.getMap();

        params.put("phoneNumber", etRegistPhone.getText().toString().trim());
        params.put("companyName", etRegistCompany.getText().toString().trim());
        params.put("loginPass", etRegistPassword.getText().toString().trim());
        params.put("smsCode", etRegistVcode.getText().toString().trim());
        params.put("messageId", vcodeBean.getMessage_id());

        params.put("provinceId", selectOne.getAreaId());
        params.put("cityId", selectTwo.getAreaId());
        params.put("tradeId", selectBusiness.getTradeId());
        params.put("companyCharge", etRegistCharge.getText().toString());

        // Signed from the raw password text and the trimmed phone.
        params.put("sign", StrFormat.getRegistSign(etRegistPassword.getText().toString(),phone));


        // On success the screen closes; on failure the server message is shown and the form keeps
        // its values.
        LoginSubscribe.companyRegister(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show("注册成功");
                finish();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }

    /**
     * Checks that the trimmed phone has 11 characters and shows a loading state that both outcomes
     * hide. Success stores the reply and starts the countdown.
     */
    public void getVcode() {
        String phone = etRegistPhone.getText().toString().trim();
        if (phone.length() == 11) {
            showLoading();
            HashMap<String, String> params = BSubscribe.getMap();
            params.put("phone", phone);
            params.put("sign", StrFormat.getVcodeSign(phone));
            LoginSubscribe.getVcode(params, new OnCallbackListener<GetVcodeBean>() {
                @Override
                public void onSuccess(GetVcodeBean bean) {
                    hideLoading();
                    IToast.show("发送成功");
                    // The phone captured when the request was made, not the field's current text.
                    bean.setPhone(phone);
                    vcodeBean = bean;
                    // 2 * 60 * 1000 = 120000 ms.
                    startCount(2 * 60 * 1000);
                }

                @Override
                public void onFault(int errCode, String errMsg) {
                    hideLoading();
                    IToast.show(errMsg);
                }
            });
        } else {
            IToast.show(getStr(R.string.notice_noformat_password));
        }
    }

    public void startCount(long time) {
        // The label stays unclickable and greyed until onFinish runs.
        tvRegistSendmsg.setClickable(false);
        setTextColor(tvRegistSendmsg, R.color.cd);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms and shows whole seconds by integer division, so 59500 ms left shows
        // "59s".
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRegistSendmsg.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Restores the theme colour and makes the label clickable again so another code
                // can be requested.
                tvRegistSendmsg.setText("重新获取");
                setTextColor(tvRegistSendmsg, R.color.theme_color);
                tvRegistSendmsg.setClickable(true);
            }
        }.start();
    }
}
