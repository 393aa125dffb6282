// Stand-in for the AMap search SDK's DistrictSearch (com.amap.api.services.district): with no gazetteer here, the
// configured city is known (centred on the configured location, no sub-districts); any other name finds nothing.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;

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

    public void searchDistrictAnsy() {
        final OnDistrictSearchListener l = listener;
        final ArrayList<DistrictItem> items = new ArrayList<DistrictItem>();
        String keywords = query == null ? null : query.getKeywords();
        if (keywords != null && !keywords.isEmpty() && Places.city().startsWith(keywords)) {
            items.add(new DistrictItem(Places.city(), new LatLonPoint(
                    Double.parseDouble(System.getProperty("location.lat", "22.5431")),
                    Double.parseDouble(System.getProperty("location.lng", "114.0579")))));
        }
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onDistrictSearched(new DistrictResult(items,
                        new AMapException("", AMapException.CODE_AMAP_SUCCESS)));
            }
        });
    }
}
