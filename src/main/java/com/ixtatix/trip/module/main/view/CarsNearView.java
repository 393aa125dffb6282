package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists nearby cars and shows one car's details. Errors come in two forms, one tagged and one with
 * a status.
 */
public interface CarsNearView {
    void showError(int code, String message, String tag);

    void showCarDetail(CarDetailBean carDetail);

    void showCarList(ArrayList<CarDetailBean> carList);

    void showCarsNear(List<CarsNearBean> carsNear);

    void showRequestError(int code, String message, String status);
}
