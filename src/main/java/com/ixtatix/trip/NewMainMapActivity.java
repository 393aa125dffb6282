/*
 * Main map screen of a car-rental client. It shows nearby cars on an AMap view, switches the
 * bottom panel between browsing, car preview, reservation and rent, and drives a rented car's lock
 * over Bluetooth LE. onCreate wires the map, the fragments, one HTTP helper per server call (each
 * with a fixed callback), the map listeners and the BLE service. Several callbacks post EventBus
 * events that the main-thread @Subscribe methods turn into state: the rentOrder/reserveOrder
 * beans, the renting/reserving flags, markers and the visible panel. BLE replies come back through
 * a broadcast receiver into handleBlueData, which pairs, reports control results or reassembles a
 * status frame before sending a lock command.
 */
package com.ixtatix.trip;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.AnimRes;
import android.support.annotation.RequiresApi;
import android.support.base.BaseActivity;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.beans.BlueReportResBean;
import android.support.network.https.BlueReportHttp;
import android.support.network.https.BlueReturnCarHttp;
import android.support.network.https.CarDetailInfoHttp;
import android.support.network.https.CarDynamicCostHttp;
import android.support.network.https.CarListInfoHttp;
import android.support.network.https.CheckUserCarStateHttp;
import android.support.network.https.GetBackCarAreaHttp;
import android.support.network.https.RentCarHttp;
import android.support.network.https.ReserveCarHttp;
import android.support.network.https.UserInfoHttp;
import android.support.utils.CommonUtil;
import android.support.utils.DateUtil;
import android.support.utils.ResUtil;
import android.support.utils.ToastUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.blueTooth.BleCommands;
import com.ixtatix.trip.blueTooth.BluetoothUuids;
import com.ixtatix.trip.blueTooth.BluetoothLeService;
import com.ixtatix.trip.blueTooth.CharacteristicSender;
import com.ixtatix.trip.blueTooth.HexUtil;
import com.ixtatix.trip.helper.event.TripEvents;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.PersonalCenter.checkIllegal.NewCheckIllegalActivity;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.MyLanting;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.PersonalCenter.order.NewMyTripActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.trip.activities.MapSearchActivity;
import com.ixtatix.trip.module.trip.service.resonse.CancelReserveResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.service.resonse.MapCarListResponse;
import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;
import com.ixtatix.trip.module.trip.service.resonse.VehicleResBean;
import com.ixtatix.trip.module.trip.service.resonse.CurrentCostResBean;
import com.ixtatix.trip.module.trip.service.map.WalkRouteDrawer;
import com.ixtatix.trip.module.trip.fragment.CarPreReserveFragment;
import com.ixtatix.trip.module.trip.fragment.CarRentFragment;
import com.ixtatix.trip.module.trip.fragment.CarReserveFragment;
import com.ixtatix.trip.module.trip.fragment.MainFragment;
import com.ixtatix.trip.module.trip.fragment.TopFragment;
import com.ixtatix.trip.module.trip.model.MapTimeDistance;
import com.ixtatix.trip.service.LoopCarStatusService;
import com.ixtatix.trip.views.CommonDialog;
import com.ixtatix.trip.views.OlaMapFrameLayout;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requires API 18 because BluetoothManager, LE scanning and the GATT classes used below start at
 * that level. As a CharacteristicSender it writes raw command packets to the connected GATT
 * characteristic through sendValue.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NewMainMapActivity extends BaseActivity implements CharacteristicSender{
    private static final String TAG = NewMainMapActivity.class.getSimpleName();
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.map_location)
    CircleImageView mMapLocation;
    @BindView(R.id.map_service)
    CircleImageView mMapService;
    @BindView(R.id.map_tip)
    ImageView mMapTip;
    @BindView(R.id.map_container)
    OlaMapFrameLayout mMapContainer;
    @BindView(R.id.map_top_container)
    OlaMapFrameLayout mMapTopContainer;
    @BindView(R.id.share)
    ImageView share;
    /**
     * These tags name the fragments inside the FragmentManager; initFragments and doSwitchFragment
     * find panels by these exact strings, so a panel restored after recreation is only reused if
     * its tag is unchanged.
     */
    private static final String MAIN_FRAGMENT_TAG = "MainFragment";       //主界面
    private static final String TOP_FRAGMENT_TAG = "topFragment";        //顶部搜索
    private static final String RESERVE_FRAGMENT_TAG = "mCarReserveFragment";     //约车
    private static final String RENT_FRAGMENT_TAG = "mCarRentFragment";       //租车
    private static final String TOP_MAIN_FRAGMENT_TAG = "TopMainFragment";    //主界面topfragment
    private static final String TOP_RENT_FRAGMENT_TAG = "TopRentFragment";     //租车topfragment
    private static final String TOP_RESERVE_FRAGMENT_TAG = "TopReserveFragment";      //约车topfragment
    private static final String PRE_RESERVE_FRAGMENT_TAG = "CarPreReserveFragment";   //主界面点击车辆信息fragment
    private static final String RECOMMENDED_TAG ="recommended";
    /**
     * Assigned in initDefaultFragments, or fetched lazily by doSwitchFragment when still null; the
     * restore branch of initFragments uses a local manager and leaves this field for
     * doSwitchFragment to fill.
     */
    private FragmentManager fragmentManager;                            //fragment管理者
    /**
     * 主页面
     */
    private MainFragment mainFragment;                                  //首页fragment
    private CarReserveFragment carReserveFragment; //预约车辆fragment
    private CarRentFragment carRentFragment; //租车fragment
    private TopFragment topFragment;
    private CarPreReserveFragment carPreReserveFragment;
    /**
     * Tag of the panel last switched to. switchFragment skips a switch to the same tag, and the
     * map-click handler and user-info callback read it to decide what to do. It stays null until
     * initFragments sets it to the main tag.
     */
    private String currentFragmentTag;
    /**
     * Set by startToRent and by the check-state callback; while non-null, startReserve returns
     * early and the car-list callback stops redrawing markers, so a rent outranks a reservation.
     */
    private RentCarResBean rentOrder;  //存储租车信息
    /**
     * Set by startReserve; cleared by startToRent, FinishUseEvent, cancelReserve and the
     * no-reservation event. While non-null the car-list callback leaves the map untouched.
     */
    private ReserveResBean reserveOrder;             //预约车辆信息
    private LocationHelper locationHelper;
    /**
     * Both flags stop marker clicks and car-detail replies from opening the preview panel; the
     * locate button also uses them to skip refreshing nearby cars during an order.
     */
    private boolean reserving; //预约标志位
    private boolean renting; //租车标志位
    /**
     * Set by handleRefundState each time it dispatches a reserve or rent request.
     */
    private boolean refundPending;                                 //还车标志位
    /**
     * True from a fling until the next touch-down or map-stable callback; addCarMarker returns
     * without adding anything while it is set.
     */
    private boolean mapDragged;
    /**
     * Raised by the screen-marker bounce animation at its start and lowered at its end.
     */
    private boolean markerAnimating;
    private Marker rentCarMarker;   //租车模式下的车辆Marker
    private Marker screenMarker; //屏幕中心Marker
    private Marker gpsMarker;   //用户的位置（gps or 网络）
    /**
     * 网络交互
     */
    private CheckUserCarStateHttp checkCarStateHttp; //检测用户是否预约/租车Http
    private CarListInfoHttp carListHttp; //周围车辆列表Http
    private ReserveCarHttp reserveCarHttp; //预约车辆Http
    private RentCarHttp rentCarHttp; //租车Http
    private UserInfoHttp userInfoHttp;
    private CarDynamicCostHttp dynamicCostHttp; //行程费用
    private CarDetailInfoHttp carDetailHttp;  //请求车辆详情
    private BlueReportHttp blueReportHttp; //发送蓝牙操作记录
    private BlueReturnCarHttp blueReturnHttp;
    private GetBackCarAreaHttp backAreaHttp;   //还车区域
    /**
     * Reassembly state for a multi-packet status frame: blueFrameBuffer holds blueFrameLength
     * bytes (55, set by startBlueCheckFrame) and blueFrameOffset counts the bytes copied so far.
     */
    private int blueFrameOffset;
    private int blueFrameLength;
    private byte[] blueFrameBuffer;
    /**
     * Starts empty and is replaced by the uuid from each successful BLE report reply; every later
     * blueReport call passes the latest value back to the server.
     */
    private String blueReportUuid = "";
    /**
     * 常量
     */
    public static final int MSG_LOCATE = 0;
    public static final int MSG_LOCATE_CAMERA = 1;
    public static final int MSG_SHOW_BUBBLE = 521;
    public static final int MSG_RESERVED_888 = 888;

    /*** 地图 ***/
    @BindView(R.id.weizhang_num)
    TextView weizhang_num;
    @BindView(R.id.onUsing_tip)
    TextView mOnUsingTip;
    @BindView(R.id.weizhang_layout)
    LinearLayout weizhang_layout;
    @BindView(R.id.on_usingtip_layout)
    LinearLayout mOnUsingtipLayout;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Request code shared by ActivityCompat.requestPermissions and the permission listener in
     * callService, so the grant is matched back to the call request.
     */
    private int permissionRequestCode = 100;
    private String[] callPermissions = {android.Manifest.permission.CALL_PHONE};
    /**
     * 步行路线
     */
    private WalkRouteDrawer walkTrack = null;
    /**
     * Obtained in initBluetooth; the activity finishes when the device has no adapter or no BLE
     * feature.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private WalkRouteResult walkRouteResult = null;
    /**
     * A single Timer thread runs every CostTask; cancelling a task leaves the timer usable for the
     * next rent until onDestroy cancels the timer itself.
     */
    private Timer costTimer = new Timer();
    private CostTask costTask;
    /**
     * After addTrackPoint it holds at most two points, the previous and the newest position;
     * startTrackRoute also fills it with exactly two.
     */
    private ArrayList<LatLng> trackPoints = new ArrayList<>();   //租车模式轨迹绘制坐标点
    /**
     * Each car marker this screen adds, so removeCarMarker and showCarInfoWindow can find one by
     * plate; clearMap empties it together with the map.
     */
    private List<Marker> carMarkers = new ArrayList<Marker>();   //主界面附近车辆Marker
    private LatLng trackStart;
    private LatLng trackEnd;
    private LatLng lastLocation;
    private LatLng targetLocation;
    /**
     * Path for animateSmoothMove; that method replaces the point nearest the start and animates
     * from there to the end of the list.
     */
    private ArrayList<LatLng> smoothPoints = new ArrayList<>();// 轨迹点
    private Circle circle;
    /**
     * Display size in pixels, read once in onCreate from the default display metrics.
     */
    private int screenWidth;
    private int screenHeight;
    private boolean loggedIn;
    /**
     * Set whenever a VIN-scan event arrives, whether or not a detail request was sent.
     */
    private boolean rentBookedByVin;
    /**
     * Text for the MSG_SHOW_BUBBLE case; it must be set before that message is sent, because the
     * handler reads the field when the message runs.
     */
    private String bubbleMessage;   //气泡提示文字
    private PopupWindow sannerPopup;
    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms exits.
     */
    private long lastBackPressTime = 0L;
    /**
     * Created while the activity is constructed on the main thread, so messages run on the main
     * looper; returning true marks each message handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOCATE:
                    // Without a fix the message is dropped and the marker stays where it was.
                    LatLng location = locationHelper.getLocation();
                    if (location != null) {
                        updateLocationMarker(location);
                        showLatLngInfo(location);
                    }
                    break;
                case MSG_LOCATE_CAMERA:
                    // Moves the position marker to the user's fix but reports the camera centre to
                    // showLatLngInfo, because after a car-list redraw the camera may be looking
                    // elsewhere.
                    LatLng location2 = locationHelper.getLocation();
                    if (location2 != null) {
                        updateLocationMarker(location2);
                        LatLng target = aMap.getCameraPosition().target;
                        if (target != null) {
                            showLatLngInfo(target);
                        }
                    }
                    break;
                case MSG_SHOW_BUBBLE: //气泡显示
                    // The bubble stays for 2000 ms.
                    LemonBubble.showError(NewMainMapActivity.this, bubbleMessage, 2000);
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    /*** 蓝牙 ***/
    private BluetoothLeService bluetoothService;
    /**
     * Chosen during service discovery; every matching UUID overwrites it, so after the loop it
     * holds the last match in discovery order. sendValue and BlueToothOpen need it non-null, and
     * resetBluetooth clears it.
     */
    private BluetoothGattCharacteristic blueCharacteristic;
    /**
     * True while a status frame is being reassembled; handleBlueData then appends incoming packets
     * instead of reading a header.
     */
    private boolean receivingBlueFrame;
    /**
     * Last RSSI per device; onBlueDeviceFound only replaces it when the reading moves by more than
     * 10.
     */
    private HashMap<BluetoothDevice, Integer> rssiByDevice = new HashMap<>();
    /**
     * Devices already seen in the current scan; BlueToothOpen clears it before a new scan so each
     * device is handled once per scan.
     */
    private ArrayList<BluetoothDevice> scannedDevices = new ArrayList<>();
    /**
     * Set when the scan finds the rented car's device; BlueToothOpen treats it, a characteristic
     * and a connected state together as ready to send.
     */
    private BluetoothDevice blueDevice;
    private String pinCode = "YOUR_PIN_CODE";
    /**
     * Start of the current LE scan; onBlueDeviceFound gives up once a new device arrives more than
     * 3000 ms after this.
     */
    private long bleScanStartTime;
    /**
     * True while the camera is at zoom 14 or below; clearMap redraws the return-area polygon only
     * in that state.
     */
    private boolean showingBackArea = false;

    /**
     * Adds one polygon per call with a 4 px stroke; the map keeps every polygon until aMap.clear,
     * so callers redraw only after clearing.
     */
    private void drawPolygon(int strokeColor, int fillColor, ArrayList<LatLng> points) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : points)
            polygonOptions.add(latLng);
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(4);
        polygonOptions.fillColor(fillColor);
        aMap.addPolygon(polygonOptions);
    }

    /**
     * MapView needs onCreate with the saved bundle before getMap returns a usable map; rotation
     * gestures are turned off so the map stays north-up, and the zoom buttons are hidden while the
     * scale bar shows.
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        //初始化地图
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
    }

    /**
     * A fresh start builds every panel; after recreation the FragmentManager has already restored
     * panels by tag, so only missing ones are created and none is added twice. Any exception in
     * the restore path is caught and ignored.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            initDefaultFragments();
        } else {
            try {
                FragmentManager fm = getSupportFragmentManager();
                //在内存回收后通过findFragmentByTag找到缓存的fragment,避免重复创建，错乱
                mainFragment = (MainFragment) fm.findFragmentByTag(MAIN_FRAGMENT_TAG);
                topFragment = (TopFragment)fm.findFragmentByTag(TOP_FRAGMENT_TAG);
                carReserveFragment = (CarReserveFragment) fm.findFragmentByTag(RESERVE_FRAGMENT_TAG);
                carRentFragment = (CarRentFragment) fm.findFragmentByTag(RENT_FRAGMENT_TAG);
                carPreReserveFragment = (CarPreReserveFragment) fm.findFragmentByTag(PRE_RESERVE_FRAGMENT_TAG);
                FragmentTransaction transaction = fm.beginTransaction();
                if (mainFragment == null) {
                    mainFragment = MainFragment.newInstance();         //创建首页fragment
                    transaction.add(R.id.map_container, mainFragment, MAIN_FRAGMENT_TAG);
                }
                if(topFragment == null){
                    topFragment = TopFragment.newInstance();
                    transaction.add(R.id.map_top_container,topFragment,TOP_FRAGMENT_TAG);
                }
                if (carReserveFragment == null) {
                    carReserveFragment = CarReserveFragment.newInstance();
                    // New secondary panels are added hidden, so after the commit only the main
                    // panel is visible.
                    transaction.add(R.id.map_container, carReserveFragment, RESERVE_FRAGMENT_TAG).hide(carReserveFragment);
                }
                if (carRentFragment == null) {
                    carRentFragment = CarRentFragment.newInstance();
                    transaction.add(R.id.map_container, carRentFragment,RENT_FRAGMENT_TAG).hide(carRentFragment);
                }
                if(carPreReserveFragment == null){
                    carPreReserveFragment = CarPreReserveFragment.newInstance();
                    transaction.add(R.id.map_container,carPreReserveFragment,PRE_RESERVE_FRAGMENT_TAG).hide(carPreReserveFragment);
                }
                // Committed synchronously so the findFragmentByTag call inside doSwitchFragment
                // sees these panels at once.
                transaction.commitNowAllowingStateLoss();
                currentFragmentTag = MAIN_FRAGMENT_TAG;
                // Calls doSwitchFragment directly because switchFragment would skip a switch to
                // the tag that was just stored.
                doSwitchFragment(currentFragmentTag, com.ixtatix.trip.R.anim.slide_in_left, com.ixtatix.trip.R.anim.slide_out_right);
            } catch (Exception e){

            }
        }
    }

    //初始化定位及地图监听
    private void initMapListeners() {
        /*** 初始化步行路线 ***/
        routeSearch = new RouteSearch(this);
        // Walk-route results arrive asynchronously in routeSearchListener, which draws the first
        // path.
        routeSearch.setRouteSearchListener(routeSearchListener);
        // The location singleton gets the application context so it does not hold this activity;
        // onDestroy stops it.
        locationHelper = LocationHelper.getInstance();
        locationHelper.init(App.getAppContext());
        locationHelper.startLocation();
        // Once tiles are ready it prompts for GPS, then, if a fix exists, zooms to level 18 on it,
        // redraws the position marker after 500 ms and loads nearby cars. Without a fix nothing
        // moves until the user presses the locate button.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                checkGpsEnabled();
                LatLng location = locationHelper.getLocation();
                if (location != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                    handler.sendEmptyMessageDelayed(MSG_LOCATE, 500);
                    refreshNearbyCars();
                }
            }
        });
        // Only three callbacks matter: a fling sets mapDragged, and touch-down or a stable map
        // clears it, so the flag covers the coast after a fling.
        aMap.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float x, float y) {

            }

            @Override
            public void onSingleTap(float x, float y) {

            }

            @Override
            public void onFling(float velocityX, float velocityY) {
                mapDragged = true;
            }

            @Override
            public void onScroll(float distanceX, float distanceY) {

            }

            @Override
            public void onLongPress(float x, float y) {

            }

            @Override
            public void onDown(float x, float y) {
                mapDragged = false;
            }

            @Override
            public void onUp(float x, float y) {

            }

            @Override
            public void onMapStable() {
                mapDragged = false;
            }
        });
        // Car markers carry a CarMapResBean; any other marker yields a null car. The preview panel
        // opens only when no order is active, and returning true consumes the click so the map
        // does not also run its default marker handling.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Object data = marker.getObject();
                CarMapResBean car;
                if (data instanceof CarMapResBean) {
                    car = (CarMapResBean) data;
                    marker.showInfoWindow();
                } else {
                    car = null;
                }
                if (!renting && !reserving) {
                    carPreReserveFragment.showCarMap(car);
                    switchFragment(PRE_RESERVE_FRAGMENT_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return true;
            }
        });
        // Only markers whose object is a MapTimeDistance get a custom window showing walking time
        // and distance; for every other marker this returns null.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = null;
                Object data = marker.getObject();
                if (!(data instanceof CarMapResBean) && data instanceof MapTimeDistance) {
                    view = LayoutInflater.from(NewMainMapActivity.this).inflate(R.layout.map_duration_distance_view, null);
                    TextView duration = (TextView) view.findViewById(R.id.map_car_duration);
                    TextView distance = (TextView) view.findViewById(R.id.map_car_distance);
                    MapTimeDistance timeDistance = (MapTimeDistance) data;
                    duration.setText("步行约" + DateUtil.parserLongToTime(timeDistance.getDuration()));
                    // The cast truncates the distance, so 250.9 is shown as 250.
                    distance.setText((int) timeDistance.getDistance() + "米");
                }
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // At zoom 14 or lower the return area is shown, fetched only while no points are cached;
        // zooming back in above 14 wipes every overlay and re-adds only the rented car. During a
        // reservation the position marker and walk route are redrawn, and nearby cars are
        // requested on every camera stop.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (aMap.getCameraPosition().zoom <= 14) {
                    if (backAreaPoints.size() == 0) {
                        // The reply appends to backAreaPoints and draws the polygon, so the
                        // empty-list check keeps later zoom-outs from requesting and appending the
                        // same area again.
                        backAreaHttp.getBackArea(LocationHelper.cityCode, backAreaCode);
                    }
                    showingBackArea = true;
                } else {
                    showingBackArea = false;
                    clearMap();
                    if (rentOrder != null) {
                        addRentCarMarker(rentOrder);
                    }
                }
                if (reserving && reserveOrder != null) {
                    LatLng currentLocation = locationHelper.getLocation();
                    if (currentLocation != null) {
                        updateLocationMarker(currentLocation);
                    }
                    searchWalkRoute(new LatLng(reserveOrder.getGdLat(), reserveOrder.getGdLng()));
                }
                refreshNearbyCars();
            }
        });
        // Taps on the map are ignored while the rent or reservation panel is up; otherwise they
        // return to the main panel and, when logged in, refresh the user info that drives the
        // violation bar.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (currentFragmentTag.equals(RENT_FRAGMENT_TAG) || currentFragmentTag.equals(RESERVE_FRAGMENT_TAG)) {
                } else {
                    switchFragment(MAIN_FRAGMENT_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
                    if (loggedIn) {
                        userInfoHttp.obtainUserInfo();
                    }
                }
            }
        });
    }

    /**
     * Only the GPS provider is tested, so a device locating by network alone still gets the
     * prompt; confirming opens the system location settings.
     */
    private void checkGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpen) {
            new ConfirmDialog(NewMainMapActivity.this, 0, getString(R.string.no_provider_gps),
                    getString(R.string.set_location), getString(R.string.cancel), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(int index, boolean confirmed) {
                    if (confirmed) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                }
            }).show();
        }
    }

    //初始化蓝牙服务及广播
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initBluetooth() {
        // bluetoothService stays null until bleServiceConnection receives the binder, so anything
        // calling it before the connection completes would hit null.
        bindService(new Intent(this, BluetoothLeService.class), bleServiceConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, BluetoothLeService.class), bleServiceConnection, Context.BIND_AUTO_CREATE);
        // Registered with BluetoothLeService.BROADCAST_PERMISSION, so only senders holding that
        // permission reach bluetoothReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ublox.OLP524.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.ublox.OLP524.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.ublox.OLP524.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.ublox.OLP524.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.ublox.OLP524.ACTION_RSSI_UPDATE");
        registerReceiver(bluetoothReceiver, intentFilter, BluetoothLeService.BROADCAST_PERMISSION, null);
        // finish() does not return, so the adapter lookup below still runs after a missing BLE
        // feature; the activity is torn down later by the framework.
        if (!getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            finish();
        }
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter == null) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initMap uses mMapView, and startHttpRequests
        // must run before initMapListeners because the map callbacks call the HTTP helpers it
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main_map);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Stored once; the values do not follow later rotation.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initMap(savedInstanceState);
        initFragments(savedInstanceState);
        startHttpRequests();
        initMapListeners();
        initBluetooth();
        // Its connection callbacks do nothing; BIND_AUTO_CREATE creates the service and keeps it
        // running while this activity stays bound.
        bindService(new Intent(this, LoopCarStatusService.class), carServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // MapView needs each lifecycle call forwarded. Each resume also asks the server for an
        // active order and re-reads the login flag, since login may have changed on another
        // screen.
        super.onResume();
        mMapView.onResume();
        MobclickAgent.onResume(this);
        LemonBubble.hide();
        refreshUserCarState();
        loggedIn = ShareUtils.getBooleanParam("loginStatus");
        if(loggedIn){
            userInfoHttp.obtainUserInfo();
        }else{
            weizhang_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LemonBubble.hide();
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        if (locationHelper != null)
            locationHelper.stopLocation();
        if(costTask!=null) {
            costTask.cancel();
            costTask=null;
        }
        if(costTimer!=null) {
            costTimer.cancel();
            costTimer=null;
        }
        unregisterReceiver(bluetoothReceiver);
        unbindService(bleServiceConnection);
        resetBluetooth();
        unbindService(carServiceConnection);
    }

    /**
     * Sent with the city code from LocationHelper in each return-area request.
     */
    private String backAreaCode = "";
    @SuppressLint("WrongConstant")
    private void startHttpRequests() {
        checkCarStateHttp = new CheckUserCarStateHttp();
        checkCarStateHttp.execute(checkStateCallBack);
        carListHttp = new CarListInfoHttp();
        carListHttp.execute(carListCallBack);
        reserveCarHttp = new ReserveCarHttp();
        reserveCarHttp.execute(reserveCallBack);
        rentCarHttp = new RentCarHttp();
        rentCarHttp.execute(rentCallBack);
        userInfoHttp = new UserInfoHttp();
        userInfoHttp.execute(userInfoCallBack);
        dynamicCostHttp = new CarDynamicCostHttp();
        dynamicCostHttp.execute(costCallBack);
        carDetailHttp = new CarDetailInfoHttp();
        carDetailHttp.execute(carDetailCallBack);
        backAreaHttp = new GetBackCarAreaHttp();
        backAreaHttp.execute(new CcCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                handleBackAreaList(s, msg);
            }

            @Override
            public void onFailure(String msg, int code) {
                android.support.widget.ToastUtil.showToast(msg);
            }


            // Reads the "list" array into MyLanting points and appends their coordinates to
            // backAreaPoints, then draws them as one green polygon. A malformed reply is logged
            // and leaves the list as it was.
            public void handleBackAreaList(String str, String msg) {
                Log.e("区域", str);
                try {
                    JSONObject object = new JSONObject(str);
                    String list = object.getString("list");
                    ArrayList<MyLanting> areaList = (ArrayList<MyLanting>) JSON.parseArray(list, MyLanting.class);
                    for (int i = 0; i < areaList.size(); i++) {
                        backAreaPoints.add(new LatLng(areaList.get(i).getLat(), areaList.get(i).getLng()));
                    }
                    // The worker thread only posts the drawing back to the UI thread, where AMap
                    // overlays are added.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    drawPolygon(Color.parseColor("#32c27d"), Color.parseColor("#4d32c27d"),backAreaPoints);
                                }
                            });
                        }
                    }).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        blueReportHttp = new BlueReportHttp();
        blueReportHttp.execute(new CcCallBack<BlueReportResBean>() {
            @Override
            public void onSuccess(BlueReportResBean bean, String msg) {
                handleBlueReport(bean, msg);
            }

            @Override
            public void onFailure(String msg, int code) {
                LogUtil.i("blue tooth report onFailure");
            }

            public void handleBlueReport(BlueReportResBean bean, String msg){
                // Keeps the server's uuid so later reports in this session refer back to it.
                blueReportUuid = bean.getUuid();
                LogUtil.i("blue tooth report onSuccess");
            }

        });
        blueReturnHttp = new BlueReturnCarHttp();
        blueReturnHttp.execute(new CcCallBack<String>() {
            @Override
            public void onSuccess(String str, String msg) {
                handleBlueReturn(str, msg);
            }

            @Override
            public void onFailure(String msg, int code) {
            }

            public void handleBlueReturn(String str, String msg){   }
        });
    }

    /**
     * 切换fragment
     */
    public synchronized void switchFragment(String tag, @AnimRes int inAnim, @AnimRes int outAnim) {
        if (!tag.equals(currentFragmentTag)) {
            doSwitchFragment(tag, inAnim, outAnim);
        }
    }

    /**
     * Hides all four bottom panels and shows the requested one, so exactly one is visible; the top
     * fragment lives in another container and is untouched. If no fragment has the tag, no
     * transaction runs but currentFragmentTag still changes.
     */
    private void doSwitchFragment(String tag, @AnimRes int inAnim, @AnimRes int outAnim) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        //主动通过findFragmentByTag找到存在的fragment,避免重复错乱；
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(inAnim, outAnim);
            transaction.hide(carRentFragment).hide(carReserveFragment).hide(mainFragment).hide(carPreReserveFragment);
            transaction.show(fragment);
            transaction.commitNowAllowingStateLoss();
        }
        currentFragmentTag = tag;
    }

    /**
     * Results go to carListCallBack, registered in startHttpRequests.
     */
    private void requestCarList(double latitude, double longitude) {
        carListHttp.getCarListInfo(latitude, longitude);
    }

    private void showLatLngInfo(LatLng location) {
    }

    /**
     * Removes the previous marker first so only one position marker exists; it is made unclickable
     * so taps on it never reach the marker-click listener.
     */
    private void updateLocationMarker(LatLng location) {
        if (gpsMarker != null) {
            gpsMarker.remove();
            gpsMarker = null;
        }
        MarkerOptions mo = new MarkerOptions().position(location)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.navi_map_gps_locked))).anchor(0.5f, 0.5f);
        gpsMarker = aMap.addMarker(mo);
        gpsMarker.setClickable(false);
    }

    /**
     * Bounces the screen marker toward a point 80 dp above it and back, and reloads nearby cars as
     * the bounce starts.
     */
    public void animateScreenMarker() {
        if (screenMarker != null) {
            LatLng toLatLng = screenMarker.getPosition();
            if (toLatLng != null) {
                Point screenPosition = aMap.getProjection().toScreenLocation(toLatLng);
                screenPosition.y -= ResUtil.dip2px(this, 80f);
                LatLng latLng = aMap.getProjection().fromScreenLocation(screenPosition);
                Animation animation = new TranslateAnimation(latLng);
                animation.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float t) {
                        // The curve rises and returns: t = 0 gives 0, t = 0.5 gives 0.5, t = 1
                        // gives 0.5 − √(0.5 × 0.5) = 0, so the marker ends where it began.
                        if (t <= 0.5) {
                            return (float) (0.5f - 2.0 * (0.5 - t) * (0.5 - t));
                        } else {
                            return (float) (0.5f - Math.sqrt((t - 0.5f) * (1.5f - t)));
                        }
                    }
                });
                animation.setDuration(600);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {
                        // Flag is raised for the 600 ms of the bounce and lowered by
                        // onAnimationEnd.
                        markerAnimating = true;
                        refreshNearbyCars();
                    }

                    @Override
                    public void onAnimationEnd() {
                        markerAnimating = false;
                    }
                });
                screenMarker.setAnimation(animation);
                screenMarker.startAnimation();
            }
        } else {
            LogUtil.i("ama", "screenMarker is null");
        }
    }

    /**
     * Same bounce as animateScreenMarker. Calls without the camera move are throttled to one per
     * 1000 ms; with needCamera the camera also jumps to the screen marker at zoom 18.
     */
    public void moveToLocation(boolean needCamera) {
        if (!needCamera && ResUtil.isFastDoubleClick(1000))
            return;
        if (screenMarker != null) {
            LatLng toLatLng = screenMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(toLatLng);
            screenPosition.y -= ResUtil.dip2px(this, 80f);
            LatLng latLng = aMap.getProjection().fromScreenLocation(screenPosition);
            Animation animation = new TranslateAnimation(latLng);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    if (t <= 0.5) {
                        return (float) (0.5f - 2.0 * (0.5 - t) * (0.5 - t));
                    } else {
                        return (float) (0.5f - Math.sqrt((t - 0.5f) * (1.5f - t)));
                    }
                }
            });
            animation.setDuration(600);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    markerAnimating = true;
                    refreshNearbyCars();
                }

                @Override
                public void onAnimationEnd() {
                    markerAnimating = false;
                }
            });
            screenMarker.setAnimation(animation);
            screenMarker.startAnimation();
        } else {
            LogUtil.i("ama", "screenMarker is null");
        }
        if (needCamera && screenMarker != null) {
            LatLng toLatLng = screenMarker.getPosition();
            if (toLatLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng, 18));
            }
        }
    }

    /**
     * 开始搜索路线规划方案
     */
    private void searchWalkRoute(LatLng end) {
        // Needs a current fix; without one the search is skipped and only a log line is written.
        // The result arrives later in onWalkRouteSearched.
        LatLng location = locationHelper.getLocation();
        if (location == null) {
            LogUtil.i(TAG, getString(R.string.on_location));
            return;
        }
        LatLonPoint start = new LatLonPoint(location.latitude, location.longitude);
        if (start == null) {
            LogUtil.i(TAG, getString(R.string.on_location));
            return;
        }
        if (end == null) {
            LogUtil.i(TAG, getString(R.string.point_no_end));
            return;
        }
        LatLonPoint dtPoint = new LatLonPoint(end.latitude, end.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, dtPoint);
        // Mode 0 is the default walking mode of RouteSearch.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);//异步路径规划步行模式查询
    }

    @OnClick({R.id.map_location, R.id.map_service, R.id.on_usingtip_layout, R.id.share,
            R.id.weizhang_layout})
    public void onViewClicked(View view) {
        // Drops taps that come too fast after the previous one, so a double tap cannot start two
        // screens or requests.
        if (ResUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.weizhang_layout:
                // Violation and share screens need the stored login flag; otherwise the login
                // screen opens.
                if (ShareUtils.getBooleanParam("loginStatus")) {
                    CommonUtil.skipActivity(this, NewCheckIllegalActivity.class);
                } else {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }
                break;
            case R.id.on_usingtip_layout:
                refreshUserCarState();
                break;
            case R.id.map_location:
                // Without an order it also reloads nearby cars and redraws the position marker 500
                // ms later; during an order it only recentres the camera.
                if (!reserving && !renting) {
                    LatLng location = locationHelper.getLocation();
                    if (location == null) {
                        showGpsWeakToast();
                        return;
                    }
                    refreshNearbyCars();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                    if (location != null) {
                        handler.sendEmptyMessageDelayed(MSG_LOCATE, 500);
                    }
                } else {
                    LatLng location = locationHelper.getLocation();
                    if (location == null) {
                        showGpsWeakToast();
                        return;
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                }
                break;
            case R.id.map_service:
                callService("400-123-4567");
                break;
            case R.id.share:
                if (ShareUtils.getBooleanParam("loginStatus")) {
                    CommonUtil.skipActivity(this, ShareActivity.class);
                } else {
                    CommonUtil.skipActivity(LoginRegisterActivity.class);
                }
                break;
        }
    }

    /**
     * Restarts the location helper before showing the weak-signal toast, so a later press may find
     * a fix.
     */
    private void showGpsWeakToast() {
        LocationHelper.getInstance().init(this);
        LocationHelper.getInstance().startLocation();
        ToastUtil.getInstance().showToast("当前gps信号弱，暂无定位");
    }

    /**
     * With CALL_PHONE already granted the call dialog opens at once; otherwise a listener is
     * registered first and the grant, matched by request code 100, opens it.
     */
    public void callService(String phone) {
        if (checkPermissions(callPermissions)) {
            callServiceNumber();
        } else {
            setPermissionResultListener(new BaseActivity.PermissionResultListener() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    if (requestCode == permissionRequestCode) {
                        callServiceNumber();
                    }
                }

                @Override
                public void onPermissionDenied(int requestCode) {
                    android.support.widget.ToastUtil.showToast(getString(R.string.error_permission_call));
                }
            });
            ActivityCompat.requestPermissions(this, callPermissions, permissionRequestCode);
        }
    }

    /**
     * Non-cancelable confirm dialog; the positive button dials with ACTION_CALL, which needs the
     * permission checked in callService.
     */
    private void callServiceNumber() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setCancelable(false);
        dialog.setMessageText("400-123-4567").setTitleText("服务电话").setNegativeText("取消").setPositiveText("呼叫").setListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:400-123-4567");
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        }).show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is set after show so it applies to the shown window: on a 1080 px wide display the
        // dialog becomes 972 px.
        p.width = (int) (display.getWidth() * 0.9); //宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p);     //设置生效
    }
    private void moveCameraTo(LatLng latLng) {
        // Animated pan at the current zoom.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * aMap.clear removes every overlay, including the position marker, rented-car marker, walk
     * route and polygon, so carMarkers is emptied to match and the polygon is redrawn when the
     * return area is showing.
     */
    public void clearMap() {
        aMap.clear();
        carMarkers.clear();
        if(backAreaPoints.size()>0&&showingBackArea){
            drawPolygon(Color.parseColor("#32c27d"), Color.parseColor("#4d32c27d"), backAreaPoints);
        }
    }

    /**
     * A marker matches when the given plate text contains its plate, for example "ABC123" matches
     * a marker for "ABC123". The loop stops at the first match, right after removing it, and also
     * stops at the first marker with no attached bean.
     */
    private void removeCarMarker(String numberPlates) {
        for (Iterator<Marker> it = carMarkers.iterator(); it.hasNext(); ) {
            Marker value = it.next();
            CarMapResBean result = (CarMapResBean) value.getObject();
            if (result == null) {
                break;
            }
            if (numberPlates.contains(result.getNumberPlate())) {
                value.destroy();
                carMarkers.remove(value);
                break;
            }
        }
    }

    @Override
    public void sendValue(BluetoothGattCharacteristic characteristic, byte[] packet) {
        showLoading("蓝牙操作中...");
        if (blueCharacteristic != null) {
            LogUtil.i("blue tooth send " + HexUtil.toHexString(packet));
            bluetoothService.enableNotification(characteristic, true);
            bluetoothService.writeCharacteristic(characteristic, packet);
        } else {
            LogUtil.i("blue tooth characteristic null");
        }
    }
    /**
     * When both a fix and a rent exist, the command's hex and the operator code are reported to
     * the server before the packet is written; without them the write still happens, unreported.
     */
    private void sendBlueCommandWithReport(BluetoothGattCharacteristic characteristic, byte[] cmdArray, int blueOperator) {
        LatLng location = locationHelper.getLocation();
        if (location != null && rentOrder != null) {
            blueReportHttp.blueReport(blueReportUuid, blueOperator, rentOrder.getVin(),
                    rentOrder.getBlueToothMac(),
                    HexUtil.toHexString(cmdArray), blueOperator, location.latitude, location.longitude);
        }
        sendValue(characteristic, cmdArray);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefundState(TripEvents.RefundStateEvent events) {
        Log.i(TAG, "vin:" + events.vin + " state:" + events.state);
        switch (events.state) {
            case 3:
                requestReverseCar(events.vin, 1);
                refundPending = true;
                break;
            case 4:
                requestReverseCar(events.vin, 2);
                refundPending = true;
                break;
            case 5:
                requestReverseCar(events.vin, 2);
                refundPending = true;
                break;
            case 6:
                requestRentCar(events.vin);
                refundPending = true;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishUseEvent(TripEvents.FinishUseEvent events) {
        reserving = false;
        reserveOrder = null;
        if (rentCarMarker != null) {
            rentCarMarker.destroy();
        }
        switchFragment(MAIN_FRAGMENT_TAG, R.anim.slide_in_left, R.anim.slide_out_right);
        renting = false;
        onFinishUseDone();
        rentOrder = null;
        if (costTask != null) {
            costTask.cancel();
            costTask = null;
        }
        refreshNearbyCars();
        if(loggedIn){
            userInfoHttp.obtainUserInfo();
        }
    }

    /**
     * Queries around the user's fix rather than the camera centre, so panning alone does not
     * change which cars are requested.
     */
    private void refreshNearbyCars() {
        LatLng location = locationHelper.getLocation();
        if (location != null) {
            requestCarList(location.latitude, location.longitude);
        }
    }

    /**
     * Start times used to ignore events that arrive just after the opposite transition:
     * startReserve skips 600 ms after a rent starts, the no-reservation event skips 500 ms after a
     * reservation starts.
     */
    private long rentStartTime;
    private long reserveStartTime;
    //租车模式请求回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startToRent(TripEvents.RentSuccessEvent event) {
        synchronized (NewMainMapActivity.class) {
            rentStartTime = System.currentTimeMillis();
            reserveOrder = null;
            rentOrder = event.getRentOrder();
            renting = true;
            LogUtil.i(TAG, "clearMap car start rent");
            clearMap();
            addRentCarMarker(rentOrder);
            addTrackPoint(new LatLng(rentOrder.getGdLat(), rentOrder.getGdLng()));
            if (costTask != null) {
                costTask.cancel();
            }
            costTask = new CostTask();
            // First poll immediately, then every 15 000 ms while the rent lasts.
            costTimer.schedule(costTask, 0, 15 * 1000);
            carRentFragment.showCarInfo(rentOrder);
            switchFragment(RENT_FRAGMENT_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
            mOnUsingtipLayout.setVisibility(View.GONE);
            weizhang_layout.setVisibility(View.GONE);
        }
    }

    //预约模式请求回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startReserve(ReserveResBean reservation) {
        synchronized (NewMainMapActivity.class) {
            long currentTime = System.currentTimeMillis();
            long parseTime = currentTime - rentStartTime;
            if (parseTime > 0 && parseTime < 600) {
                return;
            }
            if (rentOrder != null){
                return;
            }
            reserving = true;
            if (reserveOrder == null)
                clearMap();
            reserveOrder = reservation;
            if (reserveOrder != null) {
                LogUtil.i(TAG, "clearMap start reserve");
                LatLng currentLocation = locationHelper.getLocation();
                if (currentLocation != null) {
                    updateLocationMarker(currentLocation);
                }
            }
            reserveStartTime = System.currentTimeMillis();
            searchWalkRoute(new LatLng(reservation.getGdLat(), reservation.getGdLng()));
            carReserveFragment.showCarInfo(reserveOrder);
            switchFragment(RESERVE_FRAGMENT_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
            Log.e("约车返回sss",reservation.toString());
            if(reservation.getScheduleDate()==null) {
                mOnUsingtipLayout.setVisibility(View.GONE);
            }else{
                weizhang_layout.setVisibility(View.GONE);
                mOnUsingtipLayout.setVisibility(View.VISIBLE);
                // Takes characters 11 to 15, which is the hour and minute when the string has the
                // form yyyy-MM-dd HH:mm:ss; a string shorter than 16 characters throws
                // StringIndexOutOfBoundsException.
                String startTime =reservation.getScheduleDate().substring(11,16);
                mOnUsingTip.setText("车辆已预约,请在"+startTime+"之前用车。" +
                        "若您迟到系统将取消订单");
            }
        }
        // Runs after the lock is released and only when neither early return was taken.
        userInfoHttp.obtainUserInfo();
    }
    //取消预约
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelReserve(CancelReserveResBean result) {
        reserving = false;
        reserveOrder = null;
        if (walkTrack != null)
            walkTrack.clear();
        mOnUsingtipLayout.setVisibility(View.GONE);
        switchFragment(MAIN_FRAGMENT_TAG, R.anim.slide_in_left, R.anim.slide_out_right);
        if(loggedIn){
            userInfoHttp.obtainUserInfo();
        }
    }
    //按车架号请求车辆信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RentBookCarByVin(TripEvents.ScanVinEvent events) {
        // Car details are requested only with no active order; the reply goes to
        // carDetailCallBack, which opens the preview panel.
        if (reserveOrder == null && rentOrder == null) {
            carDetailHttp.getCarDetailInfo(events.vin, "");
        }
        rentBookedByVin = true;
    }

    //取消预约修改界面，返回主界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowMainMapEvent(TripEvents.ReservationInvalidEvent reservationInvalidEvent) {
        // Re-checks with the server, so an order that still exists is restored through the
        // check-state callback after the switch to the main panel.
        synchronized (NewMainMapActivity.class) {
            refreshUserCarState();
            LatLng location = locationHelper.getLocation();
            if (location != null) {
            }
            switchFragment(MAIN_FRAGMENT_TAG, R.anim.slide_in_left, R.anim.slide_out_right);
            if(loggedIn){
                userInfoHttp.obtainUserInfo();
            }
        }
    }

    /**
     * Clears both orders and flags, destroys the rented-car marker and wipes the map in one step.
     */
    private void resetOrderState() {
        reserveOrder = null;
        rentOrder = null;
        renting = false;
        reserving = false;
        if (rentCarMarker != null) {
            rentCarMarker.destroy();
        }
        clearMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckNoneReserveEvent(TripEvents.NoneReserveEvent events) {
        MobclickAgent.onEvent(this, "ttttt 000000");
        MobclickAgent.onEvent(this, "000000");
        MobclickAgent.onEvent(this, "000000", "ssssss");
        if (currentFragmentTag == PRE_RESERVE_FRAGMENT_TAG) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long parseTime = currentTime - reserveStartTime;
        if (parseTime <= 0 || parseTime >= 500) {
            reserving = false;
            LatLng location = locationHelper.getLocation();
            if (location != null) {
            }
            if (walkTrack != null) {
                walkTrack.clear();
            }
            reserveOrder = null;
            rentOrder = null;
            renting = false;
            reserving = false;
            switchFragment(MAIN_FRAGMENT_TAG, R.anim.slide_in_left, R.anim.slide_out_right);
            mOnUsingtipLayout.setVisibility(View.GONE);
            if(loggedIn){
                userInfoHttp.obtainUserInfo();
            }
        }
    }

    //编辑起点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditorLocation(TripEvents.EditLocationEvent events) {
        // Opens the place search with request code 1001; onActivityResult takes no action for that
        // code.
        startActivityForResult(new Intent(NewMainMapActivity.this, MapSearchActivity.class), 1001);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchResult(LatLonPoint lonPoint) {
        Log.i(TAG, "lonPoint.lat:" + lonPoint.getLatitude() + "  lonPoint.lng:" + lonPoint.getLongitude());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainRecommendCar(TripEvents.RecommendSuccessEvent event){
        if (event!=null){
            switchFragment(PRE_RESERVE_FRAGMENT_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
            CarMapResBean result = event.getCar();
            carPreReserveFragment.showCarMap(result);
            currentFragmentTag = PRE_RESERVE_FRAGMENT_TAG;
            weizhang_layout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BlueToothOpen(TripEvents.BlueToothStateEvent event) {
        if (!mBluetoothAdapter.isEnabled()) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 11111);
            }
        } else {
            if (blueDevice != null && blueCharacteristic != null && bluetoothService.getConnectionState()==BluetoothProfile.STATE_CONNECTED){
                int blueOperatorType = ShareUtils.getBlueOperatorType();
                if (blueOperatorType == 1) {
                    sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_TYPE_0, 2);
                } else if (blueOperatorType == 2) {
                    sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_A1, 3);
                } else if (blueOperatorType == 3) {
                    sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_TYPE_0, 5);
                } else {
                    dismissLoading();
                    ShareUtils.saveBlueOperatorType(-1);
                    LogUtil.i("blue tooth 蓝牙状态错误");
                }
            }else {
                resetBluetooth();
                scannedDevices.clear();
                mBluetoothAdapter.startLeScan(leScanCallback);
                bleScanStartTime = System.currentTimeMillis();
            }
        }
    }
    /**
     * Uses the singleton's fix; with none it shows the weak-signal toast and sends nothing. The
     * reply reaches reserveCallBack.
     */
    private void requestReverseCar(String vin, int state) {
        LatLng location = LocationHelper.getInstance().getLocation();
        if (location == null) {
            showGpsWeakToast();
            return;
        }
        reserveCarHttp.reserveCar(vin, location.latitude,
                location.longitude,state);
        showLoading("正在找车……");
    }

    /**
     * The reply reaches rentCallBack, which posts RentSuccessEvent into startToRent.
     */
    private void requestRentCar(String vin) {
        LatLng location = LocationHelper.getInstance().getLocation();
        if (location == null) {
            showGpsWeakToast();
            return;
        }
        rentCarHttp.rentCar(null, vin, location.latitude, location.longitude);
        showLoading("正在操作中……");
    }

    /**
     * Skipped when logged out; the reply reaches checkStateCallBack, which replays an active order
     * as events.
     */
    private void refreshUserCarState() {
        if (ShareUtils.getBooleanParam("loginStatus")) {
            checkCarStateHttp.checkUserCarState();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loggedIn = ShareUtils.getBooleanParam("loginStatus");
        if (intent != null && intent.getBooleanExtra("exit", false)) {
        }
    }

    public void startLoginActivity() {
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11111 && resultCode == RESULT_CANCELED) {
            android.support.widget.ToastUtil.showToast("蓝牙未授权");
            ShareUtils.saveBlueOperatorType(-1);
        } else if (requestCode == 11111 && resultCode == RESULT_OK) {
            showLoading("蓝牙锁车中");
            mBluetoothAdapter.startLeScan(leScanCallback);
            bleScanStartTime = System.currentTimeMillis();
        }
        if (requestCode == 1001) {
        } else if (requestCode == 1002) {
            sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_TYPE_0, 5);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any marker already shown for this plate is removed first, so the rented car appears once.
     * The attached CarMapResBean lets marker clicks and showCarInfoWindow find it by plate.
     */
    public void addRentCarMarker(RentCarResBean carInfoBean) {
        // no reserved car on map.
        removeCarMarker(carInfoBean.getNumberPlate());

        // add a temp car for rent
        CarMapResBean rentCar = new CarMapResBean();
        rentCar.setNumberPlate(carInfoBean.getNumberPlate());
        // The gd coordinates are stored in the baidu-named fields; marker clicks and the preview
        // panel read them back from there.
        rentCar.setBaiduLat(carInfoBean.getGdLat());
        rentCar.setBaiduLng(carInfoBean.getGdLng());
        rentCar.setElectricity(carInfoBean.getElectricity());
        LatLng pos = new LatLng(carInfoBean.getGdLat(), carInfoBean.getGdLng());
        rentCarMarker = aMap.addMarker(new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromResource(R.drawable.car)));
        rentCarMarker.setPosition(pos);
        rentCarMarker.setObject(rentCar);
        rentCarMarker.showInfoWindow();
        // Kept in carMarkers so the next removeCarMarker for the same plate finds and replaces it.
        carMarkers.add(rentCarMarker);
    }

    public void onFinishUseDone() {
    }

    /**
     * Runs on the Timer thread; it reads rentOrder once into a local, so a main-thread reset
     * between the check and the call cannot cause a null dereference. The reply reaches
     * costCallBack.
     */
    private class CostTask extends TimerTask {
        @Override
        public void run() {
            RentCarResBean order = rentOrder;
            if (order != null) {
                dynamicCostHttp.dynamicCost(order.getOrderId());
            }
        }
    }

    /**
     * Keeps a sliding window of two points: empty gives [P], one point gives [A, P], and [A, B]
     * plus C gives [B, C].
     */
    public void addTrackPoint(LatLng nextPosition) {
        Log.i(TAG, "latLng:" + nextPosition.toString());
        if (trackPoints.size() == 0) {
            trackPoints.add(0, nextPosition);
        } else if (trackPoints.size() == 1) {
            trackPoints.add(1, nextPosition);
        } else {
            LatLng latLng = trackPoints.get(1);
            trackPoints.clear();
            trackPoints.add(0, latLng);
            trackPoints.add(1, nextPosition);
        }
    }

    /**
     * Exact double comparison; points that differ by any amount count as different.
     */
    private boolean isSameLatLng(LatLng l1, LatLng l2) {
        return l1.latitude == l2.latitude && l1.longitude == l2.longitude;
    }

    /**
     * Skipped while the map is coasting after a fling. Any marker for the same plate is replaced;
     * the pixel placement is set first and the geographic position then overrides it.
     */
    public void addCarMarker(VehicleResBean carData) {
        if (mapDragged) {
            return;
        }
        // no reserved car on map.
        removeCarMarker(carData.numberPlate);
        LatLng pos = new LatLng(carData.baiduLat, carData.baiduLng);

        // add a temp car for rent
        CarMapResBean rentCar = new CarMapResBean();
        rentCar.setNumberPlate(carData.numberPlate);
        rentCar.setBaiduLat(carData.baiduLat);
        rentCar.setBaiduLng(carData.baiduLng);
        rentCar.setElectricity(carData.electricity);
        Point screenPosition = aMap.getProjection().toScreenLocation(pos);

        rentCarMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_2)));
        rentCarMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        rentCarMarker.setPosition(pos);
        rentCarMarker.setObject(rentCar);

        carMarkers.add(rentCarMarker);
    }

    /**
     * Starts from the current fix and adds a second point at a fixed offset, then animates between
     * them when they differ.
     */
    public void startTrackRoute() {
        LatLng nextPosition = LocationHelper.getInstance().getLocation();
        trackPoints.clear();
        trackPoints.add(nextPosition);
        nextPosition = new LatLng(nextPosition.latitude + 0.0005, nextPosition.longitude + 0.0002);
        trackPoints.add(nextPosition);
        if (!isSameLatLng(trackPoints.get(0), trackPoints.get(1)))
            animateSmoothMove(trackPoints.get(0), trackPoints.get(1));
    }

    /**
     * Fits the camera to both points with 40 px padding, replaces the smoothPoints entry nearest
     * the start with the start itself, and animates from that index to the end of the list over 5
     * seconds.
     */
    private void animateSmoothMove(LatLng start,LatLng end) {
        LatLngBounds bounds = new LatLngBounds(start, end);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40));

        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);

        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.amap_end));
        smoothMarker.setRotate((float) calcBearing(start, end));
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(smoothPoints,
                start);
        smoothPoints.set(pair.first, start);
        List<LatLng> subList = smoothPoints.subList(pair.first, smoothPoints.size());
        smoothMarker.setPoints(subList);
        smoothMarker.setTotalDuration(5);
        smoothMarker.setRotate(40);
        smoothMarker.startSmoothMove();
    }

    /**
     * Turns the latitude-over-longitude slope into degrees minus 90 and adds 180 when the latitude
     * change and the slope have opposite signs. From (0,0) to (1,1): k = 1, atan gives 45, angle
     * −45. From (0,0) to (−1,−1): k = 1 again, but −1 × 1 < 0, so −45 + 180 = 135. Equal
     * longitudes give 0 northward, 180 otherwise.
     */
    private double calcBearing(LatLng from, LatLng to) {
        double k = calcSlope(from, to);
        double angle = -90 + Math.atan(k) / Math.PI * 180;
        if (k == Double.MAX_VALUE) {
            return to.latitude > from.latitude ? 0.0 : 180.0;
        } else {
            angle += ((to.latitude - from.latitude) * k < 0) ? 180 : 0f;
            return angle;
        }
    }

    /**
     * Double.MAX_VALUE marks a vertical line, which calcBearing checks for before using the slope.
     */
    private double calcSlope(LatLng from, LatLng to) {
        if (to.longitude == from.longitude) {
            return Double.MAX_VALUE; // slope doesn't exist. use this instead.
        } else {
            return (to.latitude - from.latitude) / (to.longitude - from.longitude);
        }
    }

    /**
     * Needs at least two track points. The nearest-point search uses the first point itself, so
     * the animation starts at index 0 and covers the whole list over 15 seconds.
     */
    public void animateTrackRoute() {
        if (!isSameLatLng(trackPoints.get(0), trackPoints.get(1))) {

            LatLngBounds bounds = new LatLngBounds(trackPoints.get(0),
                    trackPoints.get(trackPoints.size() - 2));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

            SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);

            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.amap_end));
            LatLng lastLatLng = trackPoints.get(0);
            Pair<Integer, LatLng> lastPair = SpatialRelationUtil
                    .calShortestDistancePoint(trackPoints, lastLatLng);
            trackPoints.set(lastPair.first, lastLatLng);
            List<LatLng> lastSubList = trackPoints.subList(lastPair.first, trackPoints.size());
            smoothMarker.setPoints(lastSubList);
            smoothMarker.setTotalDuration(15);
            smoothMarker.startSmoothMove();
        }
    }

    //初始化fragments
    private void initDefaultFragments() {
        /**
         * 首页面上的fragment
         */
        mainFragment = MainFragment.newInstance();         //调用newInstance静态方法，获取首页实例
        fragmentManager = getSupportFragmentManager();
        carReserveFragment = CarReserveFragment.newInstance();
        carRentFragment = CarRentFragment.newInstance();
        carPreReserveFragment = CarPreReserveFragment.newInstance();
        topFragment = TopFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All four bottom panels share map_container with only the main panel left visible; the
        // top fragment goes into its own container.
        transaction.add(R.id.map_container, mainFragment, MAIN_FRAGMENT_TAG)
                .add(R.id.map_container, carRentFragment,RENT_FRAGMENT_TAG).hide(carRentFragment)
                .add(R.id.map_container, carReserveFragment,RESERVE_FRAGMENT_TAG).hide(carReserveFragment)
                .add(R.id.map_container,carPreReserveFragment,PRE_RESERVE_FRAGMENT_TAG).hide(carPreReserveFragment);
        transaction.add(R.id.map_top_container,topFragment, TOP_FRAGMENT_TAG);
        // Synchronous commit so doSwitchFragment can find the panels by tag on the next line.
        transaction.commitNowAllowingStateLoss();
        currentFragmentTag = MAIN_FRAGMENT_TAG;
        doSwitchFragment(currentFragmentTag, R.anim.slide_in_left, R.anim.slide_out_right);
        //如果用户登录，查询用户信息
        if(loggedIn){
            userInfoHttp.obtainUserInfo();
        }
    }

    /**
     * Both callbacks are empty; the binding exists to keep LoopCarStatusService running.
     */
    ServiceConnection carServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only a hint to the runtime; the VM may ignore it.
        System.gc();
    }
    /**
     * Uses an exact plate match, unlike the contains match in removeCarMarker, and opens the
     * window of the first matching marker.
     */
    public void showCarInfoWindow(String numberPlate) {
        for (int i = 0; i < carMarkers.size(); i++) {
            Marker marker = carMarkers.get(i);
            CarMapResBean result = (CarMapResBean) marker.getObject();
            if (result != null && result.getNumberPlate().equals(numberPlate)) {
                marker.showInfoWindow();
                break;
            }
        }
    }
    //checkStateCallBack请求回调
    private CcCallBack<String> checkStateCallBack = new CcCallBack<String>() {
        @Override
        public void onSuccess(String s, String msg) {
            handleCheckState(s, msg);
        }

        @Override
        public void onFailure(String msg, int code) {
            LemonBubble.hide();
        }

        public void handleCheckState(String state, String msg) {
            LemonBubble.hide();
            if (state != null) {
                JSONObject json = null;
                try {
                    json = new JSONObject(state);
                    //0为没有预约/租车；1为存在一笔预约；2为存在一笔租车
                    int type = json.optInt("type");
                    JSONObject schedule = json.optJSONObject("detail");
                    if (type == 0) {
                        // no reservation or rent car. noop.
                    } else {
                        Gson gson = new Gson();
                        if (type == 1) {
                            ReserveResBean info = gson.fromJson(schedule.optString("schedule"), ReserveResBean.class);
                            EventBus.getDefault().post(info);
                        }
                        // rent car
                        else if (type == 2) {
                            String rentJson = schedule.optString("rent");
                            // rentOrder is set before the event is delivered, so startReserve and
                            // the car-list callback already treat the user as renting.
                            rentOrder = gson.fromJson(rentJson, RentCarResBean.class);
                            EventBus.getDefault().post(new TripEvents.RentSuccessEvent(rentOrder));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //车辆详情响应
    CcCallBack<CarMapResBean> carDetailCallBack = new CcCallBack<CarMapResBean>() {
        @Override
        public void onSuccess(CarMapResBean info, String msg) {
            handleCarResult(info, msg);
        }

        @Override
        public void onFailure(String msg, int code) {
            if(code==2000) {
                final CommonDialog dialog = new CommonDialog(NewMainMapActivity.this);
                dialog.setCancelable(false);
                dialog.setMessageText("存在未处理的违章，无法提交申请").setTitleText("").setNegativeText("取消").setPositiveText("查看详情")
                        .setIconResId(R.mipmap.noise).setListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        startActivity(new Intent(NewMainMapActivity.this, NewCheckIllegalActivity.class));
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                // Same 90 % width as the call dialog, applied after show.
                p.width = (int) (display.getWidth() * 0.9); //宽度设置为屏幕的0.9
                dialog.getWindow().setAttributes(p);     //设置生效
            }else{
                showPopup(msg);
            }
        }

        public void handleCarResult(CarMapResBean info, String msg) {
            if (renting || reserving) {
                return;
            }
            else{
                carPreReserveFragment.showCarMap(info);
                switchFragment(PRE_RESERVE_FRAGMENT_TAG,R.anim.slide_in_right,R.anim.slide_out_left);
            }
        }
    };

    //租车费用成功回调
    CcCallBack<CurrentCostResBean> costCallBack = new CcCallBack<CurrentCostResBean>() {
        @Override
        public void onSuccess(CurrentCostResBean costBean, String msg) {
            handleCostResult(costBean, msg);
        }

        @Override
        public void onFailure(String msg, int code) {
        }

        public void handleCostResult(CurrentCostResBean costBean, String msg) {
            EventBus.getDefault().post(costBean);
        }
    };
    //个人信息回调
    private CcCallBack<UserInfoResBean> userInfoCallBack = new CcCallBack<UserInfoResBean>() {
        @Override
        public void onSuccess(UserInfoResBean info, String msg) {
            handleUserInfo(info, msg);
        }

        @Override
        public void onFailure(String msg, int code) {
        }

        public void handleUserInfo(UserInfoResBean userInfo, String msg) {
            MemberItem member = userInfo.member;
            if (member != null) {
                /** 保存当前用户的名字和证件状态 **/
                ShareUtils.putValueObject("nickName", member.userName);
                ShareUtils.putValueObject("handleState", member.handleState);
                //只在首页显示违章信息
                if(currentFragmentTag.equals(MAIN_FRAGMENT_TAG)){
                    if(member.isViolation.equals("0")){
                        weizhang_layout.setVisibility(View.GONE);
                    }else if(member.isViolation.equals("1")){
                        if(member.violationNum.equals("0")){
                            weizhang_layout.setVisibility(View.GONE);
                        }else{
                            weizhang_layout.setVisibility(View.VISIBLE);
                            weizhang_num.setText("您有"+member.violationNum+"个未处理的违章");
                        }
                    }else{
                        weizhang_layout.setVisibility(View.GONE);
                    }
                }else{
                    weizhang_layout.setVisibility(View.GONE);
                }
            }
        }
    };
    //租车回调
    private CcCallBack<RentCarResBean> rentCallBack =new CcCallBack<RentCarResBean>() {
        @Override
        public void onSuccess(RentCarResBean info, String msg) {
            handleRentResult(info, msg);
        }

        @Override
        public void onFailure(String msg, int code) {
            dismissErrorLoading(msg);
        }

        public void handleRentResult(RentCarResBean info, String msg) {
            dismissRightLoading(msg);
            reserveOrder = null;
            EventBus.getDefault().post(new TripEvents.RentSuccessEvent(info));

        }
    };
    //预约车辆成功回调
    private CcCallBack<ReserveResBean> reserveCallBack = new CcCallBack<ReserveResBean>() {
        @Override
        public void onSuccess(ReserveResBean info, String msg) {
            handleReserveResult(info, msg);
        }

        @Override
        public void onFailure(String msg, int code) {
            if (msg != null && msg.contains("您好，您存在未结算订单")) {
                android.support.widget.ToastUtil.showToast(msg);
                Intent intent = new Intent(getApplicationContext(), NewMyTripActivity.class);
                startActivity(intent);
            }
        }

        public void handleReserveResult(ReserveResBean info, String msg) {
            dismissRightLoading(msg);
            EventBus.getDefault().post(info);
        }
    };
    //周围车辆回调
    private CcCallBack<MapCarListResponse> carListCallBack = new CcCallBack<MapCarListResponse>() {
        @Override
        public void onSuccess(MapCarListResponse info, String msg) {
            handleCarList(info, msg);
        }

        @Override
        public void onFailure(String msg, int code) {
        }

        public void handleCarList(MapCarListResponse carList, String msg) {
            if (reserveOrder != null || rentOrder != null)
                return;
            LogUtil.i(TAG, "clearMap car list back");
            clearMap();
            carMarkers.clear();
            List<CarMapResBean> carList1 = carList.getList();
            for (int i = 0; i < carList1.size(); i++) {
                CarMapResBean carResult = carList1.get(i);
                MarkerOptions markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.car))
                        .position(carResult.getPosition())
                        .rotateAngle(carResult.getGpsAngle());
                Marker marker = aMap.addMarker(markerOption);
                carMarkers.add(marker);
                marker.setObject(carResult);
            }
            // clearMap removed the position marker too, so it is redrawn 200 ms later.
            handler.sendEmptyMessageDelayed(MSG_LOCATE_CAMERA, 200);
            if (rentOrder != null) {
                VehicleResBean rentCar = new VehicleResBean();
                rentCar.numberPlate = rentOrder.getNumberPlate();
                rentCar.baiduLat = rentOrder.getGdLat();
                rentCar.baiduLng = rentOrder.getGdLng();
                rentCar.electricity = rentOrder.getElectricity();
                rentCar.vin = rentOrder.getVin();
                rentCar.mileage = rentOrder.getMileage();
                addCarMarker(rentCar);
            }
        }
    };
    //步行路线规划回调
    private RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        walkRouteResult = result;
                        WalkPath walkPath = walkRouteResult.getPaths().get(0);
                        if (walkTrack != null) {
                            walkTrack.clear();
                        }
                        walkTrack = new WalkRouteDrawer(NewMainMapActivity.this, aMap, walkPath,
                                walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                        walkTrack.addToMap();
                        walkTrack.zoomToFit();
                    } else if (result != null && result.getPaths() == null) {
                        ToastUtil.getInstance().showToast(getString(R.string.no_result));
                    }
                } else {
                    ToastUtil.getInstance().showToast(getString(R.string.no_result));
                }
            } else if (errorCode == 3000) {
                ToastUtil.getInstance().showToast("规划点（包括起点、终点、途经点）不在中国陆地范围内");
            } else if (errorCode == 3001) {
                ToastUtil.getInstance().showToast("规划点（起点、终点、途经点）附近搜不到路");
            } else if (errorCode == 3002) {
                ToastUtil.getInstance().showToast("路线计算失败，通常是由于道路连通关系导致");
            } else if (errorCode == 3003) {
                ToastUtil.getInstance().showToast("起点终点距离过长");
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        }
    };
    /**
     * The activity finishes if the service cannot initialise; on disconnect the reference is
     * dropped.
     */
    private final ServiceConnection bleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            bluetoothService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!bluetoothService.initialize()) {
                finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bluetoothService = null;
        }
    };
    /**
     * Connection changes only toast and refresh the menu. After service discovery each known
     * characteristic is read or subscribed, and the FIFO one starts pairing by writing the key
     * packet. Incoming data goes to handleBlueData.
     */
    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.ublox.OLP524.ACTION_GATT_CONNECTED".equals(action)) {
                LogUtil.i("blue tooth Broadcast ACTION_GATT_CONNECTED");
                invalidateOptionsMenu();
                ToastUtil.getInstance().showToast(
                        "蓝牙连接成功");
            } else if ("com.ublox.OLP524.ACTION_GATT_DISCONNECTED".equals(action)) {
                LogUtil.i("blue tooth Broadcast ACTION_GATT_DISCONNECTED");
                ToastUtil.getInstance().showToast("蓝牙断开连接");
                invalidateOptionsMenu();
            } else if ("com.ublox.OLP524.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                LogUtil.i("blue tooth Broadcast ACTION_GATT_SERVICES_DISCOVERED");
                List<BluetoothGattService> gattServices = bluetoothService.getSupportedGattServices();
                for (BluetoothGattService gattService : gattServices) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        String uuid = gattCharacteristic.getUuid().toString();
                        if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_RANGE)) {
                            try {
                                bluetoothService.readCharacteristic(gattCharacteristic);
                                blueCharacteristic = gattCharacteristic;
                                LogUtil.i("blue tooth Broadcast UUID_CHARACTERISTIC_ACC_RANGE");
                            } catch (Exception e) {
                            }
                        } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_GREEN_LED)) {
                            try {
                                bluetoothService.readCharacteristic(gattCharacteristic);
                                blueCharacteristic = gattCharacteristic;
                                LogUtil.i("blue tooth Broadcast UUID_CHARACTERISTIC_GREEN_LED");
                            } catch (Exception e) {
                            }
                        } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_RED_LED)) {
                            try {
                                bluetoothService.readCharacteristic(gattCharacteristic);
                                blueCharacteristic = gattCharacteristic;
                                LogUtil.i("blue tooth Broadcast UUID_CHARACTERISTIC_RED_LED");
                            } catch (Exception e) {
                            }
                        } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_X) || uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_Y)
                                || uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_Z) || uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_DATA)
                                || uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_ACC_EVENT)) {
                            try {
                                blueCharacteristic = gattCharacteristic;
                                bluetoothService.readCharacteristic(gattCharacteristic);
                                bluetoothService.enableNotification(gattCharacteristic, true);
                                LogUtil.i("blue tooth Broadcast UUID_CHARACTERISTIC_RED_LED");
                            } catch (Exception e) {
                            }
                        } else if (uuid.equals(BluetoothUuids.UUID_CHARACTERISTIC_FIFO)) {
                            // This branch reads rentOrder, so it depends on onBlueDeviceFound,
                            // which connects only when rentOrder is set.
                            blueCharacteristic = gattCharacteristic;
                            LogUtil.i("blue tooth Broadcast UUID_CHARACTERISTIC_FIFO");
                            rentOrder.getBlueToothKey();
                            byte[] pairArray = BleCommands.wrapPacket(BleCommands.toBytes(rentOrder.getBlueToothKey().toCharArray()));
                            // Arrays.copyOf adds one zero byte to the wrapped packet, which is
                            // then replaced by the checksum, so a packet of n bytes goes out as n
                            // + 1.
                            byte[] cmdArray = Arrays.copyOf(pairArray, pairArray.length + 1);
                            cmdArray[cmdArray.length - 1] = BleCommands.checksum(pairArray);
                            LogUtil.i("blue tooth fitst send " + HexUtil.toHexString(cmdArray));
                            bluetoothService.enableNotification(blueCharacteristic, true);
                            bluetoothService.writeCharacteristic(blueCharacteristic, cmdArray);
                        }
                    }
                }
            } else if ("com.ublox.OLP524.ACTION_DATA_AVAILABLE".equals(action)) {
                LogUtil.i("blue tooth Broadcast ACTION_DATA_AVAILABLE");
                String uuid = intent.getStringExtra("com.ublox.OLP524.EXTRA_UUID");
                int type = intent.getIntExtra("com.ublox.OLP524.EXTRA_TYPE", -1);
                byte[] data = intent.getByteArrayExtra("com.ublox.OLP524.EXTRA_DATA");
                // Empty payloads are dropped before parsing.
                if (data == null || data.length == 0) {
                    return;
                }
                String s = new String(data);
                LogUtil.i("blue tooth return data   " + HexUtil.toHexString(data));
                byte key = data[0];
                handleBlueData(data);
            } else if ("com.ublox.OLP524.ACTION_RSSI_UPDATE".equals(action)) {
                final int rssi = intent.getIntExtra("com.ublox.OLP524.EXTRA_RSSI", 0);
            }
        }
    };

    /**
     * Filled once by the return-area reply and redrawn by clearMap while the area is showing.
     */
    private ArrayList<LatLng> backAreaPoints = new ArrayList<>();
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void onBlueDeviceFound(BluetoothDevice device, int rssi) {
        if (rssiByDevice.containsKey(device)) {
            int rssiInter = Math.abs(rssiByDevice.get(device) - rssi);
            if (rssiInter > 10) {
                rssiByDevice.put(device, rssi);
            }
        } else {
            rssiByDevice.put(device, rssi);
            LogUtil.i("blue tooth success device "+device.getName());
        }
        if (scannedDevices.contains(device))
            return;
        scannedDevices.add(device);
        if (rentOrder == null)
            return;
        if (System.currentTimeMillis() - bleScanStartTime > 3000) {
            mBluetoothAdapter.stopLeScan(leScanCallback);
            ToastUtil.getInstance().showToast("蓝牙连接失败，请重新重试车控...");
            bleScanStartTime = 0L;
        } else if (device != null && device.getName() != null && device.getName().equals(rentOrder.getBlueToothMac())) {
            ToastUtil.getInstance().showToast("blue tooth success");
            LogUtil.i("blue tooth success" + rentOrder.getBlueToothKey());
            final BluetoothDevice blueDevice = device;
            this.blueDevice = blueDevice;
            if (bluetoothService.connect(device.getAddress())) {
                LogUtil.i("blue tooth connect success");
                mBluetoothAdapter.stopLeScan(leScanCallback);
            } else {
                LogUtil.i("blue tooth connect failed");
                dismissErrorLoading("蓝牙连接失败");
            }
        } else {
            ToastUtil.getInstance().showToast("正在蓝牙连接车辆当中...");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (Build.VERSION.SDK_INT > 7) {
                    // 直接退出不弹出Dialog
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    System.exit(0);
                } else {
                    // 获取ActivityManager
                    ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
                    am.restartPackage(getPackageName());
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //蓝牙
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * A header packet is one that arrives outside a frame, has at least two bytes and starts with
     * 0x40; its second byte selects a pairing reply (0xac, needs a third byte), a control reply
     * (0x03, needs a third byte) or the start of a status frame (0x04). Inside a frame, packets
     * are appended while they fit; an overflow drops the frame. Anything else is reported as a
     * failure.
     */
    private void handleBlueData(byte[] data) {
        boolean header = !receivingBlueFrame && data.length >= 2 && data[0] == 0x40;
        if (header && data[1] == (byte) 0xac && data.length > 2) {
            handleBlePairResult(data[2]);
        } else if (header && data[1] == 0x03 && data.length > 2) {
            handleCarControlResult(data);
        } else if (header && data[1] == 0x04) {
            startBlueCheckFrame(data);
        } else if (receivingBlueFrame) {
            // With a 55-byte frame, packets of 20, 20 and 15 bytes reach offsets 20, 40 and 55,
            // and the last one completes it; a second 20 at offset 40 would need 60 and abort.
            if (blueFrameBuffer != null && blueFrameOffset + data.length <= blueFrameLength) {
                System.arraycopy(data, 0, blueFrameBuffer, blueFrameOffset, data.length);
                blueFrameOffset += data.length;
                checkBlueFrame();
            } else {
                receivingBlueFrame = false;
                blueFrameOffset = 0;
                blueFrameBuffer = null;
                dismissErrorLoading("蓝牙操控失败");
            }
        } else {
            dismissErrorLoading("蓝牙操控失败");
        }
    }

    /**
     * The status frame is 55 bytes long. A first packet longer than that aborts; otherwise it is
     * copied in and the frame completes at once if that packet alone is 55 bytes.
     */
    private void startBlueCheckFrame(byte[] packetData) {
        LogUtil.i("验车开始");
        blueFrameLength = 55;
        if (packetData.length > blueFrameLength) {
            receivingBlueFrame = false;
            blueFrameOffset = 0;
            blueFrameBuffer = null;
            dismissErrorLoading("蓝牙操控失败");
            return;
        }
        receivingBlueFrame = true;
        blueFrameOffset = 0;
        blueFrameOffset = packetData.length;
        blueFrameBuffer = new byte[blueFrameLength];
        System.arraycopy(packetData, 0, blueFrameBuffer, 0, blueFrameOffset);
        // 检查验车数据是否收完
        checkBlueFrame();
    }

    //blue tooth
    private void handleCarControlResult(byte[] data) {
        int operateCode = 0;
        locationHelper.getLocation();
        if (data.length > 5 && data[2] == 0x01) {
            switch (data[5]) {
                case (byte) 0xa1:
                    LogUtil.i("blue tooth 开锁成功");
                    dismissRightLoading("蓝牙 开锁成功");
                    operateCode = 2;
                    break;
                case (byte) 0xa2:
                    LogUtil.i("blue tooth 关锁成功");
                    dismissRightLoading(" 蓝牙 关锁成功");
                    operateCode = 3;
                    break;
                case (byte) 0xa5:
                    LogUtil.i("blue tooth 寻车成功");
                    dismissRightLoading("蓝牙 寻车成功");
                    operateCode = 4;
                    break;
                case (byte) 0xab:
                    LogUtil.i("blue tooth 锁引擎成功");
                    dismissRightLoading("锁引擎成功");
                    break;
                case (byte) 0xac:
                    LogUtil.i("blue tooth 开引擎成功");
                    dismissRightLoading("开引擎成功");
                    break;
                default:
                    dismissErrorLoading("蓝牙 车控失败");
                    break;
            }
        } else {
            dismissErrorLoading("蓝牙 车控失败");
        }
        LatLng location = locationHelper.getLocation();
        if (rentOrder != null && location != null) {
            blueReportHttp.blueReport(blueReportUuid, 2, rentOrder.getVin(),
                    rentOrder.getBlueToothMac(),
                    HexUtil.toHexString(data), operateCode, location.latitude, location.longitude);
        }
    }

    /**
     * On a successful pair it sends the command stored as the operator type, the same mapping as
     * BlueToothOpen; a failed pair closes the link and hides the loading bubble.
     */
    private void handleBlePairResult(byte pairResult) {
        if (pairResult == 0x01) {
            LogUtil.i("blue tooth 配对成功");
            ToastUtil.getInstance().showToast("蓝牙 已经连接成功");

            int blueOperatorType = ShareUtils.getBlueOperatorType();
            if (blueOperatorType == 1) {
                sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_TYPE_0, 2);
                LogUtil.i("blue tooth  send CMD_CHECK_CAR");
            } else if (blueOperatorType == 2) {
                sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_A1, 3);
                LogUtil.i("blue tooth  send CMD_OPEN_DOOR");
            } else if (blueOperatorType == 3) {
                sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_TYPE_0, 5);
                LogUtil.i("blue tooth  send CMD_CHECK_CAR");
            } else {
                dismissLoading();
                ShareUtils.saveBlueOperatorType(-1);
                LogUtil.i("blue tooth 蓝牙状态错误");
            }
        } else {
            LogUtil.i("blue tooth 配对失败");
            ToastUtil.getInstance().showToast("蓝牙 已经断开连接");
            resetBluetooth();
            dismissLoading();
        }
    }

    /**
     * The frame is complete only when the offset equals the expected length; the buffer is handed
     * on and then released.
     */
    private void checkBlueFrame() {
        if (blueFrameOffset == blueFrameLength) {
            receivingBlueFrame = false;
            blueFrameOffset = 0;
            LogUtil.i("blue tooth 拼接成功   " + HexUtil.toHexString(blueFrameBuffer));
            handleLockStatus(blueFrameBuffer);
            blueFrameBuffer = null;
        }
    }

    /**
     * Reports the check first, then builds a bitmask: byte 6 not 0x55 sets 1, byte 10 not 0 sets
     * 2, byte 11 not 0x05 sets 4, byte 15 not 0 sets 8. Bytes 6 and 11 failing give 1 | 4 = 5 and
     * the matching message; a mask of 0 sends the lock frame with report code 2.
     */
    private void handleLockStatus(byte[] data) {
        LatLng location = locationHelper.getLocation();
        if (location != null && rentOrder != null) {
            blueReportHttp.blueReport(blueReportUuid, 2, rentOrder.getVin(),
                    rentOrder.getBlueToothMac(),
                    HexUtil.toHexString(BleCommands.FRAME_TYPE_0), 5, location.latitude, location.longitude);
        }
        int errorCode = 0;
        if (data[6] != (byte) 0x55)
            errorCode |= 1;
        if (data[10] != (byte) 0x00)
            errorCode |= 2;
        if (data[11] != (byte) 0x05)
            errorCode |= 4;
        if (data[15] != (byte) 0x00)
            errorCode |= 8;
        //error code translate.
        if (errorCode != 0) {
            switch (errorCode) {
                case 1:
                    dismissErrorLoading("车门打开");
                    break;
                case 2:
                    dismissErrorLoading("钥匙为下电");
                    break;
                case 3:
                    dismissErrorLoading("车门打开和钥匙未拔出");
                    break;
                case 4:
                    dismissErrorLoading("车灯打开");
                    break;
                case 5:
                    dismissErrorLoading("车灯 车门 打开");
                    break;
                case 6:
                    dismissErrorLoading("车灯打开 钥匙未拔出");
                    break;
                case 7:
                    dismissErrorLoading("车灯 车门打开 钥匙未拔出");
                    break;
                case 8:
                    dismissErrorLoading("ready 灯打开");
                    break;
                case 9:
                    dismissErrorLoading("ready 和 车门");
                    break;
                case 10:
                    dismissErrorLoading("ready 灯打开 钥匙未拔出");
                    break;
                case 11:
                    dismissErrorLoading("ready 灯 车门打开  钥匙未拔出");
                    break;
                case 12:
                    dismissErrorLoading("ready 灯 车灯 打开");
                    break;
                case 13:
                    dismissErrorLoading("ready 灯 车灯 车门打开");
                    break;
                case 14:
                    dismissErrorLoading("ready 灯 车门 打开 钥匙未拔出");
                    break;
                case 15:
                    dismissErrorLoading("全打开");
                    break;
                default:
                    break;
            }
        } else {
            // send CMD_LOCK
            LogUtil.i("blue tooth 可以锁车");
            sendBlueCommandWithReport(blueCharacteristic, BleCommands.FRAME_A2, 2);
        }
    }

    /**
     * Disconnects and closes through the service, which must already be bound; clearing the
     * characteristic makes BlueToothOpen treat the car as disconnected and scan again.
     */
    private void resetBluetooth() {
        bluetoothService.disconnect();
        bluetoothService.close();
        blueCharacteristic = null;
    }

    /**
     * Each call builds a new full-screen popup and replaces the field. It is made focusable before
     * showing so it takes input, and taps outside it do not close it; only the close and confirm
     * buttons dismiss it.
     */
    private void showPopup(String message) {
        View mView = LayoutInflater.from(this).inflate(com.ixtatix.trip.R.layout.sabnner_popwindow, null);
        sannerPopup = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        sannerPopup.setContentView(mView);
        ImageView mClose = (ImageView) mView.findViewById(com.ixtatix.trip.R.id.close);
        TextView mMakeSure = (TextView) mView.findViewById(com.ixtatix.trip.R.id.makeSure);
        TextView mMessage = (TextView) mView.findViewById(com.ixtatix.trip.R.id.message);
        mMessage.setText(message);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sannerPopup.dismiss();
            }
        });
        mMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sannerPopup.dismiss();
            }
        });
        View mRootView = getWindow().getDecorView();
        sannerPopup.setFocusable(true);
        sannerPopup.setOutsideTouchable(false); //点击弹窗以外的区域，弹窗不消失
        sannerPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);

    }

}
