/*
 * Chainable builder contract: each method returns V, so setter calls can be strung together.
 */
package android.support.network;

interface ParamsTask<V> {

    V url(String url);

    V tag(String tag);

    V addHeader(String key, String value);

    V addParams(String key, String value);

    V addPostParams(String key, Object value);

    V method(String method);

}
