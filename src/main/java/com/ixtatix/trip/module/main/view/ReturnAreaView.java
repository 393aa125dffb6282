package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.ReturnCarAreaBean;

import java.util.ArrayList;

/**
 * Shows the areas where a car may be returned, or an error with its code, message and action.
 */
public interface ReturnAreaView {

    void showError(int code, String message, String action);

    void showReturnAreas(ArrayList<ReturnCarAreaBean.Area> returnCarAreas);
}
