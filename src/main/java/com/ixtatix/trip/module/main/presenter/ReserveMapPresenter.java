/*
 * Drives a pickup-point map. It sets up the AMap view, marks the user's location, and treats the
 * camera target after each pan as the chosen destination. When a pan ends, a target more than 500
 * away triggers a warning toast; otherwise a DistanceSearch estimates the travel time. In both
 * cases a reverse geocode looks up the address. Results come back asynchronously through listeners
 * set in initMap, which push text to RouteView. initMap must run first, because the move, marker
 * and search methods use aMap, geocodeSearch and distanceSearch.
 */
package com.ixtatix.trip.module.main.presenter;

import android.content.Context;
import android.location.LocationManager;
import android.support.network.CcCallBack;
import android.support.network.https.RideCarAvailableHttp;
import android.support.utils.DateUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.bean.RideCarAvailable;
import com.ixtatix.trip.helper.event.GeoUtils;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.cardetail.CarDetailModel;
import com.ixtatix.trip.module.main.view.RouteView;
import com.lansavan.library.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ReserveMapPresenter extends BasePresenter<CarDetailModel> {

    /**
     * Used for the GPS check and to build the geocode and distance search clients.
     */
    private Context context;

    private AMap aMap;

    /**
     * reverseGeocode sets this to 1, and the result listener acts only on mode 1.
     */
    private int geocodeMode = 0; // 逆地理编码模式
    private GeocodeSearch geocodeSearch;
    private DistanceSearch distanceSearch;
    //原点/目的地地理位置
    private LatLng originLocation;
    /**
     * initMap sets it to the current location, and every finished camera move replaces it with the
     * map centre.
     */
    private LatLng destinationLocation;
    private LatLng pickupLocation;   //接车点
    /**
     * Holds the address of the most recent reverse geocode, whether that was the user's position
     * or a panned map centre.
     */
    private String currentAddress;
    /**
     * Nothing in this class assigns it except setSelectedAddress.
     */
    private String selectedAddress;
    private LatLng currentLocation;  // 当前位置



    //预约页面显示信息
    private RouteView routeView;

    public ReserveMapPresenter(Context context, RouteView view, BaseView baseView) {
        super(baseView);
        this.context = context;
        this.routeView = view;
        setModel(new CarDetailModel());
    }


    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启，false 表示关闭
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Each call reads LocationManager2 again and caches the result, so it can return null when no
     * fix has been obtained.
     */
    public LatLng getCurrentLocation() {
        this.currentLocation = LocationManager2.getInstance().getLastLatLng();
        return currentLocation;
    }

    public void setDestinationLocation(LatLng location) {
        destinationLocation = location;
    }

    public void setPickupLocation(LatLng location) {
        pickupLocation = location;
    }

    public LatLng getDestinationLocation() {
        return destinationLocation;
    }

    public LatLng getPickupLocation() {
        return pickupLocation;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }
    public String getSelectedAddress() {
        return selectedAddress;
    }
    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    // 初始化地图
    public void initMap(MapView mapView) {
        // Turns off zoom buttons and rotation, keeps the scale bar, and sets the logo bottom
        // margin to -50.
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);  //比例尺
        uiSettings.setLogoBottomMargin(-50);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The location marker is placed only once the map has loaded.
                showCurrentLocationMarker();
            }
        });

        // 设置 marker 监听器
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes every marker tap, so the map's default marker handling
                // does not run.
                return true;
            }
        });

        //地图相机监听器
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // The map centre after a pan becomes the destination used for the distance check
                // and the arrival estimate.
                destinationLocation = cameraPosition.target;

                float distance = GeoUtils.calculateDistance(getCurrentLocation(), destinationLocation);

                // For example, a distance of 600 triggers only the warning toast, while 300 starts
                // an arrival-time search. The address lookup below runs in both cases.
                if (distance > 500) {
                    routeView.showRouteToast("距当前位置较远\r\n请选择您附近的位置");
                } else {
                    calculateArrivalTime();
                }

                //当地图相机变化结束后查询该位置的地址
                reverseGeocode(destinationLocation);
            }
        });

        //地图点击监听器
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });

        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Results that are failed, null or address-less are ignored.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                Logger.infoFormat("location_address", "city:%s-builder:%s-business:%s", address.getCity(), address.getBuilding(),
                        address.getBusinessAreas());

                String formatAddress = address.getFormatAddress();

                // Only mode 1 shows the address and stores it in currentAddress.
                switch (geocodeMode) {
                    case 1:
                        routeView.showRouteMessage(formatAddress);
                        currentAddress = formatAddress;
                        break;
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });

        distanceSearch = new DistanceSearch(context);
        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult result, int rCode) {
                // Nothing is shown unless the search succeeded and returned at least one item.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getDistanceResults() == null
                        || result.getDistanceResults().isEmpty()) {
                    return;
                }
                // Only the first item is used, because calculateArrivalTime sends a single origin.
                float duration = result.getDistanceResults().get(0).getDuration();

                // The cast binds before the multiply, so a duration of 125.7 becomes 125 and then
                // 125000 before it is formatted into the "约…后上车" toast.
                routeView.showRouteToast(String.format("约%s后上车", DateUtil.parserLongToTime((long) duration * 1000)));
            }
        });
        // Destination and current location start out equal, so the first camera-finish distance is
        // measured from the same point.
        currentLocation = LocationManager2.getInstance().getLastLatLng();
        destinationLocation = currentLocation;
    }

    //地图移动到当前位置
    public void moveToCurrentLocation() {
        // With GPS off, the route is cleared and the camera stays where it is.
        if (!isGpsEnabled(context)) {
            routeView.clearRoute();
            return;
        }

        if (getCurrentLocation() != null) {
            // The location is read twice; both reads come from LocationManager2 and zoom the
            // camera to level 18.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLocation(), 18f));
        }
    }

    // 改变地图上定位标志的中心点
    public void showCurrentLocationMarker() {

        // Clears every marker and overlay before drawing the location marker again. Unlike
        // moveToCurrentLocation, it keeps going after clearing the route when GPS is off.
        aMap.clear();
        if (!isGpsEnabled(context)) {
            routeView.clearRoute();
        }

        LatLng latLng = getCurrentLocation();

        if (latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_car_mine_loaction));
            markerOptions.setFlat(false);
            aMap.addMarker(markerOptions);
            // Placing the marker also starts an address lookup for that point.
            reverseGeocode(latLng);
        }

    }

    private void reverseGeocode(LatLng latLng) {
        geocodeMode = 1;
        // Searches within a radius of 50 around the point, using AMap coordinates. The answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(GeoUtils.toLatLonPoint(latLng), 50, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void requestRideCarAvailable() {
        // A new HTTP object is made per call, and the callback is attached before the request is
        // sent.
        RideCarAvailableHttp rideCarAvailableHttp = new RideCarAvailableHttp();
        rideCarAvailableHttp.execute(rideCarCallback);
        rideCarAvailableHttp.request(LocationManager2.getInstance().getCityCode());
    }

    private void calculateArrivalTime() {
        List<LatLonPoint> latLongPoints = new ArrayList<>();
        // The current location is the only origin, so the distance listener reads item 0.
        latLongPoints.add(GeoUtils.toLatLonPoint(getCurrentLocation()));

        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(latLongPoints);
        distanceQuery.setDestination(GeoUtils.toLatLonPoint(destinationLocation));
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    /**
     * Success passes the result to handleAvailable. Failure shows the description as a toast
     * through the base view.
     */
    CcCallBack<RideCarAvailable> rideCarCallback = new CcCallBack<RideCarAvailable>() {
        @Override
        public void onSuccess(RideCarAvailable rideCarAvailable, String desc) {
            handleAvailable(rideCarAvailable, desc);
        }

        @Override
        public void onFailure(String desc, int errorcode) {
           view.showToast(desc);
        }

        public void handleAvailable(RideCarAvailable rideCarAvailable, String desc) {

        }
    };
}
