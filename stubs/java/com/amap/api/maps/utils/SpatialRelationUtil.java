// Stand-in for the AMap SDK's SpatialRelationUtil (com.amap.api.maps.utils): the point of a line nearest a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * Returns the index of the segment start and the foot of the perpendicular from point onto the nearest segment
     * (worked out in a local flat frame), or null for an empty line.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) return null;
        if (points.size() == 1) return new Pair<Integer, LatLng>(0, points.get(0));
        double k = Math.cos(Math.toRadians(point.latitude));
        Pair<Integer, LatLng> best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double ax = a.longitude * k, ay = a.latitude, bx = b.longitude * k, by = b.latitude;
            double px = point.longitude * k, py = point.latitude;
            double len = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * (bx - ax) + (py - ay) * (by - ay)) / len));
            LatLng foot = new LatLng(ay + t * (by - ay), (ax + t * (bx - ax)) / k);
            float d = AMapUtils.calculateLineDistance(foot, point);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Pair<Integer, LatLng>(i, foot);
            }
        }
        return best;
    }
}
