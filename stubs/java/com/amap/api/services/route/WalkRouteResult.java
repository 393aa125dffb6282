// Stand-in for the AMap search SDK's WalkRouteResult (com.amap.api.services.route).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkRouteResult {
    private final RouteSearch.FromAndTo fromAndTo;
    private final List<WalkPath> paths;

    WalkRouteResult(RouteSearch.FromAndTo fromAndTo, List<WalkPath> paths) {
        this.fromAndTo = fromAndTo;
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return fromAndTo.getFrom();
    }

    public LatLonPoint getTargetPos() {
        return fromAndTo.getTo();
    }
}
