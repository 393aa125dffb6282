// Stand-in for the AMap search SDK's WalkPath (com.amap.api.services.route): the legs of a walk and their totals.
package com.amap.api.services.route;

import com.amap.api.services.core.Places;

import java.util.List;

public class WalkPath {
    private final List<WalkStep> steps;

    WalkPath(List<WalkStep> steps) {
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    /** Metres. */
    public float getDistance() {
        float d = 0;
        for (WalkStep s : steps) d += s.getDistance();
        return d;
    }

    /** Seconds at walking speed. */
    public long getDuration() {
        return Math.round(getDistance() / Places.WALK_SPEED);
    }
}
