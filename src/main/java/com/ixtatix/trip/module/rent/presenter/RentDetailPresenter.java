/*
 * Loads one rental order into the detail field, which callStore and navigateToStation read. A
 * loading indicator is shown before the request and hidden on both reply paths. The endpoint, the
 * customer service number and the navigation dialog are all reused from CommitRentOrderPresenter.
 */
package com.ixtatix.trip.module.rent.presenter;

import android.support.config.Command;
import android.support.network.CMDHttp;
import android.support.network.CcCallBack;
import android.support.utils.CommonUtil;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.rent.RentOrderDetailBean;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.rent.view.RentDetailView;

/**
 * Loads one rental order and serves the store's phone and navigation and the customer service
 * call of the title bar.
 */
public class RentDetailPresenter extends BasePresenter {

    private RentDetailView detailView;
    /**
     * Null until a load returns a non-null bean. Store calls and navigation do nothing until then.
     */
    private RentOrderDetailBean detail;

    public RentDetailPresenter(BaseView view, RentDetailView detailView) {
        super(view);
        this.detailView = detailView;
    }

    public void loadOrderDetail(String orderNumber) {
        // Every reply path calls hideLoading, so the indicator cannot stay up after a reply.
        detailView.showLoading();
        CMDHttp<RentOrderDetailBean> http = new CMDHttp<RentOrderDetailBean>() {
        };
        http.execute(new CcCallBack<RentOrderDetailBean>() {
            @Override
            public void onSuccess(RentOrderDetailBean bean, String message) {
                detailView.hideLoading();
                // A null bean hides the indicator but shows nothing and keeps any earlier detail.
                if (bean != null) {
                    detail = bean;
                    detailView.showOrderDetail(bean);
                }
            }

            @Override
            public void onFailure(String message, int stateCode) {
                detailView.hideLoading();
                detailView.showMessage(message);
            }
        });
        // The order is identified by the code parameter, which carries the orderNumber given by
        // the caller.
        http.new Builder().url(CommitRentOrderPresenter.URL)
                .addPostParams("cmd", String.valueOf(Command.GET_LONGL_LEASE_DETAILS))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("code", orderNumber)
                .commit();
    }

    public void callStore() {
        if (detail != null && detail.stationInfo != null) {
            // Dials the station's mobile number using the view's activity as the Context.
            CommonUtil.toCall(detailView.getActivity(), detail.stationInfo.mobile);
        }
    }

    public void navigateToStation() {
        if (detail != null && detail.stationInfo != null) {
            // Opens the same navigation dialog as the order form, on the view's FragmentActivity.
            CommitRentOrderPresenter.showNavigation(detailView.getActivity(), detail.stationInfo);
        }
    }

    public void handleTitleAction() {
        // Needs no loaded order, since it always dials the fixed customer service number.
        CommonUtil.toCall(detailView.getActivity(), CommitRentOrderPresenter.SERVICE_PHONE);
    }
}
