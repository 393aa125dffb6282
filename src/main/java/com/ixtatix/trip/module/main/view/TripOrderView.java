package com.ixtatix.trip.module.main.view;

/**
 * Trip display contract that can show a status code, mark the trip's end, or clear and reset it.
 */
public interface TripOrderView {

    void showTripStatus(int status);

    void showTripEnd();

    void clearTrip();

    void resetTrip();
}
