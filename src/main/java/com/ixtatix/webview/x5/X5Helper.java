package com.ixtatix.webview.x5;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Starts the X5 web core once per process.
 */
public class X5Helper {

    private static boolean initialised;

    public static synchronized void init(Context context) {
        if (!initialised) {
            initialised = true;
            QbSdk.initX5Environment(context.getApplicationContext(), null);
        }
    }
}
