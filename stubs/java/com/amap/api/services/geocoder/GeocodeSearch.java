// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder): a reverse geocode that names the
// point by the nearest place of the place list (core/places.json): its city, city code, and address with its title.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        Places.Place p = Places.nearest(query.getPoint());
        final RegeocodeAddress address = new RegeocodeAddress(p.city, p.citycode, p.city + p.address + p.title);
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
