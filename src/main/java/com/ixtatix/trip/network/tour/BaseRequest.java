/*
 * Turns raw HTTP callbacks into typed results for subclasses. Both HttpCallback entry points are
 * final and hand their work to TaskExecutor. There the response text is parsed with fastjson into
 * an OldBaseBean and routed to the abstract onSuccess or the three-argument onError. Subclasses
 * may override interceptResponse to claim a response before parsing. Each instance builds its own
 * RequestHandler around itself for posting results.
 */
package com.ixtatix.trip.network.tour;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatix.framework.http.HttpCallback;
import com.ixtatix.trip.bean.OldBaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.lansavan.library.executor.TaskExecutor;
import com.lansavan.library.log.Logger;

public abstract class BaseRequest implements HttpCallback{
    RequestHandler handler;

    protected ApiCallback listener;

    public BaseRequest(ApiCallback listener) {
        this.handler = new RequestHandler(this);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(final String response) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // If an override returns true, nothing more happens for that response: neither
                // onSuccess nor onError is called.
                if (!interceptResponse(response)) {
                    try {
                        final OldBaseBean json = JSON.parseObject(response, OldBaseBean.class);
                        if (json.isSuccess()) {
                            BaseRequest.this.onSuccess(json);
                        } else {
                            // An empty or null server message is replaced with the fixed fallback
                            // text, so this path never passes an empty msg to onError.
                            if (TextUtils.isEmpty(json.msg)) {
                                json.msg = "网络异常";
                            }
                            BaseRequest.this.onError(json.state, json.msg, json.action);
                        }
                    } catch (Throwable throwable) {
                        Logger.infoFormat("http_parse", "parse fail : ", new Object[]{throwable});
                        // 解析失败
                        BaseRequest.this.onError(10001, "网络异常", "");
                    }
                }
            }
        });

    }

    @Override
    public final void onError(final int errorCode, final String errorMessage) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The transport's errorCode is kept, but its message is discarded in favour of the
                // fixed fallback text.
                BaseRequest.this.onError(errorCode, "网络异常", "");
            }
        });

    }

    protected boolean interceptResponse(String response) {
        return false;
    }

    protected abstract void onSuccess(OldBaseBean response);

    protected abstract void onError(int errorCode, String errorMessage, String action);

    protected static class RequestHandler extends com.ixtatix.framework.handler.WeakHandler<BaseRequest>{

        RequestHandler(BaseRequest baseRequest) {
            super(baseRequest);
        }
    }
}
