/*
 * Registers a company from the log-in screen's register link and checks its administrator can log
 * in. setUp opens the log-in screen, taps the link and waits for the province and industry lists.
 * Province, city and industry are picked in list dialogs through choose, which finds views by text
 * in the latest dialog. Submit takes one tap per two seconds, so submitRefusedWith spaces its
 * presses. The second test walks the form's checks in the order the screen applies them.
 */
package com.norvovel.cavsmart.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A company account is registered from the log-in screen's register link, and its
 * administrator then logs in with the chosen password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
    /**
     * PASSWORD is 8 characters, inside the 6 to 18 the form accepts.
     */
    private static final String PHONE = "13900000007";
    private static final String PASSWORD = "reg7pass";

    private StubServer server;
    private RegistActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        SpManager.clearUserInfo();
        LoginActivity login = Screens.open(LoginActivity::launch);
        // The register link on the log-in screen starts RegistActivity, taken below from the
        // log-in screen's started intents.
        tap(login.findViewById(R.id.tv_login_regist));
        activity = (RegistActivity) Screens.next(login).get();
        // the province and industry lists the screen asked for on opening
        Wait.until(() -> !activity.oneList.isEmpty() && activity.businessList != null);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void registersACompanyWhoseAdministratorLogsIn() {
        assertEquals("注册", activity.tvTitle.getText().toString());
        pickProvinceAndCity("江苏省", "苏州市");
        pick(activity.tvRegistIndusty, "请选择所属行业", "汽车维修");
        assertEquals("江苏省", activity.tvRegistProvince.getText().toString());
        assertEquals("苏州市", activity.tvRegistCity.getText().toString());
        assertEquals("汽车维修", activity.tvRegistIndusty.getText().toString());
        activity.etRegistCompany.setText("苏州示例车行");
        activity.etRegistCharge.setText("李负责");
        activity.etRegistPhone.setText(PHONE);
        requestSmsCode();
        // The code typed is the one the server recorded as sent to PHONE after the request above.
        activity.etRegistVcode.setText(server.lastSmsCode(PHONE));
        activity.etRegistPassword.setText(PASSWORD);
        activity.etRegistPasswordagain.setText(PASSWORD);

        tap(activity.btRegistSubmit);
        Wait.until(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The merchant is marked paid so the new account is not stopped by the expiry check when
        // it logs in.
        server.setMerchantPaid(true);
        PhoneLoginBean login = Session.login(PHONE, PASSWORD);
        assertTrue("the registrant is the new company's administrator", login.isHasAuthToPay());
        // A one-element array lets the anonymous callback hand its result back to the test.
        UserInfoBean[] info = new UserInfoBean[1];
        UserSubscibe.getUserInfo(BSubscribe.getMap(), new OnCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                info[0] = bean;
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                fail("user info refused: " + strMessage);
            }
        });
        // The callback arrives asynchronously, so the test waits for it before reading the user
        // info.
        Wait.until(() -> info[0] != null);
        assertEquals("苏州示例车行", info[0].getBusinessName());
        assertEquals("李负责", info[0].getPerson_name());
    }

    @Test
    public void submitRefusesAnIncompleteOrMismatchedForm() {
        activity.etRegistPhone.setText(PHONE);
        // With only the phone filled, province is the first check that fails.
        submitRefusedWith("请选择省份");

        pickProvinceAndCity("浙江省", "杭州市");
        pick(activity.tvRegistIndusty, "请选择所属行业", "二手车");
        activity.etRegistCharge.setText("赵负责");
        activity.etRegistCompany.setText("杭州示例车行");
        // With province, city, industry, company and person filled, the missing code is reported
        // next.
        submitRefusedWith("请填写验证码");

        requestSmsCode();
        activity.etRegistVcode.setText(server.lastSmsCode(PHONE));
        // Five characters, below the six-character minimum.
        activity.etRegistPassword.setText("12345");
        activity.etRegistPasswordagain.setText("12345");
        submitRefusedWith("请填写6-18位密码");

        activity.etRegistPassword.setText(PASSWORD);
        // Both passwords are valid lengths but differ by one character.
        activity.etRegistPasswordagain.setText(PASSWORD + "x");
        submitRefusedWith("两次密码填写不一致");
    }

    // ---- steps ----

    /** A tap; ButterKnife's click switch is re-enabled by a main-looper task, so run it once. */
    private static void tap(View view) {
        view.performClick();
        Wait.idle(0);
    }

    /** Time of the last press of submit, whose listener takes one tap per 2 s (of real time). */
    private long lastSubmit;

    /** Presses submit and expects the refusal, with no request sent and the screen still open. */
    private void submitRefusedWith(String toast) {
        // For example, a press at 10000 ms checked again at 10500 ms gives 10000 + 2100 - 10500 =
        // 1600 ms still to wait. The extra 100 ms past two seconds is margin.
        long wait = lastSubmit + 2100 - System.currentTimeMillis();
        if (wait > 0) {
            Wait.idle(wait);
        }
        tap(activity.btRegistSubmit);
        lastSubmit = System.currentTimeMillis();
        // The toast is asserted straight after the tap, so these checks run on the main thread
        // before any request.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private void requestSmsCode() {
        tap(activity.tvRegistSendmsg);
        Wait.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The province dialog; choosing a province opens the city dialog after 100 ms. */
    private void pickProvinceAndCity(String province, String city) {
        pick(activity.tvRegistProvince, "请选择所在省份", province);
        // 150 ms of main-looper time covers the 100 ms delay before the city dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        choose("请选择所在市", city);
    }

    private void pick(View field, String title, String row) {
        tap(field);
        choose(title, row);
    }

    /** In the dialog shown last (it must carry this title): taps the row, then 确定. */
    private static void choose(String title, String row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(title + " is not showing", dialog != null && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        layout(root);
        find(root, title);
        View v = find(root, row);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
        layout(root);
        tap(find(root, "确定"));
        assertFalse(dialog.isShowing());
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 so lists bind rows even though no real window
     * sizes them.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Like search, but fails the test naming the text when nothing shows it.
     */
    private static TextView find(View root, String text) {
        TextView found = search(root, text);
        if (found == null) {
            fail("nothing shows \"" + text + "\"");
        }
        return found;
    }

    /**
     * Depth-first, it returns the first TextView whose text equals the string, or null when none
     * does.
     */
    private static TextView search(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
