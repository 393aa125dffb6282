package com.ixtatix.trip.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

/**
 * The location service under the name that the map-home screens use. It runs on the one
 * LocationManager2 of the app, so both see the same client, fixes and city code.
 */
public class LocationHelper implements LocationManager2.LocationCallback {

    /**
     * City code of the latest fix (or the stored one before the first fix).
     */
    public static String cityCode;

    private static LocationHelper instance;

    private LocationListener listener;

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);

        void onLocationError(String errorInfo);
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    private LocationHelper() {
        cityCode = LocationManager2.getInstance().getCityCode();
        LocationManager2.getInstance().addListener(this);
    }

    /**
     * Creates the location client unless the app has already done so.
     */
    public void init(Context context) {
        if (LocationManager2.getInstance().locationClient == null) {
            LocationManager2.getInstance().init(context);
        }
    }

    public void startLocation() {
        LocationManager2.getInstance().startLocation();
    }

    public void stopLocation() {
        LocationManager2.getInstance().stopLocation();
    }

    /**
     * Asks for a fresh fix, for a screen that found none.
     */
    public void requestLocation() {
        if (LocationManager2.getInstance().locationClient != null) {
            LocationManager2.getInstance().startLocation();
        }
    }

    public void relocate() {
        requestLocation();
    }

    public void destroy() {
        LocationManager2.getInstance().release();
    }

    public LatLng getLatLng() {
        return LocationManager2.getInstance().getLastLatLng();
    }

    public LatLng getLocation() {
        return getLatLng();
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationUpdate(AMapLocation location) {
        cityCode = LocationManager2.getInstance().getCityCode();
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onLocationError(String errorInfo) {
        if (listener != null) {
            listener.onLocationError(errorInfo);
        }
    }
}
