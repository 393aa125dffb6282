// Stand-in for the AMap SDK's CameraUpdate (com.amap.api.maps): a change of camera, worked out against a map.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(AMap map);
}
