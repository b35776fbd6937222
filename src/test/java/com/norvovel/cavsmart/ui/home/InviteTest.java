/*
 * Tests the invite share on the "me" tab by swapping WxComponent.mAPI for a dynamic proxy that
 * records each request passed to sendReq. The test taps the share entry, then the friends or
 * moments button in the popup. It checks the popup closes and then reads the recorded request: its
 * scene, title, description and the registration link that ends in rid=<bid>. tearDown clears the
 * proxy so no later test sees it.
 */
package com.norvovel.cavsmart.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.PopupWindow;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.testing.Fixture;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.WxComponent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Inviting colleagues from the "me" tab. WeChat is not installed here, so the result is
 * the share request the app hands to the WeChat SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Written by the proxy and read by the test's wait, so both sides lock on it.
     */
    private final List<BaseReq> sent = new ArrayList<>();

    @Before
    public void setUp() {
        Fixture.begin();
        // Stands in for the WeChat SDK's API object: it keeps what the app sends.
        WxComponent.mAPI = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // sendReq is recorded and answers true. Every other boolean method answers
                    // false, and all other methods answer null.
                    if (method.getName().equals("sendReq")) {
                        synchronized (sent) {
                            sent.add((BaseReq) args[0]);
                        }
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    @After
    public void tearDown() {
        // Clears the static proxy so it does not carry over to later tests.
        WxComponent.mAPI = null;
        Fixture.end();
    }

    @Test
    public void sharesTheRegistrationPageToFriendsAndMoments() {
        // Position 3 opens the "me" tab, which holds the share entry.
        Activity main = Fixture.open(h -> MainActivity.launch(h, 3)).get();
        // Waits until SpManager.getOSS() is set before sharing.
        Wait.until(() -> SpManager.getOSS() != null);
        String app = main.getString(R.string.app_name);
        // The two arrays line up: friends sends to WXSceneSession, moments to WXSceneTimeline.
        int[] buttons = {R.id.tv_popup_share_wxhy, R.id.tv_popup_share_wxpyq};
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass opens the popup again, because the previous button closed it.
            Fixture.click(main.findViewById(R.id.tv_user_share));
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Fixture.click(popup.getContentView().findViewById(buttons[i]));
            assertFalse(popup.isShowing());
            // Requests accumulate across passes, so the first pass waits for 1 and the second for
            // 2.
            int count = i + 1;
            Wait.until(() -> {
                synchronized (sent) {
                    return sent.size() == count;
                }
            });
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(i);
            assertEquals(scenes[i], req.scene);
            assertEquals(app, req.message.title);
            assertEquals("点击注册" + app, req.message.description);
            String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
            // The text after the last '/' must be rid= plus the company id; with a bid of "12" the
            // link ends in "/rid=12".
            assertEquals("rid=" + SpManager.getBid(), url.substring(url.lastIndexOf('/') + 1));
        }
    }
}
