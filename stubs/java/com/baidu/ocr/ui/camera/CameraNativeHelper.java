// Stand-in for the Baidu OCR UI module's CameraNativeHelper (com.baidu.ocr.ui.camera): the native quality engine is
// not here, so init always reports the load error (code 10) and the camera works without automatic scanning.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    public static final int NATIVE_LOAD_ERROR = 10;

    public interface CameraNativeInitCallbacks {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallbacks callbacks) {
        if (callbacks != null) {
            callbacks.onError(NATIVE_LOAD_ERROR, new UnsatisfiedLinkError("no native ID-card quality engine"));
        }
    }

    public static void release() {
    }
}
