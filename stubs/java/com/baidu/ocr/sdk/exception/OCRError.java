// Stand-in for the Baidu OCR SDK's OCRError (com.baidu.ocr.sdk.exception): why a request failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public static final int SERVICE_UNAVAILABLE = 283501;
    public static final int IMAGE_NOT_FOUND = 283502;
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
