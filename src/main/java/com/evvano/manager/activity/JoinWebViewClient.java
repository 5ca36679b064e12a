package com.evvano.manager.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens every link of the join page inside the page's own WebView, not in a browser.
 */
class JoinWebViewClient extends WebViewClient {
    final JoinDetails details;

    JoinWebViewClient(JoinDetails details) {
        this.details = details;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
