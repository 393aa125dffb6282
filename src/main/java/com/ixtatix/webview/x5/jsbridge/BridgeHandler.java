package com.ixtatix.webview.x5.jsbridge;

/**
 * Answers what a page sends to one handler name of a BridgeWebView.
 */
public interface BridgeHandler {

    void handle(String data, BridgeCallback callback);
}
