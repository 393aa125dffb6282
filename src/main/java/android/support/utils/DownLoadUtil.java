/*
 * downLoadByGet enqueues the request on a client shared by all instances. OkHttp runs the
 * callbacks on its own threads, so each result is posted to mainHandler before the listener sees
 * it. The body is read into memory in chunks of up to 8192 bytes, with one progress post per
 * chunk. A success post then follows with the HTTP code and all the bytes. Each instance keeps
 * only its latest call, so cancelDown stops the last download it started.
 */
package android.support.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the upgrade package) into memory with a GET and reports progress, the bytes or
 * the failure to the listener on the main thread, each call carrying the caller's flag.
 */
public class DownLoadUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call call;

    public DownLoadUtil() {
    }

    public void downLoadByGet(String url, final OnCompletedDownloadListener listener, final int flagId) {
        call = CLIENT.newCall(new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and cancellation report code -1 with the exception text.
                fail(listener, -1, e.toString(), flagId);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A reply that is not 2xx reports its HTTP code and message.
                    fail(listener, response.code(), response.message(), flagId);
                    response.close();
                    return;
                }
                // contentLength is -1 when the server sends no length; progress then reports the
                // bytes so far as the total.
                final int total = (int) body.contentLength();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = body.byteStream();
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    int current = 0;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // done copies current because the posted Runnable needs a final value
                        // holding this chunk's count.
                        final int done = current;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(done, total > 0 ? total : done, flagId);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A read error, including one caused by cancelling mid-stream, ends with
                    // onFail and no onSuccess.
                    fail(listener, -1, e.toString(), flagId);
                    return;
                } finally {
                    // Closing in finally releases the connection on both the success and the error
                    // paths.
                    response.close();
                }
                final byte[] bytes = out.toByteArray();
                final int code = response.code();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(code, bytes, flagId);
                    }
                });
            }
        });
    }

    /**
     * Stops the download under way; its listener hears nothing more but a failure.
     */
    public void cancelDown() {
        if (call != null) {
            call.cancel();
        }
    }

    private void fail(final OnCompletedDownloadListener listener, final int code, final String msg, final int flagId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(code, msg, flagId);
            }
        });
    }
}
