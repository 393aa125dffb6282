// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR): the recognition service can't be reached from here, so no
// token or licence is issued and nothing is recognised: each request answers OCRError on the main thread (a missing
// picture is reported as such).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, new OCRError(OCRError.SERVICE_UNAVAILABLE, "OCR service unavailable: no access token"));
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        fail(listener, new OCRError(OCRError.SERVICE_UNAVAILABLE, "OCR service unavailable: no access token"));
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile, Context context) {
        fail(listener, new OCRError(OCRError.SERVICE_UNAVAILABLE, "OCR service unavailable: no licence " + licenseFile));
    }

    /** The licence the native camera helper needs; none is issued here. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (params.getImageFile() == null || !params.getImageFile().isFile()) {
            fail(listener, new OCRError(OCRError.IMAGE_NOT_FOUND, "image not found: " + params.getImageFile()));
        } else {
            fail(listener, new OCRError(OCRError.SERVICE_UNAVAILABLE, "OCR service unavailable: nothing recognised"));
        }
    }

    public void release() {
    }

    private void fail(final OnResultListener<?> listener, final OCRError error) {
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
