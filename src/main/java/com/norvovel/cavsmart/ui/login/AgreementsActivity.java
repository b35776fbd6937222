/*
 * Hosts a WebView that loads the address passed in the "url" extra, with JavaScript and DOM
 * storage on and the page scaled to fit the screen width. Navigation stays inside the view, a
 * progress bar follows loading, back steps through the page history before closing, and the view
 * is torn down when the screen is destroyed.
 */
package com.norvovel.cavsmart.ui.login;

import android.content.Context;
import android.content.Intent;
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
 * 用户协议及隐私政策: shows the agreement page at the given address, read only. Opened from the login
 * screen's agreement link.
 */
public class AgreementsActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, AgreementsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("用户协议及隐私政策", R.layout.a_webview);
        webView = findViewById(R.id.web_webview);
        progressBar = findViewById(R.id.pb_webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links inside the document stay in this viewer; other schemes are ignored.
                String scheme = request.getUrl().getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    view.loadUrl(request.getUrl().toString());
                }
                // Always true, so the WebView never handles a request by itself, even one whose
                // scheme was ignored above.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when the next page in
                // the same view starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        String url = getIntent().getStringExtra("url");
        // Without the extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null after onDestroy, so this check keeps a late back press away from a
        // destroyed view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the view destroyed before the activity's own teardown;
            // nulling the field is what the back handler checks.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
