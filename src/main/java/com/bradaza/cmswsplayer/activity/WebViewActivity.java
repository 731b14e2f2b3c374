/*
 * Shows the web page named by the launching intent's data URI in a WebView with JavaScript
 * enabled; without a URI the view stays blank.
 */
package com.bradaza.cmswsplayer.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradaza.cmswsplayer.R;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        init();
    }

    @Override
    protected void init() {
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link navigation load inside this view instead of passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        Uri uri = getIntent().getData();
        if (uri != null)
            webView.loadUrl(uri.toString());
    }
}
