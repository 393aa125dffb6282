// Stand-in for the AMap search SDK's DistanceSearch (com.amap.api.services.route): from each origin to the destination,
// the straight-line distance in metres and the time at driving speed (walking speed for the walking type).
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;
    public static final int TYPE_WALK_DISTANCE = 3;
    private OnDistanceSearchListener listener;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private final List<LatLonPoint> origins = new ArrayList<LatLonPoint>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins.clear();
            if (origins != null) this.origins.addAll(origins);
        }

        public void addOrigins(LatLonPoint... points) {
            for (LatLonPoint p : points) origins.add(p);
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public LatLonPoint getDestination() {
            return destination;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        final OnDistanceSearchListener l = listener;
        float speed = query.getType() == TYPE_WALK_DISTANCE ? Places.WALK_SPEED : Places.DRIVE_SPEED;
        List<DistanceItem> items = new ArrayList<DistanceItem>();
        for (int i = 0; i < query.getOrigins().size(); i++) {
            // The distance is straight-line for every type here, while the AMap SDK measures the
            // driving type along roads.
            float d = query.getOrigins().get(i).distanceTo(query.getDestination());
            items.add(new DistanceItem(i + 1, 1, d, d / speed));
        }
        final DistanceResult result = new DistanceResult(query, items);
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onDistanceSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
