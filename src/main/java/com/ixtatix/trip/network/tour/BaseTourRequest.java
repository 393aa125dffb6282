/*
 * Shared base for the tour API requests: as an HttpCallback it receives the raw result, moves
 * handling onto a TaskExecutor task, parses the body into a BaseBean with fastjson and routes it
 * to the subclass's onSuccess or onFailure. Subclasses store their arguments, hand themselves to
 * ConfigManager, and later post listener calls through the WeakHandler. A session-expired code of
 * -1 also clears the stored login status and opens the login screen before the failure is
 * reported. Transport errors and parse exceptions both end in onFailure with a fixed message.
 */
package com.ixtatix.trip.network.tour;

import android.support.config.ShareUtils;
import android.support.utils.CommonUtil;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.framework.http.HttpCallback;
import com.lansavan.library.executor.TaskExecutor;
import com.lansavan.library.log.Logger;
import com.thethird.rentaller.framework.logger.LogUtil;

public abstract class BaseTourRequest implements HttpCallback {

    /**
     * Subclasses post their listener calls on this handler, and OptScopeAreasRequest reads the
     * request back from it through getWRef.
     */
    protected WeakHandler handler = new WeakHandler(this);

    /**
     * Narrows the framework WeakHandler to BaseTourRequest so that posted tasks can reach the
     * request through its weak reference.
     */
    protected static class WeakHandler extends com.ixtatix.framework.handler.WeakHandler<BaseTourRequest> {
        WeakHandler(BaseTourRequest base) {
            super(base);
        }
    }

    protected ApiCallback listener;

    public BaseTourRequest(ApiCallback listener) {
        this.listener = listener;
    }

    // Returning true consumes the raw response before it is parsed.
    protected boolean shouldIntercept(String json) {
        return false;
    }

    /**
     * Final so that no subclass can skip the common parsing; the subclass onSuccess and onFailure
     * calls below all happen inside the executor task.
     */
    @Override
    public final void onSuccess(final String json) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!shouldIntercept(json)) {
                    try {
                        BaseBean bean = JSON.parseObject(json, BaseBean.class);
                        // isSuccess picks the branch; every other result is a failure, and code -1
                        // gets extra handling.
                        if (bean.isSuccess()) {
                            BaseTourRequest.this.onSuccess(bean);
                        } else {
                            if (bean.code == -1) {
                                // Session no longer valid: reset login state and go to login
                                ShareUtils.putValueObject("loginStatus", false);
                                CommonUtil.skipLoginActivityForFinish();
                                // The failure is still reported after the login redirect, but
                                // without the default message that the other failure branch fills
                                // in.
                                BaseTourRequest.this.onFailure(bean.code, bean.msg, bean.action, bean.data);
                            } else {
                                // An empty server message is replaced with a fixed default so the
                                // listener has text to show.
                                if (TextUtils.isEmpty(bean.msg)) {
                                    bean.msg = "网络异常";
                                }
                                onFailure(bean.code, bean.msg, bean.action, bean.data);
                            }
                        }
                    } catch (Throwable e) {
                        // Catches anything thrown by parsing, by isSuccess or by the subclass
                        // onSuccess, which runs inside this try, and reports it as code 10001 with
                        // the default message and empty action and data.
                        Logger.infoFormat("http_parse", "parse fail : ", new Object[]{e});
                        onFailure(10001, "网络异常", "", "");
                    }
                }
            }
        });
    }

    @Override
    public final void onError(final int code, final String error) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("哈哈哈哈", error);
                // An error text that contains ConnectException gets a connection-specific message
                // and every other error gets the generic one; the original code is passed on in
                // both cases.
                if (error.contains("ConnectException")) {
                    BaseTourRequest.this.onFailure(code, "网络无法连接", "", "");
                } else {
                    onFailure(code, "网络异常", "", "");
                }
            }
        });
    }

    /**
     * Called inside the executor task with a bean whose isSuccess was true; subclasses parse
     * bean.data here and post the result to the listener.
     */
    protected abstract void onSuccess(BaseBean response);

    /**
     * Receives server failures, session expiry as code -1, parse failures as 10001 and transport
     * errors; for the last two, action and data are empty strings.
     */
    protected abstract void onFailure(int code, String msg, String action, String data);


}
