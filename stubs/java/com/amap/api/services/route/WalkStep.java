// Stand-in for the AMap search SDK's WalkStep (com.amap.api.services.route): one straight leg walked.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    private final List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
    private final float distance;

    WalkStep(LatLonPoint from, LatLonPoint to) {
        polyline.add(from);
        polyline.add(to);
        distance = from.distanceTo(to);
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return distance / Places.WALK_SPEED;
    }

    public String getInstruction() {
        return "步行" + Math.round(distance) + "米";
    }

    /**
     * Fixed here, while the AMap SDK gives each step its own manoeuvre.
     */
    public String getAction() {
        return "直行";
    }

    public String getRoad() {
        return "";
    }
}
