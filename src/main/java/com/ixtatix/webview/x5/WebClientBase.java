package com.ixtatix.webview.x5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Base of the web screens' clients: links to web pages are loaded through loadPage, other links
 * (tel:, mailto:, app schemes) go to the app that handles them.
 */
public abstract class WebClientBase extends WebViewClient {

    protected final X5WebView webView;

    protected WebClientBase(X5WebView webView) {
        this.webView = webView;
    }

    public abstract void loadPage(WebView view, String url);

    /**
     * True when url was handed to another app; false for http(s), which the view loads.
     */
    public boolean overrideUrl(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app for this link: it is dropped
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!overrideUrl(view, url)) {
            loadPage(view, url);
        }
        return true;
    }
}
