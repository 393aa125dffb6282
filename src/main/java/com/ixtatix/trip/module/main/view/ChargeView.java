/*
 * Receives ChargePresenter's results: control success or error, end-tour success or failure with
 * raw code, message, action and data, real-time charge data, and errors from loading it.
 */
package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.ChargeRealTimeBean;

public interface ChargeView {

    void showControlError(int code, String message, String action, String data);

    void showReturnFailure(int code, String message, String action, String data);

    void showReturnSuccess(String message);

    void showControlSuccess(String message);

    void showChargeRealTime(ChargeRealTimeBean order);

    void showError(int code, String message, String action);
}
