package com.ixtatix.webview.x5.jsbridge;

/**
 * Sends a handler's answer back to the page that called it.
 */
public interface BridgeCallback {

    void onCallBack(String data);
}
