// Stand-in for the AMap search SDK's DistrictItem (com.amap.api.services.district): a named area, its centre and parts.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistrictItem {
    private final String name;
    private final LatLonPoint center;
    private final List<DistrictItem> subDistrict = new ArrayList<DistrictItem>();

    public DistrictItem(String name, LatLonPoint center) {
        this.name = name;
        this.center = center;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public List<DistrictItem> getSubDistrict() {
        return subDistrict;
    }
}
