package android.support.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Small helpers the screens share: dp to px, guarding against double clicks, phone numbers.
 */
public class ResUtil {

    private static final int FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(FAST_CLICK_INTERVAL);
    }

    /**
     * True when the previous click came less than intervalMs ago; the caller then ignores this one.
     * A second check within the same click (the same instant) is not a repeat: a handler guarded
     * once may guard one of its actions again with a longer interval.
     */
    public static synchronized boolean isFastDoubleClick(int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now > lastClickTime && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isMobile(String mobile) {
        return RegularUtil.isMobileNum(mobile);
    }

    /**
     * 13812341234 becomes 138****1234; shorter texts stay as they are.
     */
    public static String phone2star(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
