/*
 * Shared OkHttpClient with a 15 s connect timeout, a 30 s read timeout and the Stetho network
 * interceptor. The holder class delays creation until Instance is first called, and JVM class
 * initialization ensures the client is created only once.
 */
package android.support.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class OlaHttpClient {
    private OlaHttpClient() {
    }

    public static OkHttpClient Instance() {
        return HttpClientHolder.mInstance;
    }

    private static class HttpClientHolder {
        private static OkHttpClient mInstance = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
    }
}
