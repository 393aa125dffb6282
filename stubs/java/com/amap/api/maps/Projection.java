// Stand-in for the AMap SDK's Projection (com.amap.api.maps): screen point <-> LatLng in Web Mercator at the camera's zoom.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double lng, double world) {
        return (lng + 180) / 360 * world;
    }

    static double y(double lat, double world) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    static LatLng latLng(double x, double y, double world) {
        double lng = x / world * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), lng);
    }

    /**
     * Tilt and bearing are ignored, as for a flat north-up map, whereas the real projection takes
     * the camera's rotation and tilt into account.
     */
    public Point toScreenLocation(LatLng p) {
        double world = worldSize(camera.zoom);
        double dx = x(p.longitude, world) - x(camera.target.longitude, world);
        double dy = y(p.latitude, world) - y(camera.target.latitude, world);
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(camera.zoom);
        double cx = x(camera.target.longitude, world) + point.x - width / 2.0;
        double cy = y(camera.target.latitude, world) + point.y - height / 2.0;
        return latLng(cx, cy, world);
    }
}
