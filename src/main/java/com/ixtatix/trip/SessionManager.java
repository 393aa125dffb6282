package com.ixtatix.trip;

import android.content.SharedPreferences;
import android.support.base.LoginCacheEntry;
import android.support.config.ShareUtils;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;

/**
 * The session of the running app: the access token (sent as "pkCode"), the refresh token (the
 * member id, sent as "memberId"), the member, the device token and the flags that startup sets.
 * The tokens are kept in the shared preferences so that a login survives a restart; the
 * "loginStatus" flag and the login cache are kept in step with them.
 */
public class SessionManager {

    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_LOGIN_STATUS = "loginStatus";
    private static final String KEY_MEMBER_ID = "memberId";

    private static volatile SessionManager instance;

    /**
     * State of the door-to-door ride order (0 none, 1..3 in progress), set by startup.
     */
    public int mode;

    /**
     * Delivery id of the ride order, set by startup and the ride screens.
     */
    public String userId;

    private String accessToken;
    private String refreshToken;
    private MemberItem memberInfo;
    private boolean hasNewVersion;
    private boolean notifyEnabled = true;
    private String region;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public static App getApp() {
        return (App) App.getAppContext();
    }

    private SessionManager() {
        SharedPreferences preferences = ShareUtils.getSharePreferences();
        accessToken = preferences.getString(KEY_ACCESS_TOKEN, "");
        refreshToken = preferences.getString(KEY_REFRESH_TOKEN, "");
    }

    /**
     * Never null: "" when logged out, since it goes into every form body.
     */
    public synchronized String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    /**
     * The member id; "" when logged out.
     */
    public synchronized String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    public synchronized boolean hasAccessToken() {
        return !TextUtils.isEmpty(accessToken);
    }

    public boolean isLoggedIn() {
        return hasAccessToken();
    }

    /**
     * The member id of the logged-in member.
     */
    public String getUserId() {
        return getRefreshToken();
    }

    public synchronized void saveLogin(String accessToken, String memberId) {
        this.accessToken = accessToken == null ? "" : accessToken;
        this.refreshToken = memberId == null ? "" : memberId;
        ShareUtils.getSharePreferences().edit()
                .putString(KEY_ACCESS_TOKEN, this.accessToken)
                .putString(KEY_REFRESH_TOKEN, this.refreshToken)
                .putBoolean(KEY_LOGIN_STATUS, true)
                .commit();
        ShareUtils.putTempValue(KEY_MEMBER_ID, this.refreshToken);
        LoginCacheEntry loginCache = new LoginCacheEntry();
        loginCache.setUserId(this.refreshToken);
        ShareUtils.saveLoginCache(loginCache);
    }

    public synchronized void setRefreshToken(String memberId) {
        this.refreshToken = memberId == null ? "" : memberId;
        ShareUtils.getSharePreferences().edit().putString(KEY_REFRESH_TOKEN, this.refreshToken).commit();
        ShareUtils.putTempValue(KEY_MEMBER_ID, this.refreshToken);
    }

    public synchronized void logout() {
        accessToken = "";
        refreshToken = "";
        memberInfo = null;
        ShareUtils.getSharePreferences().edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .putBoolean(KEY_LOGIN_STATUS, false)
                .commit();
        ShareUtils.putTempValue(KEY_MEMBER_ID, "");
        ShareUtils.saveLoginCache(null);
    }

    public synchronized void setMemberInfo(MemberItem memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * The member last set, else the one in the stored user info; null when there is none.
     */
    public synchronized MemberItem getMemberInfo() {
        if (memberInfo == null) {
            String json = ShareUtils.getTempStringParam(IntentKeys.MEMBER_INFO);
            if (!TextUtils.isEmpty(json)) {
                try {
                    UserInfoResBean bean = JSON.parseObject(json, UserInfoResBean.class);
                    memberInfo = bean == null ? null : bean.member;
                } catch (Exception e) {
                    memberInfo = null;
                }
            }
        }
        return memberInfo;
    }

    /**
     * The push device token sent with login. The push service of this build (a stand-in) registers
     * no device, so it is "".
     */
    public String getDeviceToken() {
        return "";
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }
}
