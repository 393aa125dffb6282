/*
 * Contract for a screen that lists cars by city. It takes car lists, nearby cars, map district
 * items and available cities. Failures arrive on three separate paths for general, request and
 * city errors, and clearCities is a separate call.
 */
package com.ixtatix.trip.module.main.view;

import com.amap.api.services.district.DistrictItem;
import com.ixtatix.trip.bean.AvailableCityBean;
import com.ixtatix.trip.bean.CarDetailBean;
import com.ixtatix.trip.bean.CarsNearBean;

import java.util.ArrayList;
import java.util.List;

public interface CityCarsView {
    void showError(int code, String message, String action);

    void showCarList(ArrayList<CarDetailBean> carList);

    void showCarsNear(List<CarsNearBean> carsNear);

    void showRequestError(int code, String message, String action);

    void showDistricts(List<DistrictItem> districtItems);

    void showCityError(int code, String message, String action);

    void showCities(List<AvailableCityBean> cityBeans);

    void clearCities();
}
