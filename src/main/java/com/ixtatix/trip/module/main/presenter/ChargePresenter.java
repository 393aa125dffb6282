package com.ixtatix.trip.module.main.presenter;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.bean.ChargeRealTimeBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.view.ChargeView;
import com.ixtatix.trip.network.tour.ChargeRealTimeRequest;
import com.ixtatix.trip.network.tour.EndTourRequest;
import com.ixtatix.trip.network.tour.VehicleControlRequest;

/**
 * Presenter for the car-control screen. It sends car commands through the vehicle-control request,
 * ends the tour through the end-tour request and loads real-time charge data. Each request has its own
 * callback, and each callback forwards its results unchanged to ChargeView.
 */
public class ChargePresenter extends BasePresenter {

    private ChargeView chargeView;

    private VehicleControlRequest vehicleControlRequest;

    private EndTourRequest endTourRequest;

    private ChargeRealTimeRequest chargeRealTimeRequest;

    public ChargePresenter(BaseView baseView, ChargeView chargeView) {
        super(baseView);
        this.chargeView = chargeView;
        vehicleControlRequest = new VehicleControlRequest(new VehicleControlCallback(this));
        // One presenter serves all three requests, and every callback reads chargeView from it when a
        // reply arrives.
        endTourRequest = new EndTourRequest(new EndTourCallback(this));
        chargeRealTimeRequest = new ChargeRealTimeRequest(new ChargeRealTimeCallback(this));
    }

    public void fetchChargeRealTime(String tourCode) {
        chargeRealTimeRequest.loadChargeRealTime(getTag(), tourCode);
    }

    public void endTour(String tourCode) {
        // Sends the end-tour request for this tour. Replies arrive in EndTourCallback,
        // either as a status with details or as a bare message.
        endTourRequest.endTour(getTag(), tourCode);
    }

    public LatLng getCurrentLatLng() {
        // Reads LocationManager2's last known position; this method makes no location request of
        // its own.
        return LocationManager2.getInstance().getLastLatLng();
    }

    public void controlVehicle(String tourCode, String controlType, String lat, String lng) {
        // The arguments are passed through in the same order, and the request gives them their
        // meaning.
        vehicleControlRequest.controlVehicle(getTag(), tourCode, controlType, lat, lng);
    }

    private static class VehicleControlCallback extends ApiCallback<ChargePresenter> {

        public VehicleControlCallback(ChargePresenter target) {
            super(target);
        }

        /**
         * A success carries only a message, while an error carries a code, message, action and
         * data.
         */
        @Override
        public void onControlSuccess(String message) {
            getTarget().chargeView.showControlSuccess(message);
        }


        @Override
        public void onError(int code, String msg, String action, String data) {
            getTarget().chargeView.showControlError(code, msg, action, data);
        }
    }

    private static class EndTourCallback extends ApiCallback<ChargePresenter> {

        public EndTourCallback(ChargePresenter target) {
            super(target);
        }

        /**
         * code, msg, action and data are forwarded as received, with no parsing here.
         */
        @Override
        public void onStatus(int code, String msg, String action, String data) {
            getTarget().chargeView.showReturnFailure(code, msg, action, data);
        }

        @Override
        public void onMessage(String message) {
            getTarget().chargeView.showReturnSuccess(message);
        }
    }

    public static class ChargeRealTimeCallback extends ApiCallback<ChargePresenter> {

        public ChargeRealTimeCallback(ChargePresenter target) {
            super(target);
        }

        @Override
        public void onSuccess(ChargeRealTimeBean order) {
            getTarget().chargeView.showChargeRealTime(order);
        }

        @Override
        public void onChargeRealTimeError(int code, String message, String action) {
            getTarget().chargeView.showError(code, message, action);
        }
    }
}
