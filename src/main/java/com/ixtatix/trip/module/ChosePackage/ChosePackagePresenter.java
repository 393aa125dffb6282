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

/**
 * Sends the package-load and reservation requests and forwards their results to ChosePackageView.
 */
public class ChosePackagePresenter extends BasePresenter {

    private PresenterHandler handler;
    private PresenterDataCallback dataCallback;
    private ChosePackageView view2;
    private ChargePackageRequest packageModel;
    private NewTourRequest reserveModel;

    /**
     * view goes to the base presenter and view2 receives results. ChosePackageActivity passes
     * itself for both.
     */
    public ChosePackagePresenter(BaseView view,ChosePackageView view2) {
        super(view);
        this.view2 = view2;
        handler = new PresenterHandler(this);
        dataCallback = new PresenterDataCallback(this);
        packageModel = new ChargePackageRequest(dataCallback);
        // Separate callbacks send package results and reservation results to different view
        // methods.
        reserveModel = new NewTourRequest(new PresenterReserveCallback(this));
    }

    public void loadPackages(String optScopeId,String vehicleModelId){
        packageModel.loadChargePackage(getTag(),optScopeId,vehicleModelId);
    }

    public void reserveCar(String vin,String basicId,String optionalId,String surcharge,int selectionMode){
        reserveModel.requestNewTour(getTag(),vin,basicId,optionalId,surcharge,selectionMode);
    }


    /**
     * Static so the callback holds no implicit reference to the presenter; it reaches it through
     * getTarget.
     */
    private static class PresenterDataCallback extends ApiCallback<ChosePackagePresenter> {

        public PresenterDataCallback(ChosePackagePresenter basePresenter) {
            super(basePresenter);
        }

        @Override
        public void onChargePackageSuccess(ChargePackageBean result) {
            getTarget().view2.showPackages(result);
        }

        @Override
        public void onChargePackageError(int code, String ret, String msg) {
            // Only ret is passed on to the view. code and msg are dropped.
            getTarget().view2.showError(ret);
        }
    }

    private static class PresenterReserveCallback extends ApiCallback<ChosePackagePresenter> {

        public PresenterReserveCallback(ChosePackagePresenter basePresenter) {
            super(basePresenter);
        }

        @Override
        public void onNewTourSuccess(GeneratorCarBean result) {
            getTarget().view2.onReserveSuccess(result);
        }

        @Override
        public void onNewTourError(int code, String ret, String msg) {
            getTarget().view2.onReserveError(ret);
        }
    }

    /**
     * Handles no messages of its own and defers every message to WeakHandler.
     */
    private static class PresenterHandler extends WeakHandler<ChosePackagePresenter> {

        public PresenterHandler(ChosePackagePresenter chosePackagePresenter) {
            super(chosePackagePresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            super.handleMessage(msg);
        }
    }
}
