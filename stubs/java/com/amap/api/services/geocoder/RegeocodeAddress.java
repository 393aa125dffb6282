// Stand-in for the AMap search SDK's RegeocodeAddress (com.amap.api.services.geocoder): the name found for a point.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final String city, cityCode, formatAddress;

    RegeocodeAddress(String city, String cityCode, String formatAddress) {
        this.city = city;
        this.cityCode = cityCode;
        this.formatAddress = formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /**
     * Always empty in this stub, while the AMap SDK fills the building from the service's answer.
     */
    public String getBuilding() {
        return "";
    }

    public List<Object> getBusinessAreas() {
        return new ArrayList<Object>();
    }
}
