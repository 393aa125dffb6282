/*
 * Loads one vehicle's details for CarDetailView. fetchCarDetail sends the id through a
 * CarDetailRequest that the constructor builds once, tagged with getTag(). The static
 * CarDetailCallback sends the reply back through getTarget(), either to showCarDetail or to
 * showError.
 */
package com.ixtatix.trip.module.main.presenter;

import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.view.CarDetailView;
import com.ixtatix.trip.network.tour.CarDetailRequest;

public class CarDetailPresenter extends BasePresenter {

    private CarDetailView carDetailView;

    private CarDetailRequest carDetailRequest;

    public CarDetailPresenter(BaseView view, CarDetailView carDetailView) {
        super(view);
        this.carDetailView = carDetailView;
        this.carDetailRequest = new CarDetailRequest(new CarDetailCallback(this));
    }

    public void fetchCarDetail(String vehicleId) {
        this.carDetailRequest.loadCarDetail(getTag(), vehicleId);
    }

    /**
     * Static, so it keeps no implicit reference to the presenter and reaches it only through the
     * target given to ApiCallback.
     */
    public static class CarDetailCallback extends ApiCallback<CarDetailPresenter> {

        public CarDetailCallback(CarDetailPresenter target) {
            super(target);
        }

        @Override
        public void onSuccess(CarDetailBean carDetail) {
            getTarget().carDetailView.showCarDetail(carDetail);
        }

        @Override
        public void onCarDetailError(int code, String message, String action) {
            getTarget().carDetailView.showError(code, message, action);
        }
    }
}
