package com.ixtatix.webview.x5.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view that pages talk to through window.WebViewJavascriptBridge.callHandler(name, data,
 * callbackName): the handler registered under name (else the default handler) gets data on the
 * main thread, and its answer is passed to the page's function callbackName.
 */
public class BridgeWebView extends WebView {

    public static final String BRIDGE_NAME = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(this, BRIDGE_NAME);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, BRIDGE_NAME);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /**
     * Called by the page, on a binder thread.
     */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackName) {
        post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                if (handler != null) {
                    handler.handle(data, new BridgeCallback() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackName != null && callbackName.matches("[\\w.$]+")) {
                                loadUrl("javascript:" + callbackName + "(" + JSONObject.quote(answer) + ")");
                            }
                        }
                    });
                }
            }
        });
    }
}
