/*
 * dip2px defers to ResUtil; getScreenWith returns the display's current width in pixels, which
 * changes with orientation.
 */
package android.support.utils;

import android.content.Context;

/**
 * Screen sizes for the dialogs.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return ResUtil.dip2px(context, dp);
    }

    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
