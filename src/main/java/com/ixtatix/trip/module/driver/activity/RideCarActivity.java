/*
 * Shows a map screen for ordering a car: pickup and destination fields first, then a quote panel,
 * then a panel for the assigned car and driver. RideCarDriverPresenter holds the order, addresses
 * and map work, and calls back through DriverMapView methods that mostly copy presenter values
 * into views. Picking a destination in AddressActivity stores it in the presenter, requests a
 * quote and inflates the quote panel; refreshView later swaps in the car panel. Panels live in
 * ViewStubs inflated on first use, and the MapView receives each activity lifecycle call after
 * super.
 */
package com.ixtatix.trip.module.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.dialog.DoubleDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.bumptech.glide.Glide;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.driver.map.DriverMapView;
import com.ixtatix.trip.module.driver.ridecar.RideCarDriverPresenter;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.router.ActivityRouter;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class RideCarActivity extends BaseActivity<RideCarDriverPresenter> implements DriverMapView {

    /**
     * Request codes for AddressActivity; onActivityResult tells the two picks apart by them.
     */
    private static final int REQUEST_START_LOCATION = 1;
    private static final int REQUEST_END_LOCATION = 2;

    private AMap aMap;
    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout selectStartLayout;
    private TextView carTimeText;
    private MapView mapView;
    private ImageView locationButton;
    private ImageView callButton;
    private TextView payTagText;
    private LinearLayout cancelOrderTagLayout;
    private TextView cancelNoPayTimeText;
    private TextView cancelOrderText;

    private ViewStub noServiceStub;

    private RelativeLayout startEndLayout;
    private LinearLayout startLocationLayout;
    private LinearLayout endLocationLayout;
    private TextView startLocationText;
    private TextView endLocationText;

    private ViewStub unOrderStub;

    private TextView howMuchText;
    private TextView saleText;
    private Button useButton;

    private ViewStub orderCarDownStub;

    private TextView carNumberText;
    private TextView carNameText;
    private TextView driverNameText;

    private CircleImageView driverPhoto;

    private RelativeLayout rideInfoLayout;
    private TextView rideDistanceText;
    private TextView rideDurationText;
    private TextView ridePayText;
    private ImageView driverCallButton;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView holds its own map resources, so every lifecycle call is forwarded to it.
        // checkState created it with savedState.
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

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView write its own state into the same bundle that returns later as
        // savedState in checkState.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ride_car;
    }

    @Override
    protected boolean checkData() {
        // checkState calls presenter.initMap, so it relies on the presenter and launch intent set
        // up here.
        setPresenter(new RideCarDriverPresenter(this, this, this));
        presenter.dispatchIntent(getIntent());
        return true;
    }

    @Override
    protected boolean checkState() {
        backButton = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);
        selectStartLayout = findViewById(R.id.rlSelectStart);
        carTimeText = findViewById(R.id.tvCarTime);
        mapView = findViewById(R.id.mvMap);
        locationButton = findViewById(R.id.ivLocation);
        callButton = findViewById(R.id.ivCall);
        payTagText = findViewById(R.id.tvPayTag);
        cancelOrderTagLayout = findViewById(R.id.llCancelOrderTag);
        cancelNoPayTimeText = findViewById(R.id.tvCancelNoPayTime);
        cancelOrderText = findViewById(R.id.tvCancelOrderText);
        // Underlines the cancel-order link; setFlags replaces any other paint flags on this text
        // rather than adding to them.
        cancelOrderText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        startEndLayout = findViewById(R.id.rlStartEnd);
        startLocationLayout = findViewById(R.id.llLocationStart);
        endLocationLayout = findViewById(R.id.llLocationEnd);
        startLocationText = findViewById(R.id.tvLocationStart);
        endLocationText = findViewById(R.id.tvLocationEnd);

        // MapView.onCreate has to run before getMap and before the presenter draws on the map;
        // savedState restores the map after recreation.
        mapView.onCreate(savedState);
        aMap = mapView.getMap();
        presenter.initMap(mapView);
        return true;
    }

    @Override
    protected boolean checkRequirements() {
        // useButton and driverCallButton are missing here because they live in ViewStubs; they get
        // listeners when those stubs inflate.
        setClickListeners(backButton, startLocationLayout, endLocationLayout, locationButton, callButton,
                cancelOrderTagLayout
        );
        return true;
    }

    @Override
    protected void initViews() {
        presenter.checkOrderAndRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.llLocationEnd:
                // The pick returns in onActivityResult under REQUEST_END_LOCATION.
                startActivityForResult(new Intent(this, AddressActivity.class), REQUEST_END_LOCATION);
                break;

            case R.id.ivLocation:
                presenter.locateMe();
                break;

            case R.id.btnUse:
                // Ordering the quoted car needs a logged-in session. Without an access token the
                // user goes to login and nothing is sent.
                if (SessionManager.getInstance().hasAccessToken()) {
                    presenter.notifyDriverStarted();
                } else {
                    startActivity(new Intent(this, LoginRegisterActivity.class));
                }
                break;

            case R.id.ivCall:
                startActivity(new Intent(this, NewHelpActivity.class));
                break;


            case R.id.llCancelOrderTag:

                // Default dialog: the title names the fee chargeMoney and the content asks the
                // rider to wait. The right button registers for the grid event that onEvent
                // handles, then opens settlement for this order.
                final DoubleDialog.Builder builder = new DoubleDialog.Builder(
                        String.format("本次将收取%s元费用", presenter.getCurrentOrder().chargeMoney),
                        "司机已经快到了再等一等吧"
                ).setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Registers only once. onEvent unregisters after its first event, so a
                        // later click registers again.
                        if (!EventBus.getDefault().isRegistered(RideCarActivity.this)) {
                            EventBus.getDefault().register(RideCarActivity.this);
                        }
                        ActivityRouter.openOrderSettlement(RideCarActivity.this, 1, presenter.getCurrentOrder().orderId);
                    }
                });
                // Free cancel applies only when numberCancels is "0" and the clock is past
                // timeCancel, read as epoch milliseconds. For example, numberCancels "0" with
                // timeCancel 1000 and a current time of 2000 switches to the free title, shows
                // timeCancels in the content and makes the right button finish the order directly.
                if ("0".equals(presenter.getCurrentOrder().numberCancels)
                        && System.currentTimeMillis() > Long.parseLong(presenter.getCurrentOrder().timeCancel)) {
                    builder.setTitle("本次可免费取消订单").setContent(String.format("今日还可免费取消%s次", presenter.getCurrentOrder().timeCancels)
                    ).setRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.notifyOrderFinished();
                        }
                    });
                }
                // Labels are set after either branch, so both dialog variants share the same
                // button texts.
                builder.setLeft("确认取消").setRight("在等一会");
                DoubleDialog dialog = DoubleDialog.newInstance();
                dialog.setBuilder(builder);
                dialog.show(getSupportFragmentManager(), getClass().getName());
                break;
        }
        super.onClick(v);
    }

    @Override
    public void clearMap() {
        // Clearing the map shows the base loading indicator. startLocating hides it, and
        // refreshView calls startLocating for that reason.
        showLoading();
    }

    @Override
    public void startLocating() {
        hideLoading();
    }

    @Override
    public void stopLocating() {
        // Asks with the no_provider_gps message whether to open the system location settings; only
        // confirming launches ACTION_LOCATION_SOURCE_SETTINGS.
        new ConfirmDialog(this, 0, this.getString(R.string.no_provider_gps),
                this.getString(R.string.set_location), this.getString(R.string.cancel),
                new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int requestCode, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            RideCarActivity.this.startActivity(intent);
                        }
                    }
                }
        ).show();
    }

    @Override
    public void hideCarMarker() {
        // Copies the presenter's current pickup address into the start field.
        startLocationText.setText(presenter.getPickupAddress());
    }

    @Override
    public void zoomToFit() {
        endLocationText.setText(presenter.getDestAddress());
    }

    @Override
    public void startNavigation() {
        // Makes the car-time text visible and fills it with the presenter's duration text;
        // showTitle puts arbitrary text in the same view.
        carTimeText.setVisibility(View.VISIBLE);
        carTimeText.setText(presenter.getDurationText());
    }

    @Override
    public void showTitle(String title) {
        carTimeText.setVisibility(View.VISIBLE);
        carTimeText.setText(title);
    }

    @Override
    public View createMarkerView(String title) {
        // Builds a new view on every call. Because it is inflated without a parent, the root's
        // layout_ attributes are ignored.
        View infoWindow = LayoutInflater.from(this).inflate(
                R.layout.layout_ride_car_start_info, null);
        ((TextView) infoWindow.findViewById(R.id.tvTimeToString)).setText(title);
        return infoWindow;
    }

    @Override
    public View createInfoView(String title) {
        View infoWindow = LayoutInflater.from(this).inflate(
                R.layout.layout_ride_car_end_info, null);
        ((TextView) infoWindow.findViewById(R.id.tvTimeToEnd)).setText(title);
        return infoWindow;
    }

    @Override
    public View getLeftView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_ride_car_start, null);
    }

    @Override
    public View getRightView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_ride_car_end, null);
    }

    @Override
    public void setupView() {
        // howMuchText and saleText exist only after onActivityResult has inflated vsUnOrder, so
        // this needs a prior destination pick. The fee tag appears only when waitChargeMoney is
        // non-empty and not "0": "5" shows it with 5 filled into ride_car_order_cancel_tag, while
        // "" or "0" hides it.
        howMuchText.setText(presenter.getPayInfo().payment);
        saleText.setText(presenter.getPayInfo().discount);
        if (!TextUtils.isEmpty(presenter.getPayInfo().waitChargeMoney) && !"0".equals(presenter.getPayInfo().waitChargeMoney)) {
            payTagText.setVisibility(View.VISIBLE);
            payTagText.setText(String.format(getString(R.string.ride_car_order_cancel_tag), presenter.getPayInfo().waitChargeMoney));
        } else {
            payTagText.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshView() {
        startLocating();
        payTagText.setVisibility(View.GONE);
        // The car panel inflates once. Car number, type, driver name and photo are filled only on
        // that first inflation, and later calls just make the panel visible again.
        if (orderCarDownStub == null) {
            orderCarDownStub = findViewById(R.id.vsOrderCarDown);
            View subView = orderCarDownStub.inflate();

            carNumberText = subView.findViewById(R.id.tvCarNumber);
            carNumberText.setText(presenter.getCurrentOrder().numberPlate);
            carNameText = subView.findViewById(R.id.tvCarName);
            carNameText.setText(presenter.getCurrentOrder().vehicleType);
            driverNameText = subView.findViewById(R.id.tvDriverName);
            driverNameText.setText(presenter.getCurrentOrder().name);
            driverPhoto = subView.findViewById(R.id.ivDriverPhoto);

            rideInfoLayout = subView.findViewById(R.id.rlRide);
            rideDistanceText = subView.findViewById(R.id.tvRideDistance);
            rideDurationText = subView.findViewById(R.id.tvRideDuration);
            ridePayText = subView.findViewById(R.id.tvRidePay);

            // The default head image shows while the picture loads and when the URL fails.
            Glide.with(this)
                    .load(presenter.getCurrentOrder().pictureUrl)
                    .error(R.drawable.people_head)
                    .placeholder(R.drawable.people_head)
                    .into(driverPhoto);
            driverCallButton = subView.findViewById(R.id.ivDriverCall);
            setClickListeners(driverCallButton);
        }
        orderCarDownStub.setVisibility(View.VISIBLE);

        // unOrderStub is assigned only in onActivityResult; an order reopened from the home screen has none.
        if (unOrderStub != null) unOrderStub.setVisibility(View.GONE);
        startEndLayout.setVisibility(View.GONE);

        // A positive numberCancels, such as "2", shows the paid-cancel hint with chargeMoney; an
        // empty value or "0" shows the free hint with timeCancels.
        cancelOrderTagLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(presenter.getCurrentOrder().numberCancels) && Integer.parseInt(presenter.getCurrentOrder().numberCancels) > 0) {
            cancelNoPayTimeText.setText(String.format(getString(R.string.ride_car_on_cancel_out_number), presenter.getCurrentOrder().chargeMoney));
        } else {
            cancelNoPayTimeText.setText(String.format(getString(R.string.ride_car_on_cancel_free), presenter.getCurrentOrder().timeCancels));
        }

        // Map drawing comes after the panels are swapped, and it runs on every refresh, even when
        // the panel was already inflated.
        presenter.showDriverRoute();
        presenter.searchPickupRoute();
        presenter.drawPickupLine();
    }

    @Override
    public void resetView() {
        // Resetting ends this screen, which brings back the previous one.
        finish();
    }

    @Override
    public void showDialog() {
        // Opens the agreement screen without asking for a result, so agreeing there sends nothing
        // back here.
        startActivity(new Intent(this, RideAgreeActivity.class));
    }

    @Override
    public void drawRoute(List<LatLng> route) {
        // Each route point becomes a polygon vertex, and the shape closes back to the first point.
        // An empty list still adds a polygon with no points. The fill reuses the stroke colour at
        // 0x59 alpha, so the area stays see-through.
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : route) {
            polygonOptions.add(latLng);
        }
        polygonOptions.strokeColor(Color.parseColor("#ff5078ff"));
        polygonOptions.strokeWidth(2);
        polygonOptions.fillColor(Color.parseColor("#595078ff"));
        aMap.addPolygon(polygonOptions);
    }

    @Override
    public void requestFocus() {
        // Zooms to level 10 over 500 ms around the current centre, with no completion callback.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(10), 500, null);
    }

    @Override
    public void showStatus(String statusText) {
        // The notice text is set only when the stub first inflates; later calls show the stub
        // again with that first text.
        if (noServiceStub == null) {
            noServiceStub = findViewById(R.id.viewStub_no_service);
            View subView = noServiceStub.inflate();
            TextView tvNoServiceNotice = subView.findViewById(R.id.tv_no_service_notice);
            tvNoServiceNotice.setText(statusText);
        }
        noServiceStub.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are read, so AddressActivity's back button changes nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_START_LOCATION) {
                // Start pick: the address becomes the pickup address and its coordinate goes to
                // the presenter as the current position.
                presenter.setPickupAddress(data.getStringExtra("location_address"));
                startLocationText.setText(presenter.getPickupAddress());

                LatLng destLatLng = data.getParcelableExtra("location_latlng");
                presenter.setCurrentLatLng(destLatLng);

            } else if (requestCode == REQUEST_END_LOCATION) {
                // End pick: the address becomes the destination, the coordinate goes to
                // setStartLatLng, and callCar runs only after both are stored.
                presenter.setDestAddress(data.getStringExtra("location_address"));
                endLocationText.setText(presenter.getDestAddress());

                LatLng startLatLng = data.getParcelableExtra("location_latlng");
                presenter.setStartLatLng(startLatLng);

                presenter.callCar();

                titleText.setText(getString(R.string.ride_car_use));
                selectStartLayout.setVisibility(View.GONE);

                // The quote panel inflates on the first destination pick only. Its text views feed
                // setupView, and its use button reaches the btnUse case in onClick.
                if (unOrderStub == null) {
                    unOrderStub = findViewById(R.id.vsUnOrder);
                    View subView = unOrderStub.inflate();
                    howMuchText = subView.findViewById(R.id.tvHowMuch);
                    saleText = subView.findViewById(R.id.tvSale);
                    useButton = subView.findViewById(R.id.btnUse);
                    setClickListeners(useButton);
                }
                unOrderStub.setVisibility(View.VISIBLE);
                // The address form hides so the quote panel takes its place.
                startEndLayout.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only row 1, column 0 finishes the order. Every event, matched or not, then reaches
     * EventBus.getDefault().unregister(this).
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TripBeanHolders.GridPosition gridPosition) {
        if (gridPosition.getRow() == 1) {

            switch (gridPosition.getColumn()) {
                case 0:
                    presenter.notifyOrderFinished();
                    break;
            }
        }
        EventBus.getDefault().unregister(this);
    }
}
