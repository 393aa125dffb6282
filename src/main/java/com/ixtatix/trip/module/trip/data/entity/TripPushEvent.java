package com.ixtatix.trip.module.trip.data.entity;

/**
 * The data of a trip push message (type 1), posted to the screens in a PushEvents.DataEvent.
 */
public class TripPushEvent {
}
