/*
 * Connects the package screen to two network requests: loading charge packages and creating a new
 * tour. Each request is built once in the constructor with its own callback. The callback reaches
 * the presenter through getTarget() and forwards only the result or the message text to
 * packageView. Both calls pass the tag from BasePresenter along with the caller's arguments.
 */
package com.ixtatix.trip.module.ChosePackage;

import android.os.Message;

import com.ixtatix.framework.handler.WeakHandler;
import com.ixtatix.trip.bean.ChargePackageBean;
import com.ixtatix.trip.bean.GeneratorCarBean;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.ChargePackageRequest;
import com.ixtatix.trip.network.tour.NewTourRequest;

public class ChosePackagePresenter extends BasePresenter {

    private PresenterHandler handler;
    private PresenterDataCallback dataCallback;
    private ChosePackageView packageView;
    private ChargePackageRequest chargePackageRequest;
    private NewTourRequest newTourRequest;

    /**
     * view goes to the base presenter and packageView receives results. ChosePackageActivity passes
     * itself for both.
     */
    public ChosePackagePresenter(BaseView view,ChosePackageView packageView) {
        super(view);
        this.packageView = packageView;
        // Each helper receives this presenter. Both requests are tied to their callbacks here, so
        // their results always go to the same view.
        handler = new PresenterHandler(this);
        dataCallback = new PresenterDataCallback(this);
        chargePackageRequest = new ChargePackageRequest(dataCallback);
        newTourRequest = new NewTourRequest(new PresenterReserveCallback(this));
    }

    public void loadPackages(String optScopeId,String vehicleModelId){
        // The getTag() value from the base presenter is sent with each request.
        chargePackageRequest.loadChargePackage(getTag(),optScopeId,vehicleModelId);
    }

    public void reserveCar(String vin,String basicId,String optionalId,String surcharge,int selectionMode){
        // All arguments are forwarded unchanged, including the 1/2 selectionMode chosen by the
        // screen.
        newTourRequest.requestNewTour(getTag(),vin,basicId,optionalId,surcharge,selectionMode);
    }


    /**
     * A static nested class holds no implicit outer reference. It reaches the presenter only
     * through the one it was constructed with.
     */
    private static class PresenterDataCallback extends ApiCallback<ChosePackagePresenter> {

        public PresenterDataCallback(ChosePackagePresenter basePresenter) {
            super(basePresenter);
        }

        @Override
        public void onChargePackageSuccess(ChargePackageBean result) {
            getTarget().packageView.showPackages(result);
        }

        @Override
        public void onChargePackageError(int code, String msg, String action) {
            // Only msg is passed on to the view. code and action are dropped.
            getTarget().packageView.showError(msg);
        }
    }

    private static class PresenterReserveCallback extends ApiCallback<ChosePackagePresenter> {

        public PresenterReserveCallback(ChosePackagePresenter basePresenter) {
            super(basePresenter);
        }

        @Override
        public void onNewTourSuccess(GeneratorCarBean result) {
            getTarget().packageView.onReserveSuccess(result);
        }

        @Override
        public void onNewTourError(int code, String msg, String action) {
            // As with the package error, only msg is passed to the view.
            getTarget().packageView.onReserveError(msg);
        }
    }

    private static class PresenterHandler extends WeakHandler<ChosePackagePresenter> {

        public PresenterHandler(ChosePackagePresenter chosePackagePresenter) {
            super(chosePackagePresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Reads what but hands every message to the base handler.
            super.handleMessage(msg);
        }
    }
}
