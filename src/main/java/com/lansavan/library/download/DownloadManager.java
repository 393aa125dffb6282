/*
 * Single shared entry point for downloads. An empty URL is reported to the listener's onError with
 * code 1 and an empty target path with code 2; any other request is handed to the one
 * HttpDownloader created with the instance.
 */
package com.lansavan.library.download;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class DownloadManager {
    private static final int CODE_URL_EMPTY = 1;
    private static final String MSG_URL_EMPTY = "下载地址为空";
    private static final int CODE_PATH_EMPTY = 2;
    private static final String MSG_PATH_EMPTY = "下载文件路径为空";
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

	private HttpDownloader downloader;


	private DownloadManager() {
        downloader = new HttpDownloader();
	}

    public void download(String path, String url, @NonNull DownloadListener2 listener) {
        // The URL is checked before the path, so if both are empty only code 1 is reported.
        if (TextUtils.isEmpty(url))
            listener.onError(CODE_URL_EMPTY, MSG_URL_EMPTY);
        else if (TextUtils.isEmpty(path))
            listener.onError(CODE_PATH_EMPTY, MSG_PATH_EMPTY);
        else
            downloader.download(path,url, listener);
    }

    public void cancelAll() {
        downloader.cancelAll();
    }
    class MainHandler extends Handler {

    }
}
