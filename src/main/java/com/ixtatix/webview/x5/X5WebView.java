package com.ixtatix.webview.x5;

import android.content.Context;

import com.ixtatix.webview.x5.jsbridge.BridgeWebView;

/**
 * The web view of the web screens.
 */
public class X5WebView extends BridgeWebView {

    public X5WebView(Context context) {
        super(context);
    }
}
