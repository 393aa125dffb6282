/*
 * Loads cars around the user's last known location, plus a single car's detail, and passes the
 * results to a CarsNearView. Each request object is built once in the constructor with a static
 * callback that holds this presenter. The callback reaches the view through
 * getPresenter().carView. The nearby and recommended lookups read LocationManager2's last position
 * and do nothing while it is null.
 */
package com.ixtatix.trip.module.main.presenter;

import android.content.Context;
import android.location.LocationManager;

import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.view.CarsNearView;
import com.ixtatix.trip.network.tour.CarDetailRequest;
import com.ixtatix.trip.network.tour.NearbyCarsRequest;
import com.ixtatix.trip.network.tour.RecommendCarsRequest;
import com.thethird.rentaller.framework.logger.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NearCarsPresenter extends BasePresenter {

    private CarsNearView carView;

    private NearbyCarsRequest nearCarsRequest;
    private RecommendCarsRequest availableCarsRequest;
    private CarDetailRequest carDetailRequest;

    /**
     * The three request objects are created once here and reused for every later call, each bound
     * to its own callback.
     */
    public NearCarsPresenter(BaseView view, CarsNearView carView) {
        super(view);
        this.carView = carView;
        this.nearCarsRequest = new NearbyCarsRequest(new NearCarsCallback(this));
        this.availableCarsRequest = new RecommendCarsRequest(new CarListCallback(this));
        this.carDetailRequest = new CarDetailRequest(new CarDetailCallback(this));

    }

    public void requestCarDetail(String vin) {
        // Results arrive asynchronously in CarDetailCallback.
        carDetailRequest.loadCarDetail(getTag(), vin);
    }

    /**
     * Checks only the GPS provider, so a device with only network location on returns false.
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    public void requestNearCars() {
        // Needs a last known location. If getLastLatLng returns null, the request is skipped.
        // It uses the same 10000 as requestAvailableCars.
        if (LocationManager2.getInstance().getLastLatLng() == null) {
            return;
        }
        nearCarsRequest.loadNearbyCars(getTag(), 10000, LocationManager2.getInstance().getLastLatLng().latitude, LocationManager2.getInstance().getLastLatLng().longitude);
    }

    /**
     * Has the same null guard as requestNearCars. It asks RecommendCarsRequest for cars within
     * 10000 of the last known position.
     */
    public void requestAvailableCars() {
        if (LocationManager2.getInstance().getLastLatLng() == null) {
            return;
        }
        availableCarsRequest.loadRecommendCars(getTag(), 10000, LocationManager2.getInstance().getLastLatLng().latitude, LocationManager2.getInstance().getLastLatLng().longitude);
    }

    public static class NearCarsCallback extends ApiCallback<NearCarsPresenter> {

        public NearCarsCallback(NearCarsPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onNearCarsLoaded(List<CarsNearBean> carsNearBeen) {
            super.onNearCarsLoaded(carsNearBeen);
            // The list is logged before it is passed to the view.
            LogUtil.e("附近车辆", carsNearBeen.toString());
            getPresenter().carView.showCarsNear(carsNearBeen);
        }

        @Override
        public void onNearCarsFailed(int code, String msg, String action) {
            // A failure is only logged, and the view is given nothing.
            LogUtil.e("附近车辆error", msg);
        }
    }

    public static class CarListCallback extends ApiCallback<NearCarsPresenter> {

        public CarListCallback(NearCarsPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onAvailableCarsLoaded(ArrayList<CarDetailBean> cars) {
            getPresenter().carView.showCarList(cars);
        }

        @Override
        public void onAvailableCarsFailed(int code, String msg, String action) {
            // A list failure goes to showError, while a detail failure below goes to
            // showRequestError.
            getPresenter().carView.showError(code, msg, action);
        }
    }


    public static class CarDetailCallback extends ApiCallback<NearCarsPresenter> {

        public CarDetailCallback(NearCarsPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onCarDetailLoaded(CarDetailBean car) {
            getPresenter().carView.showCarDetail(car);
        }

        @Override
        public void onCarDetailFailed(int code, String msg, String action) {
            getPresenter().carView.showRequestError(code, msg, action);
        }
    }
}
