// Stand-in for the AMap SDK's SmoothMoveMarker (com.amap.api.maps.utils.overlay): a marker that walks along a line
// over a set time, stepped on the main looper.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long STEP_MS = 100;
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<LatLng>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long totalMs = 5000;
    private float rotate;
    private int run;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        if (!points.isEmpty()) setPosition(points.get(0));
    }

    /** Seconds, as in the real SDK. */
    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        if (marker != null) marker.setRotateAngle(rotate);
    }

    public void setPosition(LatLng position) {
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(position).icon(descriptor).anchor(0.5f, 0.5f).rotateAngle(rotate));
        } else {
            marker.setPosition(position);
        }
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    /**
     * The marker jumps every 100 ms to its share of the line's length and keeps the angle
     * setRotate gave it; a new start or stopMove raises run, so the steps still pending do
     * nothing.
     */
    public void startSmoothMove() {
        if (points.size() < 2) return;
        final int myRun = ++run;
        final int steps = (int) Math.max(1, totalMs / STEP_MS);
        for (int s = 1; s <= steps; s++) {
            final double f = (double) s / steps;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (myRun == run) setPosition(along(f));
                }
            }, s * STEP_MS);
        }
    }

    public void stopMove() {
        run++;
    }

    public void destroy() {
        stopMove();
        if (marker != null) marker.destroy();
        marker = null;
    }

    private LatLng along(double fraction) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) total += com.amap.api.maps.AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        double left = fraction * total;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1), b = points.get(i);
            double d = com.amap.api.maps.AMapUtils.calculateLineDistance(a, b);
            if (left <= d && d > 0) {
                double t = left / d;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
            left -= d;
        }
        return points.get(points.size() - 1);
    }
}
