/*
 * Gives absolute paths for internal and external app storage from the Context. It also gives an
 * optional custom folder under the external storage root, which is set only if
 * SdcardUtil.isSdcardWritable() returned true at construction. getPreferredPath picks the custom
 * folder, then the external cache, then the internal cache.
 */
package com.lansavan.library.storage.path;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class PathProvider {
    private String customPath;
    private Context context;

    /**
     * 构造方法
     *
     * @param context    Context
     * @param customPath 目录的名称，如ll.appkit，表示你希望应用程序数据都储存在ll.appkit目录下
     */
    public PathProvider(Context context, String customPath) {
        this.context = context;

        // When this check fails, customPath stays null, so getPreferredPath moves on to the cache
        // directories.
        if (com.thethird.rentaller.framework.utils.SdcardUtil.isSdcardWritable()) {
            this.customPath = buildSdCardPath(customPath);
        }
    }

    public String getExternalFilesPath() {
        File dir = context.getExternalFilesDir("");
        // getExternalFilesDir returns null when shared storage is not available, and this method
        // then returns null as well.
        return dir != null ? dir.getAbsolutePath() : null;
    }

    public String getFilesPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getExternalCachePath() {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir.getAbsolutePath() : null;
    }

    public String getCachePath() {
        return context.getCacheDir().getAbsolutePath();
    }

    public String getCustomPath() {
        return customPath;
    }

    public String getPreferredPath() {
        String path = null;

        // TextUtils.isEmpty treats null and "" alike, so a missing external path also falls
        // through.
        if (!TextUtils.isEmpty(getCustomPath())) {
            path = getCustomPath();
        } else if (!TextUtils.isEmpty(getExternalCachePath())) {
            path = getExternalCachePath();
        } else {
            path = getCachePath();
        }

        return path;
    }

    /**
     * 自定义sd卡路径
     *
     * @param customPath 目录的名称，如ll.appkit，表示你希望应用程序数据都储存在ll.appkit目录下
     * @return 完整路径，为 sdcard的根目录/customPath/
     */
    private static String buildSdCardPath(String customPath) {
        StringBuilder appCachePath = new StringBuilder();
        // For example, "ll.appkit" becomes "<external root>/ll.appkit/", with a trailing
        // separator.
        appCachePath.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append(File.separator)
                .append(customPath)
                .append(File.separator);
        return appCachePath.toString();
    }
}
