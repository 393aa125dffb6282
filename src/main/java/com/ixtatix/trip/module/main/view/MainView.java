package com.ixtatix.trip.module.main.view;

import android.content.Intent;

import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.bean.EventBean;
import com.ixtatix.trip.bean.MapsBean;

import java.util.ArrayList;

/**
 * Contract for the main screen, covering map display, navigation, the refresh indicator, the event
 * list and the no-network state.
 */
public interface MainView {

    void showError(int code, String message, String tag);

    void showCancelTime(CancelTimeBean stillTime);

    void showMaps(MapsBean maps, String regex);

    void navigate(Class<?> activity, Intent datas, String animate, String tag);

    void showMessage(String message);

    void showEvents(ArrayList<EventBean> eventBeens);

    void setRefreshing(boolean b);

    void setLocationEnabled(boolean enabled);

    void clearMap();

    void showNoNetwork();

    void refreshMap();
}
