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
 * Presenter for the use-car screen, covering tour state, near-car countdown, cancel count, vehicle
 * control and the schedule check. There are five requests, each with its own callback that reports
 * to view13.
 */
public class UseCarPresenter extends BasePresenter {

    private UseCarView view13;

    private TourCancelRequest tourStateRequest;

    private RentCarRequest carsNearRequest;

    private TourScheduleRequest locationRequest;

    private CancelTotalRequest cancelRequest;

    private VehicleControlRequest tourRequest;

    public UseCarPresenter(BaseView view, UseCarView useCarView) {
        super(view);
        view13 = useCarView;
        tourStateRequest = new TourCancelRequest(new UseCarStateCallback(this));
        carsNearRequest = new RentCarRequest(new TourStatusCallback(this));
        tourRequest = new VehicleControlRequest(new TourRequestCallback(this));
        cancelRequest = new CancelTotalRequest(new CancelTimeCallback(this));
        locationRequest = new TourScheduleRequest(new CheckStatusCallback(this));
    }

    public void loadTourState(String config) {
        tourStateRequest.requestTourCancel(getTag(), config);
    }

    public void reportLocation() {
        // Sends the session's refresh token. The reply is parsed in CheckStatusCallback.
        locationRequest.loadSchedule(getTag(), SessionManager.getInstance().getRefreshToken());
    }

    public void cancelTour() {
        cancelRequest.loadCancelTotal(getTag());
    }

    public LatLng getCurrentLatLng() {
        return LocationManager2.getInstance().getLastLatLng();
    }

    public void createTour(String tourType, String endTime, String infoId, String fleetId) {
        // Arguments go to the vehicle-control request in the order given.
        tourRequest.controlVehicle(getTag(), tourType, endTime, infoId, fleetId);
    }

    public void checkCarsNear(String cityCode, String lat, String lng) {
        carsNearRequest.rentCar(getTag(), cityCode, lat, lng);
    }

    private static class TourStatusCallback extends ApiCallback<UseCarPresenter> {

        public TourStatusCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onSuccess(String isCarsNear, String duration, String deposit) {
            getTarget().view13.showCountdown(duration, deposit);
        }

        @Override
        public void onRentCarError(int code, String message, String tag) {
            getTarget().view13.showError(code, message, tag);
        }
    }

    public static class CancelTimeCallback extends ApiCallback<UseCarPresenter> {
        public CancelTimeCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onSuccess(CancelTimeBean stillTime) {
            getTarget().view13.showCancelTime(stillTime);
        }

        @Override
        public void onCancelTimeError(int code, String message, String tag) {
            getTarget().view13.showError(code, message, tag);
        }
    }

    private static class TourRequestCallback extends ApiCallback<UseCarPresenter> {

        public TourRequestCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onFailure(String message) {
            getTarget().view13.showTourMessage(message);
        }

        @Override
        public void onError(int code, String message, String status, String tag) {
            getTarget().view13.showTourError(code, message, status);
        }
    }

    private static class UseCarStateCallback extends ApiCallback<UseCarPresenter> {

        public UseCarStateCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onTourCancelResult(String message) {
            UseCarPresenter useCarPresenter = getTarget();
            useCarPresenter.view13.showTourFailure(message);
        }

        @Override
        public void onTourCancelError(int code, String message, String tag) {
            getTarget().view13.showError(code, message, tag);
        }
    }


    public static class CheckStatusCallback extends ApiCallback<UseCarPresenter> {

        public CheckStatusCallback(UseCarPresenter target) {
            super(target);
        }

        @Override
        public void onCheckStatus(BaseBean baseBean) {
            // data holds a JSON string inside the base bean. fastjson returns null for null or
            // empty text, and that case is handled first.
            CheckStatusBean bean = JSON.parseObject(baseBean.data, CheckStatusBean.class);
            // When there is no tour, EmptyHolder and SingleText("main") are sent through the
            // default EventBus and the view gets status 0. The method then returns before any
            // selection fields are touched.
            if (bean == null) {
                Log.e("倒计时", "getUseCarStateSuccess: bean为空");
                EventBus.getDefault().post(new TripBeanHolders.StopTimeHolder());
                EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
                getTarget().view13.showTourStatus(0);
                return;
            }

            // Only status 1 touches the countdown. A validTime of "0" repeats the null-case events
            // and status 0, and any other value is sent on as TextValue text.
            if (1 == bean.getTourInfo().getStatus()) {
                if ("0".equals(bean.getTourInfo().getValidTime())) {//服务器上倒计时结束
                    // This branch returns after status 0, so the fields below are left untouched
                    // and showTourStatus is not called a second time.
                    EventBus.getDefault().post(new TripBeanHolders.StopTimeHolder());
                    EventBus.getDefault().post(new TripBeanHolders.SingleText("main"));
                    getTarget().view13.showTourStatus(0);
                    Log.e("倒计时", "getUseCarStateSuccess: 服务器还在倒计时===" + bean.getTourInfo().getValidTime());
                    return;
                } else {
                    EventBus.getDefault().post(new TripBeanHolders.TextValue(bean.getTourInfo().getValidTime() + ""));
                    Log.e("倒计时", "getUseCarStateSuccess: 服务器还在倒计时" + bean.getTourInfo().getValidTime());
                }
            }
            // These static fields on MainMapFragment are overwritten by every non-null reply. A
            // non-null reply must carry both tourInfo and vehicleInfo.
            MainMapFragment.selectedCar = bean.getVehicleInfo();
            MainMapFragment.selectedCity = bean.getTourInfo().getCode();
            MainMapFragment.selectedCarNo = bean.getTourInfo().getOptScopeId();
            // The vehicle's own coordinates become the route end point, passed with "1".
            MainMapFragment.routeEvent = new TripBeanHolders.EndPoint(bean.getVehicleInfo().getLat(),
                    bean.getVehicleInfo().getLng(), "1");
            getTarget().view13.showTourStatus(bean.getTourInfo().getStatus());
        }

        @Override
        public void onCheckStatusError(int code, String message, String tag) {
            // Only the base handling runs; the view is not told.
            super.onCheckStatusError(code, message, tag);
        }
    }
}
