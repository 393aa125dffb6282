// Stand-in for the AMap search SDK's DistrictSearch (com.amap.api.services.district): the cities and districts of the
// place list (core/places.json) that the keywords name (the start of the name, city code or adcode), each with its
// centre and its districts.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from the bundled place list, not AMap's online district service, and always reports
     * success code 1000, even with no query or no match; the constructor ignores its context.
     */
    public void searchDistrictAnsy() {
        final OnDistrictSearchListener l = listener;
        final ArrayList<DistrictItem> items = new ArrayList<DistrictItem>();
        String keywords = query == null ? null : query.getKeywords();
        if (keywords != null) find(Places.data().cities, keywords, items);
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onDistrictSearched(new DistrictResult(items,
                        new AMapException("", AMapException.CODE_AMAP_SUCCESS)));
            }
        });
    }

    private static void find(List<Places.Area> areas, String keywords, List<DistrictItem> into) {
        if (areas == null) return;
        for (Places.Area a : areas) {
            if (a.is(keywords)) {
                DistrictItem item = new DistrictItem(a.name, new LatLonPoint(a.lat, a.lng));
                if (a.districts != null) {
                    for (Places.Area d : a.districts) item.getSubDistrict().add(new DistrictItem(d.name, new LatLonPoint(d.lat, d.lng)));
                }
                into.add(item);
            }
            find(a.districts, keywords, into);
        }
    }
}
