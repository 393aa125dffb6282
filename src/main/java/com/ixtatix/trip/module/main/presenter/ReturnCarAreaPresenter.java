/*
 * Fetches the return-area list for a city and id, hands it to a ReturnAreaView, and sends any
 * failure to its showError.
 */
package com.ixtatix.trip.module.main.presenter;

import com.ixtatix.trip.bean.ReturnCarAreaBean;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.main.view.ReturnAreaView;
import com.ixtatix.trip.network.tour.OptScopeAreasRequest;

import java.util.ArrayList;

public class ReturnCarAreaPresenter extends BasePresenter {

    private ReturnAreaView carView;

    public ReturnCarAreaPresenter(BaseView view, ReturnAreaView carView) {
        super(view);
        this.carView = carView;
    }


    /**
     * Each call builds a new request with its own callback bound to this presenter.
     */
    public void requestReturnCarArea(String city, String id) {
        OptScopeAreasRequest request = new OptScopeAreasRequest(new ReturnCarAreaCallback(this));
        request.loadOptScopeAreas(getTag(), city, id);
    }

    public static class ReturnCarAreaCallback extends ApiCallback<ReturnCarAreaPresenter> {

        public ReturnCarAreaCallback(ReturnCarAreaPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onAreaListLoaded(ArrayList<ReturnCarAreaBean.Area> areaBeans) {
            // The base callback runs first, and then the list goes to the view. The failure path
            // below follows the same order.
            super.onAreaListLoaded(areaBeans);
            getPresenter().carView.showReturnAreas(areaBeans);
        }

        @Override
        public void onAreaFailed(int code, String msg, String action) {
            super.onAreaFailed(code, msg, action);
            getPresenter().carView.showError(code, msg, action);
        }
    }
}
