package com.ixtatix.webview.x5;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Base of the web screens' chrome clients; the screens override what they show (title, progress,
 * dialogs, full screen).
 */
public class ChromeClientBase extends WebChromeClient {

    public ChromeClientBase() {
    }
}
