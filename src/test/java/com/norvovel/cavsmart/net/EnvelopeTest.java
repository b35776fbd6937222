/*
 * Checks how the app's Subscribe calls turn a reply body into callbacks. An HttpServer is bound on
 * the host and port of BC.BASE_URL and answers every path with the current body. Each test sets
 * body, makes a call through LoginSubscribe or OrderSubscribe, and waits for the listener's fields
 * or for a SignInvalidEvent. Cases covered: success delivered on the main thread, a failure code
 * and message, code 4 becoming the event with no callback, an empty body, no network, and the
 * order envelope's own success code.
 */
package com.norvovel.cavsmart.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.HXApp;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.bean.event.SignInvalidEvent;
import com.norvovel.cavsmart.net.Subscribe.LoginSubscribe;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.testing.Wait;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The reply envelopes, through the app's own Subscribe calls against a local HTTP server that
 * answers the body each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    private HttpServer server;
    /**
     * volatile because the server's handler thread reads it while the test thread writes it
     * between calls.
     */
    private volatile String body;
    /**
     * Counts requests the server received, so the no-network test can show that nothing was sent.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /**
     * Boxed, so null means no callback has arrived yet; the tests poll until it changes.
     */
    private Boolean succeeded;
    private boolean onMainThread;
    private int faultCode;
    private String faultMessage;
    private SignInvalidEvent signInvalid;

    @Before
    public void startServer() throws Exception {
        // Runs before binding, since the new server takes the host and port of BC.BASE_URL itself.
        Wait.stopStubServer();
        URI uri = URI.create(BC.BASE_URL);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // HttpExchange takes -1 for no body, while 0 would mean chunked encoding. So the
            // empty-body case gets a true zero-length reply.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Registered so onSignInvalid receives posted events; stopServer unregisters it, leaving
        // the default bus as it was.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onSignInvalid(SignInvalidEvent event) {
        signInvalid = event;
    }

    private <T> OnCallbackListener<T> listener() {
        return new OnCallbackListener<T>() {
            @Override
            public void onSuccess(T t) {
                succeeded = true;
                // Recorded inside the callback, so the test checks the thread the app delivered
                // on, not the test's own thread.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                succeeded = false;
                faultCode = errorNo;
                faultMessage = strMessage;
            }
        };
    }

    private void login() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", "13800000000");
        LoginSubscribe.numberLogin(map, listener());
    }

    @Test
    public void successReachesOnSuccessOnTheMainThread() {
        body = "{\"success\":true,\"code\":\"0\",\"msg\":\"ok\",\"uid\":\"u1\"}";
        login();
        Wait.until(() -> succeeded != null);
        assertTrue(succeeded);
        assertTrue(onMainThread);
    }

    @Test
    public void failureCarriesCodeAndMessage() {
        body = "{\"success\":false,\"code\":\"7\",\"msg\":\"密码错误\"}";
        login();
        Wait.until(() -> succeeded != null);
        assertFalse(succeeded);
        assertEquals(7, faultCode);
        assertEquals("密码错误", faultMessage);
    }

    @Test
    public void codeFourPostsSignInvalidAndReachesNoListener() {
        body = "{\"success\":false,\"code\":\"4\",\"msg\":\"签名失效\"}";
        login();
        Wait.until(() -> signInvalid != null);
        // The event's state must be 0. The 300 ms of idling that follows shows that no listener
        // callback arrives afterwards.
        assertEquals(0, signInvalid.state);
        Wait.idle(300);
        assertNull(succeeded);
    }

    @Test
    public void emptyBodyReportsMinus23() {
        body = "";
        login();
        Wait.until(() -> succeeded != null);
        assertFalse(succeeded);
        assertEquals(-23, faultCode);
    }

    @Test
    public void noNetworkReportsMinus1BeforeSending() {
        ConnectivityManager cm = (ConnectivityManager) HXApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the call must fail at once. The assertions follow login() with no
        // wait, and the request count must stay 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        body = "{\"success\":true,\"code\":\"0\"}";
        login();
        assertFalse(succeeded);
        assertEquals(-1, faultCode);
        Wait.idle(200);
        assertEquals(0, requests.get());
    }

    @Test
    public void orderEnvelopeSucceedsOnlyOnItsSuccessCode() {
        // Order calls reply with a numeric code and a message. 911000 must reach onSuccess, while
        // code 0 must reach onFault carrying both the code and the message.
        body = "{\"code\":911000,\"message\":\"success\"}";
        OrderSubscribe.cancelOrder(new HashMap<>(), this.<NewResponse>listener());
        Wait.until(() -> succeeded != null);
        assertTrue(succeeded);

        // Reset, so the second wait looks for a new callback instead of matching the first one.
        succeeded = null;
        body = "{\"code\":0,\"message\":\"订单不存在\"}";
        OrderSubscribe.cancelOrder(new HashMap<>(), this.<NewResponse>listener());
        Wait.until(() -> succeeded != null);
        assertFalse(succeeded);
        assertEquals(0, faultCode);
        assertEquals("订单不存在", faultMessage);
    }
}
