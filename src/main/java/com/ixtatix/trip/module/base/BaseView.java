package com.ixtatix.trip.module.base;

/**
 * Minimal contract presenters use to report back to their screen.
 */
public interface BaseView {

    void showToast2(String message);

    void showToast3(int resId);

}
