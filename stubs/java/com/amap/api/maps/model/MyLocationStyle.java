// Stand-in for the AMap SDK's MyLocationStyle (com.amap.api.maps.model): how the own-location dot would be shown.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    /**
     * Left unset, the type here is 0, not the SDK's default rotating, following mode.
     */
    int type;
    long interval = 1000;
    int radiusFillColor, strokeColor;
    BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
