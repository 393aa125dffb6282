/*
 * Runs the main car-sharing map screen on AMap: it draws nearby cars, the user's position, a
 * centre pin and a walking route, and it swaps bottom and top fragments as the user moves between
 * idle, reserved, renting and delivery states. Server results come back through onSuccess and
 * onFailure from CheckUseCarStateService, and through a CcCallBack for reservations. Each result
 * is parsed with Gson and moved into the shared fields rentCarBean, reserveBean, isRenting and
 * reserveStarted. EventBus handlers on the main thread change the same fields, and several of them
 * re-post events that startReserve or startToRent consume. While a rental is held, a Timer task
 * polls the running cost every 15 seconds.
 */
package com.ixtatix.trip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.AnimRes;
import android.support.base.BaseActivity;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.OlaHttps.CarReserveHttp;
import android.support.service.IServicerObserveListener;
import android.support.utils.DateUtil;
import android.support.utils.ResUtil;
import android.support.utils.ToastUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.web.ActionType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtatix.trip.helper.common.CreditHelper;
import com.ixtatix.trip.helper.event.CarEvents.Back2MainEvent;
import com.ixtatix.trip.helper.event.CarEvents.CancelChangeReserveEvent;
import com.ixtatix.trip.helper.event.CarEvents.CancelDeliverEvent;
import com.ixtatix.trip.helper.event.CarEvents.ChangeCarReserveEvent;
import com.ixtatix.trip.helper.event.CarEvents.CheckNoneUseEvent;
import com.ixtatix.trip.helper.event.CarEvents.EditorLocationEvent;
import com.ixtatix.trip.helper.event.CarEvents.FinishUseAndHasRentEvent;
import com.ixtatix.trip.helper.event.CarEvents.FinishUseAndHasReserveEvent;
import com.ixtatix.trip.helper.event.CarEvents.FinishUseEvent;
import com.ixtatix.trip.helper.event.CarEvents.NoReservationEvent;
import com.ixtatix.trip.helper.event.CarEvents.OlaSendCarPushEvent;
import com.ixtatix.trip.helper.event.CarEvents.RefundStateEvent;
import com.ixtatix.trip.helper.event.CarEvents.RentBookCarByVinEvent;
import com.ixtatix.trip.helper.event.CarEvents.RentCarEvent;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.location.LocationHelper;
import com.ixtatix.trip.module.PersonalCenter.info.model.MemberItem;
import com.ixtatix.trip.module.PersonalCenter.info.model.UserInfoResBean;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.trip.activities.MapSearchActivity;
import com.ixtatix.trip.module.trip.service.resonse.CancelReserveResBean;
import com.ixtatix.trip.module.trip.service.resonse.VehicleResBean;
import com.ixtatix.trip.module.trip.service.resonse.BaseVehicleResBean;
import com.ixtatix.trip.module.trip.service.resonse.MapCarListResponse;
import com.ixtatix.trip.module.trip.service.resonse.CarMapResBean;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.module.trip.service.bean.DeliverCarBean;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.trip.module.trip.model.bean.StateBean;
import com.ixtatix.trip.module.trip.service.resonse.CurrentCostResBean;
import com.ixtatix.trip.module.trip.service.map.WalkRouteDrawer;
import com.ixtatix.trip.module.trip.service.api.CheckUseCarStateService;
import com.ixtatix.trip.module.trip.fragments.CarOperateFragment;
import com.ixtatix.trip.module.trip.fragments.MainFragment;
import com.ixtatix.trip.module.trip.fragments.OnDeliverFragment;
import com.ixtatix.trip.module.trip.fragments.TopMainFragment;
import com.ixtatix.trip.module.trip.fragments.TopTitleFragment;
import com.ixtatix.trip.service.LoopCarStatusService;
import com.ixtatix.trip.views.OlaMapFrameLayout;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 地图控制

 */
public class MainMapActivity extends BaseActivity implements IServicerObserveListener
{
    /**
     * Log tag shared by every Log and LogUtil call here, including those in the inner classes.
     */
    private static final String TAG = MainMapActivity.class.getSimpleName();

    /**
     * ButterKnife fills these views in onCreate, so they are null until ButterKnife.bind has run.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Holds the top fragments. It is hidden while MapSearchActivity is open and shown again in
     * onActivityResult.
     */
    @BindView(R.id.map_top_container)
    OlaMapFrameLayout mMapTopContainer;
    /**
     * Text of the reservation or in-use banner, set by showUsingTip and back2Main.
     */
    @BindView(R.id.onUsing_tip)
    TextView mOnUsingTip;
    /**
     * Banner container. Tapping it re-queries the user's car state, and showUsingTip keeps it
     * hidden while isRenting is set.
     */
    @BindView(R.id.on_usingtip_layout)
    LinearLayout mOnUsingtipLayout;
    @BindView(R.id.show_mileage_tv)
    TextView mShowMileageTv;
    @BindView(R.id.show_time_tv)
    TextView mShowTimeTv;
    @BindView(R.id.show_money_tv)
    TextView mShowMoneyTv;
    /**
     * Panel with rental mileage, time and fee. showUsageInfo shows it only while the top title
     * fragment is visible.
     */
    @BindView(R.id.show_rent_info_layout)
    LinearLayout mShowRentInfoLayout;

    /**
     * *************************** 私有变量 **********************************
     */
    private AMap aMap;
    /**
     * The shared LocationHelper instance, assigned in initMapListeners. Most location reads go
     * through it, though reserveCar and rentCar read the singleton directly.
     */
    private LocationHelper locationService;

    /**
     * The rented or tracked car, drawn with the car_2 icon by showRentCar or showCarMarker. It is
     * destroyed whenever the rental or reservation ends.
     */
    private Marker carMarker;
    /**
     * Blue position dot. addLocationMarker replaces it on each call, so at most one is held here.
     */
    private Marker locationMarker;
    /**
     * Last marker the user tapped, kept so refreshUserCar can close its info window.
     */
    private Marker selectedMarker;
    /**
     * Pin fixed to a screen position by pixels. clearMap drops it, and animateToPoint only
     * animates it when it is non-null.
     */
    private Marker screenMarker;

    /**
     * Request code for the CALL_PHONE request. onPermissionGranted only opens the call dialog when
     * the result carries this same code.
     */
    private int permissionRequestCode = 100;
    private String[] callPermissions = {Manifest.permission.CALL_PHONE};

    private MainFragment mainFragment;
    private CarOperateFragment carOperateFragment;

    private FragmentManager fragmentManager;
    private RouteSearch routeSearch;
    private WalkRouteDrawer routeOverlay = null;
    private WalkRouteResult walkRouteResult = null;

    private Timer timer = new Timer();
    private RentInfoTask rentInfoTask;
    private StateCheckTask stateCheckTask;

    /**
     * Tag of the fragment last shown through showOperation. showFragment compares against it to
     * skip re-showing the same screen.
     */
    private volatile String currentFragmentTag;
    private TopMainFragment topMainFragment;
    private OnDeliverFragment onDeliverFragment;
    private TopTitleFragment topTitleFragment;

    /**
     * True while a rental is active. It hides the in-use banner and stops the location button from
     * resetting the map.
     */
    private boolean isRenting;
    /**
     * True once a reservation has started. It is cleared when the reservation ends or turns into a
     * rental.
     */
    private boolean reserveStarted;
    private boolean firstLocationFlag = true;
    /**
     * Start point of the last planned walking route. handleUseCarStateLoop measures the 50 m
     * re-plan distance from it.
     */
    private LatLng reserveLocation;
    /**
     * Set while the centre pin animates or after a relocation. While set, onCameraChangeFinish
     * does not start another pin hop.
     */
    private boolean cameraMoving;
    /**
     * Set by a fling and cleared by onDown or onMapStable. While set, automatic relocation,
     * location-dot updates and car-marker redraws are skipped so they do not fight the user's
     * gesture.
     */
    private boolean mapGesturing;
    /**
     * Every car marker currently drawn, including the rented car's. Each one carries a
     * CarMapResBean object.
     */
    private List<Marker> carMarkers = new ArrayList<>();

    /**
     * 服务请求
     */
    private CarReserveHttp reserveHttp;
    /**
     * Obtained in initCarStateService. Every request made through it reports back to this
     * activity's onSuccess and onFailure, keyed by ActionType.
     */
    private CheckUseCarStateService carStateService;

    /**
     * 是否需要刷新用户信息
     */
    private boolean needRefreshPerson;

    /**
     * The active rental. Null when none is held. Most screen decisions test this field together
     * with reserveBean.
     */
    private RentCarResBean rentCarBean;
    /**
     * The active reservation, or the pending new-car reservation when set together with
     * rentCarBean during a car change.
     */
    private ReserveResBean reserveBean;

    /**
     * Time of the last startToRent. startReserve ignores calls within 1000 ms of it, so a
     * reservation event racing a rental does not undo the rental.
     */
    private long lastRentTime;
    /**
     * Time of the last startReserve. CheckNoneReserveEvent is ignored within 1000 ms of it.
     */
    private long lastReserveTime;
    /**
     * Time of the last fragment switch. showOperation drops switches that come within 400 ms of
     * it.
     */
    private long lastOperationTime;

    private final int flagTrue = 1;
    private final int flagFalse = 0;

    /**
     * Holds at most the two most recent positions passed to recordLatLng, oldest first.
     */
    private ArrayList<LatLng> recentLocations = new ArrayList<>();
    private ArrayList<LatLng> trackPoints = new ArrayList<>();
    private ArrayBlockingQueue<LatLng> locationQueue = new ArrayBlockingQueue<LatLng>(2);

    private void updateLocationMarker(double latitude, double longitude)
    {
        // Location fixes are dropped while the user is flinging the map, so the dot does not jump
        // under the gesture.
        if (!mapGesturing)
        {
            addLocationMarker(new LatLng(latitude, longitude));
        }
    }

    private void initMap(Bundle savedInstanceState)
    {
        // MapView must get onCreate before getMap is called, and it must also receive the later
        // lifecycle calls made in onResume, onPause and onDestroy.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Rotation is off so the map stays north-up. The pixel maths in addScreenCenterMarker and
        // animateToPoint assumes an unrotated projection.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
    }


    private void showUsageInfo(CurrentCostResBean info)
    {
        // With no rental, the cost panel is always hidden, whatever values info holds.
        if (rentCarBean == null)
        {
            mShowRentInfoLayout.setVisibility(View.GONE);
        }
        else
        {
            // The panel is only made visible while the top title fragment is shown. Values are
            // still written when it is hidden, so they are current once it appears.
            if (!mShowRentInfoLayout.isShown())
            {
                if (topTitleFragment != null && topTitleFragment.isVisible())
                {
                    mShowRentInfoLayout.setVisibility(View.VISIBLE);
                }
            }

            mShowMileageTv.setText(String.format(getString(R.string.show_mileage), info.totalMileage));
            mShowTimeTv.setText(String.format(getString(R.string.show_time), info.totalTime));
            mShowMoneyTv.setText(String.format(getString(R.string.show_money), info.fee));
        }
    }

    private void handleUserCarState(Object response)
    {
        if (response != null)
        {
            try
            {
                // The response is read as JSON with an integer "type" and an optional "detail"
                // object. A missing type reads as 0, which is treated as no car in use.
                JSONObject jsonObject = new JSONObject(response.toString());
                int type = jsonObject.optInt("type");
                JSONObject detailObject = jsonObject.optJSONObject("detail");
                if (type == 0)
                {
                    showUsingTip(false, false, null, null);
                    // Listeners on CheckNoneUseEvent, including CheckNoneReserveEvent in this
                    // activity, reset the screen to the idle state.
                    EventBus.getDefault().post(new CheckNoneUseEvent());
                }
                else
                {
                    Gson gson = new Gson();
                    switch (type)
                    {
                    // Types 1 and 3 include a "schedule" object, and its date and time go into the
                    // reservation banner. Other non-zero types only show the generic in-use
                    // banner.
                    case 1:
                        ReserveResBean reserveResBean = gson.fromJson(detailObject.optString("schedule"), ReserveResBean.class);
                        showUsingTip(true, true, reserveResBean.getScheduleDate(), reserveResBean.scheduleTime + "");
                        break;
                    case 2:
                        showUsingTip(true, false, null, null);
                        detailObject.optString("rent");
                        break;
                    case 3:
                        reserveResBean = gson.fromJson(detailObject.optString("schedule"), ReserveResBean.class);
                        showUsingTip(true, true, reserveResBean.getScheduleDate(), reserveResBean.scheduleTime + "");
                        break;
                    case 4:
                        showUsingTip(true, false, null, null);
                        break;
                    default:
                        showUsingTip(true, false, null, null);
                        break;
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects LocationHelper to already hold a fix, because the coordinates go straight into the
     * request. The result returns through the CcCallBack set up in initCarStateService.
     */
    private void reserveCar(String vin, int type)
    {
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        reserveHttp.reserveCar(vin, latLng.latitude, latLng.longitude, type);
        showLoading("正在找车……");
    }

    /**
     * Built during activity construction, so it uses that thread's looper, and marker changes
     * posted through it run on the UI thread. Message 0 places the centre pin at msg.obj, and
     * message 1 redraws all car markers from the list in msg.obj.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            int index = 0;
            switch (msg.what)
            {
            case 0:
                LatLng latLng = (LatLng) msg.obj;
                addScreenCenterMarker(latLng);
                break;
            case 1:
                // Every existing car marker is removed from the map and destroyed before the new
                // list is drawn, so repeated queries do not stack duplicates.
                for (int i = 0; i < carMarkers.size(); i++)
                {
                    Marker marker = carMarkers.get(i);
                    marker.remove();
                    marker.destroy();
                }

                carMarkers.clear();

                // msg.obj must be the non-null List<CarMapResBean> supplied by handleCarList.
                List<CarMapResBean> carInfoList = (List<CarMapResBean>) msg.obj;
                for (; index < carInfoList.size(); index++)
                {
                    CarMapResBean carInfo = carInfoList.get(index);
                    // Each car is drawn with the plain car icon, rotated by its GPS angle, and
                    // carries its CarMapResBean so clicks and info windows can read it.
                    MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.car)).position(carInfo.getPosition()).rotateAngle(carInfo.getGpsAngle());
                    Marker marker = aMap.addMarker(options);
                    marker.setObject(carInfo);
                    carMarkers.add(marker);
                }

                // When a rental is held, the rented car is redrawn through showCarMarker, which
                // removes its plain marker by plate and adds the car_2 marker in its place. The
                // rental's GdLat and GdLng go into the baiduLat and baiduLng fields that
                // showCarMarker reads.
                if (rentCarBean != null)
                {
                    VehicleResBean carInfoBean = new VehicleResBean();
                    carInfoBean.numberPlate = rentCarBean.getNumberPlate();
                    carInfoBean.baiduLat = rentCarBean.getGdLat();
                    carInfoBean.baiduLng = rentCarBean.getGdLng();
                    carInfoBean.electricity = rentCarBean.getElectricity();
                    carInfoBean.vin = rentCarBean.getVin();
                    carInfoBean.mileage = rentCarBean.getMileage();
                    showCarMarker(carInfoBean);
                }
                break;
            default:
                break;
            }
            return true;
        }
    });


    /**
     * LoopCarStatusService is bound in onCreate and unbound in onDestroy. Both callbacks are
     * empty, so the binder is not used here.
     */
    ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {

        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {

        }
    };

    LocationHelper.LocationListener locationListener = new LocationHelper.LocationListener()
    {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation)
        {
            // The first fix triggers a full locate with a car-list query. Later fixes only move
            // the position dot.
            if (firstLocationFlag)
            {
                locateCurrentPosition(true);
                firstLocationFlag = false;
            }
            else
            {
                updateLocationMarker(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }

        }

        @Override
        public void onLocationError(String err)
        {
            LogUtil.i(TAG, "locError：" + err);
        }
    };

    /**
     * Like relocateAndQueryCars, except that the car list is queried only when move is true. It
     * does nothing while the user is flinging.
     */
    private void locateCurrentPosition(final boolean move)
    {
        if (!mapGesturing)
        {
            cameraMoving = false;
            // The map is only wiped when no rental or reservation is held, so their markers and
            // route survive a relocation.
            if (rentCarBean == null && !isRenting && reserveBean == null)
            {
                clearMap();
            }

            LatLng latLng = locationService.getLatLng();
            if (latLng == null)
            {
                // With no fix yet, location is started. The listener's first fix then calls back
                // here with move set.
                startLocating();
            }
            else
            {
                // The camera move runs 380 ms later. The centre pin follows 50 ms after the camera
                // call, so the screen point it reads from the projection is taken after the move
                // was issued. The pin is only placed when the top title fragment is not visible,
                // that is, on the idle map.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
                        addLocationMarker(latLng);
                        if (topTitleFragment != null && !topTitleFragment.isVisible())
                        {
                            moveCameraTo(latLng);
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = latLng;
                            handler.sendMessageDelayed(message, 50);
                        }
                    }
                }, 380);

                if (move)
                {
                    queryCarList(latLng.latitude, latLng.longitude);
                }
            }
        }
    }

    private void showUsingTip(boolean show, boolean change, String date, String time)
    {
        // During a rental the banner is always hidden, whatever the arguments say.
        if (isRenting)
        {
            mOnUsingtipLayout.setVisibility(View.GONE);
        }
        else
        {
            mOnUsingtipLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show)
            {
                if (change)
                {
                    // change selects the reservation text. It formats the hour and minute from
                    // date and time through DateUtil, and the two strings must be in the form that
                    // method expects.
                    mOnUsingTip.setText(String.format(getString(R.string.reserve_new_tip), DateUtil.getHourAndMinute(date, time)));
                }
                else
                {
                    mOnUsingTip.setText(R.string.top_on_car_using);
                }
            }
        }
    }

    private void queryCarList(double lat, double lng)
    {
        ResUtil.isFastDoubleClick(1000);
        // Results arrive in onSuccess as _GET_CAR_LIST_ and are drawn by handleCarList and handler
        // message 1.
        carStateService.loadCarList(lat, lng, ActionType._GET_CAR_LIST_);
    }

    private void restoreFragments(Bundle savedInstanceState)
    {
        // A fresh start builds every fragment in initFragments. After recreation, fragments the
        // FragmentManager kept are looked up by tag, and only missing ones are added again.
        if (savedInstanceState == null)
        {
            initFragments();
        }
        else
        {
            FragmentTransaction transaction;
            try
            {
                FragmentManager fragmentManager = getSupportFragmentManager();
                mainFragment = (MainFragment) fragmentManager.findFragmentByTag("MainFragment");
                topMainFragment = (TopMainFragment) fragmentManager.findFragmentByTag("TopMainFragment");
                topTitleFragment = (TopTitleFragment) fragmentManager.findFragmentByTag("TopTitleFragment");
                carOperateFragment = (CarOperateFragment) fragmentManager.findFragmentByTag("CarOperateFragment");
                onDeliverFragment = (OnDeliverFragment) fragmentManager.findFragmentByTag("OnDeliverFragment");

                transaction = fragmentManager.beginTransaction();
                // Missing fragments are re-added to map_container, hidden, except MainFragment.
                // Their tags must match the strings used by showOperation and showFragment.
                if (mainFragment == null)
                {
                    mainFragment = MainFragment.newInstance();
                    transaction.add(R.id.map_container, mainFragment, "MainFragment");
                }
                if (topMainFragment == null)
                {
                    topMainFragment = TopMainFragment.newInstance();
                    transaction.add(R.id.map_container, topMainFragment, "TopMainFragment").hide(topMainFragment);
                }
                if (topTitleFragment == null)
                {
                    topTitleFragment = TopTitleFragment.newInstance();
                    transaction.add(R.id.map_container, topTitleFragment, "TopTitleFragment").hide(topTitleFragment);
                }
                if (carOperateFragment == null)
                {
                    carOperateFragment = CarOperateFragment.newInstance();
                    transaction.add(R.id.map_container, carOperateFragment, "CarOperateFragment").hide(carOperateFragment);
                }
                if (onDeliverFragment == null)
                {
                    onDeliverFragment = OnDeliverFragment.newInstance();
                    transaction.add(R.id.map_container, onDeliverFragment, "OnDeliverFragment").hide(onDeliverFragment);
                }
                // Runs now instead of later, so the findFragmentByTag call below can see fragments
                // added in this transaction.
                transaction.commitNowAllowingStateLoss();

                Fragment fragment = getSupportFragmentManager().findFragmentByTag("MainFragment");
                if (fragment != null)
                {
                    FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                    tran.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                    // All five fragments are hidden first, and then MainFragment is shown with
                    // TopMainFragment, the same pairing showOperation uses for "MainFragment".
                    tran.hide(mainFragment).hide(carOperateFragment).hide(topMainFragment).hide(onDeliverFragment).hide(topTitleFragment);
                    tran.show(fragment);
                    if ("CarOperateFragment".equals(fragment.getTag()) || "OnDeliverFragment".equals(fragment.getTag()))
                    {
                        tran.show(topTitleFragment);
                    }
                    else if ("MainFragment".equals(fragment.getTag()))
                    {
                        tran.show(topMainFragment);
                    }

                    tran.commitNowAllowingStateLoss();
                }
                currentFragmentTag = "MainFragment";
            }
            catch (Exception e)
            {
            }
        }
    }


    private void addScreenCenterMarker(LatLng latLng)
    {
        Log.i(TAG, "addMarkerInScreenCenter");
        // Only one centre pin exists at a time. The old one is removed and destroyed before the
        // new one is added.
        if (screenMarker != null)
        {
            screenMarker.remove();
            screenMarker.destroy();
            screenMarker = null;
        }
        // The pin is placed by screen pixels rather than coordinates, so it stays at that spot on
        // the screen while the map moves under it.
        Point point = aMap.getProjection().toScreenLocation(latLng);

        screenMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        screenMarker.setPositionByPixels(point.x, point.y);
        // Z index 1 draws it above the car and location markers, and making it non-clickable keeps
        // taps going to the cars beneath it.
        screenMarker.setZIndex(1);
        screenMarker.setClickable(false);
    }

    /**
     * Handles the _OBTAIN_USER_CAR_ result. It restores the user's current state from the server,
     * with the same type codes as handleUserCarState, and hands each state on to the matching
     * handler or fragment.
     */
    private void handleObtainCarResult(Object response)
    {
        if (response != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response.toString());
                int type = jsonObject.optInt("type");
                JSONObject detailObject = jsonObject.optJSONObject("detail");
                if (type == 0)
                {
                    EventBus.getDefault().post(new CheckNoneUseEvent());
                }
                else
                {
                    Gson gson = new Gson();
                    switch (type)
                    {
                        case 1:
                            // Posting reserveBean reaches startReserve, which subscribes to
                            // ReserveResBean and switches the screen to the reservation view.
                            String reserveCar = detailObject.optString("schedule");
                            reserveStarted = true;
                            reserveBean = gson.fromJson(reserveCar, ReserveResBean.class);
                            EventBus.getDefault().post(reserveBean);
                            break;
                        case 2:
                            this.rentCarBean = gson.fromJson(detailObject.optString("rent"), RentCarResBean.class);
                            // The posted RentCarEvent reaches startToRent, which draws the rented
                            // car and starts cost polling.
                            EventBus.getDefault().post(new RentCarEvent(rentCarBean));
                            break;
                        // Type 3 means a rental plus a pending reservation for a new car. The
                        // rental is shown, the route to the reserved car is planned, and the
                        // reservation is tagged type "2" before it reaches CarOperateFragment.
                        case 3:
                            String schedule = detailObject.optString("schedule");
                            rentCarBean = gson.fromJson(detailObject.optString("rent"), RentCarResBean.class);
                            carOperateFragment.showRentCar(rentCarBean);
                            reserveBean = gson.fromJson(schedule, ReserveResBean.class);
                            Log.i(TAG, "schedulec:" + schedule + "  mReserveResBean:" + reserveBean.toString());

                            planWalkRoute(new LatLng(reserveBean.getGdLat(), reserveBean.getGdLng()));
                            showUsingTip(true, true, reserveBean.scheduleDate, reserveBean.scheduleTime + "");

                            reserveBean.setType("2");
                            carOperateFragment.showReserveCar(reserveBean);
                            showFragment("CarOperateFragment", R.anim.slide_in_right, R.anim.slide_out_left);

                            // startToRent clears reserveBean and reserveStarted, so the
                            // reservation object already handed to the fragment is no longer held
                            // here.
                            startToRent(new RentCarEvent(rentCarBean));
                            break;
                        case 4:
                            showUsingTip(false, false, null, null);
                            // Type 4 is a delivery. The "delivery" detail is parsed into a
                            // DeliverCarBean and shown in OnDeliverFragment.
                            DeliverCarBean deliverCarBean = gson.fromJson(detailObject.optString("delivery"), DeliverCarBean.class);
                            onDeliverFragment.setDeliverCar(deliverCarBean);
                            showFragment("OnDeliverFragment", R.anim.slide_in_right, R.anim.slide_out_left);
                            break;
                        default:
                            showUsingTip(false,false,null,null);
                            break;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void showOperation(String target, @AnimRes int enterAnim, @AnimRes int exitAnim)
    {

        try
        {
            long now = System.currentTimeMillis();

            // Switches closer than 400 ms apart are dropped. Example: a switch at 1000 ms blocks
            // another until 1400 ms, so a burst of events only animates once.
            if ((now - lastOperationTime) >= 400)
            {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(target);
                if (fragment != null)
                {
                    FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
                    tran.setCustomAnimations(enterAnim, exitAnim);
                    // All five fragments are hidden first, so exactly one bottom fragment and its
                    // matching top fragment are shown. CarOperateFragment and OnDeliverFragment
                    // pair with the title bar, and MainFragment pairs with TopMainFragment.
                    tran.hide(mainFragment).hide(carOperateFragment).hide(topMainFragment).hide(onDeliverFragment).hide(topTitleFragment);
                    tran.show(fragment);

                    if ("CarOperateFragment".equals(target) || "OnDeliverFragment".equals(target))
                    {
                        tran.show(topTitleFragment);
                    }
                    else if ("MainFragment".equals(target))
                    {
                        tran.show(topMainFragment);
                    }

                    tran.commitNowAllowingStateLoss();
                }
                // The tag and time are recorded even when no fragment has that tag, so
                // showFragment then treats the target as already current.
                currentFragmentTag = target;
                lastOperationTime = now;
            }
        }
        catch (Exception e)
        {
            android.support.widget.ToastUtil.showToastLong("showOperation exception" + e.toString());
        }
    }

    private void addLocationMarker(LatLng latLng)
    {
        if (locationMarker != null)
        {
            locationMarker.remove();
            locationMarker = null;
        }
        // The dot is centred on the coordinate with a 0.5 anchor, and it is not clickable, so the
        // marker click handler never receives it.
        locationMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps_locked))).anchor(0.5f, 0.5f));
        locationMarker.setClickable(false);
    }

    /**
     * One exact error text ends with only the LemonBubble.hide() call. All other errors go through
     * handleRentError.
     */
    private void handleReserveError(String error)
    {
        if ("租赁单已结束".equals(error))
        {
            net.lemonsoft.lemonbubble.LemonBubble.hide();
        }
        else
        {
            handleRentError(error);
        }
    }

    /**
     * 规划步行路线
     */
    private void planWalkRoute(LatLng position)
    {
        // isNoReserve also clears the map and relocates when there is no reservation, so no route
        // is planned without one.
        if (isNoReserve()) return;

        // The route starts at the current fix. Without one, it falls back to the position saved by
        // startReserve through ShareUtils.
        LatLng locationPoint = locationService.getLatLng();
        if (locationPoint == null)
        {
            LogUtil.i(TAG, getString(R.string.on_location));
            LogUtil.i("location--", "" + locationPoint);
            locationPoint = ShareUtils.getReserveLatLng();
            LogUtil.i("reserve location--", "" + locationPoint.latitude + locationPoint.longitude);
        }

        LatLonPoint fromAndTo = new LatLonPoint(locationPoint.latitude, locationPoint.longitude);
        // This start point becomes the base for the 50 m check in handleUseCarStateLoop.
        reserveLocation = new LatLng(fromAndTo.getLatitude(), fromAndTo.getLongitude());
        if (fromAndTo == null)
        {
            LogUtil.i(TAG, getString(R.string.on_location));
            return;
        }
        if (position == null)
        {
            LogUtil.i(TAG, getString(R.string.point_no_end));
            return;
        }

        LatLonPoint moveDestinationPoint = new LatLonPoint(position.latitude, position.longitude);
        final RouteSearch.FromAndTo fromAtoB = new RouteSearch.FromAndTo(fromAndTo, moveDestinationPoint);

        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAtoB);
        // The search is asynchronous, and the result is drawn in
        // routeSearchListener.onWalkRouteSearched.
        routeSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * vin may be a plate or a VIN. A marker matches when this string contains the marker's plate,
     * and only the first match is removed. Every marker in carMarkers must carry a CarMapResBean
     * object, or the cast fails.
     */
    private void removeCarMarker(String vin)
    {
        Marker markerTmp = null;
        for (Marker marker : carMarkers)
        {
            CarMapResBean info = (CarMapResBean) marker.getObject();
            // The test is contains, not equals. Example: with vin "A12345" and a marker plate
            // "A123", the marker matches.
            if (vin.contains(info.getNumberPlate()))
            {
                markerTmp = marker;
                markerTmp.destroy();
                // The break right after the removal ends the for-each before it advances, so
                // changing the list inside the loop does not throw
                // ConcurrentModificationException.
                carMarkers.remove(markerTmp);
                break;
            }
        }
    }

    private void queryPersonInfo()
    {
        carStateService.loadUserInfo(ActionType._PERSON_INFO_);
    }

    private void moveCameraTo(LatLng latLng)
    {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Handles the change-reservation poll. Any type other than "3", while both a rental and a new
     * reservation are held, means the new-car reservation has lapsed, so it is dropped and the
     * banner is reset.
     */
    private void handleChangeReserveState(String newState)
    {
        if (newState != null)
        {
            StateBean stateBean = new Gson().fromJson(newState, StateBean.class);
            if (!"3".equals(stateBean.type))
            {
                if (reserveBean != null && rentCarBean != null)
                {
                    reserveBean = null;
                    ToastUtil.getInstance().showToast("换车预约超时，已取消");
                    resetUsingState();
                }
            }
        }
    }

    /**
     * Bottom fragments go into map_container and the two top fragments into map_top_container.
     * Only MainFragment and TopMainFragment start visible.
     */
    private void initFragments()
    {
        mainFragment = MainFragment.newInstance();
        onDeliverFragment = OnDeliverFragment.newInstance();

        fragmentManager = getSupportFragmentManager();
        carOperateFragment = CarOperateFragment.newInstance();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.map_container, mainFragment, "MainFragment")
                .add(R.id.map_container, carOperateFragment, "CarOperateFragment").hide(carOperateFragment)
                .add(R.id.map_container, onDeliverFragment, "OnDeliverFragment").hide(onDeliverFragment);
        // Each transaction commits now so the fragments exist before showFragment looks them up by
        // tag.
        transaction.commitNowAllowingStateLoss();

        FragmentTransaction tranTop = fragmentManager.beginTransaction();
        topMainFragment = TopMainFragment.newInstance();
        topTitleFragment = TopTitleFragment.newInstance();

        tranTop.add(R.id.map_top_container, topMainFragment, "TopMainFragment")
                .add(R.id.map_top_container, topTitleFragment, "TopTitleFragment").hide(topTitleFragment);
        tranTop.commitNowAllowingStateLoss();

        // currentFragmentTag is set before showFragment, which therefore treats "MainFragment" as
        // current and makes no second switch.
        currentFragmentTag = "MainFragment";
        showFragment("MainFragment", R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Handles the reservation poll. Type "1" means the reservation is still active, and any other
     * type ends it.
     */
    private void handleUseCarStateLoop(String response)
    {
        Log.i(TAG, "handleQueryUseCarStateLoop:" + response);
        if (response != null)
        {
            StateBean stateBean = new Gson().fromJson(response, StateBean.class);

            if ("1".equals(stateBean.type))
            {
                LatLng latLngNew = locationService.getLatLng();
                // The route is re-planned only after the user has walked more than 50 m from the
                // last start point. Example: 60 m re-centres the camera and re-plans, while 30 m
                // changes nothing.
                float distance = AMapUtils.calculateLineDistance(reserveLocation, latLngNew);
                if (distance > 50)
                {
                    moveCameraTo(latLngNew);
                    LatLng target = new LatLng(reserveBean.getGdLat(), reserveBean.getGdLng());
                    planWalkRoute(target);
                    reserveLocation = latLngNew;
                }
            }
            else if (reserveBean != null)
            {
                // With the title bar visible the user is on the reservation screen, so a full
                // cancelReserve runs. Otherwise only the reservation and banner are cleared and
                // the idle map is relocated.
                if (topTitleFragment != null && topTitleFragment.isVisible())
                {
                    cancelReserve(new CancelReserveResBean());
                }
                else
                {
                    reserveBean = null;
                    showUsingTip(false,false,null,null);
                    relocateAndQueryCars();
                }
            }
        }
    }

    private void initMapListeners()
    {
        mOnUsingTip.setSelected(true);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(routeSearchListener);

        locationService = LocationHelper.getInstance();
        locationService.init(App.getAppContext());

        // Map setup that needs a ready map waits for onMapLoaded. The location listener is
        // attached last, after the first locate and the car-state check are already under way.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener()
        {
            @Override
            public void onMapLoaded()
            {
                checkGpsEnabled();
                locateCurrentPosition(false);
                refreshUserCar();
                locationService.setLocationListener(locationListener);
            }
        });

        aMap.setAMapGestureListener(new AMapGestureListener()
        {
            @Override
            public void onDoubleTap(float x, float y)
            {

            }

            @Override
            public void onDown(float x, float y)
            {
                // A new touch or a settled map clears the gesture flag. Only a fling sets it.
                mapGesturing = false;
            }

            @Override
            public void onFling(float x, float y)
            {
                mapGesturing = true;
            }

            @Override
            public void onLongPress(float x, float y)
            {

            }

            @Override
            public void onMapStable()
            {
                mapGesturing = false;
            }

            @Override
            public void onScroll(float x, float y)
            {

            }

            @Override
            public void onSingleTap(float x, float y)
            {

            }

            @Override
            public void onUp(float x, float y)
            {

            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener()
        {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                // Any tapped marker is remembered. Only car markers, which carry a CarMapResBean,
                // open an info window and send a type 1 reservation for the car's VIN.
                selectedMarker = marker;
                CarMapResBean temp = null;
                Object object = marker.getObject();
                if (object instanceof CarMapResBean)
                {
                    temp = (CarMapResBean) object;
                    marker.showInfoWindow();
                }

                if (temp != null && temp.getVin() != null)
                {
                    reserveCar(temp.getVin(), 1);
                }
                // Returning true consumes the tap, so AMap's default marker-click handling does
                // not run.
                return true;
            }
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter()
        {
            @Override
            public View getInfoContents(Marker marker)
            {
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker)
            {
                Object object = marker.getObject();
                // A fresh info view is inflated on each call. Markers without a CarMapResBean get
                // the layout with its texts unset.
                View infoWindow = LayoutInflater.from(MainMapActivity.this).inflate(R.layout.map_info_view, null);
                TextView electronicEnergyText = (TextView) infoWindow.findViewById(R.id.map_car_electric);
                TextView plateNumberText = (TextView) infoWindow.findViewById(R.id.map_car_nameplater);
                if (object instanceof CarMapResBean)
                {
                    CarMapResBean carInfo = (CarMapResBean) object;
                    plateNumberText.setText(carInfo.getNumberPlate());
                    electronicEnergyText.setText(String.format(getString(R.string.car_electric), carInfo.getElectricity()));
                }

                return infoWindow;
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener()
        {
            @Override
            public void onCameraChange(CameraPosition cameraPosition)
            {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition)
            {
                // Camera moves started by this code set cameraMoving, so only user-driven moves
                // reach this point. On the idle map (title bar hidden), they hop the centre pin
                // and query cars at the new centre.
                if (!cameraMoving)
                {
                    if (topTitleFragment.isHidden())
                    {
                        animateToPoint(cameraPosition.target, false);
                    }
                }
            }
        });
    }

    private void handleCarInfo(String response)
    {
        // Only a response for the car currently rented moves the car marker. Info for any other
        // plate is ignored.
        BaseVehicleResBean infoResponse = new Gson().fromJson(response, new TypeToken<BaseVehicleResBean>()
        {
        }.getType());
        VehicleResBean carInfo = infoResponse.vehicle;

        if (rentCarBean == null) return;

        if (rentCarBean.getNumberPlate().equals(carInfo.numberPlate))
        {
            showCarMarker(carInfo);
        }
    }

    private void checkGpsEnabled()
    {
        // When the GPS provider is off, the user is offered the system location settings. Other
        // providers are not checked.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps)
        {
            new ConfirmDialog(this, 0, getString(R.string.no_provider_gps), getString(R.string.set_location), getString(R.string.cancel), new ConfirmDialog.OnConfirmListener()
            {
                @Override
                public void onConfirm(int id, boolean ok)
                {
                    if (ok)
                    {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                }
            }).show();
        }
    }

    private void handleRentInfo(String response)
    {
        if (response != null)
        {
            CurrentCostResBean info = new Gson().fromJson(response, CurrentCostResBean.class);
            showUsageInfo(info);
        }
    }

    private void hideRentInfo()
    {
        mShowRentInfoLayout.setVisibility(View.GONE);
    }

    private void handleRentError(String error)
    {
        // An exhausted-credit message is replaced by a generic failure tip, followed by the credit
        // dialog. Any other error text, null included, goes to showTip as it is.
        if (error != null && error.contains("信用额度已用完"))
        {
            showTip(false, "操作失败");
            CreditHelper.showCreditDialog(this);
        }
        else
        {
            showTip(false, error);
        }
    }

    @SuppressLint("WrongConstant")
    private void initCarStateService()
    {
        // The cast only holds if this name resolves to a CheckUseCarStateService. The WrongConstant
        // warning is suppressed because the name is not a Context constant. Results come back
        // through this activity's onSuccess and onFailure.
        carStateService = (CheckUseCarStateService) getSystemService(CheckUseCarStateService.SERVICE_NAME);
        carStateService.getObserver().setObserverListener(this);
        reserveHttp = new CarReserveHttp();
        // Reservation results arrive here. onSuccess casts the response to ReserveResBean, and
        // onFailure only reacts to code -1.
        reserveHttp.execute(new CcCallBack()
        {
            public void onReserveResult(ReserveResBean result)
            {
                showTip(true, "预约车辆成功");
                if (result != null)
                {
                    reserveBean = result;
                    startReserve(reserveBean);

                }
            }

            @Override
            public void onFailure(String response, int code)
            {
                if (-1 == code)
                {
                    handleReserveError(response);
                }
            }

            @Override
            public void onSuccess(Object response, String msg)
            {
                onReserveResult((ReserveResBean) response);
            }
        });

        // Must come after carStateService is assigned. Its _OBTAIN_USER_CAR_ result restores any
        // reservation, rental or delivery through handleObtainCarResult.
        queryUserCarState();
    }

    private void handleReserveSuccess(String response)
    {
        showTip(true, "预约车辆成功");
        if (response != null)
        {
            Gson gson = new Gson();
            reserveBean = gson.fromJson(response, ReserveResBean.class);
            startReserve(reserveBean);
        }
    }

    private void handleCarList(String response)
    {
        Gson gson = new Gson();
        // The list is handed to the handler, so markers are redrawn by message 1 on the handler's
        // thread whatever thread this callback ran on.
        MapCarListResponse carListBean = gson.fromJson(response.toString(), MapCarListResponse.class);
        List<CarMapResBean> markers = carListBean.getList();

        Message message = new Message();
        message.what = 1;
        message.obj = markers;

        handler.sendMessage(message);
    }


    /**
     * True when no reservation is held. As a side effect it wipes the map and relocates, so a
     * stale route never stays on screen.
     */
    private boolean isNoReserve()
    {
        if (reserveBean == null)
        {
            clearMap();
            relocateAndQueryCars();
            return true;
        }

        return false;
    }


    private void startLocating()
    {
        LocationHelper.getInstance().init(this);
        LocationHelper.getInstance().startLocation();
    }

    /**
     * A new rental replaces any reservation. The posted RentCarEvent runs startToRent, which draws
     * the car and starts cost polling.
     */
    private void handleRentSuccess(String response)
    {
        showTip(true, "租车成功");

        clearMap();

        Gson gson = new Gson();
        rentCarBean = gson.fromJson(response.toString(), RentCarResBean.class);
        reserveBean = null;
        EventBus.getDefault().post(new RentCarEvent(rentCarBean));
    }

    private void showServiceCallDialog()
    {
        new ConfirmDialog(this, 1, "服务电话", "400-000-0000", "呼叫", "取消", new ConfirmDialog.OnConfirmListener()
        {
            @Override
            public void onConfirm(int id, boolean ok)
            {
                // ACTION_CALL needs CALL_PHONE. dialServicePhone checks that permission before
                // this dialog opens, and a SecurityException here shows the permission tip.
                if (ok)
                {
                    try
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:400-000-0000"));
                        startActivity(intent);
                    }
                    catch (SecurityException e)
                    {
                        e.printStackTrace();
                        android.support.widget.ToastUtil.showToast(R.string.permission_tip);
                    }
                }
            }
        }).show();
    }

    private void handlePersonInfo(String response)
    {
        UserInfoResBean infoResponse = new Gson().fromJson(response, new TypeToken<UserInfoResBean>()
        {
        }.getType());
        // The nickname and handleState are stored in ShareUtils only when the response includes a
        // member.
        MemberItem memberInfo = infoResponse.member;
        if (memberInfo != null)
        {
            ShareUtils.putValueObject("nickName", memberInfo.userName);
            ShareUtils.putValueObject("handleState", memberInfo.handleState);
        }
    }

    /**
     * Same steps as locateCurrentPosition with move set: re-centre on the fix after 380 ms and
     * always query nearby cars. It does nothing while the user is flinging.
     */
    private void relocateAndQueryCars()
    {
        if (!mapGesturing)
        {
            cameraMoving = false;
            if (rentCarBean == null && !isRenting && reserveBean == null)
            {
                clearMap();
            }

            LatLng latLng = locationService.getLatLng();
            if (latLng == null)
            {
                startLocating();
            }
            else
            {
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
                        addLocationMarker(latLng);
                        if (topTitleFragment != null && !topTitleFragment.isVisible())
                        {
                            moveCameraTo(latLng);
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = latLng;
                            handler.sendMessageDelayed(message, 50);
                        }
                    }
                }, 380);

                queryCarList(latLng.latitude, latLng.longitude);
            }
        }
    }


    private void queryRentInfo(String tradeId)
    {
        carStateService.queryCurrentCost(tradeId, ActionType._QUERY_RENT_INFO_);
    }

    private void resetUsingState()
    {
        // Used when a new-car reservation lapses. The banner shows the generic in-use text on the
        // idle map and is hidden while the title bar is visible.
        clearMap();
        carOperateFragment.resetChangeCar();
        if (topTitleFragment != null && topTitleFragment.isVisible())
        {
            showUsingTip(false, false, null, null);
        }
        else
        {
            showUsingTip(true, false, null, null);
        }

    }

    private void rentCar(String vin)
    {
        // Like reserveCar, this expects a location fix already held by LocationHelper. The result
        // returns as _RENT_CAR_ to onSuccess or onFailure.
        LatLng latLng = LocationHelper.getInstance().getLatLng();
        carStateService.rentCar(null, vin, latLng.latitude, latLng.longitude, ActionType._RENT_CAR_);
        showLoading("正在操作中……");
    }


    private void cancelStateCheck()
    {
        if (stateCheckTask != null)
        {
            stateCheckTask.cancel();
            stateCheckTask = null;
            hideRentInfo();
        }
    }

    /**
     * Drops both the reservation and the rental and every flag tied to them, then returns to the
     * relocated idle map.
     */
    private void clearState()
    {
        reserveBean = null;
        rentCarBean = null;
        isRenting = false;
        reserveStarted = false;
        if (carMarker != null)
            carMarker.destroy();
        clearMap();
        relocateAndQueryCars();
    }

    private void queryUserCarState()
    {
        carStateService.checkState(ActionType._OBTAIN_USER_CAR_);
    }

    private void refreshUserCar()
    {
        // An open info window is closed before the state check, so a stale car popup does not stay
        // up over a changed state.
        if (selectedMarker != null && selectedMarker.isInfoWindowShown())
        {
            selectedMarker.hideInfoWindow();
        }
        carStateService.startCheck(ActionType._OBTAIN_USER_CAR_);
    }

    /**
     * ****************************************** EventBus *********************************************
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelChangeReserveEvent(CancelChangeReserveEvent event)
    {
        if (routeOverlay != null)
        {
            routeOverlay.clear();
        }
        reserveBean = null;
        showUsingTip(false, false, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelToDeliver(CancelDeliverEvent event)
    {
        clearMap();
        relocateAndQueryCars();
        showFragment("MainFragment", R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeCarReserve(ChangeCarReserveEvent event)
    {
        reserveBean = event.reserveBean;
        showUsingTip(true, true, reserveBean.getScheduleDate(), reserveBean.scheduleTime + "");
        planWalkRoute(new LatLng(reserveBean.getGdLat(), reserveBean.getGdLng()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckNoneReserveEvent(CheckNoneUseEvent event)
    {
        // Ignored for 1000 ms after startReserve, so a late "no use" answer does not wipe a
        // reservation that was just made.
        long now = System.currentTimeMillis();
        if (now - lastReserveTime > 0 && now - lastReserveTime < 1000)
            return;

        // The user is only told why the screen changed when the car-operation screen was showing a
        // reservation or rental.
        if (carOperateFragment.isVisible() && reserveBean != null)
        {
            showTip(false, "您没有预约或预约已超时");
            mOnUsingtipLayout.setVisibility(View.GONE);
        }
        else if (carOperateFragment.isVisible() && rentCarBean != null)
        {
            showTip(false, "租赁单已结束");
            mOnUsingtipLayout.setVisibility(View.GONE);
        }

        showFragment("MainFragment", R.anim.slide_in_left, R.anim.slide_out_right);
        LatLng latLng = locationService.getLatLng();
        if (latLng != null)
        {
            addLocationMarker(latLng);
            queryCarList(latLng.latitude, latLng.longitude);
        }

        if (routeOverlay != null)
        {
            routeOverlay.clear();
        }

        // All reservation and rental state is cleared after the map is reset, leaving the screen
        // idle.
        reserveBean = null;
        rentCarBean = null;

        isRenting = false;
        reserveStarted = false;
        mOnUsingtipLayout.setVisibility(View.GONE);

        if (carMarker != null)
        {
            carMarker.destroy();
        }
        hideRentInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditorLocation(EditorLocationEvent event)
    {
        // The top bar is hidden while MapSearchActivity is open. Request code 1001 brings it back
        // in onActivityResult.
        mMapTopContainer.setVisibility(View.GONE);
        startActivityForResult(new Intent(this, MapSearchActivity.class), 1001);
    }

    /**
     * A finished use with another rental still running: the map is redrawn around that rental and
     * the banner is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishUseAndHasRentEvent(FinishUseAndHasRentEvent event)
    {
        reserveBean = null;
        rentCarBean = event.getRentCarBean();
        isRenting = true;
        clearMap();
        showRentCar(rentCarBean);
        showUsingTip(false, false, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishUseAndHasReserveEvent(FinishUseAndHasReserveEvent event)
    {
        isRenting = false;
        rentCarBean = null;
        // Cost polling stops because the rental ended. The pending reservation becomes the active
        // one, tagged type "1", and its walking route is planned.
        if (rentInfoTask != null)
        {
            rentInfoTask.cancel();
            rentInfoTask = null;
        }
        if (carMarker != null)
        {
            carMarker.destroy();
        }

        ReserveResBean reserveResBean = event.getReserveBean();
        reserveResBean.setType("1");
        reserveBean = reserveResBean;
        planWalkRoute(new LatLng(reserveResBean.getGdLat(), reserveResBean.getGdLng()));
        hideRentInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishUseEvent(FinishUseEvent event)
    {
        // A full end of use: markers, cost panel and banner are cleared, and the screen goes back
        // to the idle map. The polling task is cancelled so no more cost queries are sent.
        reserveStarted = false;
        reserveBean = null;

        if (carMarker != null)
        {
            carMarker.destroy();
        }
        hideRentInfo();
        showUsingTip(false, false, null, null);
        relocateAndQueryCars();
        showFragment("MainFragment", R.anim.slide_in_left, R.anim.slide_out_right);
        isRenting = false;
        onFinishUse();
        rentCarBean = null;
        if (rentInfoTask != null)
        {
            rentInfoTask.cancel();
            rentInfoTask = null;
        }
    }

    /**
     * 送车推送，更新租车结果
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OlaSendCarPush(OlaSendCarPushEvent event)
    {
        // Re-posting as RentCarEvent sends the delivered car through startToRent, the same path as
        // any other new rental.
        rentCarBean = event.getRentCarBean();
        EventBus.getDefault().post(new RentCarEvent(rentCarBean));
    }

    /**
     * 直接租车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RentBookCarByVin(RentBookCarByVinEvent event)
    {
        // When a rental is already held, CreditHelper.checkRentingCar is called with the VIN and
        // the value 5 instead of renting at once.
        if (rentCarBean != null)
        {
            CreditHelper.checkRentingCar(this, 5, event.vin);
        }
        else
        {
            rentCar(event.vin);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchResult(LatLonPoint lonPoint)
    {
        Log.i(TAG, "lonPoint.lat:" + lonPoint.getLatitude() + "  lonPoint.lng:" + lonPoint.getLongitude());
        // move is true, so the fast-click guard in animateToPoint is skipped and the camera jumps
        // to the search result.
        animateToPoint(new LatLng(lonPoint.getLatitude(), lonPoint.getLongitude()), true);
    }

    /**
     * 显示主界面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowMainMapEvent(NoReservationEvent event)
    {
        // Locks on the class object like startReserve and startToRent, so these state changes do
        // not interleave with each other.
        synchronized (MainMapActivity.class)
        {
            if (carOperateFragment.isVisible() && reserveBean != null)
            {
                mOnUsingtipLayout.setVisibility(View.GONE);
            }
            else if (carOperateFragment.isVisible() && rentCarBean != null)
            {
                mOnUsingtipLayout.setVisibility(View.GONE);
            }
            showFragment("MainFragment", R.anim.slide_in_left, R.anim.slide_out_right);
            hideRentInfo();
            clearState();
        }
    }


    @OnClick({R.id.map_location, R.id.map_service, R.id.on_usingtip_layout})
    public void onViewClicked(View view)
    {
        if (!ResUtil.isFastDoubleClick())
            switch (view.getId())
            {
                case R.id.map_location:
                    // On the idle map the button does a full relocation. During a reservation or
                    // rental, the map is not cleared: the camera jumps at once, the dot is redrawn
                    // and cars are re-queried.
                    if (!reserveStarted && !isRenting)
                    {
                        relocateAndQueryCars();
                    }
                    else
                    {
                        LatLng latLng = locationService.getLatLng();
                        if (latLng == null)
                        {
                            startLocating();
                        }
                        else
                        {
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
                            addLocationMarker(latLng);
                            queryCarList(latLng.latitude, latLng.longitude);
                            if (topTitleFragment != null && !topTitleFragment.isVisible())
                            {
                                Message msg = Message.obtain();
                                msg.what = 0;
                                msg.obj = latLng;
                                handler.sendMessageDelayed(msg, 50);
                            }
                        }
                    }
                    break;
                case R.id.map_service:
                    dialServicePhone("400-000-0000");
                    break;
                case R.id.on_usingtip_layout:
                    // Tapping the banner re-runs the car-state check, which restores the matching
                    // screen through handleObtainCarResult.
                    queryUserCarState();
                    break;
                default:
                    break;
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendCar(DeliverCarBean deliverCarBean)
    {
        clearMap();
        onDeliverFragment.setDeliverCar(deliverCarBean);
        showFragment("OnDeliverFragment", R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 启动预约
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startReserve(ReserveResBean carReserveResBean)
    {
        // Starts a reservation. It runs for a posted ReserveResBean and is also called from the
        // reserve callbacks. It is ignored within 1000 ms after startToRent and whenever a rental
        // is held. The reserve-time location is saved so planWalkRoute has a start point when no
        // fix is available.
        synchronized (MainMapActivity.class)
        {
            long now = System.currentTimeMillis();
            // Example: startToRent at 5000 ms and a reservation at 5600 ms gives 600 ms, under
            // 1000, so the reservation is ignored.
            if (now - lastRentTime > 0 && now - lastRentTime < 1000)
                return;

            if (rentCarBean != null)
                return;

            reserveStarted = true;
            // The reserved car's plain marker is removed by plate before the route is drawn.
            removeCarMarker(carReserveResBean.getNumberPlate());

            reserveBean = carReserveResBean;

            isRenting = false;
            rentCarBean = null;

            if (carMarker != null)
            {
                carMarker.destroy();
            }

            LatLng latLng = locationService.getLatLng();
            if (latLng != null)
            {
                ShareUtils.saveReserveLatLng(latLng);
            }

            if (reserveBean != null)
            {
                lastReserveTime = System.currentTimeMillis();
                reserveBean.setType("1");
                carOperateFragment.showReserveCar(reserveBean);
                planWalkRoute(new LatLng(carReserveResBean.getGdLat(), carReserveResBean.getGdLng()));
                showFragment("CarOperateFragment", R.anim.slide_in_right, R.anim.slide_out_left);
                showUsingTip(true, true, reserveBean.getScheduleDate(), reserveBean.scheduleTime + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startToRent(RentCarEvent rentCarEvent)
    {
        synchronized (MainMapActivity.class)
        {
            // The rental time is stamped first, so startReserve calls in the next 1000 ms are
            // ignored.
            lastRentTime = System.currentTimeMillis();
            reserveBean = null;
            reserveStarted = false;

            rentCarBean = rentCarEvent.getRentCarBean();
            isRenting = true;
            carOperateFragment.showRentCar(rentCarBean);

            clearMap();
            showRentCar(rentCarBean);
            showUsingTip(false, false, null, null);

            recordLatLng(new LatLng(rentCarBean.getGdLat(), rentCarBean.getGdLng()));

            // Any earlier polling task is cancelled before a new one is scheduled, so only one
            // cost poll runs at a time.
            if (rentInfoTask != null)
            {
                rentInfoTask.cancel();
            }

            rentInfoTask = new RentInfoTask();
            // First run at once, then every 15000 ms on the shared Timer thread.
            timer.schedule(rentInfoTask, 0, 15000);

            showFragment("CarOperateFragment", R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * 步行路线规划回调
     */
    private RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener()
    {
        @Override
        public void onBusRouteSearched(BusRouteResult result, int errorCode)
        {

        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode)
        {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode)
        {
            // The reservation is checked again because it may have ended while the search ran. If
            // it has, the result is dropped and the idle map is restored.
            if (isNoReserve()) return;

            if (errorCode == AMapException.CODE_AMAP_SUCCESS)
            {
                if (result != null && result.getPaths() != null)
                {
                    if (result.getPaths().size() > 0)
                    {
                        walkRouteResult = result;
                        final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                        // Only the first path is drawn. Any earlier overlay is cleared so one
                        // route shows at a time.
                        if (routeOverlay != null)
                        {
                            routeOverlay.clear();
                        }

                        routeOverlay = new WalkRouteDrawer(MainMapActivity.this, aMap, walkPath,
                                walkRouteResult.getStartPos(),
                                walkRouteResult.getTargetPos());
                        routeOverlay.addToMap();
                        routeOverlay.zoomToFit();
                    }
                    else if (result != null && result.getPaths() == null)
                    {
                        ToastUtil.getInstance().showToast(getString(R.string.no_result));
                    }
                }
                else
                {
                    ToastUtil.getInstance().showToast(getString(R.string.no_result));
                }
            }
            else if (errorCode == 3000)
            {
                ToastUtil.getInstance().showToast("规划点（包括起点、终点、途经点）不在中国陆地范围内");
            }
            else if (errorCode == 3001)
            {
                ToastUtil.getInstance().showToast("规划点（起点、终点、途经点）附近搜不到路");
            }
            else if (errorCode == 3002)
            {
                ToastUtil.getInstance().showToast("路线计算失败，通常是由于道路连通关系导致");
            }
            else if (errorCode == 3003)
            {
                ToastUtil.getInstance().showToast("起点终点距离过长");
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult result, int errorCode)
        {

        }
    };

    /**
     * *********************** 共有方法 *******************************
     */

    public void clearMap()
    {
        if (aMap != null)
        {
            aMap = mMapView.getMap();
        }

        // Removes everything drawn on the map. screenMarker is nulled so animateToPoint does not
        // animate a removed pin.
        aMap.clear();
        screenMarker = null;
    }


    public void recordLatLng(LatLng latLng)
    {
        Log.i(TAG, "latLng:" + latLng.toString());
        // Keeps a two-slot window. Example: adding A, B, then C leaves [B, C], because the older
        // slot takes the previous newest point.
        if (recentLocations.size() == 0)
        {
            recentLocations.add(0, latLng);
        }
        else if (recentLocations.size() == 1)
        {
            recentLocations.add(1, latLng);
        }
        else
        {

            LatLng last = recentLocations.get(1);
            recentLocations.clear();
            recentLocations.add(0, last);
            recentLocations.add(1, latLng);
        }
    }

    public void animateToPoint(final LatLng latLng, boolean move)
    {
        // Camera-driven calls are skipped when ResUtil.isFastDoubleClick(1000) reports true. Calls
        // with move set always run.
        if (!move && ResUtil.isFastDoubleClick(1000))
        {
            return;
        }
        if (screenMarker != null)
        {
            LatLng curLatLng = screenMarker.getPosition();
            Projection proj = aMap.getProjection();
            Point startPoint = proj.toScreenLocation(curLatLng);
            // The animation target is 80 dp above the pin on screen, turned back into a map
            // coordinate through the projection.
            startPoint.y -= ResUtil.dip2px(MainMapActivity.this, 80);
            LatLng endLatLng = proj.fromScreenLocation(startPoint);
            Animation mTranslateAnimation = new TranslateAnimation(endLatLng);

            mTranslateAnimation.setInterpolator(new Interpolator()
            {
                @Override
                public float getInterpolation(float input)
                {
                    // The curve goes 0 to 0.5 and back to 0, so the pin rises about half of the 80
                    // dp and drops back. Input 0.25 gives 0.5 - 2 × 0.0625 = 0.375, input 0.5
                    // gives 0.5, input 0.75 gives 0.5 - √(0.25 × 0.75) ≈ 0.067, and input 1 gives
                    // 0.
                    float b = 0.5f;
                    if (input <= b)
                    {
                        return (float) (b - 2.0 * (b - input) * (b - input));
                    }
                    else
                    {
                        return (float) (b - Math.sqrt((input - b) * (1.5f - input)));
                    }
                }
            });

            mTranslateAnimation.setDuration(600);
            mTranslateAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationEnd()
                {
                    cameraMoving = false;
                }

                @Override
                public void onAnimationStart()
                {
                    // cameraMoving is set while the pin hops, and the car query for the new point
                    // starts with the animation.
                    cameraMoving = true;
                    queryCarList(latLng.latitude, latLng.longitude);
                }
            });
            screenMarker.setAnimation(mTranslateAnimation);
            screenMarker.startAnimation();
        }
        else
        {
            LogUtil.i("ama", "screenMarker is null");
        }

        if (move)
        {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
        }
    }

    public void showRentCar(RentCarResBean carInfoBean)
    {
        // The plain marker for this plate is removed first, so the rented car is drawn once with
        // the car_2 icon and its info window open.
        removeCarMarker(carInfoBean.getNumberPlate());
        CarMapResBean carInfo = new CarMapResBean();
        carInfo.setNumberPlate(carInfoBean.getNumberPlate());
        carInfo.setBaiduLat(carInfoBean.getGdLat());
        carInfo.setBaiduLng(carInfoBean.getGdLng());
        carInfo.setElectricity(carInfoBean.getElectricity());

        LatLng latLng = new LatLng(carInfoBean.getGdLat(), carInfoBean.getGdLng());
        carMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.car_2)));
        carMarker.setPosition(latLng);
        carMarker.setObject(carInfo);
        carMarker.showInfoWindow();

        // The rented car's marker is added to carMarkers too, so the next car-list redraw removes
        // it with the rest.
        carMarkers.add(carMarker);
    }

    public void showCarMarker(VehicleResBean carInfoBean)
    {
        if (!mapGesturing)
        {
            removeCarMarker(carInfoBean.numberPlate);
            LatLng latLng = new LatLng(carInfoBean.baiduLat, carInfoBean.baiduLng);
            CarMapResBean carInfo = new CarMapResBean();
            carInfo.setNumberPlate(carInfoBean.numberPlate);
            carInfo.setBaiduLat(carInfoBean.baiduLat);
            carInfo.setBaiduLng(carInfoBean.baiduLng);
            carInfo.setElectricity(carInfoBean.electricity);

            // The marker is first placed by pixels and then pinned to the coordinate with
            // setPosition, so it follows the map rather than the screen.
            Point point = aMap.getProjection().toScreenLocation(latLng);
            carMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.car_2)));
            carMarker.setPositionByPixels(point.x, point.y);
            carMarker.setPosition(latLng);
            carMarker.setObject(carInfo);

            carMarkers.add(carMarker);

            // On the rental screen the camera follows the car. The battery value also goes to
            // CarOperateFragment when it is visible.
            if (topTitleFragment != null && topTitleFragment.isVisible())
            {
                moveCameraTo(latLng);
            }

            if (carOperateFragment != null && carOperateFragment.isVisible())
            {
                carOperateFragment.updateElectric(carInfoBean.electricity);
            }
        }
    }

    public void showLoading(String message)
    {
        net.lemonsoft.lemonbubble.LemonBubble.showRoundProgress(this, message);
    }

    public synchronized void showFragment(String target, @AnimRes int enterAnim, @AnimRes
            int exitAnim)
    {
        // CarOperateFragment is re-shown whenever it is not visible, even when it is the current
        // tag. Other targets are switched only when they differ from currentFragmentTag.
        if (target.equals("CarOperateFragment") && !carOperateFragment.isVisible())
        {
            showOperation(target, enterAnim, exitAnim);
        }
        else if (!target.equals(currentFragmentTag))
        {
            showOperation(target, enterAnim, exitAnim);
        }
    }

    public void showTip(boolean success, String error)
    {
        // A null message only hides the bubble. Success bubbles stay 1000 ms and error bubbles
        // 1500 ms.
        if (error == null)
        {
            net.lemonsoft.lemonbubble.LemonBubble.hide();
        }
        else if (success)
        {
            net.lemonsoft.lemonbubble.LemonBubble.showRight(this, error, 1000);
        }
        else
        {
            net.lemonsoft.lemonbubble.LemonBubble.showError(this, error, 1500);
        }
    }

    public void goToLogin()
    {
        startActivity(new Intent(this, LoginRegisterActivity.class));
        finish();
    }

    public void dialServicePhone(String phone)
    {
        // Without CALL_PHONE, the permission is requested first and the dialog opens only when the
        // grant comes back with permissionRequestCode.
        if (!checkPermissions(callPermissions))
        {
            setPermissionResultListener(new BaseActivity.PermissionResultListener()
            {
                @Override
                public void onPermissionDenied(int requestCode)
                {
                    android.support.widget.ToastUtil.showToast(getString(R.string.error_permission_call));

                }

                @Override
                public void onPermissionGranted(int requestCode)
                {
                    if (requestCode == permissionRequestCode)
                    {
                        showServiceCallDialog();
                    }
                }
            });

            ActivityCompat.requestPermissions(MainMapActivity.this, callPermissions, permissionRequestCode);
        }
        else
        {
            showServiceCallDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void back2Main(Back2MainEvent event)
    {
        hideRentInfo();
        relocateAndQueryCars();
        showFragment("MainFragment", R.anim.slide_in_left, R.anim.slide_out_right);
        // When a rental or reservation is still held, the idle map keeps the generic in-use banner
        // so the user can tap back into it.
        if (rentCarBean != null || reserveBean != null)
        {
            mOnUsingtipLayout.setVisibility(View.VISIBLE);
            mOnUsingTip.setText(R.string.top_on_car_using);
        }
    }


    public void onFinishUse()
    {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelReserve(CancelReserveResBean cancel)
    {
        // This runs both for a posted CancelReserveResBean and from the reservation poll. It also
        // stops the state check and hides rent info.
        reserveStarted = false;
        reserveBean = null;

        clearMap();
        relocateAndQueryCars();
        showFragment("MainFragment", R.anim.slide_in_left, R.anim.slide_out_right);
        cancelStateCheck();
        showUsingTip(false, false, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefundState(RefundStateEvent refundEvent)
    {
        Log.i(TAG, "vin:" + refundEvent.vin + " state:" + refundEvent.state);
        // States 1 and 2 use a car through the main fragment (fast use, delivery). State 3 reserves and state 6 rents the car by
        // VIN; both refresh person info on the next successful response. Other states are ignored.
        switch (refundEvent.state)
        {
        case 1:
            mainFragment.fastUseCar();
            break;
        case 2:
            mainFragment.sendCar();
            break;
        case 3:
            reserveCar(refundEvent.vin, 1);
            needRefreshPerson = true;
            break;
        case 6:
            rentCar(refundEvent.vin);
            needRefreshPerson = true;
            break;
        default:
            break;
        }
    }

    /**
     * ***************************************** BaseActivity *********************************************
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the MapSearchActivity request started by EditorLocation restores the hidden top
        // bar.
        if (requestCode == 1001)
        {
            mMapTopContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_map);
        // Views must be bound before initMap touches mMapView, and EventBus registration lets the
        // subscribers receive events from the start.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initMap(savedInstanceState);
        restoreFragments(savedInstanceState);
        // Fragments are restored before the first car-state query, because its result handler
        // calls CarOperateFragment and OnDeliverFragment. initMapListeners follows initMap because
        // it needs aMap.
        initCarStateService();
        initMapListeners();
        queryPersonInfo();

        Intent intent = new Intent(this, LoopCarStatusService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering first stops EventBus handlers from touching the map after it is destroyed.
        // The timer is cancelled so no cost poll outlives the activity.
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        if (locationService != null)
        {
            locationService.destroy();
        }
        if (rentInfoTask != null)
        {
            rentInfoTask.cancel();
            rentInfoTask = null;
        }
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        unbindService(serviceConnection);
    }

    @Override
    public void onFailure(String response, ActionType type)
    {
        switch (type)
        {
            case _RESERVE_CAR_:
                handleReserveError(response);
                break;
            case _RENT_CAR_:
                // Same credit handling as handleRentError. Other action types have no failure
                // handling here.
                if (response != null && response.contains("信用额度已用完"))
                {
                    showTip(false, "操作失败");
                    CreditHelper.showCreditDialog(this);
                }
                else
                {
                    showTip(false, response);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        System.gc();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("exit", false))
        {
            goToLogin();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mMapView.onResume();
        MobclickAgent.onResume(this);
        refreshUserCar();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSuccess(Object response, ActionType type)
    {
        // The flag set by handleRefundState is used up by the next successful response of any
        // type, which triggers one person-info reload.
        if (needRefreshPerson)
        {
            needRefreshPerson = false;
            carStateService.loadUserInfo(ActionType._PERSON_INFO_);
        }

        switch (type)
        {
            case _QUERY_USER_CAR_STATE_:
                handleUserCarState((String) response);
                break;
            case _OBTAIN_USER_CAR_:
                handleObtainCarResult(response);
                break;
            case _QUERY_USER_CAR_STATE_LOOP_:
                handleUseCarStateLoop((String) response);
                break;
            case _QUERY_CHANGE_RESERVE_STATE_LOOP_:
                handleChangeReserveState((String) response);
                break;
            case _QUERY_CAR_INFO_:
                handleCarInfo((String) response);
                break;
            case _PERSON_INFO_:
                handlePersonInfo((String) response);
                break;
            case _RENT_CAR_:
                handleRentSuccess((String) response);
                break;
            case _GET_CAR_LIST_:
                handleCarList((String) response);
                break;
            case _RESERVE_CAR_:
                handleReserveSuccess((String) response);
                break;
            case _QUERY_RENT_INFO_:
                // Cost results that arrive after the rental ended are dropped, so the panel does
                // not come back.
                if (rentCarBean != null)
                {
                    handleRentInfo((String) response);
                }
                break;
            default:
                break;
        }
    }


    /**
     * ********************************************Task**********************************************
     */

    private class StateCheckTask extends TimerTask
    {
        MainMapActivity activity;

        @Override
        public void run()
        {
            if (activity.reserveBean != null && activity.rentCarBean != null)
            {
                Log.i(TAG, "checkChangeReserve");
                activity.carStateService.checkAfterStart(ActionType._QUERY_CHANGE_RESERVE_STATE_LOOP_);
                activity.carStateService.queryCarInfo(activity.rentCarBean.getVin(), activity.rentCarBean.getNumberPlate(), ActionType._QUERY_CAR_INFO_);
            }
            else
            {
                Log.i(TAG, "mReserveResBean : " + String.valueOf(activity.reserveBean) + "   mRentCarResBean :" + String.valueOf(activity.rentCarBean));
                if (activity.reserveBean != null)
                {
                    activity.carStateService.checkAfterEnd(ActionType._QUERY_USER_CAR_STATE_LOOP_);
                }
                if (activity.rentCarBean != null)
                {
                    activity.carStateService.queryCarInfo(activity.rentCarBean.getVin(), activity.rentCarBean.getNumberPlate(), ActionType._QUERY_CAR_INFO_);
                }
            }
        }
    }

    /**
     * Runs on the Timer thread. rentCarBean is copied into a local first, so the null check and
     * the order-id read see the same rental even if the UI thread clears the field in between.
     */
    private class RentInfoTask extends TimerTask
    {
        @Override
        public void run()
        {
            RentCarResBean bean = rentCarBean;
            if (bean != null)
            {
                queryRentInfo(bean.getOrderId());
            }
        }
    }
}
