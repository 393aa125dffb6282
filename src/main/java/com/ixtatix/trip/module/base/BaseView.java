/*
 * Contract the presenter uses to show toasts, from text or a string resource id.
 */
package com.ixtatix.trip.module.base;

public interface BaseView {

    void showToast(String message);

    void showToast(int resId);

}
