package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists nearby cars and shows one car's details. Errors come through two methods, showError and
 * showRequestError.
 */
public interface CarsNearView {
    void showError(int code, String message, String action);

    void showCarDetail(CarDetailBean carDetail);

    void showCarList(ArrayList<CarDetailBean> carList);

    void showCarsNear(List<CarsNearBean> carsNear);

    void showRequestError(int code, String message, String action);
}
