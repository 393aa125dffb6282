// Stand-in for the AMap SDK's Marker (com.amap.api.maps.model): a marker kept as state on its map; nothing is drawn.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private Point screenPosition;
    private BitmapDescriptor icon;
    private float anchorU, anchorV, rotateAngle, zIndex;
    private boolean visible, clickable = true, removed, infoWindowShown;
    private Object object;
    private Animation animation;
    private View infoWindow;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        rotateAngle = options.rotateAngle;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return screenPosition != null ? map.getProjection().fromScreenLocation(screenPosition) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        screenPosition = null;
    }

    /** Pins the marker to a point of the screen: its position then follows the camera. */
    public void setPositionByPixels(int x, int y) {
        screenPosition = new Point(x, y);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable && visible && !removed;
    }

    /** Builds the info window through the map's InfoWindowAdapter, as the real map does before drawing it. */
    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        infoWindow = adapter == null ? null : adapter.getInfoWindow(this);
        if (infoWindow == null && adapter != null) infoWindow = adapter.getInfoContents(this);
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindow = null;
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the set animation: start, then after its duration the marker stands at the target and the end is told. */
    public boolean startAnimation() {
        final Animation a = animation;
        if (a == null) return false;
        if (a.getListener() != null) a.getListener().onAnimationStart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (a.getTarget() != null && screenPosition == null) position = a.getTarget();
                if (a.getListener() != null) a.getListener().onAnimationEnd();
            }
        }, a.getDuration());
        return true;
    }

    public void remove() {
        removed = true;
        map.removeMarker(this);
    }

    public void destroy() {
        remove();
        object = null;
    }
}
