/*
 * Downloads a URL into a file over HttpURLConnection on a new thread per request, posting every
 * listener callback to a Handler on the main looper. A shared list of in-flight URLs, locked on
 * itself, drops a request whose URL is already downloading. A URL leaves that list when its read
 * loop reaches end of stream or its failure is reported. Headers from setHeaders are applied to
 * each download that starts afterwards.
 */
package com.lansavan.library.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpDownloader implements Downloader {
    private HashMap<String, Object> headers;

    public HttpDownloader() {
        initialize();
    }

    private Handler mainHandler;
    private ArrayList<String> pendingUrls;

    private void initialize() {
        if (pendingUrls == null)
            pendingUrls = new ArrayList<>();
        pendingUrls.clear();
        // Listener calls run on the main thread whichever worker thread posts them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void download(final String path, final String url, final DownloadListener2 listener) {
        // A duplicate URL returns without any callback, so its listener hears nothing. Check and
        // add share one lock so two threads cannot both start the same URL.
        synchronized (pendingUrls) {
            if (pendingUrls.contains(url)) return;
            pendingUrls.add(url);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadFile(path, url, listener);
            }
        }).start();
    }

    @Override
    public void cancelAll() {
    }

    private void downloadFile(String path, final String url, final DownloadListener2 listener) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
            URL url1 = new URL(url);

            conn = (HttpURLConnection) url1.openConnection();

            if (this.headers != null)
                for (Map.Entry<String, Object> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
                }

            // A connect or read stall over 15 seconds throws and is reported as code -1.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.connect();
            is = conn.getInputStream();
            // content length is used to report progress as a percentage
            int filesize = conn.getContentLength();
            File f = new File(path);
            fos = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int numread = 0;
            int total = 0;
            // An unknown length (-1) keeps looping until read returns no bytes. A known length
            // also ends there, since the read after total reaches filesize returns -1.
            while (filesize < 0 || total <= filesize) {
                numread = is.read(buffer);
                Log.d("numread", "load: " + numread + "");
                if (numread <= 0) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete();
                        }
                    });
                    synchronized (pendingUrls) {
                        pendingUrls.remove(url);
                    }
                    break;
                } else {
                    total += numread;
                    // Copied into a final local because the Runnable runs later. Example: 51200 of
                    // 102400 bytes gives 51200*100/102400 = 50. The long multiply avoids int
                    // overflow on files above about 21 MB. No progress is sent for an unknown
                    // length.
                    final int progress = total;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (filesize > 0)
                                listener.onProgress((int) (progress * 100L / filesize));
                        }
                    });
                    fos.write(buffer, 0, numread);
                }
            }
            fos.close();
            is.close();
        } catch (final Exception e) {
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, e.getMessage());
                    synchronized (pendingUrls) {
                        pendingUrls.remove(url);
                    }
                }
            });
        } finally {
            // Repeats the closes above so the exception path is also cleaned up.
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Accepts null and swallows IOException so cleanup cannot replace the outcome.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public HashMap<String, Object> getHeaders() {
        return headers;
    }

    /**
     * Stores the caller's map itself, so the caller's later edits reach later downloads.
     */
    public void setHeaders(HashMap<String, Object> headers) {
        this.headers = headers;
    }

}
