/*
 * Holds a fixed map position and title as a cluster item: getPosition returns the LatLng given to
 * the constructor, and getTitle returns the title.
 */
package com.ixtatix.trip.module.trip.model.demo;

import com.amap.api.maps.model.LatLng;
import com.ixtatix.trip.module.trip.model.cluster.ClusterItem;

public class RegionItem implements ClusterItem {

    private LatLng mLatLng;
    private String mTitle;

    public RegionItem(LatLng latLng, String title) {
        mLatLng = latLng;
        mTitle = title;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public String getTitle() {
        return mTitle;
    }
}
