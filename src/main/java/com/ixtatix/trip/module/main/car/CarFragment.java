/*
 * Shows a map screen where the user picks a start address and an end address, then hands both to a
 * ride screen. The fragment owns the MapView and forwards lifecycle events to it. A
 * ReserveMapPresenter does the map setup, location and availability work, and calls back through
 * the RouteView methods to update labels, draw a polygon or ask for location settings. Each
 * address pick opens AddressActivity for a result. The start pick must come first, because the end
 * pick reads the stored start coordinate and immediately launches RideCarActivity with both.
 */
package com.ixtatix.trip.module.main.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.driver.activity.AddressActivity;
import com.ixtatix.trip.module.driver.activity.RideCarActivity;
import com.ixtatix.trip.module.main.presenter.ReserveMapPresenter;
import com.ixtatix.trip.module.main.view.RouteView;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;

import java.util.List;

public class CarFragment extends BaseFragment2<ReserveMapPresenter> implements RouteView {
    /**
     * These request codes tell onActivityResult which address row opened AddressActivity.
     */
    private static final int REQUEST_START_ADDRESS = 1;
    private static final int REQUEST_END_ADDRESS = 2;
    private MapView mapView;
    private ImageView startMapIcon;
    private TextView carTimeText;
    private ImageView locationIcon;
    private ImageView callIcon;
    private LinearLayout startLocationLayout;
    private LinearLayout endLocationLayout;
    private TextView startLocationText;
    private TextView endLocationText;
    /**
     * Taken from mapView only after the presenter has initialised it; showRoute draws onto it.
     */
    private AMap map;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static CarFragment newInstance() {
        CarFragment fragment = new CarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The MapView needs each host lifecycle callback forwarded to it, so these overrides assume
     * checkState has already assigned mapView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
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

    /**
     * Saved map state comes back through mapView.onCreate(savedInstanceState) in checkState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver_car;
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // The presenter must exist before checkState, which calls presenter.initMap.
        setPresenter(new ReserveMapPresenter(getActivity(), this, this));
        return true;
    }

    @Override
    protected boolean checkState(Bundle savedInstanceState) {
        startMapIcon = (ImageView) rootView.findViewById(R.id.ivMapStart);
        carTimeText = (TextView) rootView.findViewById(R.id.tvCarTime);
        mapView = (MapView) rootView.findViewById(R.id.mvMap);
        // The MapView must receive onCreate before initMap and getMap use it.
        mapView.onCreate(savedInstanceState);
        locationIcon = (ImageView) rootView.findViewById(R.id.ivLocation);
        callIcon = (ImageView) rootView.findViewById(R.id.ivCall);
        startLocationLayout = (LinearLayout) rootView.findViewById(R.id.llLocationStart);
        endLocationLayout = (LinearLayout) rootView.findViewById(R.id.llLocationEnd);
        startLocationText = (TextView) rootView.findViewById(R.id.tvLocationStart);
        endLocationText = (TextView) rootView.findViewById(R.id.tvLocationEnd);
        presenter.initMap(mapView);
        map = mapView.getMap();
        return true;
    }

    @Override
    protected boolean checkRequirements(Bundle savedInstanceState) {
        // Clicks on these four views are routed to onClick.
        setClickListeners(startLocationLayout, endLocationLayout, locationIcon, callIcon);
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts the availability request only after the views and listeners are in place.
        presenter.requestRideCarAvailable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLocation:
                presenter.moveToCurrentLocation();
                break;
            case R.id.ivCall:
                startActivity(new Intent(getActivity(), NewHelpActivity.class));
                break;
            case R.id.llLocationStart:
                startActivityForResult(new Intent(getActivity(), AddressActivity.class), REQUEST_START_ADDRESS);
                break;
            case R.id.llLocationEnd:
                startActivityForResult(new Intent(getActivity(), AddressActivity.class), REQUEST_END_ADDRESS);
                break;
        }
        // Super still runs for every id, including the ones handled above.
        super.onClick(v);
    }

    @Override
    public void clearRoute() {
        // Rather than touching the map, this shows a confirm dialog built from the
        // no_provider_gps, set_location and cancel strings.
        new ConfirmDialog(getActivity(), 0, getString(R.string.no_provider_gps), getString(R.string.set_location),
                getString(R.string.cancel), new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int requestCode, boolean exit) {
                // System location settings open only when the listener reports exit as true.
                if (exit) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        }).show();

    }

    @Override
    public void showRouteError(String str) {
        // Route errors are shown in the start address label.
        startLocationText.setText(str);
    }

    @Override
    public void showRouteMessage(String str) {

    }

    @Override
    public void showRouteToast(String str) {
        // A null or empty string hides the label (GONE), while any other text shows it.
        if (!TextUtils.isEmpty(str)) {
            carTimeText.setVisibility(View.VISIBLE);
            carTimeText.setText(str);
        } else {
            carTimeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRoute(List<LatLng> lstLatLngs) {
        // Points are added in list order, and the polygon closes from the last point back to the
        // first.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : lstLatLngs) {
            polygonOptions.add(latLng);
        }
        // Stroke and fill share the same green, but the fill string carries an extra leading 4d
        // alpha byte, which makes it translucent.
        polygonOptions.strokeColor(Color.parseColor("#32c27d"));
        polygonOptions.strokeWidth(4);
        polygonOptions.fillColor(Color.parseColor("#4d32c27d"));
        // draw the polygon on the map
        map.addPolygon(polygonOptions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or otherwise not OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_START_ADDRESS) {
                // The start pick sets the label, then stores its coordinate with
                // setDestinationLocation, which is later sent as start_latlng.
                startLocationText.setText(data.getStringExtra("location_address"));
                LatLng latLng = data.getParcelableExtra("location_latlng");
                presenter.setDestinationLocation(latLng);
            } else if (requestCode == REQUEST_END_ADDRESS) {
                // The address is stored in the presenter first, then read back to fill the label.
                presenter.setSelectedAddress(data.getStringExtra("location_address"));
                endLocationText.setText(presenter.getSelectedAddress());
                LatLng latLng = data.getParcelableExtra("location_latlng");
                presenter.setPickupLocation(latLng);
                // start_address comes from getCurrentAddress, not from the text shown in the start
                // label.
                Intent intent = new Intent(getActivity(), RideCarActivity.class);
                intent.putExtra("start_latlng", presenter.getDestinationLocation());
                intent.putExtra("end_latlng", presenter.getPickupLocation());
                intent.putExtra("start_address", presenter.getCurrentAddress());
                intent.putExtra("end_address", presenter.getSelectedAddress());
                getActivity().startActivity(intent);
            }
        }
        // Super is called for every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
