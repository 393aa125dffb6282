/*
 * Receives the raw AMap POI list from an asynchronous keyword search.
 */
package com.ixtatix.trip.module.driver.callback;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface PoiListener {
    void onPoiResult(List<PoiItem> poiItemList);
}
