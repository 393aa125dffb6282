/*
 * Driven by RentDetailPresenter: loading state, result or error text, and the activity for calls
 * and navigation.
 */
package com.ixtatix.trip.module.rent.view;

import android.support.v4.app.FragmentActivity;

import com.ixtatix.trip.bean.rent.RentOrderDetailBean;

/**
 * One rental order's detail page.
 */
public interface RentDetailView {

    void showOrderDetail(RentOrderDetailBean bean);

    void showMessage(String message);

    /**
     * Must return a live activity, because calls and the navigation dialog's FragmentManager use
     * it.
     */
    FragmentActivity getActivity();

    void showLoading();

    void hideLoading();
}
