package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.CarDetailBean;

/**
 * Implemented by the screen given to CarDetailPresenter. It receives either the loaded details or
 * a tagged error.
 */
public interface CarDetailView {

    void showError(int code, String message, String tag);

    void showCarDetail(CarDetailBean carDetail);
}
