// Stand-in for the AMap search SDK's RouteSearch (com.amap.api.services.route): routes are the straight lines between
// the points given (start, passed-by points, end), with real distances and durations at walking or driving speed.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public static final int WalkDefault = 0;
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy;

        /**
         * The mode, avoidPolygons and avoidRoad are ignored here, unlike the AMap SDK, which plans
         * the drive by that strategy and around those areas and that road.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    static List<LatLonPoint> chain(FromAndTo ft, List<LatLonPoint> passedBy) {
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        points.add(ft.getFrom());
        if (passedBy != null) points.addAll(passedBy);
        points.add(ft.getTo());
        return points;
    }

    /**
     * Always answers CODE_AMAP_SUCCESS here, while the AMap SDK passes an error code when a search
     * fails.
     */
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final OnRouteSearchListener l = listener;
        List<LatLonPoint> points = chain(query.getFromAndTo(), null);
        List<WalkStep> steps = new ArrayList<WalkStep>();
        for (int i = 1; i < points.size(); i++) steps.add(new WalkStep(points.get(i - 1), points.get(i)));
        List<WalkPath> paths = new ArrayList<WalkPath>();
        paths.add(new WalkPath(steps));
        final WalkRouteResult result = new WalkRouteResult(query.getFromAndTo(), paths);
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        List<LatLonPoint> points = chain(query.getFromAndTo(), query.passedBy);
        List<DriveStep> steps = new ArrayList<DriveStep>();
        for (int i = 1; i < points.size(); i++) steps.add(new DriveStep(points.get(i - 1), points.get(i)));
        List<DrivePath> paths = new ArrayList<DrivePath>();
        paths.add(new DrivePath(steps));
        final DriveRouteResult result = new DriveRouteResult(query.getFromAndTo(), paths);
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
