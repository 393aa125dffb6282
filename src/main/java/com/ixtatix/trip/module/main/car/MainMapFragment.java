/*
 * Shows an AMap map under four stacked child fragments (main, pre-reserve, reserve, rent); all
 * four are added once, and only one is shown at a time by hide/show, with currentTag naming the
 * visible one. On the main screen the map drills down by zoom: below 11 it shows available cities,
 * from 11 to below 14 the districts of the city under the camera, and from 14 up the cars nearby.
 * Tapping a marker moves to the next level or asks for recommended cars. MapPresenter makes the
 * requests and answers through the CityCarsView methods, which redraw the markers. EventBus events
 * switch the child fragment and start a walking-route search from the current location to the
 * static routeEvent; routeSearchListener draws and frames the result.
 */
package com.ixtatix.trip.module.main.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.AnimRes;
import android.support.annotation.NonNull;
import android.support.utils.DensityUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.widget.ToastUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.AvailableCityBean;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.main.presenter.MapPresenter;
import com.ixtatix.trip.module.main.view.CityCarsView;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;
import com.ixtatix.trip.module.trip.fragment.CarMainFragment;
import com.ixtatix.trip.module.trip.service.map.WalkRouteDrawer;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;
import com.ixtatix.trip.views.UnifiedDialog;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMapFragment extends BaseFragment2<MapPresenter> implements CityCarsView {

	/**
	 * Takes MainActivity's simple name, so log lines from this fragment carry the activity's tag.
	 */
	private static final String TAG = MainActivity.class.getSimpleName();


	private AMap aMap;
	private MapView mapView;

	private Marker carMarker;

	/**
	 * These four tags identify the child fragments in the child FragmentManager, and they are also
	 * the values currentTag can hold.
	 */
	private static final String MAIN_TAG = "MainFragment";
	private static final String RESERVE_TAG = "mCarReserveFragment";
	private static final String RENT_TAG = "mCarRentFragment";
	private static final String PRE_RESERVE_TAG = "CarPreReserveFragment";

	private CarMainFragment mainFragment;
	private ReserveCarFragment carReserveFragment;
	private CarControlFragment carRentFragment;
	private PreReserveFragment carPreReserveFragment;

	private FragmentManager fragmentManager;

	/**
	 * Static and read by moveToRentCar; nothing in this class assigns it.
	 */
	public static CarDetailBean selectedCar;

	private ImageView locationButton;
	private ImageView serviceButton;

	private RouteSearch routeSearch;
	private WalkRouteDrawer walkOverlay = null; // 绘制步行线路的类
	private WalkRouteResult walkRouteResult = null;// 步行路线规划结果
	private List<Marker> markers = new ArrayList<>();

	/**
	 * Together with routeFound, this controls whether a type "1" EndPoint event plans a route
	 * again: it does on the first such event, or while no walk search has yet succeeded.
	 */
	private boolean firstLocate = true;
	private boolean routeFound = false;

	public static String selectedOptScopeId;
	/**
	 * Written by showFragment and by fragment setup. The click and camera listeners call equals on
	 * it, so it must be set before they fire.
	 */
	public static String currentTag;

	/**
	 * End point of the walking route. showCarList sets it, every map tap clears it, and
	 * moveToRouteTarget and zoomToRoute read it.
	 */
	public static TripBeanHolders.EndPoint routeEvent;
	public static String currentTourCode;

	public static MainMapFragment newInstance() {
		MainMapFragment fragment = new MainMapFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.normal_usecar_fragment;
	}

	@Override
	protected boolean checkData(Bundle savedInstanceState) {
		// The presenter is created here because initMap, which checkState calls, already uses it
		// for applyMapStyle.
		EventBus.getDefault().register(this);
		setPresenter(new MapPresenter(this, this));
		return true;
	}

	@Override
	protected boolean checkState(Bundle savedInstanceState) {
		mapView = (MapView) rootView.findViewById(R.id.mapViews);
		// Child fragments are set up before the map, so currentTag is already set when the map
		// listeners are installed.
		restoreFragments(savedInstanceState);
		locationButton = (ImageView) rootView.findViewById(R.id.map_location);
		serviceButton = (ImageView) rootView.findViewById(R.id.map_service);
		initMap(savedInstanceState);
		return true;

	}

	@Override
	protected boolean checkRequirements(Bundle savedInstanceState) {
		setClickListeners(locationButton, serviceButton);
		return true;

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

	}

	/**
	 * The location button depends on the visible fragment: on main it recentres on the user, on
	 * pre-reserve or reserve it replans the walk route, and on rent it centres on the rented car.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_location:
			if (currentTag.equals(MAIN_TAG)) {
				moveToCurrentLocation();
			} else if (currentTag.equals(PRE_RESERVE_TAG)
					|| currentTag.equals(RESERVE_TAG)) {
				moveToRouteTarget();
			} else if (currentTag.equals(RENT_TAG)) {
				moveToRentCar();
			}
			break;
		case R.id.map_service:
			startActivity(new Intent(getActivity(), NewHelpActivity.class));
			break;
		default:
			break;
		}
	}

	private void initMap(Bundle savedInstanceState) {
		// MapView must get onCreate before getMap; the matching onResume, onPause,
		// onSaveInstanceState and onDestroy calls are forwarded at the end of the class.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		presenter.applyMapStyle(context, aMap);
		aMap.setMapCustomEnable(true);
		aMap.setMyLocationEnabled(true);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// The location dot updates every 2000 ms, and its accuracy circle has transparent fill and
		// stroke, so only the icon shows.
		myLocationStyle.myLocationType(5)
				.interval(2000)
				.radiusFillColor(Color.TRANSPARENT)
				.strokeColor(Color.TRANSPARENT)
				.myLocationIcon(
						BitmapDescriptorFactory
								.fromResource(R.drawable.my_location));
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setScaleControlsEnabled(true);
		uiSettings.setLogoBottomMargin(-50);
		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
		routeSearch = new RouteSearch(getActivity());
		routeSearch.setRouteSearchListener(routeSearchListener);
		// Once tiles load, the camera goes to the user and nearby cars are requested, so the first
		// screen has car markers.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				moveToCurrentLocation();
			}
		});

		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// showCities, showDistricts and showCarsNear attach their beans to markers, so the
				// object's type picks the step. A city zooms to 11 and loads its districts, a
				// district zooms to 14 and loads nearby cars, and a car asks for recommended cars
				// near it.
				Object data = marker.getObject();
				if (data instanceof AvailableCityBean) {
					AvailableCityBean city = (AvailableCityBean) data;
					String lat = city.getCityCenterLatitude();
					String lng = city.getCityCenterLongitude();
					LatLng position = new LatLng(Double.parseDouble(lat),
							Double.parseDouble(lng));
					aMap.clear();
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position,
							11));
					presenter.loadDistricts(getActivity(), city.getCityName());
				} else if (data instanceof DistrictItem) {
					DistrictItem item = (DistrictItem) data;
					double lat = item.getCenter().getLatitude();
					double lng = item.getCenter().getLongitude();
					aMap.clear();
					LatLng position = new LatLng(lat, lng);
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position,
							14));
					presenter.requestNearbyCars(lat, lng);
				} else if (data instanceof CarsNearBean) {
					CarsNearBean car = (CarsNearBean) data;
					String lat = car.getAmapLat();
					String lng = car.getAmapLng();
					presenter.requestRecommendedCars(Double.parseDouble(lat),
							Double.parseDouble(lng));
					aMap.clear();
				}

				// Returning true consumes the tap, so AMap runs no default marker action of its
				// own.
				return true;
			}
		});
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				// Zoom-level drilling only runs on the main screen. The early return also leaves
				// lastZoom unchanged.
				if (currentTag.equals(PRE_RESERVE_TAG)
						|| currentTag.equals(RENT_TAG)
						|| currentTag.equals(RESERVE_TAG))
					return;
				// A request fires only when the zoom crosses into a band, except at 14 and up,
				// where every pan reloads cars. Starting from lastZoom 0, a first stop at 16
				// matches no branch and only stores 16. A pan at 16 reloads cars. Zooming out to
				// 12 reverse-geocodes the city, 12 to 13 does nothing, and 13 to 10 requests
				// cities.
				float zoom = cameraPosition.zoom;
				if (zoom < 11 && lastZoom >= 11) {
					if (zoom == lastZoom)
						return;
					presenter.requestAvailableCities();
				} else if (zoom >= 11 && zoom < 14 && (lastZoom < 11 || lastZoom >= 14)) {
					if (zoom == lastZoom) {
						return;
					}
					presenter.regeocodeCity(getActivity(),
							cameraPosition.target.latitude,
							cameraPosition.target.longitude);
				} else if (zoom >= 14 && lastZoom >= 14) {
					presenter.requestNearbyCars(cameraPosition.target.latitude,
							cameraPosition.target.longitude);
				}
				lastZoom = zoom;
			}
		});

		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// Every tap drops the route target, even when the screen does not change.
				routeEvent = null;
				// In effect this runs only while pre-reserve is visible. It goes back to main,
				// hides both buttons, clears the map, posts "main", and loads cars around the
				// tapped point.
				if (!currentTag.equals(RENT_TAG) && !currentTag.equals(RESERVE_TAG)
						&& currentTag.equals(PRE_RESERVE_TAG)) {
					switchFragment(MAIN_TAG, R.anim.slide_in_right,
							R.anim.slide_out_left);
					locationButton.setVisibility(View.GONE);
					serviceButton.setVisibility(View.GONE);
					aMap.clear();
					EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
					presenter.requestNearbyCars(latLng.latitude,
							latLng.longitude);
				}
			}
		});
	}

	/**
	 * Zoom at the end of the last handled camera change; starts at 0, so the first change never
	 * counts as crossing into the cars band.
	 */
	private float lastZoom;

	/**
	 * Clears all markers and resets routeFound, so a later type "1" event plans its route again.
	 */
	public void moveToCurrentLocation() {
		routeFound = false;
		aMap.clear();
		// With GPS off, a dialog offers the system location settings and the camera stays put.
		// With GPS on but no fix yet, the map is left cleared.
		if (!presenter.isGpsEnabled(getActivity())) {
			ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
					0, getString(R.string.no_provider_gps),
					getString(R.string.set_location),
					getString(R.string.cancel),
					new ConfirmDialog.OnConfirmListener() {
						@Override
						public void onConfirm(int requestCode, boolean isConfirm) {
							if (isConfirm) {
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(intent);
							}
						}
					});
			confirmDialog.show();
		} else {
			LatLng p = presenter.getCurrentLocation();
			if (p != null) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(p, 16));
				presenter.requestNearbyCars(presenter.getCurrentLocation().latitude,
						presenter.getCurrentLocation().longitude);
			}
		}
	}

	/**
	 * On recreation, the child manager has already restored the fragments by tag, so they are
	 * looked up rather than added twice. Any missing one is created, added hidden, and main is
	 * shown. An exception anywhere in this block is caught, and nothing more is done.
	 */
	private void restoreFragments(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			addFragments();
		} else {
			try {
				FragmentManager fragmentManager = getChildFragmentManager();
				mainFragment = (CarMainFragment) fragmentManager.findFragmentByTag(MAIN_TAG);
				carReserveFragment = (ReserveCarFragment) fragmentManager.findFragmentByTag(RESERVE_TAG);
				carRentFragment = (CarControlFragment) fragmentManager.findFragmentByTag(RENT_TAG);
				carPreReserveFragment = (PreReserveFragment) fragmentManager.findFragmentByTag(PRE_RESERVE_TAG);
				FragmentTransaction ft = fragmentManager.beginTransaction();
				if (mainFragment == null) {
					mainFragment = CarMainFragment.newInstance();
					ft.add(R.id.map_container, mainFragment, MAIN_TAG);
				}
				if (carReserveFragment == null) {
					carReserveFragment = ReserveCarFragment.newInstance();
					ft.add(R.id.map_container, carReserveFragment, RESERVE_TAG)
							.hide(carReserveFragment);
				}
				if (carRentFragment == null) {
					carRentFragment = CarControlFragment.newInstance();
					ft.add(R.id.map_container, carRentFragment, RENT_TAG)
							.hide(carRentFragment);
				}
				if (carPreReserveFragment == null) {
					carPreReserveFragment = PreReserveFragment.newInstance();
					ft.add(R.id.map_container, carPreReserveFragment,
							PRE_RESERVE_TAG).hide(carPreReserveFragment);
				}
				// commitNow makes the adds take effect at once, so findFragmentByTag in
				// showFragment can see them.
				ft.commitNowAllowingStateLoss();
				currentTag = MAIN_TAG;
				showFragment(currentTag, R.anim.slide_in_left,
						R.anim.slide_out_right);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A fresh start adds all four fragments in one transaction. Every one but main is hidden, so
	 * each stays alive and keeps its state while not shown.
	 */
	private void addFragments() {
		fragmentManager = getChildFragmentManager();
		mainFragment = CarMainFragment.newInstance();
		carReserveFragment = ReserveCarFragment.newInstance();
		carRentFragment = CarControlFragment.newInstance();
		carPreReserveFragment = PreReserveFragment.newInstance();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.map_container, mainFragment, MAIN_TAG)
				.add(R.id.map_container, carRentFragment, RENT_TAG)
				.hide(carRentFragment)
				.add(R.id.map_container, carReserveFragment, RESERVE_TAG)
				.hide(carReserveFragment)
				.add(R.id.map_container, carPreReserveFragment, PRE_RESERVE_TAG)
				.hide(carPreReserveFragment);
		ft.commitNowAllowingStateLoss();
		currentTag = MAIN_TAG;
		showFragment(MAIN_TAG, R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Does nothing when the target is already current, so the animation is not replayed and the
	 * fragment is not hidden and shown again.
	 */
	public synchronized void switchFragment(String targetTag,
			@AnimRes int enterAnim, @AnimRes int exitAnim) {
		if (!targetTag.equals(currentTag)) {
			showFragment(targetTag, enterAnim, exitAnim);
		}
	}

	/**
	 * Hides all four fields and then shows the target, so all four must be non-null. If the tag is
	 * not found, no transaction runs, but currentTag is still set to the target.
	 */
	private void showFragment(String targetTag, @AnimRes int enterAnim,
			@AnimRes int exitAnim) {
		if (fragmentManager == null)
			fragmentManager = getChildFragmentManager();
		Fragment targetFragment = fragmentManager.findFragmentByTag(targetTag);
		if (targetFragment != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setCustomAnimations(enterAnim, exitAnim);
			ft.hide(carRentFragment)
			  .hide(carReserveFragment)
			  .hide(mainFragment)
			  .hide(carPreReserveFragment);
			ft.show(targetFragment);
			ft.commitNowAllowingStateLoss();
		}
		currentTag = targetTag;
	}


	/**
	 * Type "1" events replan only until a walk search succeeds or on the first event; any other
	 * type always replans.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void RoutePlanning(TripBeanHolders.EndPoint event) {
		if (event.getType().equals("1")) {
			if (firstLocate || !routeFound){
				moveToRouteTarget();
			}
			// Cleared after any type "1" event, whether or not it replanned.
			firstLocate = false;
		} else {
			moveToRouteTarget();
		}
	}

	/**
	 * Reads the static routeEvent, not the event argument. The camera jumps to the current
	 * location, when known, at zoom 16 right away, and zoomToRoute reframes it once the asynchronous search
	 * returns.
	 */
	private void moveToRouteTarget() {
		if (routeEvent != null) {
			double lat = Double.parseDouble(routeEvent.getLat());
			double lng = Double.parseDouble(routeEvent.getLng());
			LatLng p = new LatLng(lat, lng);
			planWalkRoute(p);
			LatLng current = presenter.getCurrentLocation();
			if (current != null) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
						current, 16));
			}
		}
	}


	/**
	 * The recommended list fills pre-reserve, which then becomes visible; "recommended" is posted,
	 * and the location and service buttons show.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void MainRecommendCar(TripBeanHolders.CarDetailListHolder h) {
		ArrayList<CarDetailBean> carDetailBeen = h.getCarDetails();
		carPreReserveFragment.bindCarList(carDetailBeen);
		switchFragment(PRE_RESERVE_TAG, R.anim.slide_in_right,
				R.anim.slide_out_left);
		EventBus.getDefault().post(new TripBeanHolders.SingleText("recommended"));
		locationButton.setVisibility(View.VISIBLE);
		serviceButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The synchronized block locks on MainActivity.class; the subscriber already runs on the main
	 * thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void startReserve(ReserveResBean reserveResBean) {
		synchronized (MainActivity.class) {
			switchFragment(RESERVE_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
			locationButton.setVisibility(View.VISIBLE);
			serviceButton.setVisibility(View.VISIBLE);
			carReserveFragment.updateCarInfo();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void startToRent(TripBeanHolders.RentCarWrapper Rentcar) {
		synchronized (MainActivity.class) {
			switchFragment(RENT_TAG, R.anim.slide_in_right,
					R.anim.slide_out_left);
			carRentFragment.refreshCarInfo();
			locationButton.setVisibility(View.VISIBLE);
			serviceButton.setVisibility(View.VISIBLE);
			moveToRentCar();
		}
	}

	/**
	 * When selectedCar is null, this only clears the map.
	 */
	private void moveToRentCar() {
		aMap.clear();
		if (selectedCar != null) {
			double lat = Double.parseDouble(selectedCar.getLat());
			double lng = Double.parseDouble(selectedCar.getLng());
			LatLng p = new LatLng(lat, lng);
			showCarMarker(p);
		}
	}

	/**
	 * Resets both route flags, so the next type "1" event plans a route again. Then it clears the
	 * map and returns to main.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ShowMainMapEvent(TripBeanHolders.ShowMainMapHolder h) {
		synchronized (MainActivity.class) {
			firstLocate = true;
			routeFound = false;
			locationButton.setVisibility(View.GONE);
			serviceButton.setVisibility(View.GONE);
			aMap.clear();
			EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
			switchFragment(MAIN_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void AutoCancelEvent(TripBeanHolders.AutoCancelHolder h) {
		final UnifiedDialog dialog = new UnifiedDialog(getActivity());
		dialog.setTitleText("您的订单预约已超时").setMessage("系统已自动取消订单")
				.setPositiveText("我知道了").setButtonsHidden(true)
				.setListener(new UnifiedDialog.ButtonClickListener() {
					@Override
					public void onPositiveClick() {
						dialog.dismiss();
					}

					@Override
					public void onNegativeClick() {
						dialog.dismiss();
					}
				}).show();
		// The width is set after show(), to 90% of the display width; for example, 1080 px gives
		// 972 px.
		Display d = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow()
				.getAttributes();
		p.width = (int) (d.getWidth() * 0.9);
		dialog.getWindow().setAttributes(p);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void FinishUseEvent(TripBeanHolders.FinishUseHolder h) {
		switchToMainFragment();
	}

	private void switchToMainFragment() {
		switchFragment(MAIN_TAG, R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Only walk routes are requested, so the bus, drive and ride callbacks are empty.
	 */
	private RouteSearch.OnRouteSearchListener routeSearchListener = new RouteSearch.OnRouteSearchListener() {
		@Override
		public void onBusRouteSearched(BusRouteResult result, int errorCode) {
		}

		@Override
		public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		}

		@Override
		public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
			if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
				// Set on a success code, even if the result has no paths, which stops further type
				// "1" replanning.
				routeFound = true;
				if (result != null && result.getPaths() != null) {
					if (result.getPaths().size() > 0) {
						walkRouteResult = result;
						final WalkPath walkPath = walkRouteResult.getPaths().get(0);
						// The previous route overlay is removed before the new one is drawn, so
						// only one route is on the map.
						if (walkOverlay != null) {
							walkOverlay.clear();
						}
						walkOverlay = new WalkRouteDrawer(getActivity(), aMap,
								walkPath, walkRouteResult.getStartPos(),
								walkRouteResult.getTargetPos());
						walkOverlay.addToMap();
						zoomToRoute(walkPath);
					} else {
						ToastUtil.showToast(getString(R.string.no_result));
					}
				} else {
					ToastUtil.showToast(getString(R.string.no_result));
				}
			} else if (errorCode == 3000) {
				ToastUtil.showToast("规划点（包括起点、终点、途经点）不在中国陆地范围内");
			} else if (errorCode == 3001) {
				ToastUtil.showToast("规划点（起点、终点、途经点）附近搜不到路");
			} else if (errorCode == 3002) {
				ToastUtil.showToast("路线计算失败，通常是由于道路连通关系导致");
			} else if (errorCode == 3003) {
				ToastUtil.showToast("起点终点距离过长");
			}
		}

		@Override
		public void onRideRouteSearched(RideRouteResult result, int errorCode) {
		}
	};

	/**
	 * 步行路线规划
	 */
	private void planWalkRoute(LatLng latLng) {
		// Starts from the user's current location; with no fix, it only logs and no search is
		// made.
		aMap.clear();
		final LatLng p = presenter.getCurrentLocation();

		if (p == null) {
			LogUtil.i(TAG, getString(R.string.on_location));
		} else {
			final LatLonPoint mStartPoint = new LatLonPoint(p.latitude,
					p.longitude);
			if (mStartPoint == null) {
				LogUtil.i(TAG, getString(R.string.on_location));
			} else if (latLng == null) {
				LogUtil.i(TAG, getString(R.string.point_no_end));
			} else {
				LatLonPoint mEndPoint = new LatLonPoint(latLng.latitude,
						latLng.longitude);
				RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
						mStartPoint, mEndPoint);
				RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
						fromAndTo, RouteSearch.WalkDefault);
				// The search is asynchronous; its result reaches
				// routeSearchListener.onWalkRouteSearched, which draws it and calls zoomToRoute.
				routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
			}
		}
	}

	/**
	 * Frames the current location, every polyline point of each step and the routeEvent end point,
	 * with 90 dp padding. It then applies the scroll offset. The end point is skipped while
	 * routeEvent is null.
	 */
	private void zoomToRoute(WalkPath path) {
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		// The current location is included first, so the route start is in frame even if the
		// polyline starts a little off it.
		b.include(presenter.getCurrentLocation());
		List<WalkStep> steps = path.getSteps();
		for (int i = 0; i < steps.size(); i++) {
			WalkStep step = steps.get(i);
			List<LatLonPoint> pol = step.getPolyline();
			for (int j = 0; j < pol.size(); j++) {
				LatLng latLng = new LatLng(pol.get(j).getLatitude(), pol.get(j)
						.getLongitude());
				b.include(latLng);
			}
		}
		TripBeanHolders.EndPoint end = routeEvent;
		if (end != null) {
			b.include(new LatLng(Double.parseDouble(end.getLat()), Double
					.parseDouble(end.getLng())));
		}
		LatLngBounds bounds = b.build();
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
				DensityUtil.dip2px(getActivity(), 90)));
		// The first move fits the bounds to the whole view; the scroll then shifts them into the
		// part of the map left visible.
		aMap.moveCamera(CameraUpdateFactory.scrollBy(0f,
				getScrollOffset()));
	}

	// Vertical offset that centres the route in the map area left visible by the overlays
	private float getScrollOffset() {
		float bottomY = ((MainActivity) getActivity()).getWarnFlagBottom();
		float mapContainerHeight = getView().findViewById(R.id.map_container).getHeight();
		float fragmentHeight = getView().getHeight();
		// Example: with fragment height 1600, bottomY 200 and container 600, the gap is 1600 - 200
		// - 600 = 800, its centre is 200 + 400 = 600, and the offset is 800 - 600 = 200 px.
		return fragmentHeight / 2 - (bottomY + (fragmentHeight - bottomY - mapContainerHeight)/2);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The MapView is released here, and EventBus registration from checkData is undone.
		mapView.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	@Override
	public void showCarsNear(List<CarsNearBean> nearby) {
		aMap.clear();
		markers.clear();
		for (int i = 0; i < nearby.size(); i++) {
			CarsNearBean car = nearby.get(i);
			MarkerOptions options = new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.car))
					.position(car.getPosition())
					.rotateAngle(car.getGpsAngle());
			Marker m = aMap.addMarker(options);
			markers.add(m);
			m.setObject(car);
		}
		presenter.getCurrentLocation();
	}

	@Override
	public void showError(int code, String message, String action) {
		showToast(message);
	}

	@Override
	public void showCarList(ArrayList<CarDetailBean> carLists) {
		// The first car becomes the route target and is posted as a type "2" EndPoint, which
		// RoutePlanning here replans for. The list is then posted for MainRecommendCar. With an
		// empty list, only the list is posted and routeEvent keeps its old value.
		if (carLists.size() > 0) {
				String lat = carLists.get(0).getLat();
				String lng = carLists.get(0).getLng();
				routeEvent = new TripBeanHolders.EndPoint(lat, lng,"2");
				EventBus.getDefault().post(new TripBeanHolders.EndPoint(lat, lng, "2"));
		}
		EventBus.getDefault().post(new TripBeanHolders.CarDetailListHolder(carLists));
	}

	@Override
	public void showRequestError(int code, String message, String action) {
		showToast(message);
	}


	@Override
	public void showDistricts(List<DistrictItem> districtItems) {
		aMap.clear();
		markers.clear();
		for (DistrictItem dis : districtItems) {
			for (int i = 0; i < dis.getSubDistrict().size(); i++) {
				DistrictItem item = dis.getSubDistrict().get(i);
				View markerView = LayoutInflater.from(getActivity()).inflate(
						R.layout.city_marker, null);
				TextView marker = (TextView) markerView
						.findViewById(R.id.city_name);
				marker.setText(item.getName());
				LatLng position = new LatLng(item.getCenter().getLatitude(),
						item.getCenter().getLongitude());
				MarkerOptions options = new MarkerOptions()
						.icon(BitmapDescriptorFactory.fromView(markerView))
						.position(position);
				Marker m = aMap.addMarker(options);
				markers.add(m);
				m.setObject(item);
			}
		}
		presenter.getCurrentLocation();
	}

	@Override
	public void clearCities() {
		aMap.clear();
	}

	@Override
	public void showCities(List<AvailableCityBean> cities) {
		aMap.clear();
		markers.clear();
		for (int i = 0; i < cities.size(); i++) {
			AvailableCityBean city = cities.get(i);
			View markerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.city_marker, null);
			TextView marker = (TextView) markerView
					.findViewById(R.id.city_name);
			marker.setText(city.getCityName());
			MarkerOptions options = new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromView(markerView))
					.position(city.getPosition());
			Marker m = aMap.addMarker(options);
			markers.add(m);
			m.setObject(city);
		}
		presenter.getCurrentLocation();
	}

	@Override
	public void showCityError(int code, String message, String action) {
		showToast(message);
	}

	/**
	 * Only one car marker exists at a time. It is anchored at its centre and not clickable, so
	 * taps on it never reach the marker listener. The camera then centres on it at zoom 16.
	 */
	private void showCarMarker(LatLng latLngFrom) {
		if (carMarker != null) {
			carMarker.remove();
			carMarker = null;
		}
		carMarker = aMap.addMarker(new MarkerOptions()
				.position(latLngFrom)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.car))
				.anchor(0.5f, 0.5f));
		carMarker.setClickable(false);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngFrom, 16));
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
