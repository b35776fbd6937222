/*
 * Loads the "url" extra into a WebView set up for full web pages: JavaScript and DOM storage are
 * on, the wide viewport is fitted to the screen, and pinch zoom works without on-screen buttons. A
 * WebChromeClient drives the progress bar from load progress. The WebViewClient keeps http and
 * https link taps inside the same view. The back key walks the WebView's own history, and the view
 * is stopped and destroyed together with the activity.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;

/**
 * 网页   Opens a web address inside the app, e.g. a quotation PDF through the server's pdf.js
 * viewer (Lazy.openProgrammenInWebview). Links stay inside the page; back goes back in the page
 * history before closing the screen.
 */
public class UrlWebViewActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;

    /**
     * Uses the same extras-and-flag pattern as TextWebViewActivity.launch: a context that is not
     * an activity gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, UrlWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setContentWithTitle(title == null ? "" : title, R.layout.a_webview);
        webView = findViewById(R.id.web_webview);
        progressBar = findViewById(R.id.pb_webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out until it fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Built-in zoom enables pinch zoom, and hiding the display controls removes the on-screen
        // zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                // Web links open in this view; other schemes (tel:, mailto: ...) are not handled.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    view.loadUrl(request.getUrl().toString());
                }
                // Returning true for every request means the WebView never navigates by itself.
                // Only the explicit loadUrl above moves it to a new page.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while loading and is removed at 100. For example, 45 keeps
                // it shown and 100 hides it.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and the activity closes only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy, and the field is cleared so the null check in
            // onBackPressed skips the view afterwards.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
