/*
 * Drives the login screen, where the user types a phone number and either a password or an SMS
 * code, ticks the agreement box, and submits. onCreate binds the views and adds text watchers that
 * turn the login button on and off. The button sends the user to phoneLogin or vCodeLogin
 * according to isPhoneLogin, and getVcode keeps the server's GetVcodeBean for the later code
 * login. Both logins end the same way: save the login result, stop if the account is expired,
 * otherwise set the push alias and fetch authorities, then open the password-change screen or the
 * main screen and finish. payState reaches that same ending from a payment event.
 */
package com.norvovel.cavsmart.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AuthorityBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.GetVcodeBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.bean.VcodeLoginBean;
import com.norvovel.cavsmart.bean.event.PayStatsEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.LoginSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.OnnClickListener;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.StrFormat;
import com.norvovel.cavsmart.view.LoadingDialog;
import com.norvovel.cavsmart.view.MySureDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_phone_password)
    EditText etLoginPhonePassword;
    @BindView(R.id.et_login_vcode_vcode)
    EditText etLoginVcodePassword;
    @BindView(R.id.tv_login_vcode_get)
    TextView tvLoginVcodeGet;
    @BindView(R.id.tv_login_agreementbefore)
    TextView tvGou;
    @BindView(R.id.tv_login_agreements)
    TextView tvLoginAgreements;
    @BindView(R.id.tv_login_select_phone)
    TextView tvLoginSelectPhone;
    @BindView(R.id.tv_login_select_vcode)
    TextView tvLoginSelectVcode;
    @BindView(R.id.rl_login_vcodelogin)
    RelativeLayout rlLoginVcodelogin;
    @BindView(R.id.rl_login_passwordlogin)
    RelativeLayout rlLoginPasswordlogin;
    @BindView(R.id.tv_login_loginbt)
    TextView tvLoginLoginbt;

    /**
     * Selects the active tab, where true means password login. The login button handler reads it,
     * and so does the phone watcher to choose which second field to check.
     */
    boolean isPhoneLogin = true;
    /**
     * Agreement checkbox state, flipped by tapping tvGou. Both login methods refuse to go on while
     * it is false.
     */
    boolean isGou = false;
    /**
     * Set from the extra that launchAgain adds. When true, onCreate clears stored user info and
     * shows a re-login dialog.
     */
    boolean isSignInvalid;
    /**
     * Result of the last successful getVcode, with the phone it was requested for attached.
     * vCodeLogin needs it and takes the message id from it.
     */
    public GetVcodeBean vcodeBean;
    /**
     * Only one countdown runs at a time: startCount cancels the previous one and onDestroy cancels
     * the current one.
     */
    CountDownTimer countDownTimer;
    /**
     * Built on the first payState event that passes its checks, then reused.
     */
    LoadingDialog payLoadingDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Same as launch, but marks the start as a lost-session case, which onCreate handles.
     */
    public static void launchAgain(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isSignInvalid", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        isSignInvalid = getIntent().getBooleanExtra("isSignInvalid", false);
        // Must come after setContentView so the views exist, and before every listener below,
        // since they all use the bound fields.
        ButterKnife.bind(this);

        SpManager.removeSF("selbname_");
        SpManager.removeSF("selbid_");


        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button when the phone has at least 11 characters and the active
                // tab's second field has at least 6. For example, 11 digits with a 5-character
                // password leaves it disabled. These are untrimmed lengths, while the login
                // methods later check trimmed values.
                if (s.length() > 10 && (isPhoneLogin ? etLoginPhonePassword.getText().toString().length() > 5 : etLoginVcodePassword.getText().toString().length() > 5)) {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.selector_login_click);
                    tvLoginLoginbt.setClickable(true);
                } else {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                    tvLoginLoginbt.setClickable(false);
                }

            }
        });

        etLoginVcodePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule seen from the code field: at least 6 characters here and at least 11
                // in the phone field. Unlike the phone watcher, it does not consult isPhoneLogin.
                if (s.length() > 5 && etLoginPhone.getText().toString().length() > 10) {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.selector_login_click);
                    tvLoginLoginbt.setClickable(true);
                } else {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                    tvLoginLoginbt.setClickable(false);
                }

            }
        });

        etLoginPhonePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check as the code-field watcher, applied to the password field.
                if (s.length() > 5 && etLoginPhone.getText().toString().length() > 10) {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.selector_login_click);
                    tvLoginLoginbt.setClickable(true);
                } else {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                    tvLoginLoginbt.setClickable(false);
                }
            }
        });

        tvLoginLoginbt.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {

                if (isPhoneLogin) {
                    phoneLogin();
                } else {
                    vCodeLogin();
                }
            }
        });

        tvLoginVcodeGet.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getVcode();
            }
        });

        // User info is cleared before the dialog appears, so the old session is gone whatever the
        // user does with the dialog.
        if (isSignInvalid) {
            SpManager.clearUserInfo();
            new MySureDialog.Builder(getContext())
                    .setTitle("您的登录状态已过期，请重新登录")
                    .create().show();
        }

    }

    /**
     * Runs after a non-expired login or a confirmed payment. It registers the phone number with
     * Umeng as a push alias of type cavsmart and logs the callback result. It then sends a
     * registration-id update and ignores the outcome either way.
     */
    void setAligns(final String phone) {
        //设置别名
        PushAgent.getInstance(this).setAlias(phone, "cavsmart", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                ILog.d("别名设置 : " + s + phone);
            }
        });

        HashMap<String, String> m = BSubscribe.getMap();
        m.put("jpush_registration_id", "android");
        CommonSubscribe.updateJPushRegistrationId(m, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o) {

            }

            @Override
            public void onFault(int code, String errorMsg) {

            }
        });

    }

    /**
     * Makes the get-code view unclickable and grey for time milliseconds, showing the remaining
     * whole seconds on each 1000 ms tick. For example, 119500 ms left shows 119s by integer
     * division. onFinish restores the theme color and clickability and shows the retry label.
     */
    public void startCount(long time) {
        tvLoginVcodeGet.setClickable(false);
        setTextColor(tvLoginVcodeGet, R.color.cd);
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvLoginVcodeGet.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvLoginVcodeGet.setText("重新获取");
                setTextColor(tvLoginVcodeGet, R.color.theme_color);
                tvLoginVcodeGet.setClickable(true);
            }
        }.start();
    }

    /**
     * Requests an SMS code only when the trimmed phone is exactly 11 characters, signing the
     * request from the phone. On success the phone is stored on the response so vCodeLogin can
     * check the code belongs to the number now typed, and a 120000 ms countdown starts. Unlike the
     * logins, it does not check the agreement.
     */
    public void getVcode() {
        String phone = etLoginPhone.getText().toString().trim();
        if (phone.length() == 11) {

            showLoading();
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("phone", phone);
            map.put("sign", StrFormat.getVcodeSign(phone));
            LoginSubscribe.getVcode(map, new OnCallbackListener<GetVcodeBean>() {
                @Override
                public void onSuccess(GetVcodeBean o) {
                    hideLoading();
                    IToast.show("发送成功");
                    o.setPhone(phone);
                    vcodeBean = o;
                    startCount(120000);
                }

                @Override
                public void onFault(int code, String errorMsg) {
                    hideLoading();
                    IToast.show(errorMsg);
                }
            });

        } else {
            IToast.show(getStr(R.string.notice_noformat_password));
        }
    }

    /**
     * Password login needs the agreement ticked and a trimmed phone of exactly 11 characters. The
     * password is not sent as typed; it goes through StrFormat.getPassword with 1024. On success
     * the loading indicator stays up until getUserAuthority hides it, except in the expired
     * branch, which hides it itself.
     */
    public void phoneLogin() {
        if (!isGou) {
            IToast.show("请详细阅读《用户协议及隐私政策》并同意");
            return;
        }
        String phone = etLoginPhone.getText().toString().trim();
        String pass = etLoginPhonePassword.getText().toString().trim();
        if (phone.length() == 11) {

            showLoading();
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("hxcrm_name", phone);
            map.put("hxcrm_password", StrFormat.getPassword(pass, 1024));
            LoginSubscribe.numberLogin(map, new OnCallbackListener<PhoneLoginBean>() {
                @Override
                public void onSuccess(PhoneLoginBean phoneLoginBean) {
                    // The result is saved before the expiry check, so it is stored even for an
                    // expired account.
                    SpManager.savePhoneLogin(phoneLoginBean);
                    // An expire value of 1 ends the flow here with a dialog that only confirms,
                    // and this screen stays open.
                    if (phoneLoginBean.getExpire() == 1) {
                        hideLoading();
                        new MySureDialog.Builder(LoginActivity.this.getContext())
                                .setTitle("商户已到期，请联系cav负责人")
                                .setSureClick(dialog1 -> {
                                })
                                .create().show();
                    } else {
                        setAligns(phone);
                        getUserAuthority(phoneLoginBean.getIsneed());

                    }
                }

                @Override
                public void onFault(int code, String errorMsg) {
                    hideLoading();
                    IToast.show(errorMsg);
                }
            });
        } else {
            IToast.show(getStr(R.string.notice_noformat_password));
        }
    }

    /**
     * Code login needs the agreement, an 11-character phone, a 6-character code and a vcodeBean
     * fetched for this same phone. If no code was requested, the number changed afterwards, or a
     * length is off, the method returns without any message. The sign combines phone, code and the
     * message id from getVcode.
     */
    public void vCodeLogin() {
        if (!isGou) {
            IToast.show("请详细阅读《用户协议及隐私政策》并同意");
            return;
        }
        String phone = etLoginPhone.getText().toString().trim();
        String code = etLoginVcodePassword.getText().toString().trim();
        if (phone.length() == 11 && code.length() == 6) {
            if (vcodeBean != null && vcodeBean.getPhone().equals(phone)) {

                showLoading();
                HashMap<String, String> map = BSubscribe.getMap();
                map.put("phone", phone);
                map.put("smsCode", code);
                map.put("messageId", vcodeBean.getMessage_id());
                map.put("sign", StrFormat.getVcodeLoginSign(phone, code, vcodeBean.getMessage_id()));
                LoginSubscribe.vcodeLogin(map, new OnCallbackListener<VcodeLoginBean>() {
                    @Override
                    public void onSuccess(VcodeLoginBean vcodeLoginBean) {
                        SpManager.savePhoneLogin(vcodeLoginBean);
                        if (vcodeLoginBean.getExpire() == 1) {
                            hideLoading();
                            new MySureDialog.Builder(LoginActivity.this.getContext())
                                    .setTitle("商户已到期，请联系cav负责人")
                                    .setSureClick(dialog1 -> {
                                    })
                                    .create().show();
                        } else {

                            setAligns(phone);
                            getUserAuthority(vcodeLoginBean.getIsneed());

                        }
                    }

                    @Override
                    public void onFault(int code, String errorMsg) {
                        hideLoading();
                        IToast.show(errorMsg);
                    }
                });
            }

        }

    }

    /**
     * Shared ending of both logins and of payState. It fetches and saves the user's authorities,
     * then opens ChangePsdActivity when isNeed is exactly "Y" and MainActivity tab 0 otherwise,
     * and finishes this screen either way. isNeed must be non-null because equals is called on it.
     * On failure it only hides the loading indicator, leaving the user here.
     */
    private void getUserAuthority(String isNeed) {
        UserSubscibe.getUserAuthority(BSubscribe.getMap(), new OnCallbackListener<AuthorityBean>() {
            @Override
            public void onSuccess(AuthorityBean authorityBean) {
                SpManager.saveAuthority(authorityBean.getData());

                hideLoading();
                IToast.show("登录成功");
                if (isNeed.equals("Y")) {
                    ChangePsdActivity.start(getContext(), true);
                } else {
                    MainActivity.launch(getContext(), 0);
                }
                finish();

            }

            @Override
            public void onFault(int code, String errorMsg) {
                hideLoading();
            }
        });
    }

    public void showPayLoading() {
        if (payLoadingDialog == null) {
            payLoadingDialog = new LoadingDialog.Builder(getContext()).setTitle("正在处理订单...").create();
        }
        if (!payLoadingDialog.isShowing()) {
            payLoadingDialog.show();
        }
    }

    /**
     * EventBus delivers this on the main thread in posting order. Events that are unsuccessful or
     * have an empty pay id are ignored; otherwise the server is asked for the order state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void payState(PayStatsEvent event) {
        if (!event.isSuccess()) return;
        if (TextUtils.isEmpty(event.getPayId())) return;
        showPayLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("pay_order_no", event.getPayId());
        CommonSubscribe.getPayindexAliState(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse o1) {
                if (payLoadingDialog != null && payLoadingDialog.isShowing()) {
                    payLoadingDialog.dismiss();
                }
                // The alias comes from the phone field as it reads now, and isNeed is fixed to N,
                // so this path always ends on MainActivity.
                setAligns(etLoginPhone.getText().toString().trim());
                getUserAuthority("N");
            }

            // There is no attempt limit, so polling ends only on success. Each retry reruns
            // payState with the same event, so showPayLoading finds the dialog already showing and
            // leaves it up.
            @Override
            public void onFault(int code, String errorMsg) {
                // poll the payment state again after a delay
                tvGou.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payState(event);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Receives the five clicks wired by the view binding.
     */
    @OnClick({R.id.tv_login_select_phone, R.id.tv_login_select_vcode, R.id.tv_login_agreements,
            R.id.tv_login_agreementbefore, R.id.tv_login_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_agreementbefore:
                // Each tap flips the agreement state and swaps the checkbox icon to match.
                isGou = !isGou;
                setDrawable(isGou);
                break;
            case R.id.tv_login_agreements:
                AgreementsActivity.launch(getContext(), BC.BASE_URL + "/upframe/src/views/user/statement.html");
                break;
            // Switching tabs clears the field just shown. setText on an EditText fires its
            // TextWatcher, which at length 0 makes the button unclickable, matching the grey
            // background set here.
            case R.id.tv_login_select_phone:
                isPhoneLogin = true;
                setTextColor(tvLoginSelectVcode, R.color.cd);
                setTextColor(tvLoginSelectPhone, R.color.black);
                rlLoginPasswordlogin.setVisibility(View.VISIBLE);
                etLoginPhonePassword.setText("");
                tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                rlLoginVcodelogin.setVisibility(View.INVISIBLE);
                tvLoginSelectPhone.getPaint().setFakeBoldText(true);
                tvLoginSelectVcode.getPaint().setFakeBoldText(false);
                break;

            // Same as the password tab with the roles swapped, clearing the code field instead.
            case R.id.tv_login_select_vcode:
                isPhoneLogin = false;
                setTextColor(tvLoginSelectVcode, R.color.black);
                setTextColor(tvLoginSelectPhone, R.color.cd);
                rlLoginPasswordlogin.setVisibility(View.INVISIBLE);
                etLoginVcodePassword.setText("");
                tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                rlLoginVcodelogin.setVisibility(View.VISIBLE);
                tvLoginSelectPhone.getPaint().setFakeBoldText(false);
                tvLoginSelectVcode.getPaint().setFakeBoldText(true);

                break;
            case R.id.tv_login_regist:
                RegistActivity.launch(getContext());
                break;
        }
    }


    /**
     * zt1 shows the ticked state and zt2 the unticked one. setBounds is needed because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's own
     * bounds, and a drawable with empty bounds shows nothing.
     */
    private void setDrawable(boolean checked) {
        Drawable drawable = getResources().getDrawable(checked ? R.mipmap.zt1 : R.mipmap.zt2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvGou.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending tick or finish from writing to the get-code view after the
        // screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
