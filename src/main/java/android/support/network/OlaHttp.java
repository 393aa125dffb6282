/*
 * Front object that maps a request's method string to an HttpTask and forwards execute and cancel
 * to that task. The nested HttpBuilder collects url, tag, method, query params, headers and post
 * params. Its build method copies them into an OlaRequest and constructs the OlaHttp, whose
 * constructor picks PostHttp, OlaPostHttp, OlaPostFastHttp or OlaPostMultiImgHttp. For
 * OlaPostFastHttp, a BaseHttp subclass, the OkHttp Call is already created by the time this
 * constructor returns.
 */
package android.support.network;

import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class OlaHttp {
    private HttpTask mHttpTask;
    protected OlaRequest mOlaRequest;

    protected OlaHttp(OlaRequest olaRequest) {
        this.mOlaRequest = olaRequest;
        LogUtil.i("method", "post_ola");
        // A switch on a String compares with equals, so matching is case-sensitive and a null
        // method throws a NullPointerException. Only the four listed non-GET strings create a
        // task.
        switch (olaRequest.mMethod) {
            case HttpConstant.GET:
                break;
            case HttpConstant.POST:
                mHttpTask = new PostHttp(olaRequest);
                break;
            case HttpConstant.POST_OLA_LONG_MINUTE:
                mHttpTask = new OlaPostHttp(olaRequest);
                break;
            case HttpConstant.POST_OLA_FAST:
                mHttpTask = new OlaPostFastHttp(olaRequest);
                break;
            case HttpConstant.POST_OLA_MULTI_IMG:
                mHttpTask = new OlaPostMultiImgHttp(olaRequest);
                break;
        }
    }

    public void execute(CallBack callBack) {
        mHttpTask.execute(callBack);
    }
    /**
     * Any exception thrown by the task's cancel is printed and swallowed here, so callers never
     * see it.
     */
    public void cancel() {
        try {
            mHttpTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested builder, unlike CMDHttp.Builder, so it needs no enclosing instance. Adding the
     * same key twice to any of its maps keeps the last value.
     */
    public static class HttpBuilder implements ParamsTask<HttpBuilder> {
        String url;
        Object tag;
        String method = HttpConstant.POST_OLA_FAST;
        //get 请求的参数列表
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        /**
         * OlaPostFastHttp serializes these into one JSON string sent as the form field "data".
         */
        Map<String, Object> postParams = new HashMap<>();


        public HttpBuilder() {
        }


        /**
         * 本次请求的 接口地址
         *
         * @param url
         * @return
         */
        @Override
        public HttpBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置get 参数列表
         *
         * @param key
         * @param val
         * @return
         */
        @Override
        public HttpBuilder addParams(String key, String val) {
            this.params.put(key, val);
            return this;
        }

        /**
         * 设置header 列表
         *
         * @param key
         * @param val
         * @return
         */
        @Override
        public HttpBuilder addHeader(String key, String val) {
            this.headers.put(key, val);
            return this;
        }

        /**
         * 设置tag
         *
         * @param tag
         * @return
         */
        @Override
        public HttpBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * 设置 方法的类型
         *
         * @param method
         * @return
         */
        @Override
        public HttpBuilder method(String method) {
            this.method = method;
            return this;
        }

        /**
         * 当前 post请求 的参数列表
         *
         * @param key
         * @param value
         * @return
         */
        @Override
        public HttpBuilder addPostParams(String key, Object value) {
            this.postParams.put(key, value);
            return this;
        }


        /**
         * 构建 OlaHttp 对象
         *
         * @return
         */
        public OlaHttp build() {
            // Every call creates a new request and a new OlaHttp, so one builder can produce
            // several independent calls.
            OlaRequest request = new OlaRequest(this);
            OlaHttp httpRequest = new OlaHttp(request);
            return httpRequest;
        }
    }

}
