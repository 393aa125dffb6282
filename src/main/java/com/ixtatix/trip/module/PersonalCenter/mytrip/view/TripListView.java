/*
 * Marker interface with no methods, implemented by MyTripListActivity.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.view;

public interface TripListView {
}
