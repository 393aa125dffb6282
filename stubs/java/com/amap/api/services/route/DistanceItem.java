// Stand-in for the AMap search SDK's DistanceItem (com.amap.api.services.route): metres and seconds from one origin.
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId, destId;
    private final float distance, duration;

    DistanceItem(int originId, int destId, float distance, float duration) {
        this.originId = originId;
        this.destId = destId;
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
