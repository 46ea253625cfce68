/*
 * Shows an ad page in a WebView under a title bar. The page title fills the header, the close
 * button finishes the activity, and back walks the page history before leaving.
 */
package com.tellatix.videoad.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tellatix.videoad.mylibrary.R;

/**
 * 插屏（互动）广告页：在 WebView 中打开 Intent 的 url
 */
public class InteractiveAdActivity extends BaseActivity {
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_interactive);
        final TextView titleName = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.title_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.yt_web);
        // JavaScript and DOM storage are switched on so that pages relying on scripts or local
        // storage work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleName.setText(title);
            }
        });
        // The target page comes only from the "url" extra set by the launching code.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its resources before the activity goes away.
        webView.destroy();
        super.onDestroy();
    }
}
