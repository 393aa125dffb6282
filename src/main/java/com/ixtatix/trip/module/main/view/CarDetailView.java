package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.CarDetailBean;

/**
 * Implemented by the screen given to CarDetailPresenter. It receives either the loaded details or
 * an error with its code, message and action.
 */
public interface CarDetailView {

    void showError(int code, String message, String action);

    void showCarDetail(CarDetailBean carDetail);
}
