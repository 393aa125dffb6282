/*
 * Shared OkHttpClient that BaseHttp picks for the POST_OLA_MULTI_IMG method. It differs from the
 * default client only in its much longer connect and read timeouts. Like the default client, it is
 * created on the first Instance call through its holder class.
 */
package android.support.network;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class OlaHttpMultImgClient {

    /**
     * 1800 * 1000 = 1,800,000. Because it is passed with TimeUnit.MILLISECONDS, the connect and read
     * timeouts are 1,800 seconds, which is 30 minutes.
     */
    private static final long timeSeconds = 1800 * 1000;
    private OlaHttpMultImgClient() {
    }

    public static OkHttpClient Instance() {
        return OlaHttpMultImgClient.HttpClientHolder.mInstance;
    }

    private static class HttpClientHolder {
        private static OkHttpClient mInstance = new OkHttpClient.Builder()
                .connectTimeout(timeSeconds, TimeUnit.MILLISECONDS)
                .readTimeout(timeSeconds, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
    }

}
