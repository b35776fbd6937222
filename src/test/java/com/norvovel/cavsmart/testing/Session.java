/*
 * Logs a user in to the StubServer through the app's own network calls and stores the replies
 * where the app keeps its session. Each asynchronous call writes into a one-slot array through a
 * shared listener, and Wait.until pumps the main looper until the slot fills; a String in the slot
 * marks a fault. The log-in reply is saved and its expiry checked before the authorities are asked
 * for. The seed administrator's phone and password are read afresh from seed.json on the test
 * class path on every call.
 */
package com.norvovel.cavsmart.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvovel.cavsmart.bean.AuthorityBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.LoginSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.StrFormat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Logs in the way LoginActivity does, through the app's own calls: LoginSubscribe.numberLogin with
 * the password hashed by StrFormat.getPassword(pass, 1024), SpManager.savePhoneLogin, then the
 * merchant-expiry check (expire 1 stops here, as the log-in screen stops at its 商户已到期 dialog),
 * then UserSubscibe.getUserAuthority and SpManager.saveAuthority.
 *
 * <p>The stand-in answers expire 1 until the test itself calls
 * {@code StubServer.start().setMerchantPaid(true)}.
 */
public final class Session {

    private Session() {
    }

    /** Mobile number of the seed administrator (seed.json company.administrator). */
    public static String adminPhone() {
        // Parses seed.json again on each call, and so does adminPassword.
        return administrator().get("mobiletelephone").getAsString();
    }

    /** Plain password of the seed administrator. */
    public static String adminPassword() {
        return administrator().get("password").getAsString();
    }

    /** Logs in the seed administrator; see {@link #login(String, String)}. */
    public static PhoneLoginBean loginAdmin() {
        return login(adminPhone(), adminPassword());
    }

    /**
     * Logs in and stores the session and the authorities as the log-in screen does. Fails the test
     * when the log-in is refused or the merchant has expired.
     */
    public static PhoneLoginBean login(String phone, String password) {
        // A one-element array lets the anonymous listener set the result while the local variable
        // stays effectively final.
        Object[] result = new Object[1];
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("hxcrm_name", phone);
        map.put("hxcrm_password", StrFormat.getPassword(password, 1024));
        LoginSubscribe.numberLogin(map, listener(result));
        // Fails after ten seconds if neither callback ran.
        Wait.until(() -> result[0] != null);
        // A String here means onFault ran. Any other reply is cast to PhoneLoginBean below.
        if (result[0] instanceof String) {
            fail("log-in refused: " + result[0]);
        }
        PhoneLoginBean login = (PhoneLoginBean) result[0];
        SpManager.savePhoneLogin(login);
        // The session is stored before this check, so a failed check still leaves it saved.
        if (login.getExpire() == 1) {
            fail("商户已到期: the stand-in answers expire 1 until the test calls StubServer.start().setMerchantPaid(true)");
        }

        Object[] authority = new Object[1];
        // A fresh map is taken only after the log-in reply has been saved.
        UserSubscibe.getUserAuthority(BSubscribe.getMap(), listener(authority));
        Wait.until(() -> authority[0] != null);
        if (authority[0] instanceof String) {
            fail("authorities refused: " + authority[0]);
        }
        // Only the data part of the authority reply is stored.
        SpManager.saveAuthority(((AuthorityBean) authority[0]).getData());
        return login;
    }

    /** Puts the reply, or the fault message, into slot 0. */
    private static <T> OnCallbackListener<T> listener(Object[] slot) {
        return new OnCallbackListener<T>() {
            @Override
            public void onSuccess(T t) {
                slot[0] = t;
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                // An empty string stands in for a null message so the slot never stays null, which
                // would keep Wait.until polling until it times out.
                slot[0] = strMessage == null ? "" : strMessage;
            }
        };
    }

    private static JsonObject administrator() {
        // Loaded as a class-path resource. A missing file fails the test with the message below
        // instead of a NullPointerException.
        InputStream in = Session.class.getResourceAsStream("/com/norvovel/cavsmart/stubserver/seed.json");
        assertNotNull("seed.json is not on the test class path", in);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("company").getAsJsonObject("administrator");
        } catch (java.io.IOException e) {
            // Read errors surface as test failures, not checked exceptions.
            throw new AssertionError(e);
        }
    }
}
