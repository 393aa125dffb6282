package com.ixtatix.trip.helper.event;

import com.ixtatix.trip.module.trip.data.entity.TripPushEvent;

/**
 * Events that the push service hands to the screens through EventBus.
 */
public class PushEvents {

    /**
     * The payload of a trip push (type 1).
     */
    public static class DataEvent {
        private TripPushEvent data;

        public DataEvent(TripPushEvent data) {
            this.data = data;
        }
    }
}
