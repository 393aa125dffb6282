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
 * Presenter for charging. It starts a charge through the vehicle-control request, queries order
 * status through the end-tour request and loads real-time charge data. Each request has its own
 * callback, and each callback forwards its results unchanged to ChargeView.
 */
public class ChargePresenter extends BasePresenter {

    private ChargeView view;

    private VehicleControlRequest chargeRequest;

    private EndTourRequest realTimeRequest;

    private ChargeRealTimeRequest orderRequest;

    public ChargePresenter(BaseView baseView, ChargeView chargeView) {
        super(baseView);
        view = chargeView;
        chargeRequest = new VehicleControlRequest(new ChargeOrderCallback(this));
        // One presenter serves all three requests, and every callback reads view from it when a
        // reply arrives.
        realTimeRequest = new EndTourRequest(new ChargeStatusCallback(this));
        orderRequest = new ChargeRealTimeRequest(new ChargeRealTimeCallback(this));
    }

    public void fetchChargeRealTime(String orderId) {
        orderRequest.loadChargeRealTime(getTag(), orderId);
    }

    public void queryChargeOrder(String orderId) {
        // Sends the end-tour request for this order. Replies arrive in ChargeStatusCallback,
        // either as a status with details or as a bare message.
        realTimeRequest.endTour(getTag(), orderId);
    }

    public LatLng getCurrentLatLng() {
        // Reads LocationManager2's last known position; this method makes no location request of
        // its own.
        return LocationManager2.getInstance().getLastLatLng();
    }

    public void requestCharge(String fleetId, String infoId, String openId, String scope) {
        // The arguments are passed through in the same order, and the request gives them their
        // meaning.
        chargeRequest.controlVehicle(getTag(), fleetId, infoId, openId, scope);
    }

    private static class ChargeOrderCallback extends ApiCallback<ChargePresenter> {

        public ChargeOrderCallback(ChargePresenter target) {
            super(target);
        }

        /**
         * A failure carries only a message, while an error carries a code, message, success value
         * and tag.
         */
        @Override
        public void onFailure(String message) {
            getTarget().view.showChargeFailure(message);
        }


        @Override
        public void onError(int statusCode, String message, String success, String tag) {
            getTarget().view.showChargeError(statusCode, message, success, tag);
        }
    }

    private static class ChargeStatusCallback extends ApiCallback<ChargePresenter> {

        public ChargeStatusCallback(ChargePresenter target) {
            super(target);
        }

        /**
         * Status, detail, duration and charge are forwarded as received, with no parsing here.
         */
        @Override
        public void onStatus(int status, String detail, String duration, String charge) {
            getTarget().view.showChargeStatus(status, detail, duration, charge);
        }

        @Override
        public void onMessage(String message) {
            getTarget().view.showChargeMessage(message);
        }
    }

    public static class ChargeRealTimeCallback extends ApiCallback<ChargePresenter> {

        public ChargeRealTimeCallback(ChargePresenter target) {
            super(target);
        }

        @Override
        public void onSuccess(ChargeRealTimeBean order) {
            getTarget().view.showChargeRealTime(order);
        }

        @Override
        public void onChargeRealTimeError(int code, String message, String tag) {
            getTarget().view.showError(code, message, tag);
        }
    }
}
