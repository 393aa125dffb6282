/*
 * Runs the driver-side map screen for a ride order on AMap. initMap builds the map and three
 * searches (distance, reverse-geocode and drive-route), and their asynchronous listeners write
 * results into the RideCarPresenter model and refresh markers through DriverMapView. The model's
 * mode steers every callback: 0 while the pickup is chosen by panning the map, 1 after callCar, 2
 * once an order is ready, 3 after reaching the pickup and 4 during the trip. orderState mirrors
 * the last three as 1 to 3, and onDestroy saves it to SessionManager. initMap has to run before
 * any method that touches the map, and showMarkers has to run before anything that reads
 * startMarker or endMarker. Two TaskExecutor runnables work off the calling thread: the wait
 * countdown hands its marker update to CarHandler, and the trip loop moves the car marker every
 * three seconds until the mode leaves 4 or onDestroy sets isPaused.
 */
package com.ixtatix.trip.module.driver.ridecar;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Message;
import android.support.utils.DateUtil;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ixtatix.framework.handler.WeakHandler;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.bean.RideCarOrder;
import com.ixtatix.trip.bean.RideCarPayBelike;
import com.ixtatix.trip.helper.event.GeoUtils;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.driver.callback.DriverView;
import com.ixtatix.trip.module.driver.map.DriverMapView;
import com.ixtatix.trip.module.driver.presenter.RideCarPresenter;
import com.lansavan.library.executor.TaskExecutor;
import com.lansavan.library.log.Logger;
import com.lansavan.library.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘客端View交互的中间层
 * <p/>
 * 对应View层Activity或Fragment的功能
 * 处理Intent跳转的功能
 * 处理ModelReady回调的功能
 * 处理MVP数据流View默认行为复写的功能
 */
public class RideCarDriverPresenter extends BasePresenter<RideCarPresenter> implements DriverView {
    /**
     * Titles, dialogs, marker views and locating state go through this view, while toasts go
     * through the base view.
     */
    private DriverMapView driverMapView;

    /**
     * Null until initMap takes it from the MapView; every drawing and camera method reads it.
     */
    private AMap map;
    /**
     * Set only by showMarkers. showDriverRoute, onReachedPickup, startTrip, CarHandler and the
     * distance listener change its icon without a null check, so they rely on showMarkers having
     * run first.
     */
    private Marker startMarker;
    private Marker endMarker;

    /**
     * The three search clients get their listeners in initMap; each answer comes back in that
     * listener, not to the caller.
     */
    private GeocodeSearch geocodeSearch;
    private DistanceSearch distanceSearch;
    private RouteSearch routeSearch;

    /**
     * Set to true only in onDestroy; the trip animation loop checks it after each sleep and stops.
     */
    private boolean isPaused = false;

    private Context context;

    /**
     * Created once by getOrCreateCarMarker and reused afterwards, so later positions come only
     * from moveCarOneStep.
     */
    private SmoothMoveMarker carMoveMarker;
    /**
     * Shared by every moveCarOneStep call, which clears it and refills it with two points.
     */
    private List<LatLng> routePoints = new ArrayList<LatLng>();

    /**
     * The model gets this presenter as its DriverView, so model callbacks such as onOrderReady
     * land back here.
     */
    public RideCarDriverPresenter(Context context, BaseView BaseView, DriverMapView callback) {
        super(BaseView);
        driverMapView = callback;
        this.context = context;
        this.setModel(new RideCarPresenter(this));

        // Holds this presenter through WeakHandler and carries the redraw messages posted by
        // runWaitCountdown.
        handler = new CarHandler(this);

        restorePendingOrder();
    }

    @Override
    public void dispatchIntent(Intent intent) {
        // The base presenter handles the intent first, then the model reads it.
        super.dispatchIntent(intent);
        model.onIntentReceived(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the trip animation loop at its next check.
        isPaused = true;

        // orderState is 0 after a cancel, and 1, 2 or 3 after onOrderReady, onReachedPickup and
        // startTrip; showOrderStatus takes the same stages as "0" to "3".
        SessionManager.getInstance().mode = model.orderState;
        SessionManager.getInstance().userId = model.deliveryId;
    }

    /**
     * True only when the system GPS provider is on; other location providers do not count.
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * locateMe and addSelfMarker test this result for null before using it.
     */
    public LatLng getCurrentLatLng() {
        return model.refreshLocation();
    }

    /**
     * Sets the model's start point, which serves as the pickup for markers, distance searches and
     * the reverse geocode.
     */
    public void setCurrentLatLng(LatLng latLng) {
        model.setStartPoint(latLng);
    }

    /**
     * Sets the model's end point, the trip destination used by showMarkers and searchDestRoute.
     */
    public void setStartLatLng(LatLng latLng) {
        model.setEndPoint(latLng);
    }

    public LatLng getPickupLatLng() {
        return model.getStartPoint();
    }

    public LatLng getDestLatLng() {
        return model.getEndPoint();
    }

    public String getPickupAddress() {
        return model.getStartAddress();
    }

    public String getDestAddress() {
        return model.getEndAddress();
    }

    public void setPickupAddress(String address) {
        model.setStartAddress(address);
    }

    public void setDestAddress(String address) {
        model.setEndAddress(address);
    }

    public String getDurationText() {
        // The pickup duration is in seconds, so it is converted to milliseconds for formatting.
        return DateUtil.parserLongToTime(model.getPickupDuration() * 1000L);
    }

    public RideCarOrder getCurrentOrder() {
        return model.getOrder();
    }

    public RideCarPayBelike getPayInfo() {
        return model.getPayBelike();
    }

    /**
     * Returns the availability state; hideLoading and the camera listener treat 4 as outside the
     * service area and 5 as no car.
     */
    public int getOrderStatus() {
        return model.getAvailableState();
    }

    /**
     * 开始找车
     */
    public void callCar() {
        // Mode 1 sends distance answers through the pickup-then-destination chain in the distance
        // listener. The markers go up before the availability request because that chain later
        // relabels endMarker.
        model.setMode(1);
        showMarkers();
        model.requestAvailable();
    }

    /**
     * Must run before any marker or camera method. After the listeners are set, the start point is
     * seeded with the current location, so the reverse geocode on map load names where the device
     * is.
     */
    public void initMap(MapView fragment) {
        map = fragment.getMap();
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setScaleControlsEnabled(true);
        settings.setLogoBottomMargin(-50);

        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addSelfMarker();

                reverseGeocode(model.getStartPoint());
            }
        });
        // Returning true marks every marker tap as handled, so the map takes no default action for
        // it.
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Only in mode 0 does panning move the pickup: the camera's centre becomes the
                // start point.
                if (model.getMode() == 0) {
                    model.setStartPoint(position.target);
                    // Measured from the device location; more than 500 by
                    // GeoUtils.calculateDistance shows the too-far title instead of availability.
                    float distance = GeoUtils.calculateDistance(model.refreshLocation(), model.getStartPoint());
                    if (distance > 500) {
                        String message = context.getString(R.string.ride_car_distance_out);
                        driverMapView.showTitle(message);
                    } else {
                        // Availability state 5 shows the no-car title, and state 4 shows the
                        // out-of-area title. Any other state asks for the car-to-pickup estimate once
                        // an open service (state 1) has given the car's position; closed, there is none.
                        if (model.getAvailableState() == 5) {
                            String message = context.getString(R.string.ride_car_no_car);
                            driverMapView.showTitle(message);
                        } else if (model.getAvailableState() == 4) {
                            String message = context.getString(R.string.ride_car_out);
                            driverMapView.showTitle(message);
                        } else if (model.getCarLocation() != null) {
                            searchDistanceToPickup();
                        }
                    }

                    // The new pickup is named in both branches; the answer arrives in
                    // onRegeocodeSearched.
                    reverseGeocode(model.getStartPoint());
                }
            }
        });
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });
        // One listener serves every distance query, so it tells answers apart by mode and by the
        // query's destination.
        distanceSearch = new DistanceSearch(context);
        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int rCode) {
                // Failed or empty answers are dropped without touching the model or the view.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || distanceResult == null
                        || distanceResult.getDistanceResults() == null
                        || distanceResult.getDistanceResults().isEmpty()) {
                    return;
                }
                // In mode 0 only the car-to-pickup estimate exists; it is stored and navigation
                // starts.
                if (model.getMode() == 0) {
                    float duration = distanceResult.getDistanceResults().get(0).getDuration();
                    float distance = distanceResult.getDistanceResults().get(0).getDistance();

                    model.setPickupDuration((long)duration);
                    model.setPickupDistance((long)distance);

                    driverMapView.startNavigation();
                } else if (model.getMode() == 1 || model.getMode() == 2) {
                    // A destination equal to the pickup marks the car-to-pickup answer: it is
                    // stored, and the pickup-to-destination query follows and returns through this
                    // same listener. If pickup and destination are the same point, this branch
                    // always wins.
                    if (distanceResult.getDistanceQuery().getDestination().equals(GeoUtils.toLatLonPoint(model.getStartPoint()))) {
                        float duration = distanceResult.getDistanceResults().get(0).getDuration();
                        float distance = distanceResult.getDistanceResults().get(0).getDistance();

                        model.setPickupDuration((long)duration);
                        model.setPickupDistance((long)distance);

                        searchDistanceToDest();
                    } else if (distanceResult.getDistanceQuery().getDestination().equals(GeoUtils.toLatLonPoint(model.getEndPoint()))) {
                        // Second leg of the chain: the trip figures are stored, the destination
                        // marker shows the expected arrival, and the fare estimate is requested.
                        float duration = distanceResult.getDistanceResults().get(0).getDuration();
                        float distance = distanceResult.getDistanceResults().get(0).getDistance();

                        model.setTripDuration((long)duration);
                        model.setTripDistance((long)distance);

                        endMarker.setIcon(BitmapDescriptorFactory.fromView(driverMapView.createInfoView(getPickupTimeText())));
                        endMarker.setAnchor(0.09f, 1.0f);

                        // Metres become kilometres and seconds become whole minutes. Pickup 1500 m
                        // and 300 s plus trip 4500 m and 950 s send 6.0 km and 1250 / 60 = 20
                        // minutes, with the remainder dropped.
                        model.requestPayBelike(((model.getPickupDistance() + model.getTripDistance()) / 1000F), (int) ((model.getPickupDuration() + model.getTripDuration()) / 60));
                    }
                }
            }
        });
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // A failed lookup leaves the previous pickup address in place.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null
                        || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                Logger.infoFormat("location_address", "city:%s-builder:%s-business:%s",
                        address.getCity(), address.getBuilding(), address.getBusinessAreas());
                String addressString = address.getFormatAddress();
                // The formatted address always becomes the pickup address; reverseGeocode is only
                // called with the start point in this class.
                model.setStartAddress(addressString);

                driverMapView.hideCarMarker();

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int i) {
                // Mode 2 draws the first path from searchPickupRoute. Mode 4 draws every path from
                // searchDestRoute and labels the destination marker with the arrival time. In
                // other modes the answer is ignored.
                if (model.getMode() == 2) {
                    drawDrivePath(result.getPaths().get(0));
                } else if (model.getMode() == 4) {
                    drawDriveRoutes(result.getPaths());

                    endMarker.setIcon(BitmapDescriptorFactory.fromView(driverMapView.createInfoView(getArriveTimeText())));
                    endMarker.setAnchor(0.5f, 1.0f);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });

        // The device location is the pickup until the user pans the map.
        model.setStartPoint(model.refreshLocation());
    }

    /**
     * Without GPS, locating stops and the camera stays put; otherwise the camera centres on a
     * fresh location at zoom 18.
     */
    public void locateMe() {
        boolean enable = isGpsEnabled(context);
        if (!enable) {
            driverMapView.stopLocating();
            return;
        }

        if (getCurrentLatLng() != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(model.refreshLocation(), 18F));
        }
    }

    /**
     * Adds the pickup and trip seconds to the current time. At 08:00 with 300 s to the pickup and
     * 900 s of trip, the hour and minute formatted are 08:20.
     */
    public String getPickupTimeText() {
        long time = (System.currentTimeMillis() + model.getPickupDuration() * 1000L);
        time = (time + model.getTripDuration() * 1000L);
        return String.format(context.getString(R.string.ride_car_time_to_end), DateUtil.getHourAndMinute(time));
    }

    public String getArriveTimeText() {
        long time = System.currentTimeMillis();
        // The model's pay amount is read as seconds. drawDriveRoutes passes its summed route
        // duration to setPayAmount before the mode-4 route callback calls this.
        time = time + model.getPayAmount() * 1000L;
        return String.format(context.getString(R.string.ride_car_time_to_end), DateUtil.getHourAndMinute(time));
    }

    /**
     * Text for the pickup marker's info view. Mode 2 shows the time to pickup, mode 3 the waiting
     * time from the retry count, and every other mode an empty string.
     */
    public String getStatusText() {
        String message = "";
        if (model.getMode() == 2) {
            long duration = model.getPickupDuration() * 1000L;
            String time = DateUtil.parserLongToTime(duration);
            message = String.format(context.getString(R.string.ride_car_time_to_start), time);
        } else if (model.getMode() == 3) {
            // The retry count rises by one on each runWaitCountdown pass made in mode 3.
            long max = model.getRetryCount();

            String time = DateUtil.getMinueAndSecond(max);

            message = String.format(context.getString(R.string.ride_car_time_start_wait), time);
        }
        return message;
    }

    /**
     * 定位时添加定位图标
     */
    private void addSelfMarker() {
        // Without GPS, locating stops, but the marker is still added if the model has a location.
        boolean enable = isGpsEnabled(context);
        if (!enable) {
            driverMapView.stopLocating();
        }

        LatLng latLng = getCurrentLatLng();
        if (latLng != null) {
            // Zooms to 18 on the device location and puts a centre-anchored, non-draggable self
            // icon there.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(model.refreshLocation(), 18F));
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.anchor(0.5f, 0.5f);
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.driver_car_mine_loaction));
            options.setFlat(false);
            map.addMarker(options);
        }
    }

    /**
     * 显示开始与结束的Marker
     */
    public void showMarkers() {
        // Each call adds new start and end markers without removing earlier ones, then fits both
        // on screen.
        boolean enable = isGpsEnabled(context);
        if (!enable) {
            driverMapView.stopLocating();
        }

        LatLng latLng = model.getStartPoint();
        if (latLng != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromView(driverMapView.getLeftView()));
            options.setFlat(false);
            startMarker = map.addMarker(options);
        }

        LatLng endLatLng = model.getEndPoint();
        if (endLatLng != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(endLatLng);
            options.draggable(false);
            options.icon(BitmapDescriptorFactory.fromView(driverMapView.getRightView()));
            options.setFlat(false);
            endMarker = map.addMarker(options);
        }

        // Both markers are read here, so both points must be set, or markers from an earlier call
        // must exist.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startMarker.getPosition());
        builder.include(endMarker.getPosition());
        // Padding is 20 dp left, 100 dp right, 100 dp top and 220 dp bottom; showDriverRoute and
        // startTrip use the same values.
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                DisplayUtils.dpToPx(context, 20),
                DisplayUtils.dpToPx(context, 100),
                DisplayUtils.dpToPx(context, 100),
                DisplayUtils.dpToPx(context, 220)));
    }

    /**
     * Switches to the pickup leg. The destination marker goes back to its plain icon, the pickup
     * marker shows the pickup time text, and the camera fits the pickup and the car.
     */
    public void showDriverRoute() {
        boolean enable = isGpsEnabled(context);
        if (!enable) {
            driverMapView.stopLocating();
        }

        endMarker.setIcon(BitmapDescriptorFactory.fromView(driverMapView.getRightView()));
        endMarker.setAnchor(0.5f, 1.0f);

        startMarker.setIcon(BitmapDescriptorFactory.fromView(driverMapView.createInfoView(getPickupTimeText())));
        startMarker.setAnchor(0.11f, 1.0f);

        // Creates the car marker at the model's car location if none exists yet; an existing
        // marker keeps its position.
        carMoveMarker = getOrCreateCarMarker(model.getCarLocation());

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startMarker.getPosition());
        builder.include(carMoveMarker.getPosition());
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                DisplayUtils.dpToPx(context, 20),
                DisplayUtils.dpToPx(context, 100),
                DisplayUtils.dpToPx(context, 100),
                DisplayUtils.dpToPx(context, 220)));
    }

    private void reverseGeocode(LatLng latLng) {
        // Searches a radius of 50 around the point, in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(GeoUtils.toLatLonPoint(latLng),
                50, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 显示错误消息
     */
    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void showStatus(int message) {
        view.showToast(message);
    }

    @Override
    public void updateStatus(int status) {
        // The map is cleared before the unfinished order is loaded again, so no earlier markers or
        // lines stay.
        driverMapView.clearMap();

        model.loadUnCompleteOrder();
    }

    /**
     * Rebuilds the screen stage by stage for a loaded order's state string: "0" starts over, and
     * the other states replay the steps up to their own. Any other string does nothing.
     */
    @Override
    public void showOrderStatus(String state) {
        if("0".equals(state)){
            driverMapView.startLocating();

            model.reset();
            // After the reset, availability is requested as it is for a new pickup.
            model.requestAvailable();
        }else if("1".equals(state)){
            driverMapView.startLocating();
            // A reopened order: its pickup and destination marked as callCar marks them.
            showMarkers();

            onOrderReady();
        }else if("2".equals(state)){
            // Reopened at the pickup or on the trip: first the accepted order's screen and markers, that these steps move on.
            showOrderStatus("1");

            onReachedPickup();
        }else if("3".equals(state)){
            // "3" skips onReachedPickup, so the mode goes from 2 straight to 4 and no wait
            // countdown starts.
            showOrderStatus("1");

            startTrip();
        }
    }

    /**
     * Starts the distance chain, which needs the car location that the availability answer
     * provides.
     */
    @Override
    public void onServiceAvailable() {
        searchDistanceToPickup();
    }

    /**
     * 获取支付信息回调
     */
    @Override
    public void onPayBelikeReady() {
        // Runs once the fare estimate requested at the end of the distance chain is ready.
        driverMapView.setupView();
    }

    @Override
    public void hideLoading() {
        // Only the pickup-choosing mode reports availability. State 5 shows the no-car title;
        // state 4 shows the out-of-area title and a toast, then draws the service areas.
        if(model.getMode() == 0) {
            if (model.getAvailableState() == 5) {
                String message = context.getString(R.string.ride_car_no_car);
                driverMapView.showTitle(message);
            } else if (model.getAvailableState() == 4) {
                String message = context.getString(R.string.ride_car_out);
                driverMapView.showTitle(message);

                view.showToast("当前不在服务区域内，无法叫车");

                List<List<LatLng>> res = model.getServiceAreas();
                if(res == null){
                    view.showToast("未获取到服务区域");
                }else{
                    // Each service area is drawn as a separate line from its own point list.
                    for(List<LatLng> list : res){
                        driverMapView.drawRoute(list);
                    }
                }
            }
        }
    }

    @Override
    public void onOrderReady() {
        // Mode 2 makes route answers draw the pickup path and makes the status text show the time
        // to pickup. The delivery id and orderState 1 are what onDestroy saves.
        model.setMode(2);
        model.deliveryId = model.getOrder().deliveryId;
        model.orderState = 1;
        driverMapView.refreshView();
    }

    @Override
    public void onOrderUpdated() {

    }

    /**
     * Locating restarts for every error. Code 3010 adds a dialog and falls through to the toast
     * after the switch, and 3040 returns after its own toast, so each code shows the message
     * exactly once.
     */
    @Override
    public void showError(int code, String message) {
        driverMapView.startLocating();
        switch (code) {
            case 3010:
                driverMapView.showDialog();
                break;
            case 3040:
                view.showToast(message);
                return;
            default:
                break;
        }
        view.showToast(message);
    }

    @Override
    public void onOrderCancelled() {
        driverMapView.startLocating();

        // Back to mode 0 with an empty delivery id, which lets checkOrderAndRefresh request
        // availability again.
        model.setMode(0);
        model.orderState = 0;
        model.deliveryId = "";

        driverMapView.resetView();
    }

    @Override
    public void onCancelFailed() {
        driverMapView.startLocating();
        view.showToast(R.string.ride_car_cancel_order_fail);
    }

    /**
     * Car location to pickup. The distance listener matches the answer by its pickup destination,
     * and the camera listener calls this only when a car location exists.
     */
    private void searchDistanceToPickup() {
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.addOrigins(GeoUtils.toLatLonPoint(model.getCarLocation()));
        query.setDestination(GeoUtils.toLatLonPoint(model.getStartPoint()));
        query.setType(1);

        distanceSearch.calculateRouteDistanceAsyn(query);
    }

    /**
     * Pickup to destination; called only from the distance listener after the pickup leg is
     * stored.
     */
    private void searchDistanceToDest() {
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.addOrigins(GeoUtils.toLatLonPoint(model.getStartPoint()));
        query.setDestination(GeoUtils.toLatLonPoint(model.getEndPoint()));
        query.setType(1);

        distanceSearch.calculateRouteDistanceAsyn(query);
    }

    /**
     * Drive route from the car to the pickup, using the default single-route strategy with no
     * waypoints or avoided areas. The route listener draws it only while the mode is 2.
     */
    public void searchPickupRoute() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                GeoUtils.toLatLonPoint(model.getCarLocation()),
                GeoUtils.toLatLonPoint(model.getStartPoint()));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo,
                RouteSearch.DRIVING_SINGLE_DEFAULT,
                null,
                null,
                "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Drive route from the car to the destination, drawn by the route listener while the mode is
     * 4, which startTrip sets before calling this.
     */
    public void searchDestRoute() {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                GeoUtils.toLatLonPoint(model.getCarLocation()),
                GeoUtils.toLatLonPoint(model.getEndPoint()));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo,
                RouteSearch.DRIVING_SINGLE_DEFAULT,
                null,
                null,
                "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    public void checkOrderAndRefresh() {
        // Availability is requested only while no order id is held.
        if (TextUtils.isEmpty(model.deliveryId)) {
            model.requestAvailable();
        }
    }

    public void notifyDriverStarted() {
        driverMapView.clearMap();
        model.pollOrderStatus();
    }

    public void notifyOrderFinished() {
        driverMapView.clearMap();
        model.cancelOrder();
    }

    /**
     * Draws a dotted two-point line straight from the device location to the pickup, not a road
     * route.
     */
    public void drawPickupLine() {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(getCurrentLatLng());
        latLngs.add(getPickupLatLng());
        map.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(DisplayUtils.dpToPx(context, 2f))
                .color(context.getResources().getColor(R.color.colorMain))
                .setDottedLine(true));
    }

    /**
     * Joins every step's polyline into one solid line, then stores the summed distance and
     * duration as the pickup figures. A path with no steps draws and stores nothing.
     */
    public void drawDrivePath(DrivePath response) {
        // 添加 起终点 路线
        if(response.getSteps() != null && !response.getSteps().isEmpty()){
            List<LatLng> latLngs = new ArrayList<>();
            float distance = 0;
            float duration = 0;
            for (DriveStep driveStep : response.getSteps()) {
                distance += driveStep.getDistance();
                duration += driveStep.getDuration();

                if (driveStep.getPolyline() != null && !driveStep.getPolyline().isEmpty()) {
                    for (LatLonPoint latLonPoint : driveStep.getPolyline()) {
                        latLngs.add(GeoUtils.toLatLng(latLonPoint));
                    }
                }
            }

            map.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(DisplayUtils.dpToPx(context, 2f))
                    .color(context.getResources().getColor(R.color.colorMain))
                    .setDottedLine(false));

            // Totals over all steps. Steps of 1200 m/180 s and 800 m/120 s store 2000 in the pickup
            // distance and 300 in the pickup duration. The pickup duration drives the mode-2 status
            // text.
            model.setPickupDistance((long) distance);
            model.setPickupDuration((long) duration);
        }

    }

    public void onReachedPickup() {
        // Mode 3 switches the status text to the waiting time, and the countdown raises the retry
        // count that this text shows.
        model.setMode(3);
        model.orderState = 2;

        // The pickup-time text shows until the first CarHandler message replaces it with the
        // waiting text.
        startMarker.setIcon(BitmapDescriptorFactory.fromView(driverMapView.createInfoView(getPickupTimeText())));
        startMarker.setAnchor(0.11f, 1.0f);

        runWaitCountdown();
    }

    /**
     * Keeps the presenter through WeakHandler. For each message it redraws the pickup marker's
     * info view with getStatusText, so the countdown's worker never touches the marker itself.
     */
    private static class CarHandler extends WeakHandler<RideCarDriverPresenter> {

        public CarHandler(RideCarDriverPresenter model) {
            super(model);
        }

        @Override
        public void handleMessage(Message msg) {
            getWRef().startMarker.setIcon(
                    BitmapDescriptorFactory.fromView(getWRef().driverMapView.createInfoView(getWRef().getStatusText())));
            super.handleMessage(msg);
        }
    }

    /**
     * Assigned in the constructor; runWaitCountdown posts to it.
     */
    private CarHandler handler;

    /**
     * Each call makes one pass: in mode 3 the retry count rises by one, then after one second
     * message 0 tells CarHandler to redraw the status.
     */
    private void runWaitCountdown() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (model.getMode() == 3) {
                    model.incrementRetryCount();
                }
                try {
                    // If the sleep is interrupted, the message is not sent and the error is
                    // logged.
                    Thread.sleep(1000L);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException ex) {
                    Logger.errorWithThrowable("ride_car_wait", "car on start wait countdown is exception:", ex);
                }
            }
        });
    }

    /**
     * 开始行程
     */
    public void startTrip() {
        // Mode 4 makes the route listener draw the destination route and keeps the animation loop
        // running; orderState 3 is what onDestroy saves.
        model.setMode(4);
        model.orderState = 3;

        startMarker.setIcon(BitmapDescriptorFactory.fromView(driverMapView.getLeftView()));
        startMarker.setAnchor(0.5f, 1.0f);

        endMarker.setIcon(BitmapDescriptorFactory.fromView(driverMapView.getRightView()));
        endMarker.setAnchor(0.5f, 1.0f);

        // resetCarLocation has to run before searchDestRoute, which reads getCarLocation as the
        // route origin. carMoveMarker is created from that location if showDriverRoute has not made it.
        model.resetCarLocation();
        carMoveMarker = getOrCreateCarMarker(model.getCarLocation());

        // Fits the car and the destination, using the same padding as showMarkers.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(carMoveMarker.getPosition());
        builder.include(endMarker.getPosition());
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                DisplayUtils.dpToPx(context, 20),
                DisplayUtils.dpToPx(context, 100),
                DisplayUtils.dpToPx(context, 100),
                DisplayUtils.dpToPx(context, 220)));

        searchDestRoute();
        // The loop starts while the route answer is still pending, so the two run side by side.
        startCarAnimationLoop();
    }

    /**
     * Joins all returned paths into a single solid line, not one line per path, and sums all their
     * steps. A null or empty list draws nothing.
     */
    private void drawDriveRoutes(List<DrivePath> drivePathList) {
        if(drivePathList == null || drivePathList.isEmpty())
            return;

        List<LatLng> latLngs = new ArrayList<>();
        float distance = 0;
        float duration = 0;

        for(DrivePath path : drivePathList){
            if(path.getSteps() != null && !path.getSteps().isEmpty()) {
                for (DriveStep driveStep : path.getSteps()) {
                    distance += driveStep.getDistance();
                    duration += driveStep.getDuration();

                    if (driveStep.getPolyline() != null && !driveStep.getPolyline().isEmpty()) {
                        for (LatLonPoint latLonPoint : driveStep.getPolyline()) {
                            latLngs.add(GeoUtils.toLatLng(latLonPoint));
                        }
                    }
                }
            }
        }

        map.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .width(DisplayUtils.dpToPx(context, 2f))
                .color(context.getResources().getColor(R.color.colorMain))
                .setDottedLine(false));

        // The summed distance goes to setOrderDuration and the summed duration to setPayAmount,
        // which getArriveTimeText reads as seconds.
        model.setOrderDuration((long) distance);
        model.setPayAmount((long) duration);
    }

    /**
     * The point is used only on first creation; later calls return the existing marker unchanged.
     */
    private SmoothMoveMarker getOrCreateCarMarker(LatLng latLng) {
        if (carMoveMarker == null) {
            carMoveMarker = new SmoothMoveMarker(map);
            carMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car));
            carMoveMarker.setPosition(latLng);
        }
        return carMoveMarker;
    }

    /**
     * A do-while loop, so one step always runs; it then sleeps 3000 ms and repeats while the mode
     * is 4 and onDestroy has not run. An interrupted sleep is logged and the loop continues.
     */
    private void startCarAnimationLoop() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                do {
                    moveCarOneStep();
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException ex) {
                        Logger.errorWithThrowable("ride_car_wait", "car on start wait countdown is exception:", ex);
                    }
                } while (model.getMode() == 4 && !isPaused);
            }
        });
    }

    private void moveCarOneStep() {
        // If no car marker exists yet, it is created at the last known location, so that first
        // step starts where the newest fix is.
        SmoothMoveMarker carMarker = getOrCreateCarMarker(LocationManager2.getInstance().getLastLatLng());
        LatLng position = carMoveMarker.getPosition();

        // Builds the path from where the marker is now to the newest location.
        routePoints.clear();
        routePoints.add(position);
        routePoints.add(LocationManager2.getInstance().getLastLatLng());

        carMarker.setPoints(routePoints);
        // Each two-point path runs with a total duration of 4, while new steps start every 3000
        // ms.
        carMarker.setTotalDuration(4);
        carMarker.startSmoothMove();
    }

    private void restorePendingOrder() {
        // When SessionManager reports notifications as disabled, the view shows a status for the
        // stored region.
        if (!SessionManager.getInstance().isNotifyEnabled()) {
            driverMapView.showStatus(SessionManager.getInstance().getRegion());
        }
    }
}
