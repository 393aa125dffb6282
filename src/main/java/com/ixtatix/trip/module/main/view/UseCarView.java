/*
 * Each method matches one reply: the schedule-check status, a control message or error, the cancel
 * result, the cancel count, the rental duration and deposit, and general errors.
 */
package com.ixtatix.trip.module.main.view;

import com.ixtatix.trip.bean.CancelTimeBean;

/**
 * Receives what UseCarPresenter's callbacks forward.
 */
public interface UseCarView {
    void showTourStatus(int status);

    void showTourMessage(String message);

    void showTourError(int code, String message, String action);

    void showTourFailure(String message);

    void showCancelTime(CancelTimeBean stillTime);

    void showError(int code, String message, String action);

    void showCarRented(String duration, String deposit);
}
