/*
 * Holds the shared state and helpers for drawing a route on an AMap: the start and end points,
 * their markers, and lists of every extra marker and polyline added. Subclasses set aMap and the
 * two points, then add pieces through addMarker and addPolyline so the lists track them. clear()
 * removes all of it, and zoomToFit() frames the points and the polyline vertices. Icons, line
 * color and width come from overridable methods.
 */
package com.ixtatix.trip.module.trip.service.map;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.route.WalkPath;
import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.module.trip.model.MapTimeDistance;

import java.util.ArrayList;
import java.util.List;

public class BaseRouteDrawer {
    protected Context context;
    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Only markers added through addMarker land here; the start and end markers live in their own
     * fields.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * Subclasses read this when creating new markers, so markers added after setMarkersVisible
     * follow the latest setting.
     */
    protected boolean visible = true;

    private Bitmap cachedBitmap1;
    private Bitmap cachedBitmap2;
    private Bitmap cachedBitmap3;
    private Bitmap cachedBitmap4;
    private Bitmap cachedBitmap5;
    public BaseRouteDrawer(Context context) {
        this.context = context;
    }

    /**
     * Removes everything this drawer put on the map. The marker fields keep their references,
     * so a second call runs remove() on the start and end markers again.
     */
    public void clear() {
        // 移除起点和终点的图标
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        // 移除标记
        for (Marker marker : markers) {
            marker.remove();
        }
        // Emptying the lists after removal keeps buildBounds and setMarkersVisible from reaching
        // removed objects.
        markers.clear();
        // 移除路线
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        recycleBitmaps();
    }

    private void recycleBitmaps() {
        // 安全回收缓存的位图资源
        if (cachedBitmap1 != null) {
            cachedBitmap1.recycle();
            cachedBitmap1 = null;
        }
        if (cachedBitmap2 != null) {
            cachedBitmap2.recycle();
            cachedBitmap2 = null;
        }
        if (cachedBitmap3 != null) {
            cachedBitmap3.recycle();
            cachedBitmap3 = null;
        }
        if (cachedBitmap4 != null) {
            cachedBitmap4.recycle();
            cachedBitmap4 = null;
        }
        if (cachedBitmap5 != null) {
            cachedBitmap5.recycle();
            cachedBitmap5 = null;
        }
    }

    /**
     * Each icon method builds a new descriptor from a drawable resource; a subclass can override
     * one to change that icon.
     */
    protected BitmapDescriptor createStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.next_page_2);
    }

    protected BitmapDescriptor createCarIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.car);
    }

    protected BitmapDescriptor createBusIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_bus);
    }

    protected BitmapDescriptor createMarksIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_marks);
    }

    protected BitmapDescriptor createAmapCarIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_car);
    }

    protected BitmapDescriptor createRideIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_ride);
    }

    /**
     * Needs aMap, startPoint and endPoint set first. It overwrites both marker fields, and clear()
     * only removes what those fields hold, so call clear() before drawing a second pair.
     */
    protected void addStartAndEndMarkers() {
        this.startMarker = aMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(createStartIcon())
                .title("起点"));

        this.endMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(createCarIcon())
                .title("终点"));
    }

    /**
     * Unlike addStartAndEndMarkers, the end marker gets no title. Instead it carries a
     * MapTimeDistance built from the path's duration and distance, in that argument order.
     */
    protected void addWalkPathMarkers(WalkPath pathLine) {
        // 添加起点标记
        this.startMarker = aMap.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(createStartIcon())
                .title("起点"));

        // 添加终点标记（自定义图标）
        this.endMarker = aMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(createCarIcon()));

        // 设置终点信息窗口
        MapTimeDistance info = new MapTimeDistance(
                pathLine.getDuration(), pathLine.getDistance());
        this.endMarker.setObject(info);
        // Opens the end marker's info window at once, using whatever info window adapter the map
        // holds at this moment.
        this.endMarker.showInfoWindow();
    }

    public void zoomToFit() {
        // Only startPoint and aMap are tested here. A failure inside buildBounds, such as a null
        // endPoint, is caught below and printed, and the camera stays where it was.
        if (this.startPoint == null || aMap == null) return;

        try {
            LatLngBounds bounds = buildBounds();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Covers both end points plus every vertex of every tracked polyline. After clear() the
     * polyline list is empty, so the bounds shrink to just the two points.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        // 添加起终点
        builder.include(new LatLng(startPoint.latitude, startPoint.longitude));
        builder.include(new LatLng(endPoint.latitude, endPoint.longitude));

        // 添加所有路线点
        for (Polyline polyline : polylines) {

            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }

        return builder.build();
    }

    /**
     * The flag is stored before the loop so later markers pick it up. The start and end markers
     * are not in the list, so they keep their visibility.
     */
    public void setMarkersVisible(boolean visible) {
        try{
            this.visible = visible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(visible);
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Null options are skipped, and only a non-null returned marker is tracked, so clear() and
     * setMarkersVisible act on what was actually added; addPolyline follows the same pattern for
     * polylines.
     */
    protected void addMarker(MarkerOptions options) {
        if (options == null) return;
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    protected void addPolyline(PolylineOptions options) {
        if (options == null) return;
        Polyline polyline = aMap.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * The color is read through the application context, not the drawer's own context.
     * WalkRouteDrawer fixes its own width and color instead of calling these two methods.
     */
    protected int getLineColor() {
        return App.getAppContext().getResources().getColor(R.color.green_s_1);
    }

    protected float getLineWidth() {
        return (float) 22;
    }
}
