/*
 * Covers the log-in screen under Robolectric against the stub server. Each test gets a reset
 * server, an empty saved session and a fresh LoginActivity, and closes all screens afterwards.
 * Taps are followed by one main-looper pass so the next tap is taken. Success is judged by the
 * next started intent, and refusals by the latest toast and the absence of any started screen. An
 * unpaid merchant is recognised by the expiry dialog.
 */
package com.norvovel.cavsmart.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Screens;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.MySureDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with a password or an SMS code; the merchant-expiry check stops an
 * unpaid merchant; the agreement link shows the server's agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        // After reset the merchant counts as unpaid; tests that expect to reach home set it paid
        // first.
        server = StubServer.start();
        server.reset();
        // The session is cleared before the screen opens, so neither it nor the assertions see a
        // token left by an earlier test.
        SpManager.clearUserInfo();
        activity = Screens.open(LoginActivity::launch);
    }

    private void typePassword(String password) {
        activity.etLoginPhone.setText(Session.adminPhone());
        activity.etLoginPhonePassword.setText(password);
    }

    /**
     * Waits until either a screen has been started or a MySureDialog is showing, then returns the
     * started intent. The result is null when only the dialog came up.
     */
    private Intent waitForNextScreen() {
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof MySureDialog && ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** A tap; the screen's click handlers take the next tap once the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        Wait.idle(0);
    }

    /**
     * Depth-first search for a TextView whose text equals the given string. contentEquals compares
     * the text as a CharSequence, so styled text matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void passwordLogInReachesHomeForAPaidMerchant() {
        server.setMerchantPaid(true);
        tap(activity.tvGou);
        typePassword(Session.adminPassword());
        tap(activity.tvLoginLoginbt);
        Intent next = waitForNextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The session is saved as logged in, besides the screen change and the success toast.
        assertTrue(SpManager.isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidMerchantIsStoppedByTheExpiryDialog() {
        // No setMerchantPaid call here, so the reset server answers as an unpaid merchant.
        tap(activity.tvGou);
        typePassword(Session.adminPassword());
        tap(activity.tvLoginLoginbt);
        waitForNextScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "商户已到期，请联系cav负责人"));
        // A short further wait shows that nothing is started late behind the dialog.
        Wait.idle(200);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void refusedWithoutTheAgreement() {
        // tvGou is never tapped, so the check is refused at once: the toast is asserted without
        // waiting and no screen is started.
        typePassword(Session.adminPassword());
        tap(activity.tvLoginLoginbt);
        assertEquals("请详细阅读《用户协议及隐私政策》并同意", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void refusedWithAWrongPassword() {
        tap(activity.tvGou);
        typePassword("wrong-password");
        tap(activity.tvLoginLoginbt);
        Wait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // No token is stored after a refused password.
        assertNull(SpManager.getToken());
    }

    @Test
    public void smsCodeLogInReachesHome() {
        server.setMerchantPaid(true);
        tap(activity.tvGou);
        // Switches the screen to code log-in; the server records the last code it sent to each
        // phone, which the test then types.
        tap(activity.tvLoginSelectVcode);
        activity.etLoginPhone.setText(Session.adminPhone());
        tap(activity.tvLoginVcodeGet);
        Wait.until(() -> server.lastSmsCode(Session.adminPhone()) != null && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.etLoginVcodePassword.setText(server.lastSmsCode(Session.adminPhone()));
        tap(activity.tvLoginLoginbt);
        Intent next = waitForNextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneMayBeTriedAfterIt() {
        server.setMerchantPaid(true);
        tap(activity.tvGou);
        tap(activity.tvLoginSelectVcode);
        activity.etLoginPhone.setText(Session.adminPhone());
        tap(activity.tvLoginVcodeGet);
        Wait.until(() -> server.lastSmsCode(Session.adminPhone()) != null && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastSmsCode(Session.adminPhone());
        // Picks a code sure to differ from the one sent, whatever it was.
        activity.etLoginVcodePassword.setText(code.equals("000000") ? "111111" : "000000");
        tap(activity.tvLoginLoginbt);
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no loading dialog is left up to block the retry.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        activity.etLoginVcodePassword.setText(code);
        Wait.idle(2100); // the log-in button takes one tap in two seconds
        tap(activity.tvLoginLoginbt);
        assertEquals(MainActivity.class.getName(), waitForNextScreen().getComponent().getClassName());
    }

    @Test
    public void theAgreementLinkShowsTheServersAgreementPage() throws Exception {
        tap(activity.tvLoginAgreements);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(AgreementsActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertEquals(server.baseUrl() + "/upframe/src/views/user/statement.html", url);
        AgreementsActivity agreement = (AgreementsActivity) Screens.next(activity).get();
        assertEquals(url, shadowOf(agreement.webView).getLastLoadedUrl());
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            String html = new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html.contains("<h3>用户协议及隐私政策</h3>"));
        }
    }
}
