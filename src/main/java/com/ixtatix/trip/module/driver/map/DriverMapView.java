/*
 * Declares what a driver map screen must do: draw a route from AMap LatLng points, clear the map,
 * build marker and info views, show status and title, zoom to fit, navigate, locate, and set up,
 * refresh and reset its views.
 */
package com.ixtatix.trip.module.driver.map;

import android.view.View;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface DriverMapView {
    void drawRoute(List<LatLng> pointList);
    void clearMap();
    View createMarkerView(String info);
    View createInfoView(String info);

    void showStatus(String status); // 显示提示状态

    void showTitle(String title);

    void zoomToFit();   // 缩放到合适

    void hideCarMarker();

    void startNavigation();

    void startLocating();   // 开始地图定位

    void stopLocating(); // 结束地图定位

    View getLeftView();

    View getRightView();

    void setupView();   // 初始化视图

    void refreshView(); // 刷新视图

    void resetView();   // 重置视图

    void showDialog();

    void requestFocus();
}
