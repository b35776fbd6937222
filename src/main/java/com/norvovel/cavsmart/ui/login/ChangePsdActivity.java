/*
 * Checks the entered passwords in a fixed order, hashes them and sends them with
 * LoginSubscribe.changepsd. The isForced extra, read once in onCreate, decides whether the
 * old-password row shows, whether the old password is checked and sent, and where the screen goes
 * after success or on back. submit and onBackPressed both read that one flag, so it has to be set
 * before either can run.
 */
package com.norvovel.cavsmart.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.LoginSubscribe;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.OnnClickListener;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.StrFormat;

import java.util.HashMap;

/**
 * 修改密码. Opened forced by LoginActivity when the login reply says isneed "Y" (first login with an
 * initial password): the user sets a new password and goes on to MainActivity. Not forced, the old
 * password is asked too and the screen just closes after saving. Passwords are sent hashed the way
 * the login sends them (StrFormat.getPassword(pass, 1024)).
 */
public class ChangePsdActivity extends BaseActivity {

    EditText etOld;
    EditText etNew;
    EditText etAgain;
    TextView tvSubmit;
    boolean isForced;

    public static void start(Context context, boolean isForced) {
        Intent intent = new Intent(context, ChangePsdActivity.class);
        intent.putExtra("isForced", isForced);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("修改密码", R.layout.a_changepsd);
        // Defaults to false, so a launch without the extra behaves as a normal change.
        isForced = getIntent().getBooleanExtra("isForced", false);

        etOld = findViewById(R.id.et_changepsd_old);
        etNew = findViewById(R.id.et_changepsd_new);
        etAgain = findViewById(R.id.et_changepsd_again);
        tvSubmit = findViewById(R.id.tv_changepsd_submit);

        // Forced: the user has just logged in with the initial password, so only the new one is
        // asked for.
        findViewById(R.id.ll_changepsd_old).setVisibility(isForced ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_changepsd_notice).setVisibility(isForced ? View.VISIBLE : View.GONE);
        if (isForced) {
            // The title's back arrow leaves the same way the back key does.
            findViewById(R.id.iv_tltle_back).setOnClickListener(v -> onBackPressed());
        }

        tvSubmit.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks stop at the first failure with a toast, in this order: old password present (not
     * forced), new length 6 to 18 after trimming, both new entries equal, new differs from old
     * (not forced). Example: "  abc123 " trims to "abc123", six characters, so it passes the
     * length check.
     */
    private void submit() {
        String oldPass = etOld.getText().toString().trim();
        String newPass = etNew.getText().toString().trim();
        String again = etAgain.getText().toString().trim();
        if (!isForced && TextUtils.isEmpty(oldPass)) {
            IToast.show("请输入原密码");
            return;
        }
        if (newPass.length() < 6 || newPass.length() > 18) {
            IToast.show("请填写6-18位密码");
            return;
        }
        if (!newPass.equals(again)) {
            IToast.show("两次密码填写不一致");
            return;
        }
        if (!isForced && newPass.equals(oldPass)) {
            IToast.show("新密码不能与原密码相同");
            return;
        }

        // Only hashed values are sent; oldPassword is added only when the old-password row was
        // shown.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("newPassword", StrFormat.getPassword(newPass, 1024));
        if (!isForced) {
            map.put("oldPassword", StrFormat.getPassword(oldPass, 1024));
        }
        showLoading(tvSubmit);
        LoginSubscribe.changepsd(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Both callbacks end the loading state on the submit view before anything else.
                hideLoading(tvSubmit);
                // The server's message is preferred; an empty one falls back to the default
                // success text.
                IToast.show(TextUtils.isEmpty(response.getMsg()) ? "修改成功" : response.getMsg());
                // Forced, the user already holds a login, so success moves straight into
                // MainActivity with 0; otherwise the screen only closes.
                if (isForced) {
                    MainActivity.launch(getContext(), 0);
                }
                finish();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                hideLoading(tvSubmit);
                // On failure the entries stay as typed, so the user can correct them and send
                // again.
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * Leaving a forced change without saving logs out again, so the stored login does not open
     * MainActivity on the next start with the initial password still in place.
     */
    @Override
    public void onBackPressed() {
        if (isForced) {
            SpManager.clearUserInfo();
            LoginActivity.launch(getContext());
            finish();
            return;
        }
        super.onBackPressed();
    }
}
