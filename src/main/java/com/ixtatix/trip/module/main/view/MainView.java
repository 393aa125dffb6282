package com.ixtatix.trip.module.main.view;

import android.content.Intent;

import com.ixtatix.trip.bean.CancelTimeBean;
import com.ixtatix.trip.bean.EventBean;
import com.ixtatix.trip.bean.MapsBean;

import java.util.ArrayList;

/**
 * Contract for the main screen, covering the warning banner, navigation apps, the unread and update
 * dots, the event list, the customer-service call and the member info.
 */
public interface MainView {

    void showError(int code, String message, String action);

    void showCancelTime(CancelTimeBean stillTime);

    void openNavigation(MapsBean map, String navigationUrl);

    void showWarning(Class<?> target, Intent intent, String warnText, String actionText);

    void showMessage(String message);

    void showEvents(ArrayList<EventBean> eventBeens);

    void setUnreadDotVisible(boolean hasUnread);

    void setUpdateDotVisible(boolean visible);

    void hideWarning();

    void callCustomerService();

    void refreshMemberInfo();
}
