/*
 * Home screen panel over the main map with a book button, a help button and a locate button. It is
 * registered on the EventBus while the fragment exists and hands car lookups to NearCarsPresenter:
 * booking asks for available cars once GPS is on, and a PublicTextHolder event asks for one car's
 * details. The CarsNearView callbacks post the car list and the first car's coordinates as an
 * EndPoint event, and also store that endpoint in MainMapFragment.routeEvent.
 */
package com.ixtatix.trip.module.trip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.network.CcCallBack;
import android.support.network.https.RecommendCarHttp;
import android.support.network.https.ReserveCarHttp;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.R;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.helper.widgets.ConfirmDialog;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.module.base.BaseFragment2;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.trip.module.main.presenter.NearCarsPresenter;
import com.ixtatix.trip.module.main.view.CarsNearView;
import com.ixtatix.trip.module.settingabout.NewHelpActivity;
import com.ixtatix.trip.module.trip.service.resonse.ReserveResBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class CarMainFragment extends BaseFragment2<NearCarsPresenter> implements CarsNearView {

    private Button bookButton;
    private ImageView serverImage;
    private ImageView locationImage;

    private ReserveCarHttp reserveHttp;
    private RecommendCarHttp recommendHttp;

    private LatLng location;


    public static CarMainFragment newInstance() {
        Bundle args = new Bundle();
        CarMainFragment fragment = new CarMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main2;
    }

    /**
     * Registration here is matched by the unregister in onDestroy; while registered, the
     * subscriber method at the end receives PublicTextHolder posts.
     */
    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The presenter is set here, before the click handlers that use presenter are wired.
        setPresenter(new NearCarsPresenter(this, this));
        return true;
    }

    /**
     * Caches the three clickable views from the inflated rootView so onClick can tell them apart
     * by id.
     */
    @Override
    protected boolean checkState(Bundle savedInstanceState) {
        bookButton = (Button) rootView.findViewById(R.id.bt_main_frag_use);
        serverImage = (ImageView) rootView.findViewById(R.id.fragment_server);
        locationImage = (ImageView) rootView.findViewById(R.id.fragment_location);

        return true;
    }

    @Override
    protected boolean checkRequirements(Bundle savedInstance) {
        setClickListeners(bookButton, serverImage, locationImage);
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_main_frag_use:
                // When GPS is off, no cars are requested; the dialog offers to open the system
                // location settings, and cancelling it does nothing.
                if (!presenter.isGpsEnabled(getActivity())) {
                    new ConfirmDialog(getActivity(), 0, getString(R.string.no_provider_gps),
                            getString(R.string.set_location), getString(R.string.cancel), new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int id, boolean isConfirm) {
                            if (isConfirm) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }
                    }).show();
                } else {
                    // The last known position from LocationManager2 is stored in location before
                    // the presenter asks for available cars.
                    location = LocationManager2.getInstance().getLastLatLng();
                    presenter.requestAvailableCars();
                }
                break;

            case R.id.fragment_location:

                // Assumes this fragment is hosted inside MainMapFragment; any other parent makes
                // the cast throw ClassCastException, and a missing parent gives a
                // NullPointerException.
                MainMapFragment fragment = (MainMapFragment) getParentFragment();
                fragment.moveToCurrentLocation();
                break;

            case R.id.fragment_server:
                startActivity(new Intent(getActivity(), NewHelpActivity.class));
                break;
        }
    }

    @Override
    public void showCarsNear(List<CarsNearBean> carsList) {

    }

    /**
     * A non-empty list is posted whole as a CarDetailListHolder, and the first car's lat and lng
     * become the route end point with tag "2", both stored in the static
     * MainMapFragment.routeEvent and posted as a separate EndPoint. An empty list only shows a "no
     * available cars nearby" toast.
     */
    @Override
    public void showCarList(ArrayList<CarDetailBean> carDetailList) {
        if (carDetailList.size() > 0) {
            EventBus.getDefault().post(new TripBeanHolders.CarDetailListHolder(carDetailList));
            String lat = carDetailList.get(0).getLat();
            String lng = carDetailList.get(0).getLng();

            MainMapFragment.routeEvent = new TripBeanHolders.EndPoint(lat, lng, "2");
            EventBus.getDefault().post(new TripBeanHolders.EndPoint(lat, lng, "2"));

        } else {
            showToast("附近无可用车辆");
        }
    }

    @Override
    public void showError(int code, String message, String action) {
        showToast(message);
    }

    /**
     * Wraps one car in a one-element list so subscribers receive the same CarDetailListHolder as
     * for a car list. The stored routeEvent carries tag "1" while the posted EndPoint carries "2".
     * A null car shows a "vehicle status abnormal" toast instead.
     */
    @Override
    public void showCarDetail(CarDetailBean carDetail) {
        if (carDetail != null) {
            ArrayList<CarDetailBean> carDetailBeas = new ArrayList<>();
            carDetailBeas.add(carDetail);
            EventBus.getDefault().post(new TripBeanHolders.CarDetailListHolder(carDetailBeas));
            String lat = carDetailBeas.get(0).getLat();
            String lng = carDetailBeas.get(0).getLng();
            MainMapFragment.routeEvent = new TripBeanHolders.EndPoint(lat, lng, "1");
            EventBus.getDefault().post(new TripBeanHolders.EndPoint(lat, lng, "2"));
        } else {
            showToast("车辆状态异常");
        }
    }

    @Override
    public void showRequestError(int code, String message, String action) {
        showToast(message);
    }


    /**
     * On success the ReserveResBean response is posted on the EventBus for its subscribers;
     * failures produce no feedback.
     */
    private CcCallBack<ReserveResBean> reserveCallback = new CcCallBack<ReserveResBean>() {
        @Override
        public void onSuccess(ReserveResBean carReserveResBean, String msg) {
            EventBus.getDefault().post(carReserveResBean);
        }

        @Override
        public void onFailure(String msg, int errCode) {
        }
    };

    /**
     * Delivered on the main thread whatever thread posted it, so the presenter call starts from
     * the UI thread; the holder's value is passed straight to requestCarDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RentBookCarByVin(final TripBeanHolders.PublicTextHolder textHolder) {
        presenter.requestCarDetail(textHolder.value);
    }

}
