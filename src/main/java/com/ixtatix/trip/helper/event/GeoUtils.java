/*
 * Converts between AMap's LatLng and LatLonPoint and measures the straight-line distance between
 * two LatLng points in metres; each conversion copies latitude and longitude as they are.
 */
package com.ixtatix.trip.helper.event;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class GeoUtils {
    public static float calculateDistance(LatLng latLng1, LatLng latLng2) {
        return AMapUtils.calculateLineDistance(latLng1, latLng2);
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        // Latitude stays first and longitude second in both directions, so a round trip gives back
        // the same coordinates; a null argument throws when its fields are read.
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
