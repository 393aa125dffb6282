// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch): keyword search in the place list
// (core/places.json): the places of the query's city (or the device's city) whose title or address holds the keyword,
// one page of them.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword, type, city;
        private int pageSize = 20, pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's type is ignored here, unlike the AMap SDK, which also limits the places to that
     * category.
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        String keyword = query.keyword == null ? "" : query.keyword;
        Places.Area city = Places.cityNamed(query.city == null || query.city.isEmpty() ? Places.city() : query.city);
        List<Places.Place> hits = new ArrayList<Places.Place>();
        for (Places.Place p : Places.data().places) {
            if (city != null && city.citycode.equals(p.citycode) && !keyword.isEmpty()
                    && (p.title.contains(keyword) || p.address.contains(keyword))) hits.add(p);
        }
        // pages count from 1
        int from = Math.min(hits.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        final ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (Places.Place p : hits.subList(from, Math.min(hits.size(), from + query.pageSize))) {
            PoiItem item = new PoiItem(p.id, new LatLonPoint(p.lat, p.lng), p.title, p.address);
            item.setCityName(p.city);
            page.add(item);
        }
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onPoiSearched(new PoiResult(query, page), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
