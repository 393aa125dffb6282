/*
 * Typed request helper. When a subclass is declared with a concrete type argument, for example new
 * CMDHttp<User>(){}, the constructor reads that argument into cls by reflection. The inner Builder
 * collects url, params, headers and post params, and commit wraps them in an OlaRequest and an
 * OlaHttp and runs it. Success text is returned as-is when T is String and is otherwise parsed
 * into cls with Gson, then handed to the CcCallBack stored by execute. execute must therefore be
 * called before the response arrives, and cancel needs an earlier commit because mHttp is only set
 * there.
 */
package android.support.network;

import com.google.gson.Gson;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CMDHttp<T> {
    protected Class<T> cls;
    protected OlaHttp mHttp;
    protected CcCallBack<T> mCcCallBack;

    public CMDHttp() {
        ParameterizedType parameterizedType = null;
        // 反射获取继承父类T的class
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) getClass()
                    .getGenericSuperclass();
        }
        // 如果T有类型,即对ParameterizedType进行强制类型转换 并获取T的类型放入到class中
        if (parameterizedType != null
                && parameterizedType.getActualTypeArguments().length != 0) {
            // The first type argument must be a plain class. A generic argument such as List<X> is
            // a ParameterizedType rather than a Class, so this cast throws.
            cls = (Class<T>) parameterizedType.getActualTypeArguments()[0];
        } else {
            LogUtil.i("超类泛型未添加");
        }

    }

    /**
     * PostHttpBuilder 需要添加的 属性
     */
    public class Builder implements ParamsTask<Builder> {
        protected Map<String, String> params = new HashMap<>();
        protected Map<String, String> headers = new HashMap<>();
        protected Map<String, Object> postParams = new HashMap<>();
        protected String url;
        protected Object tag;
        protected String method = HttpConstant.POST_OLA_FAST;

        public Builder() {
        }

        /**
         * 本次请求的 接口地址
         *
         * @param url
         * @return
         */
        @Override
        public Builder url(String url) {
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
        public Builder addParams(String key, String val) {
            params.put(key, val);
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
        public Builder addHeader(String key, String val) {
            headers.put(key, val);
            return this;
        }

        /**
         * 设置tag
         *
         * @param tag
         * @return
         */
        @Override
        public Builder tag(String tag) {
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
        public Builder method(String method) {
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
        public Builder addPostParams(String key, Object value) {
            postParams.put(key, value);
            return this;
        }


        /**
         * 提交 url 触发接口请求
         */
        public void commit() {
            OlaRequest request = new OlaRequest(this);
            // Each commit creates a new OlaHttp and replaces mHttp, so cancel reaches only the
            // most recent call.
            mHttp = new OlaHttp(request);
            mHttp.execute(new CallBack() {
                @Override
                public void onSuccess(String data, String msg) {
                    if (mCcCallBack != null) {
                        try {
                            Gson gson = new Gson();
                            // The class name is compared so that String results skip Gson. A Gson
                            // parse error, or a null cls, lands in the catch and is reported as a
                            // failure with code -1.
                            if ("java.lang.String".equals(cls.getName())) {
                                mCcCallBack.onSuccess((T) data, msg);
                            } else {
                                Object obj = gson.fromJson(data, cls);
                                mCcCallBack.onSuccess((T) obj, msg);
                            }
                        } catch (Exception e) {
                            LogUtil.i("response", e.toString());
                            mCcCallBack.onFailure("解析异常", -1);
                        }
                    }
                }

                @Override
                public void onFailed(String message, int stateCode) {
                    if (mCcCallBack != null) {
                        mCcCallBack.onFailure(message, stateCode);
                    }
                }
            });
        }
    }

    public void execute(CcCallBack<T> callBack) {
        mCcCallBack = callBack;
    }

    public void cancel() {
        mHttp.cancel();
    }
}
