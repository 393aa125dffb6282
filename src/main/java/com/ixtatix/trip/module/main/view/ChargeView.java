package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.ChargeRealTimeBean;

/**
 * Receives what ChargePresenter's three callbacks forward, with each show method fed by one
 * callback handler.
 */
public interface ChargeView {

    void showChargeError(int code, String message, String success, String tag);

    void showChargeStatus(int status, String detail, String duration, String charge);

    void showChargeMessage(String message);

    void showChargeFailure(String message);

    void showChargeRealTime(ChargeRealTimeBean order);

    void showError(int code, String message, String tag);
}
