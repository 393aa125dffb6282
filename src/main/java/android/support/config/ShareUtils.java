/*
 * Wraps Android SharedPreferences for the app. It reads and writes three private files opened
 * through App.getAppContext(): a main config file, a temp file and a pay file. A separate
 * "user_info" file is also exposed. Every accessor reopens its file by name, so the static methods
 * keep no state of their own and can be called in any order. Typed getters return a fixed default
 * when a key is absent, and the generic put methods choose the editor call from the runtime type
 * of the value. Login data is stored as Gson JSON and the reservation point as two decimal
 * strings.
 */
package android.support.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.base.LoginCacheEntry;
import android.support.helper.ThreadHelper;
import android.support.utils.CommonUtil;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.ixtatix.trip.App;
import com.ixtatix.trip.helper.keys.IntentKeys;
import com.ixtatix.trip.module.login.LoginRegisterActivity;

/**
 * @description:用于对SharePreference存取的封装
 */
public class ShareUtils {
    /**
     * 保存到缓存的文件名
     */
    public static final String SHARE_CONFIG = "SHARE_CONFIG";
    /**
     * 临时数据保存文件
     */
    public static final String TEMP_SHARE_CONFIG = "temp_share_config";
    /**
     * 支付信息保存文件
     */
    public static final String PAY_SHARE_CONFIG = "pay_share_config";

    /**
     * Key in the main file holding the Gson JSON of a LoginCacheEntry; saveLoginCache writes it
     * and getLoginCache reads it.
     */
    public static final String LOGIN_CACHE = "login_cache";

    public static final String NET_TYPE = "net_type";
    public static final String SPLASH_SLIDE = "splash_slide";

    /**
     * 获取保存到缓存的文件名的操作对象
     */
    public static SharedPreferences getSharePreferences() {
        return App.getAppContext().getSharedPreferences(SHARE_CONFIG,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取临时数据文件的操作对象
     */
    public static SharedPreferences getTempSharePreferences() {
        return App.getAppContext().getSharedPreferences(TEMP_SHARE_CONFIG,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取支付配置文件
     */
    public static SharedPreferences getPayPreferences() {
        return App.getAppContext().getSharedPreferences(PAY_SHARE_CONFIG,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取保存到缓存的文件的编辑对象
     */
    public static SharedPreferences.Editor getEditor() {
        return getSharePreferences().edit();
    }

    /**
     * 获取临时数据文件的编辑对象
     */
    public static SharedPreferences.Editor getTempEditor() {
        return getTempSharePreferences().edit();
    }

    /**
     * @param key 要取值的Key
     * @return String
     * @Function 通过key获取相应的value
     */
    public static String getStringParam(String key) {
        // Returns null when the key is absent, unlike getTempStringParam, which returns an empty
        // string, so callers must check before dereferencing.
        return getSharePreferences().getString(key, null);
    }

    /**
     * @param key 要取值的Key
     * @return int
     * @Function 通过key获取相应的value
     */
    public static Integer getIntParam(String key) {
        // A missing key and a stored 0 both read as 0, so zero cannot mean "unset" here; reading a
        // key that was stored as another type throws ClassCastException.
        return getSharePreferences().getInt(key, 0);
    }

    /**
     * @param key 要取值的Key
     * @return boolean
     * @Function 通过key获取相应的value
     */
    public static Boolean getBooleanParam(String key) {
        return getSharePreferences().getBoolean(key, false);
    }

    /**
     * @param key 要取值的Key
     * @return boolean
     * @Function 通过key获取相应的value
     */
    public static Boolean getBooleanParamByTrue(String key) {
        // Same lookup as getBooleanParam, but an absent key reads as true, for flags that stay on
        // until explicitly turned off.
        return getSharePreferences().getBoolean(key, true);
    }

    /**
     * @param key 要取值的Key
     * @return float
     * @Function 通过key获取相应的value
     */
    public static Float getFloatParam(String key) {
        return getSharePreferences().getFloat(key, 0F);
    }


    /**
     * @param key 要取值的Key
     * @return long
     * @Function 通过key获取相应的value
     */
    public static Long getLongParam(String key) {
        return getSharePreferences().getLong(key, 0L);
    }

    //temp

    /**
     * @param key 要取值的Key
     * @return String
     * @Function 通过key获取相应的value
     */
    public static String getTempStringParam(String key) {
        // Empty-string default, so a missing key never yields null here; getMemberID and
        // getMemberInfo pass this value straight through.
        return getTempSharePreferences().getString(key, "");
    }

    /**
     * @param key 要取值的Key
     * @return int
     * @Function 通过key获取相应的value
     */
    public static Integer getTempIntParam(String key) {
        return getTempSharePreferences().getInt(key, 0);
    }

    /**
     * @param key 要取值的Key
     * @return boolean
     * @Function 通过key获取相应的value
     */
    public static Boolean getTempBooleanParam(String key) {
        return getTempSharePreferences().getBoolean(key, false);
    }

    /**
     * @param key 要取值的Key
     * @return boolean
     * @Function 通过key获取相应的value
     */
    public static Boolean getTempBooleanParamByTrue(String key) {
        return getTempSharePreferences().getBoolean(key, true);
    }

    /**
     * @param key 要取值的Key
     * @return float
     * @Function 通过key获取相应的value
     */
    public static Float getTempFloatParam(String key) {
        return getTempSharePreferences().getFloat(key, 0F);
    }


    /**
     * @param key 要取值的Key
     * @return long
     * @Function 通过key获取相应的value
     */
    public static Long getTempLongParam(String key) {
        return getTempSharePreferences().getLong(key, 0L);
    }


    /**
     * @Function 向缓存中存值
     */
    public static void putValueObject(final String tag, final Object param) {
        // The write runs inside a Runnable handed to ThreadHelper.excuteThread, so when it lands
        // depends on that helper, not on this method returning; putTempValue writes inline
        // instead.
        ThreadHelper.excuteThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = ShareUtils.getSharePreferences()
                        .edit();
                if (param instanceof String) {
                    editor.putString(tag, (String) param);
                } else if (param instanceof Long) {
                    editor.putLong(tag, (Long) param);
                } else if (param instanceof Integer) {
                    editor.putInt(tag, (Integer) param);
                } else if (param instanceof Boolean) {
                    editor.putBoolean(tag, (Boolean) param);
                } else if (param instanceof Float || param instanceof Double) {
                    // Doubles are narrowed to float, so 3.141592653589793 is stored as about
                    // 3.1415927 and must be read back with getFloatParam.
                    editor.putFloat(tag, ((Number) param).floatValue());
                } else if (param == null) {
                    // Passing null to putString removes the key, so a later getStringParam returns
                    // its null default.
                    editor.putString(tag, null);
                } else {
                    // Any other type, such as a LatLng or a custom object, is rejected; those go
                    // through dedicated savers like saveReserveLatLng or saveLoginCache.
                    throw new RuntimeException("this sharePreferenes type "
                            + param + " is not arrowed! ");
                }
                editor.commit();
            }
        });
    }

    /**
     * 保存临时数据
     */
    public static void putTempValue(String key, Object value) {
        // Same type dispatch as putValueObject, but against the temp file, on the caller's thread,
        // with the commit finished before returning.
        SharedPreferences.Editor editor = ShareUtils.getTempSharePreferences()
                .edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value == null) {
            editor.putString(key, null);
        } else {
            throw new RuntimeException("this sharePreferenes type " + value
                    + " is not arrowed! ");
        }
        editor.commit();
    }

    /**
     * 保存int
     */
    public static void savePayIntValue(String key, int value) {
        SharedPreferences.Editor editor = ShareUtils.getPayPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * An absent key and a stored 0 both return 0; after clearWxPayShareUtils every pay key reads
     * this way.
     */
    public static int getPayIntValue(String key) {
        return ShareUtils.getPayPreferences().getInt(key, 0);
    }

    /**
     * 清除微信支付缓存
     */
    public static void clearWxPayShareUtils() {
        SharedPreferences sp = ShareUtils.getPayPreferences();
        // Clears the whole pay file, not only WeChat-related keys, so every value saved by
        // savePayIntValue is dropped.
        sp.edit().clear().commit();
    }

    public static void saveLoginCache(LoginCacheEntry loginCache) {
        Gson gson = new Gson();
        // The whole entry becomes one JSON string, so fields added to LoginCacheEntry are stored
        // without new keys, and getLoginCache must deserialise it with the same class.
        String loginCacheString = gson.toJson(loginCache);

        SharedPreferences.Editor editor = ShareUtils.getSharePreferences().edit();
        editor.putString(LOGIN_CACHE, loginCacheString);
        editor.commit();
    }

    public static LoginCacheEntry getLoginCache() {
        String loginCacheString = ShareUtils.getSharePreferences().getString(LOGIN_CACHE, null);
        Gson gson = new Gson();
        // Returns null rather than an empty entry when nothing was saved; Gson reverses the
        // mapping done in saveLoginCache.
        return loginCacheString != null ? gson.fromJson(loginCacheString, LoginCacheEntry.class) : null;
    }

    public static SharedPreferences getUserInfoSharePreferences() {
        // A fourth file, named inline rather than by a constant; nothing else in this class reads
        // or clears it.
        return App.getAppContext().getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getUserInfoEditor() {
        return getUserInfoSharePreferences().edit();
    }

    public static String getMemberInfo() {
        // Reads the member JSON from the temp file, under the same key that setMemberInfo writes
        // and clearMemberInfo removes.
        String json = getTempStringParam(IntentKeys.MEMBER_INFO);
        if (json == null) {
            CommonUtil.skipActivity(LoginRegisterActivity.class);
            json = "";
        }
        return json;
    }

    public static void setMemberInfo(String info) {
        SharedPreferences.Editor editor = getTempEditor();
        editor.putString(IntentKeys.MEMBER_INFO, info);
        editor.commit();
    }

    public static void clearMemberInfo() {
        SharedPreferences.Editor editor = getTempEditor();
        // A null value removes the key, so afterwards getTempStringParam returns its empty default
        // for it.
        editor.putString(IntentKeys.MEMBER_INFO, null);
        editor.commit();
    }

    /**
     * 保存网络类型
     */
    public static void saveNetType(int netType) {
        SharedPreferences.Editor editor = ShareUtils.getSharePreferences().edit();
        editor.putInt(NET_TYPE, netType);
        editor.commit();
    }

    /**
     * 获取网络类型
     * -2:初始值
     */
    public static int getNetType() {
        // The value -2 comes back only when nothing was saved or when -2 itself was saved.
        return ShareUtils.getSharePreferences().getInt(NET_TYPE, -2);
    }

    /**
     * 是否滑过
     */
    public static void saveSplashSlideBool(boolean isSlide) {
        SharedPreferences.Editor editor = ShareUtils.getSharePreferences().edit();
        editor.putBoolean(SPLASH_SLIDE, isSlide);
        editor.commit();
    }

    /**
     * 是否滑过，默认false
     */
    public static Boolean getSplashSlideBool() {
        return ShareUtils.getSharePreferences().getBoolean(SPLASH_SLIDE, false);
    }

    /**
     * 保存蓝牙操作类型
     */
    public static void saveBlueOperatorType(int type) {
        SharedPreferences sp = ShareUtils.getSharePreferences();
        // The plain key "type" sits in the main file beside all other keys, so any other writer
        // using "type" there would overwrite it.
        sp.edit().putInt("type", type).commit();
    }

    /**
     * 获取蓝牙操作类型，默认-1
     */
    public static int getBlueOperatorType() {
        SharedPreferences sp = ShareUtils.getSharePreferences();
        return sp.getInt("type", -1);
    }

    /**
     * The logged-in member's id, kept in the temp file under "memberId" at login; "" when none.
     */
    public static String getMemberID() {
        // Read from the temp file, not the main one, so putValueObject writes to "memberId" are
        // not seen here.
        return getTempStringParam("memberId");
    }

    /**
     * Where the user stood when the reservation started.
     */
    public static void saveReserveLatLng(LatLng latLng) {
        // Coordinates are kept as strings so full double precision survives, because
        // String.valueOf and Double.parseDouble round-trip exactly, unlike the float narrowing in
        // putValueObject. Both keys are written in one commit.
        getEditor().putString("reserve_lat", String.valueOf(latLng.latitude))
                .putString("reserve_lng", String.valueOf(latLng.longitude)).commit();
    }

    /**
     * Null when no reservation point was saved.
     */
    public static LatLng getReserveLatLng() {
        String lat = getSharePreferences().getString("reserve_lat", null);
        String lng = getSharePreferences().getString("reserve_lng", null);
        // Both coordinates must be present; if only one was written, null is returned rather than
        // a half-filled point.
        return lat == null || lng == null ? null : new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }
}
