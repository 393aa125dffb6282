/*
 * Draws a walking route from an AMap WalkPath. addToMap builds one polyline running from the start
 * point through each step's points to the end point, and puts a turn marker at the first point of
 * each step. It then installs a CarInfoWindowAdapter with the path's distance and duration, adds
 * the start and end markers and commits the line. Everything is tracked by the base class, so
 * clear() and zoomToFit() cover it.
 */
package com.ixtatix.trip.module.trip.service.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.ixtatix.trip.module.main.infowindow.CarInfoWindowAdapter;
import com.ixtatix.trip.module.trip.util.MapUtils;

import java.util.List;

public class WalkRouteDrawer extends BaseRouteDrawer  {

    private WalkPath walkPath;
    private BitmapDescriptor turnIcon = null;
    private PolylineOptions routeOptions;

    /**
     * Coordinates arrive as search-service LatLonPoint values and are stored as map LatLng points
     * for the base class.
     */
    public WalkRouteDrawer(Context context, AMap aMap,
                           WalkPath walkPath,
                           LatLonPoint startPoint,
                           LatLonPoint endPoint) {
        super(context);
        this.aMap = aMap;
        this.walkPath = walkPath;
        this.startPoint = MapUtils.toLatLng(startPoint);
        this.endPoint = MapUtils.toLatLng(endPoint);
    }


    public void addToMap() {
        // Replaces routeOptions, so each call starts an empty line. Markers from an earlier call
        // stay tracked until clear().
        initRouteOptions();

        try {
            List<WalkStep> steps = walkPath.getSteps();

            // 路线起点
            routeOptions.add(this.startPoint);

            // 添加所有转向标记和路线点
            for (int i = 0; i < steps.size(); i++) {
                // A step whose polyline is empty throws on get(0). The catch below only prints it,
                // which leaves the turn markers already added on the map and the line uncommitted.
                WalkStep step = steps.get(i);

                // 添加转向标记
                LatLng turnPoint = MapUtils.toLatLng(step.getPolyline().get(0));
                addTurnMarker(step, turnPoint);
                addStepPolyline(step);
            }

            // 路线终点
            routeOptions.add(this.endPoint);
            CarInfoWindowAdapter amapCarCustomRideInfoWindow = new CarInfoWindowAdapter(context, walkPath.getDistance(), walkPath.getDuration());
            // Set before addWalkPathMarkers, because its showInfoWindow call opens the end
            // marker's window with this adapter.
            aMap.setInfoWindowAdapter(amapCarCustomRideInfoWindow);
            addWalkPathMarkers(walkPath);
            commitRoute();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * Appends the gap between two steps as two line points, and only when the earlier step's last
     * point and the later step's first point differ by LatLonPoint.equals.
     */
    private void drawStepConnection(WalkStep prevStep, WalkStep nextStep) {
        LatLonPoint prevEnd = getStepEnd(prevStep);
        LatLonPoint nextStart = getStepStart(nextStep);

        if (!prevEnd.equals(nextStart)) {
            drawSegment(prevEnd, nextStart);
        }
    }


    private LatLonPoint getStepEnd(WalkStep step) {
        return step.getPolyline().get(step.getPolyline().size() - 1);
    }

    private LatLonPoint getStepStart(WalkStep step) {
        return step.getPolyline().get(0);
    }

    private void drawSegment(LatLonPoint start, LatLonPoint end) {
        addSegment(MapUtils.toLatLng(start), MapUtils.toLatLng(end));
    }

    private void addSegment(LatLng start, LatLng end) {
        routeOptions.add(start, end);
    }

    private void addStepPolyline(WalkStep step) {
        routeOptions.addAll(MapUtils.toLatLngList(step.getPolyline()));
    }

    /**
     * turnIcon must already be set by initRouteOptions. The title puts action and road on two
     * lines, and the current visible flag decides whether the marker starts shown.
     */
    private void addTurnMarker(WalkStep step, LatLng position) {
        MarkerOptions options = new MarkerOptions()
                .position(position)
                .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                .snippet(step.getInstruction())
                .visible(visible)
                .anchor(0.5f, 0.5f)
                .icon(turnIcon);
        addMarker(options);
    }

    private void initRouteOptions() {
        if (turnIcon == null) turnIcon = createMarksIcon();
        routeOptions = null;
        this.routeOptions = new PolylineOptions();
        routeOptions.width(16)
                .zIndex(1)
                .color(-11618595);
    }

    private void commitRoute() {
        addPolyline(routeOptions);
    }
}
