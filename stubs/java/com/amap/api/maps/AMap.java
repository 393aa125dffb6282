// Stand-in for the AMap SDK's AMap (com.amap.api.maps): the map's state (markers, lines, polygons, camera, listeners);
// it draws nothing. Camera moves are told to the camera listener, as the real map does after it has moved.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final List<Polygon> polygons = new ArrayList<Polygon>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled, customMapEnabled;
    private MyLocationStyle myLocationStyle;
    private String customMapStylePath;
    private OnMapLoadedListener onMapLoadedListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private AMapGestureListener gestureListener;

    AMap(MapView view) {
        this.view = view;
    }

    MapView getView() {
        return view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        polylines.add(line);
        return line;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void removePolyline(Polyline line) {
        polylines.remove(line);
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Markers outside the current view are included too, whereas the real method returns only
        // the markers shown on screen.
        return new ArrayList<Marker>(markers);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getMapWidth(), view.getMapHeight());
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(this), null);
    }

    public void animateCamera(CameraUpdate update) {
        setCamera(update.apply(this), null);
    }

    /**
     * durationMs is ignored: the camera jumps at once and the listener and callback run on the
     * next main-loop turn, whereas the real map animates over that time.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        setCamera(update.apply(this), callback);
    }

    /** The camera listener hears only of real moves; a move to where the camera already is changes nothing. */
    private void setCamera(final CameraPosition position, final CancelableCallback callback) {
        final boolean moved = !position.target.equals(camera.target) || position.zoom != camera.zoom
                || position.tilt != camera.tilt || position.bearing != camera.bearing;
        camera = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (moved && onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                    onCameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) callback.onFinish();
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void setMapCustomEnable(boolean enabled) {
        customMapEnabled = enabled;
    }

    /** The map is ready at once: the listener is told on the next turn of the main loop. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapLoadedListener == listener && listener != null) listener.onMapLoaded();
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    /** A tap at a view point: the nearest clickable marker within 30 px is clicked, else the map. */
    void tap(float x, float y) {
        if (gestureListener != null) gestureListener.onSingleTap(x, y);
        Projection projection = getProjection();
        Marker hit = null;
        double best = 30 * 30;
        for (Marker m : markers) {
            if (!m.isClickable() || m.getPosition() == null) continue;
            android.graphics.Point p = projection.toScreenLocation(m.getPosition());
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                hit = m;
            }
        }
        if (hit != null) {
            if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(hit)) hit.showInfoWindow();
        } else if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }
}
