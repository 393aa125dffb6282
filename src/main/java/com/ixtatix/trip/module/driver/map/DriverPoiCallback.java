/*
 * Callback reporting a selected MyPoiItem, plus open and close events.
 */
package com.ixtatix.trip.module.driver.map;

import com.ixtatix.trip.bean.MyPoiItem;

public interface DriverPoiCallback {
    void onPoiSelected(MyPoiItem poiItem);
    void onOpen();
    void onClose();
}
