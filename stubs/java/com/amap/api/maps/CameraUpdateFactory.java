// Stand-in for the AMap SDK's CameraUpdateFactory (com.amap.api.maps): camera changes computed in Web Mercator.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private CameraUpdateFactory() {
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition c = map.getCameraPosition();
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition c = map.getCameraPosition();
                return new CameraPosition(target, clamp(zoom), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition c = map.getCameraPosition();
                return new CameraPosition(c.target, clamp(zoom), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition c = map.getCameraPosition();
                Point centre = map.getProjection().toScreenLocation(c.target);
                LatLng target = map.getProjection().fromScreenLocation(
                        new Point(Math.round(centre.x + xPixel), Math.round(centre.y + yPixel)));
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Centres the bounds in the view less the paddings, at the largest zoom that shows them whole. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(AMap map) {
                CameraPosition c = map.getCameraPosition();
                double world = Projection.worldSize(0);
                double x0 = Projection.x(bounds.southwest.longitude, world), x1 = Projection.x(bounds.northeast.longitude, world);
                double y0 = Projection.y(bounds.northeast.latitude, world), y1 = Projection.y(bounds.southwest.latitude, world);
                double w = Math.max(1, map.getView().getMapWidth() - left - right);
                double h = Math.max(1, map.getView().getMapHeight() - top - bottom);
                double dx = Math.max(x1 - x0, 1e-9), dy = Math.max(y1 - y0, 1e-9);
                float zoom = clamp((float) (Math.log(Math.min(w / dx, h / dy)) / Math.log(2)));
                double scale = Math.pow(2, zoom);
                // centre of the padded box, moved back to the view's centre
                double cx = (x0 + x1) / 2 * scale - (left - right) / 2.0;
                double cy = (y0 + y1) / 2 * scale - (top - bottom) / 2.0;
                LatLng target = Projection.latLng(cx, cy, Projection.worldSize(zoom));
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        };
    }
}
