package com.lansavan.library.log;

import android.util.Log;

/**
 * 日志类
 */
public class Logger {
    /**
     * 记录Information级别日志.
     *
     * @param tag 标签名
     * @param text 日志
     */
    public static void info(String tag, String text) {
        Log.i(tag, formatLocation(getCallerElement())+ text);
    }

    /**
     * 记录Information级别日志.
     *
     * @param tag 标签名
     * @param format 格式化字符串
     * @param args 参数
     */
    public static void infoFormat(String tag, String format, Object... args) {
        // The text is formatted before logging, so a mismatch between format and args throws here
        // rather than logging.
        Log.i(tag, formatLocation(getCallerElement()) + String.format(format, args));
    }

    /**
     * 记录Verbose级别日志.
     *
     * @param tag 标签名
     * @param text 日志
     */
    public static void verbose(String tag, String text) {
        Log.v(tag,formatLocation(getCallerElement())+ text);
    }

    /**
     * 记录Verbose级别日志.
     *
     * @param tag  标签名
     * @param format 格式化字符串
     * @param args 参数
     */
    public static void verboseFormat(String tag, String format, Object... args) {
        Log.v(tag, formatLocation(getCallerElement()) + String.format(format, args));
    }

    /**
     * 记录Debug调试信息.
     *
     * @param tag 标签名
     * @param text 日志
     */
    public static void debug(String tag, String text) {
        Log.d(tag, formatLocation(getCallerElement()) + text);
    }

    /**
     * 记录Debug调试信息.
     *
     * @param tag 标签名
     * @param format 格式化字符串
     * @param args 参数
     */
    public static void debugFormat(String tag, String format, Object... args) {
        Log.d(tag, formatLocation(getCallerElement()) + String.format(format, args));
    }

    /**
     * 记录Warning警告级别调试信息.
     *
     * @param tag 标签名
     * @param text 日志
     */
    public static void warn(String tag, String text) {
        Log.w(tag, formatLocation(getCallerElement()) + text);
    }

    /**
     * 记录Warning警告级别调试信息.
     *
     * @param tag 标签名
     * @param format 格式化字符串
     * @param args 参数
     */
    public static void warnFormat(String tag, String format, Object... args) {
        Log.w(tag, formatLocation(getCallerElement()) + String.format(format, args));
    }

    /**
     * 记录Error报错级别调试信息.
     *
     * @param tag 标签名
     * @param text 日志
     */
    public static void error(String tag, String text) {
        Log.e(tag, formatLocation(getCallerElement()) + text);
    }

    /**
     * 记录Error报错级别调试信息.
     *
     * @param tag  标签名
     * @param format 格式化字符串
     * @param args 参数
     */
    public static void errorFormat(String tag, String format, Object... args) {
        Log.e(tag, formatLocation(getCallerElement()) + String.format(format, args));
    }

    /**
     * 记录Error报错级别调试信息，带异常.
     *
     * @param tag 标签名
     * @param text 日志
     * @param throwable 异常
     */
    public static void errorWithThrowable(String tag, String text, Throwable throwable) {
        String errText = text;
        if (throwable != null) {
            // Only the message is appended, directly after the text with no separator. A null
            // message appends "null".
            errText += throwable.getMessage();
        }
        Log.e(tag, formatLocation(getCallerElement()) + errText);
    }

    /**
     * 记录Error报错级别调试信息，带异常.
     *
     * @param tag  标签名
     * @param format 格式化字符串
     * @param throwable 异常
     * @param args 参数
     */
    public static void errorWithThrowableFormat(String tag, String format,
                                                 Throwable throwable, Object... args) {
        String errText = String.format(format, args);
        if (throwable != null) {
            errText += throwable.getMessage();
        }

        Log.e(tag, formatLocation(getCallerElement()) + errText);
    }

    private static StackTraceElement getCallerElement() {
        // Index 4 skips the stack-walk frames, getCallerElement and the public Logger method, and
        // lands on the code that called Logger. Call this only directly from a public logging
        // method, because any extra layer shifts the index.
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String formatLocation(StackTraceElement element) {
        String className = element.getClassName();
        return String.format("[%s_%s_%d]",
                className.substring(className.lastIndexOf(".") + 1),
                element.getMethodName(), element.getLineNumber());
    }
}
