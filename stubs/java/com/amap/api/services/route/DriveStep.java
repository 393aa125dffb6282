// Stand-in for the AMap search SDK's DriveStep (com.amap.api.services.route): one straight leg driven.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
    private final float distance;

    DriveStep(LatLonPoint from, LatLonPoint to) {
        polyline.add(from);
        polyline.add(to);
        distance = from.distanceTo(to);
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds at driving speed. */
    public float getDuration() {
        return distance / Places.DRIVE_SPEED;
    }
}
