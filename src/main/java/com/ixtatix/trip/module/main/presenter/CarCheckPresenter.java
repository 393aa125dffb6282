package com.ixtatix.trip.module.main.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.BaseBean;
import com.ixtatix.trip.bean.CheckCarBeforUseBean;
import com.ixtatix.trip.module.base.BaseActivity;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.main.view.TripOrderView;
import com.ixtatix.trip.network.ApiCallback;
import com.ixtatix.trip.network.tour.TourMemberStatusRequest;

/**
 * Checks whether the member may use a given car. The outcome is reported to TripOrderView as the
 * package choice, a member status or a toast.
 */
public class CarCheckPresenter extends BasePresenter {
    private TripOrderView tripOrderView;

    public CarCheckPresenter(BaseView view, TripOrderView tripOrderView) {
        super(view);
        this.tripOrderView = tripOrderView;
    }

    /**
     * Without an access token this only opens login and sends no request. Otherwise a waiting
     * message shows during the check, and the refresh token is sent along with the car number.
     */
    public void startCarCheck(BaseActivity activity, String carNum) {
        if (!SessionManager.getInstance().hasAccessToken()) {
            activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
        } else {
            tripOrderView.showReserving();
            TourMemberStatusRequest statusRequest = new TourMemberStatusRequest(new CheckCarCallback(this));
            statusRequest.requestMemberStatus(getRequestTag(), SessionManager.getInstance().getRefreshToken(), carNum);
        }
    }

    public static class CheckCarCallback extends ApiCallback<CarCheckPresenter> {
        public CheckCarCallback(CarCheckPresenter carCheckPresenter) {
            super(carCheckPresenter);
        }

        @Override
        public void onMemberStatusSuccess(BaseBean bean) {
            // On success the waiting message is closed before the car is taken on.
            super.onMemberStatusSuccess(bean);
            getPresenter().tripOrderView.hideReserving();
            getPresenter().tripOrderView.openPackageChoice();
        }

        @Override
        public void onMemberStatusFailure(int code, String msg, String action, String data) {
            super.onMemberStatusFailure(code, msg, action, data);
            getPresenter().tripOrderView.hideReserving();
            CheckCarBeforUseBean.CheckCarBeforUse checkCarBeforUse = new Gson().fromJson(data, CheckCarBeforUseBean.CheckCarBeforUse.class);
            if (checkCarBeforUse == null) {
                getPresenter().view.showToast(msg);
            } else {
                getPresenter().tripOrderView.showMemberStatus(checkCarBeforUse.getExpCode());
            }
        }
    }
}
