package com.ixtatix.trip.module.PersonalCenter.mytrip.view;

import android.app.Activity;

/**
 * Loading, refresh and empty-state hooks for a trip screen. getHostActivity returns its host.
 */
public interface TripView {
    //加载框
    void showLoading(boolean loading);
    void hideLoading();
    //刷新
    void setRefreshEnabled(boolean enabled);
    void showEmpty();

    Activity getHostActivity();
}
