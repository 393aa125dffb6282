/*
 * Presenter base that holds a BaseView and an optional model. dispatchIntent and dispatchBundle
 * reach the model only after setModel has stored one. onDestroy cancels HTTP requests sent under
 * getTag.
 */
package com.ixtatix.trip.module.base;

import android.content.Intent;
import android.os.Bundle;

import com.ixtatix.framework.http.HttpManager;

public class BasePresenter<T extends BaseModel> {

    protected BaseView view;
    protected T model;

    public BasePresenter(BaseView view) {
        this.view = view;
    }

    public void onCreate() {
        if (model != null) {

        }
    }

    public void onStart() {
        if (model != null) {

        }
    }

    public void onResume() {
        if (model != null) {

        }
    }

    public void onRestart() {
        if (model != null) {

        }
    }

    public void onPause() {
        if (model != null) {

        }
    }

    public void onStop() {
        if (model != null) {

        }
    }

    public void onDestroy() {
        if (model != null) {

        }

        // Cancels only requests tagged with this presenter's hash-code tag; requests sent under
        // any other tag keep running.
        HttpManager.getInstance().cancel(getTag());
    }

    public void dispatchIntent(Intent intent) {
        if (model != null) {
            model.onIntentReceived(intent);
        }
    }

    public void dispatchBundle(Bundle params) {
        if (model != null) {
            model.onBundleReceived(params);
        }
    }

    protected void setModel(T model) {
        this.model = model;
    }

    /**
     * 获取默认的Tag，一般用于取消请求
     *
     * @return 默认的Tag
     */
    protected String getTag() {
        // Built from hashCode, so each presenter instance normally gets its own tag.
        return String.valueOf(hashCode());
    }

    /**
     * The tag of this presenter's requests; the same as getTag, so onDestroy cancels them.
     */
    protected String getRequestTag() {
        return getTag();
    }
}
