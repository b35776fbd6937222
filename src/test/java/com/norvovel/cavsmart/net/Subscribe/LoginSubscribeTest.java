/*
 * Exercises log-in and the session it creates through the app's LoginSubscribe and UserSubscibe
 * calls, against StubServer reset before each test. login() builds the request from
 * BSubscribe.getMap and encodes the password with StrFormat.getPassword. It then waits for either
 * callback and returns the bean, or null on a refusal. Saving the bean with
 * SpManager.savePhoneLogin makes the following calls carry the session. Overwriting signTokenKey
 * shows that a token the server never issued is answered with a SignInvalidEvent instead of a
 * callback.
 */
package com.norvovel.cavsmart.net.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvovel.cavsmart.bean.AuthorityBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.event.SignInvalidEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.stubserver.StubServer;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpHelper;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.StrFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Log-in and the session through the app's own LoginSubscribe and UserSubscibe calls, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSubscribeTest {
    private static final String ADMIN = "13800138000";
    private StubServer server;
    /**
     * Last success payload. Every wait reads both reply and fault, so both must be cleared before
     * a new call.
     */
    private Object reply;
    private String fault;
    private SignInvalidEvent signInvalid;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSignInvalid(SignInvalidEvent event) {
        signInvalid = event;
    }

    private <T> OnCallbackListener<T> listener() {
        return new OnCallbackListener<T>() {
            @Override
            public void onSuccess(T t) {
                reply = t;
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                fault = strMessage;
            }
        };
    }

    /**
     * Clears both fields first, or an earlier answer would satisfy the wait at once. Returns null
     * on a refusal, leaving the message in fault.
     */
    private PhoneLoginBean login(String password) {
        reply = null;
        fault = null;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("hxcrm_name", ADMIN);
        // The request carries the StrFormat.getPassword encoding of the password with 1024, not
        // the plain text.
        map.put("hxcrm_password", StrFormat.getPassword(password, 1024));
        LoginSubscribe.numberLogin(map, listener());
        Wait.until(() -> reply != null || fault != null);
        return (PhoneLoginBean) reply;
    }

    @Test
    public void administratorLogsInWithTheRightPasswordOnly() {
        // A wrong password must produce a fault and no bean; the right one then succeeds against
        // the same server state.
        assertNull(login("654321"));
        assertNotNull(fault);

        PhoneLoginBean bean = login("123456");
        assertNotNull(bean);
        assertNotNull(bean.getUid());
        assertNotNull(bean.getSignTokenKey());

        // The session it issued is accepted on the next calls.
        SpManager.savePhoneLogin(bean);
        reply = null;
        UserSubscibe.getUserAuthority(BSubscribe.getMap(), this.<AuthorityBean>listener());
        Wait.until(() -> reply != null || fault != null);
        assertFalse(((AuthorityBean) reply).getData().isEmpty());
        reply = null;
        UserSubscibe.getUserInfo(BSubscribe.getMap(), this.<UserInfoBean>listener());
        Wait.until(() -> reply != null || fault != null);
        assertEquals(ADMIN, ((UserInfoBean) reply).getMobiletelephone());
    }

    @Test
    public void unpaidMerchantAnswersExpireOneUntilPaid() {
        // After reset the merchant is unpaid and the log-in reports expire 1. Once
        // setMerchantPaid(true) is called, a new log-in reports 0.
        assertEquals(1, login("123456").getExpire());
        server.setMerchantPaid(true);
        assertEquals(0, login("123456").getExpire());
    }

    @Test
    public void tokenItDidNotIssueAnswersCodeFour() {
        SpManager.savePhoneLogin(login("123456"));
        // Overwrites the stored token after the real session is saved, so the next call is signed
        // with a token the server did not issue.
        SpHelper.putString("signTokenKey", "made-up-token");
        reply = null;
        UserSubscibe.getUserAuthority(BSubscribe.getMap(), this.<AuthorityBean>listener());
        Wait.until(() -> signInvalid != null);
        // Idles 200 ms after the event to show no late callback follows; reply and fault must both
        // stay null.
        Wait.idle(200);
        assertNull(reply);
        assertNull(fault);
        assertTrue(signInvalid.state == 0);
    }
}
