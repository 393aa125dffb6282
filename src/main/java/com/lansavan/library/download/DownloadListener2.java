/*
 * Receives download events: start, percent progress, coded error with message, and completion.
 */
package com.lansavan.library.download;

public interface DownloadListener2{
    void onStart();
    void onProgress(int progress);
    void onError(int code, String msg);
    void onComplete();
}
