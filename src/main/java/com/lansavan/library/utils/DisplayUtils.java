package com.lansavan.library.utils;

import android.content.Context;
import android.support.utils.ResUtil;

/**
 * dp to px for the map drawing.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return ResUtil.dip2px(context, dp);
    }
}
