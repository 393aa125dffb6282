// Stand-in for the X5 SDK's QbSdk (com.tencent.smtt.sdk): there is no X5 core here; the web views hand on to the
// system's android.webkit.WebView, so initialising only reports that the X5 core was not loaded.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
