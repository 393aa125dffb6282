// Part of the AMap search SDK stand-in (com.amap.api.services): where the results are delivered and how a point is named.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public final class Places {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Speeds used for durations: walking 1.2 m/s (about 4.3 km/h), driving 8.3 m/s (30 km/h in town). */
    public static final float WALK_SPEED = 1.2f, DRIVE_SPEED = 8.3f;

    private Places() {
    }

    /** Searches answer asynchronously, on the main looper, as the real SDK's listeners are called. */
    public static void deliver(Runnable r) {
        MAIN.post(r);
    }

    /** The city the device is in: the same settings as the location stand-in (README: location.city, location.citycode). */
    public static String city() {
        return System.getProperty("location.city", "深圳市");
    }

    public static String cityCode() {
        return System.getProperty("location.citycode", "0755");
    }

    /** A reverse geocode with no gazetteer: the place is named by its coordinates. */
    public static String name(LatLonPoint p) {
        return String.format(Locale.US, "%s(%.5f,%.5f)", city(), p.getLatitude(), p.getLongitude());
    }
}
