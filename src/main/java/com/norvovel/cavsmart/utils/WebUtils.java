/*
 * Wraps a server HTML fragment into a full page that fits the WebView's width, and adds a
 * JavaScript bridge so that tapping a picture opens the app's picture viewer. webviewWithData
 * installs an ImageBridge under the bridge name and loads the page. Once loading has finished,
 * setWebImageClick injects a script that collects every img src and attaches a click handler to
 * each picture. A tap calls ImageBridge.openImage with the whole address list as JSON and the
 * tapped index; openImage parses the list and posts the viewer launch to the main thread.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.ui.common.PhotoListActivity;

import java.util.ArrayList;

/**
 * Showing rich-text HTML fragments from the server in a WebView, with taps on its pictures opening
 * the picture viewer.
 */
public class WebUtils {

    /** Name under which the picture-tap bridge is visible to the page's JavaScript. */
    private static final String JS_BRIDGE = "cavImageListener";

    /**
     * Only static helpers are offered, so the class is never instantiated.
     */
    private WebUtils() {
    }

    /**
     * Loads an HTML fragment (e.g. a quotation body) into the WebView as a complete page that fits
     * the view's width: pictures are scaled down to the width, long words wrap. A null fragment
     * shows an empty page. Also installs the bridge used by {@link #setWebImageClick(WebView)};
     * it is installed before loading so the page can reach it.
     */
    public static void webviewWithData(WebView webView, String html) {
        // Sets the fallback encoding for content that declares none; the generated page also names
        // utf-8 in its meta tag and in the loadDataWithBaseURL call.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The bridge keeps the WebView's context, which openImage later uses to start
        // PhotoListActivity.
        webView.addJavascriptInterface(new ImageBridge(webView.getContext()), JS_BRIDGE);
        // The !important rules override any width or height attributes written inline in the
        // fragment, so wide pictures or tables cannot push the page past the viewport and force
        // horizontal scrolling.
        String page = "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>"
                + "body{margin:0;padding:0;word-wrap:break-word;word-break:break-all;}"
                + "img{max-width:100% !important;height:auto !important;}"
                + "table{max-width:100% !important;}"
                + "</style></head><body>"
                + (html == null ? "" : html)
                + "</body></html>";
        // The base and history URLs are null, so the page has no origin of its own. Pictures
        // therefore need complete addresses, which openImage passes on unchanged.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * Makes every picture of the loaded page tappable: a tap opens all the page's pictures in
     * PhotoListActivity, starting at the tapped one. Call it when the page has finished loading
     * (onPageFinished), with JavaScript enabled; the page must have been loaded through
     * {@link #webviewWithData(WebView, String)}, otherwise taps do nothing.
     */
    public static void setWebImageClick(WebView webView) {
        // The URL list is built once and shared by all handlers. Each index is captured by an
        // immediately called function, so a handler reports its own position k rather than the
        // loop's final value. Running the script again replaces each onclick rather than adding
        // another one.
        String js = "(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "var urls=[];"
                + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
                + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
                + "if(window." + JS_BRIDGE + "){window." + JS_BRIDGE + ".openImage(JSON.stringify(urls),k);}"
                + "};})(j);}"
                + "})()";
        // The null callback discards the script's result. Like other WebView calls, this must run
        // on the UI thread.
        webView.evaluateJavascript(js, null);
    }

    /**
     * Called from the page's JavaScript (on a WebView thread): opens the viewer on the UI thread.
     */
    static class ImageBridge {
        private final Context context;
        /**
         * JavaScript interface calls arrive on a thread owned by the WebView, so the viewer launch
         * is posted to the main looper instead.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String urlsJson, int index) {
            // Null or empty text from the page ends the call without opening anything.
            if (TextUtils.isEmpty(urlsJson)) {
                return;
            }
            ArrayList<String> urls;
            try {
                // Malformed JSON makes Gson throw a RuntimeException subtype, which the catch
                // below handles. The TypeToken keeps the element type as String, so the result is
                // a list of addresses.
                urls = new Gson().fromJson(urlsJson, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (RuntimeException e) {
                ILog.e("bad picture list from page: " + e.getMessage());
                return;
            }
            // Gson gives null for the JSON literal null; an empty array gives an empty list.
            // Neither case opens the viewer.
            if (urls == null || urls.isEmpty()) {
                return;
            }
            // Clamps the index into the list so the viewer never starts past either end. For
            // example, with 3 addresses, index 7 becomes 2 and index -1 becomes 0.
            int position = Math.max(0, Math.min(index, urls.size() - 1));
            // The page's addresses are complete, so no OSS prefix is added; the viewer is read-only.
            mainHandler.post(() -> PhotoListActivity.launch(context, urls, position, false, true));
        }
    }
}
