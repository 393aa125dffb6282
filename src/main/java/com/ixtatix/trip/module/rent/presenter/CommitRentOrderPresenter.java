/*
 * Backs the rental order form. On creation it loads the station and car model into orderInfo, and
 * commitOrder, callStore and navigateToStation all depend on that field. calculatePrice sends its
 * own request and writes nothing back into orderInfo. Every request posts a cmd and the refresh
 * token as memberId to URL. RentDetailPresenter and RentOrderListPresenter reuse URL,
 * SERVICE_PHONE and showNavigation.
 */
package com.ixtatix.trip.module.rent.presenter;

import android.content.Context;
import android.support.config.Command;
import android.support.dialog.ThirdNaviDialog;
import android.support.network.CMDHttp;
import android.support.network.CcCallBack;
import android.support.utils.CommonUtil;
import android.support.v4.app.FragmentActivity;

import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.bean.rent.RentCarPositionBean;
import com.ixtatix.trip.bean.rent.RentOrderBean;
import com.ixtatix.trip.bean.rent.RentOrderInfoBean;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.rent.view.CommitRentOrderView;

/**
 * The rental order form: loads the station and car model when created, prices the chosen period
 * and hands the order on to settlement.
 */
public class CommitRentOrderPresenter extends BasePresenter {

    /**
     * Package-private, so the other rental presenters in this package post to the same endpoint.
     */
    static final String URL = "https://api.rental.example/app/service.json";
    /**
     * Dialled by contactCustomerService here and by RentDetailPresenter.handleTitleAction.
     */
    static final String SERVICE_PHONE = "400-000-0000";

    private Context context;
    private CommitRentOrderView orderView;
    /**
     * Stays null until a load returns a non-null bean. A later null reply leaves the previous
     * value in place.
     */
    private RentOrderInfoBean orderInfo;

    public CommitRentOrderPresenter(Context context, BaseView view, CommitRentOrderView orderView) {
        super(view);
        this.context = context;
        this.orderView = orderView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base onCreate, so the station request goes out as soon as the presenter
        // is created.
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        CMDHttp<RentOrderInfoBean> http = new CMDHttp<RentOrderInfoBean>() {
        };
        // Attaches the reply handling first. The inner Builder below sets up the request and ends
        // with commit().
        http.execute(new CcCallBack<RentOrderInfoBean>() {
            @Override
            public void onSuccess(RentOrderInfoBean bean, String message) {
                // A null bean is ignored, so neither orderInfo nor the form changes.
                if (bean != null) {
                    orderInfo = bean;
                    orderView.showOrderInfo(bean);
                }
            }

            @Override
            public void onFailure(String message, int stateCode) {
                // After a failure orderInfo stays as it was. If nothing was ever loaded,
                // commitOrder loads it again.
                view.showToast(message);
            }
        });
        http.new Builder().url(URL)
                .addPostParams("cmd", String.valueOf(Command.GET_STATION_DETAIL))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .commit();
    }

    /**
     * Prices the period once both times are chosen and the return is after the pick-up.
     */
    public void calculatePrice(long startTime, long endTime) {
        // A start of 0 means no pick-up time was chosen. For example, start 1000 with end 1000 or
        // 900 returns with no request and no message, unlike commitOrder.
        if (startTime == 0 || endTime <= startTime) {
            return;
        }
        CMDHttp<RentOrderBean> http = new CMDHttp<RentOrderBean>() {
        };
        http.execute(new CcCallBack<RentOrderBean>() {
            @Override
            public void onSuccess(RentOrderBean bean, String message) {
                if (bean != null) {
                    // The view receives the server's days and fee as they arrive. A null bean
                    // leaves the shown price unchanged.
                    orderView.showPriceInfo(bean.rentalDays, bean.rentFee);
                }
            }

            @Override
            public void onFailure(String message, int stateCode) {
                view.showToast(message);
            }
        });
        http.new Builder().url(URL)
                .addPostParams("cmd", String.valueOf(Command.GET_RENTAL_PRICE))
                .addPostParams("memberId", SessionManager.getInstance().getRefreshToken())
                .addPostParams("startTime", String.valueOf(startTime))
                .addPostParams("endTime", String.valueOf(endTime))
                .commit();
    }

    /**
     * The order is settled and paid on the settlement screen; without the station it cannot
     * start, so the station is asked for again.
     */
    public void commitOrder(long startTime, long endTime) {
        // Equal times are rejected as well, because the check is endTime <= startTime.
        if (endTime <= startTime) {
            view.showToast("还车时间需晚于取车时间");
        } else if (orderInfo == null || orderInfo.stationInfo == null) {
            // This only reloads. The screen does not move to settlement when the reply arrives, so
            // the user has to confirm again.
            loadOrderInfo();
        } else {
            // Hands the cached station and model data to the view, which opens settlement.
            orderView.navigateToSettlement(orderInfo);
        }
    }

    public void callStore() {
        if (orderInfo != null && orderInfo.stationInfo != null) {
            // Does nothing when the station has not loaded yet.
            CommonUtil.toCall(context, orderInfo.stationInfo.mobile);
        }
    }

    public void contactCustomerService() {
        CommonUtil.toCall(context, SERVICE_PHONE);
    }

    public void navigateToStation() {
        if (orderInfo != null && orderInfo.stationInfo != null) {
            // The constructor's Context must be a FragmentActivity, because the dialog needs its
            // support FragmentManager.
            showNavigation((FragmentActivity) context, orderInfo.stationInfo);
        }
    }

    /**
     * Static and package-private so RentDetailPresenter can open the same dialog for its own
     * station.
     */
    static void showNavigation(FragmentActivity activity, RentCarPositionBean station) {
        // Uses the station's coordinates as the destination and its address as the label. The
        // station's hashCode serves as the fragment tag.
        new ThirdNaviDialog.ThirdNaviDialogBuilder().endLat(station.lat).endLng(station.lng)
                .endName(station.address + "")
                .build().show(activity.getSupportFragmentManager(), String.valueOf(station.hashCode()));
    }
}
