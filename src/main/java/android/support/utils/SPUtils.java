/*
 * Reads and writes string settings through the shared preferences of ShareUtils from one shared
 * instance; put saves with apply, so the file is written in the background.
 */
package android.support.utils;

import android.support.config.ShareUtils;

/**
 * Instance access to the app's settings file of ShareUtils.
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String def) {
        return ShareUtils.getSharePreferences().getString(key, def);
    }

    public void put(String key, String value) {
        ShareUtils.getEditor().putString(key, value).apply();
    }
}
