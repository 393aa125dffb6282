/*
 * Shows or clears a route drawn from map points, and reports route errors, toasts and messages.
 */
package com.ixtatix.trip.module.main.view;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface RouteView {
    void showRoute(List<LatLng> points);

    void clearRoute();

    void showRouteError(String message);

    void showRouteToast(String message);

    void showRouteMessage(String message);
}
