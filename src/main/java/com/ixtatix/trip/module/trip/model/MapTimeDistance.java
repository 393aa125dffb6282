package com.ixtatix.trip.module.trip.model;

/**
 * Walking time (seconds) and distance (metres) of the route to a car, carried by its marker.
 */
public class MapTimeDistance {

    private long duration;
    private float distance;

    public MapTimeDistance(long duration, float distance) {
        this.duration = duration;
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }
}
