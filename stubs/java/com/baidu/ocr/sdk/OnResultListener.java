// Stand-in for the Baidu OCR SDK's OnResultListener (com.baidu.ocr.sdk): a request's answer, on the main thread.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
