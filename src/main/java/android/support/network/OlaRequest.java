/*
 * Carries one request's URL, form params, headers, tag, method and JSON post params, taken from
 * either of two builders that expose the same fields; the maps are the builders' own instances,
 * held by reference.
 */
package android.support.network;

import java.util.HashMap;
import java.util.Map;

public final class OlaRequest {

    final String mUrl;
    /**
     * Both constructors replace these HashMap initialisers with the builder's maps.
     */
    Map<String, String> mParams = new HashMap<>();
    Map<String, String> mHeaders = new HashMap<>();
    final Object mTag;
    final String mMethod;
    /**
     * 请求入参
     */
    Map<String, Object> mPostParams = new HashMap<>();

    /**
     * 请求构造函数
     */
    public OlaRequest(OlaHttp.HttpBuilder builder) {
        // The builder's URL is stored only after passing through NetConst.url.
        mUrl = android.support.config.NetConst.url(builder.url);
        mParams = builder.params;
        mHeaders = builder.headers;
        mTag = builder.tag;
        mMethod = builder.method;
        mPostParams = builder.postParams; // for post
    }

    /**
     * 请求构造函数
     */
    public OlaRequest(CMDHttp.Builder builder) {
        mUrl = android.support.config.NetConst.url(builder.url);
        mParams = builder.params;
        mHeaders = builder.headers;
        mTag = builder.tag;
        mMethod = builder.method;
        mPostParams = builder.postParams; // for post
    }
}
