/*
 * Shows an HTML fragment from the launching intent in a WebView, under the title from the intent's
 * "title" extra. After each page load, WebUtils.setWebImageClick is applied to the view. Every
 * link tap is swallowed, so the passed content is the only page this screen ever shows.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.utils.WebUtils;

/**
 * 图文内容   Shows an HTML text (e.g. a shared-info text) in a WebView under the given title;
 * tapping a picture of the text opens the picture viewer.
 */
public class TextWebViewActivity extends BaseActivity {

    WebView webView;

    /**
     * @param title title bar text
     * @param html  the HTML fragment to show
     */
    public static void launch(Context context, String title, String html) {
        // The extras are read back by key in onCreate, so "title" and "html" must match there.
        Intent intent = new Intent(context, TextWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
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

        // JavaScript is enabled before the content is loaded at the end of onCreate, so the
        // setting applies to the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished load, so the image hook is attached once the
                // page's images exist.
                WebUtils.setWebImageClick(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true without loading anything cancels every link navigation, so the
                // view never leaves the passed HTML.
                return true;
            }
        });
        // The content is loaded last, after the settings and the client are in place. A missing
        // "html" extra is passed on as null.
        WebUtils.webviewWithData(webView, getIntent().getStringExtra("html"));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is destroyed and the field cleared, so nothing reaches the WebView after
            // the activity is gone.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
