/*
 * Static shortcuts that forward to Logger: the one-argument i logs under the fixed "trip" tag, the
 * others under the caller's tag.
 */
package com.thethird.rentaller.framework.logger;

import com.lansavan.library.log.Logger;

/**
 * Short names for the app's log calls, written through Logger.
 */
public class LogUtil {
    private static final String TAG = "trip";

    public static void i(String msg) {
        Logger.info(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.error(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        // The throwable variant passes an empty message, so the throwable alone carries the
        // detail.
        Logger.errorWithThrowable(tag, "", t);
    }
}
