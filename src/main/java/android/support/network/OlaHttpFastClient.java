/*
 * Holds a single OkHttpClient with a 10-second connect timeout and 15-second read and write
 * timeouts, routed through Stetho's network interceptor.
 */
package android.support.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The client of the form posts (POST_OLA_FAST): short timeouts, one client for the process.
 */
class OlaHttpFastClient {
    private OlaHttpFastClient() {
    }

    public static OkHttpClient Instance() {
        return HttpClientHolder.mInstance;
    }

    /**
     * Class initialization of the holder builds the client on the first Instance() call, once,
     * even when threads race.
     */
    private static class HttpClientHolder {
        private static OkHttpClient mInstance = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
    }
}
