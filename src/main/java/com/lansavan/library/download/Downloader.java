/*
 * Contract: fetch a URL into a file path with listener callbacks, or cancel all.
 */
package com.lansavan.library.download;

public interface Downloader {

    void download(String path, String url, DownloadListener2 listener);

    void cancelAll();
}
