package com.ixtatix.trip.module.trip.model.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point that map marker clustering can place.
 */
public interface ClusterItem {

    LatLng getPosition();
}
