/*
 * Loads the signed-in member's profile. If the session has no access token, it reports
 * not-logged-in and returns without any request. Otherwise it builds a UserInfoHttp, registers a
 * result callback with execute, and then starts the fetch. A response that carries a member is
 * stored in SessionManager before the caller is told. A response without one, or a transport
 * failure, goes to onUserInfoFailed.
 */
package com.ixtatix.trip.module.PersonalCenter.info;

import android.support.network.CcCallBack;
import android.support.network.https.UserInfoHttp;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;

/**
 * 用户基础信息加载器.
 */
public class UserInfoLoader {

    public interface UserInfoCallback {
        void onNotLoggedIn();
        void onUserInfoLoaded(MemberItem member);
        void onUserInfoFailed(String message, int code);
    }

    /**
     * The callback may be null; every notification checks it first, so passing null still stores a
     * fetched member in the session.
     */
    public static void loadUserInfo(final UserInfoCallback callback) {
        if (!SessionManager.getInstance().hasAccessToken()) {
            if (callback != null) {
                callback.onNotLoggedIn();
            }
            return;
        }
        UserInfoHttp http = new UserInfoHttp();
        http.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                handleResponse((UserInfoResBean) data, message);
            }
            @Override
            public void onFailure(String message, int code) {
                if (callback != null) {
                    callback.onUserInfoFailed(message, code);
                }
            }
            // Not an override: only onSuccess calls it, after casting the response data to
            // UserInfoResBean.
            public void handleResponse(UserInfoResBean bean, String message) {
                if (bean != null && bean.member != null) {
                    SessionManager.getInstance().setMemberInfo(bean.member);
                    if (callback != null) {
                        callback.onUserInfoLoaded(bean.member);
                    }
                } else {
                    if (callback != null) {
                        // A missing bean or member counts as a failure, reported with the server's
                        // message and code 0.
                        callback.onUserInfoFailed(message, 0);
                    }
                }
            }
        });
        // The callback is registered through execute on the line above, before this call starts
        // the request.
        http.obtainUserInfo();
    }
}
