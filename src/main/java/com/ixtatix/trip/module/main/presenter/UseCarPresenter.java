/*
 * Each public method forwards to one long-lived request, tagged with getTag(). Each reply comes
 * back through a static callback that reaches the presenter with getTarget() and calls the view.
 * loadTourSchedule also passes the session's refresh token. CheckStatusCallback does the most
 * work: it parses the reply, posts countdown events on the default EventBus, writes the current
 * tour into static fields of MainMapFragment and only then reports the status.
 */
package com.ixtatix.trip.module.main.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.bean.CheckStatusBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.car.MainMapFragment;
import com.ixtatix.trip.module.main.view.UseCarView;
import com.ixtatix.trip.network.tour.CancelTotalRequest;
import com.ixtatix.trip.network.tour.RentCarRequest;
import com.ixtatix.trip.network.tour.TourCancelRequest;
import com.ixtatix.trip.network.tour.TourScheduleRequest;
import com.ixtatix.trip.network.tour.VehicleControlRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the use-car screen, covering tour cancel, car rental, cancel count, vehicle
 * control and the schedule check. There are five requests, each with its own callback that reports
 * to the UseCarView.
 */
public class UseCarPresenter extends BasePresenter {

    /**
     * Every callback reads this through getTarget() when its reply arrives, so it must be set
     * before any request is sent, as the constructor does.
     */
    private UseCarView useCarView;

    private TourCancelRequest tourCancelRequest;

    private RentCarRequest rentCarRequest;

    private TourScheduleRequest scheduleRequest;

    private CancelTotalRequest cancelTotalRequest;

    private VehicleControlRequest vehicleControlRequest;

    /**
     * Each request gets its own callback bound to this presenter, so every kind of reply reaches
     * the matching view method. The requests are built once and reused for every call.
     */
    public UseCarPresenter(BaseView view, UseCarView useCarView) {
        super(view);
        this.useCarView = useCarView;
        tourCancelRequest = new TourCancelRequest(new TourCancelCallback(this));
        rentCarRequest = new RentCarRequest(new RentCarCallback(this));
        vehicleControlRequest = new VehicleControlRequest(new VehicleControlCallback(this));
        cancelTotalRequest = new CancelTotalRequest(new CancelTimeCallback(this));
        scheduleRequest = new TourScheduleRequest(new CheckStatusCallback(this));
    }

    public void cancelTour(String tourCode) {
        tourCancelRequest.requestTourCancel(getTag(), tourCode);
    }

    /**
     * The schedule check sends the refresh token held by SessionManager, not a tour code.
     */
    public void loadTourSchedule() {
        scheduleRequest.loadSchedule(getTag(), SessionManager.getInstance().getRefreshToken());
    }

    public void loadCancelCount() {
        cancelTotalRequest.loadCancelTotal(getTag());
    }

    /**
     * Reads the last location held by the LocationManager2 singleton and does not ask for a new
     * fix.
     */
    public LatLng getCurrentLatLng() {
        return LocationManager2.getInstance().getLastLatLng();
    }

    public void controlVehicle(String tourCode, String controlType, String lat, String lng) {
        vehicleControlRequest.controlVehicle(getTag(), tourCode, controlType, lat, lng);
    }

    public void rentCar(String tourCode, String lat, String lng) {
        rentCarRequest.rentCar(getTag(), tourCode, lat, lng);
    }

    private static class RentCarCallback extends ApiCallback<UseCarPresenter> {

        public RentCarCallback(UseCarPresenter target) {
            super(target);
        }

        /**
         * isCarsNear is not passed on. Only duration and deposit reach showCarRented.
         */
        @Override
        public void onSuccess(String isCarsNear, String duration, String deposit) {
            getTarget().useCarView.showCarRented(duration, deposit);
        }

        @Override
        public void onRentCarError(int code, String message, String action) {
            getTarget().useCarView.showError(code, message, action);
        }
    }

    public static class CancelTimeCallback extends ApiCallback<UseCarPresenter> {
        public CancelTimeCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onSuccess(CancelTimeBean stillTime) {
            getTarget().useCarView.showCancelTime(stillTime);
        }

        @Override
        public void onCancelTimeError(int code, String message, String action) {
            getTarget().useCarView.showError(code, message, action);
        }
    }

    private static class VehicleControlCallback extends ApiCallback<UseCarPresenter> {

        public VehicleControlCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onControlSuccess(String message) {
            getTarget().useCarView.showTourMessage(message);
        }

        /**
         * data is not passed on, because showTourError takes only code, message and action.
         */
        @Override
        public void onError(int code, String message, String action, String data) {
            getTarget().useCarView.showTourError(code, message, action);
        }
    }

    private static class TourCancelCallback extends ApiCallback<UseCarPresenter> {

        public TourCancelCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onTourCancelResult(String message) {
            // The cancel result message is shown through showTourFailure.
            UseCarPresenter useCarPresenter = getTarget();
            useCarPresenter.useCarView.showTourFailure(message);
        }

        @Override
        public void onTourCancelError(int code, String message, String action) {
            getTarget().useCarView.showError(code, message, action);
        }
    }


    public static class CheckStatusCallback extends ApiCallback<UseCarPresenter> {

        public CheckStatusCallback(UseCarPresenter target) {
            super(target);
        }

        /**
         * Parses the JSON string in baseBean.data into a CheckStatusBean with fastjson, then picks
         * one of three paths: no tour, a status-1 tour whose server countdown is over, or any
         * other tour.
         */
        @Override
        public void onCheckStatus(BaseBean baseBean) {
            CheckStatusBean bean = JSON.parseObject(baseBean.data, CheckStatusBean.class);
            // A null parse result counts as no tour. The stop-timer event and the "main" text
            // event are posted, the view gets status 0, and the map statics are not touched.
            if (bean == null) {
                Log.e("倒计时", "getUseCarStateSuccess: bean为空");
                EventBus.getDefault().post(new TripBeanHolders.StopTimeHolder());
                EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
                getTarget().useCarView.showTourStatus(0);
                return;
            }

            // Only status 1 carries a countdown. Other statuses skip this block and go straight to
            // the map fields.
            if (1 == bean.getTourInfo().getStatus()) {
                if ("0".equals(bean.getTourInfo().getValidTime())) {//服务器上倒计时结束
                    // This branch returns after status 0, so the fields below are left untouched
                    // and showTourStatus is not called a second time.
                    EventBus.getDefault().post(new TripBeanHolders.StopTimeHolder());
                    EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
                    getTarget().useCarView.showTourStatus(0);
                    Log.e("倒计时", "getUseCarStateSuccess: 服务器还在倒计时===" + bean.getTourInfo().getValidTime());
                    return;
                } else {
                    // The remaining time is posted as text for any countdown subscriber. Example:
                    // status 1 with validTime "120" posts TextValue("120"), then falls through and
                    // ends with showTourStatus(1).
                    EventBus.getDefault().post(new TripBeanHolders.TextValue(bean.getTourInfo().getValidTime() + ""));
                    Log.e("倒计时", "getUseCarStateSuccess: 服务器还在倒计时" + bean.getTourInfo().getValidTime());
                }
            }
            // These statics are shared with MainMapFragment. They are written before
            // showTourStatus, so anything that call triggers reads the current car, tour code and
            // scope.
            MainMapFragment.selectedCar = bean.getVehicleInfo();
            MainMapFragment.currentTourCode = bean.getTourInfo().getCode();
            MainMapFragment.selectedOptScopeId = bean.getTourInfo().getOptScopeId();
            // The route end point is the car's own coordinates, with the third value fixed at "1".
            MainMapFragment.routeEvent = new TripBeanHolders.EndPoint(bean.getVehicleInfo().getLat(),
                    bean.getVehicleInfo().getLng(), "1");
            getTarget().useCarView.showTourStatus(bean.getTourInfo().getStatus());
        }

        /**
         * Only the base ApiCallback handling runs, so the view gets no call for a failed schedule
         * check.
         */
        @Override
        public void onCheckStatusError(int code, String message, String action) {
            super.onCheckStatusError(code, message, action);
        }
    }
}
