/*
 * Runs AMap keyword POI searches in the current city and keeps a short history of chosen places on
 * disk. searchPoi registers this object as the search listener, and onPoiSearched hands the raw
 * results to the PoiListener given at construction. convertPoiItems maps those results to
 * MyPoiItem values. addHistoryItem reads the JSON history through loadHistory, puts the new item
 * first and writes the list back to the same file.
 */
package com.ixtatix.trip.module.driver.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.bean.MyPoiItem;
import com.ixtatix.trip.module.base.BaseModel;
import com.ixtatix.trip.module.driver.callback.PoiListener;
import com.lansavan.library.storage.path.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearchPresenter extends BaseModel implements PoiSearch.OnPoiSearchListener {
    public PoiListener listener;

    public PoiSearchPresenter(PoiListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when reading the history file throws IOException, so callers must handle a null
     * list.
     */
    public List<MyPoiItem> loadHistory() {
        try {
            return JSONArray.parseArray(FileUtils.readString(SessionManager.getApp().getPaths().getPoiHistoryPath()), MyPoiItem.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void addHistoryItem(MyPoiItem item) {
        List<MyPoiItem> localItems = loadHistory();
        if (localItems == null) {
            localItems = new ArrayList<>();
        }

        // An item whose id matches an existing entry is skipped entirely, so a repeated pick
        // neither duplicates nor moves to the front.
        boolean flag = false;
        for (MyPoiItem itemExist : localItems) {
            if (TextUtils.equals(itemExist.getId(), item.getId())) {
                flag = true;
                break;
            }
        }

        if (flag) return;

        localItems.add(0, item);
        // The list is newest first and capped at ten: adding to a full list gives eleven items,
        // and subList drops the oldest one at index 10.
        if (localItems.size() > 10) {
            localItems = localItems.subList(0, 10);
        }

        try {
            FileUtils.writeString(SessionManager.getApp().getPaths().getPoiHistoryPath(), JSON.toJSONString(localItems));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<MyPoiItem> convertPoiItems(List<PoiItem> poiItems) {
        // Null input gives null output, and an empty list gives an empty list.
        if (poiItems == null) return null;

        List<MyPoiItem> items = new ArrayList<>();
        for (PoiItem poiItem : poiItems) {
            items.add(new MyPoiItem.Builder()
                    .id(poiItem.getPoiId())
                    .lat(poiItem.getLatLonPoint().getLatitude())
                    .lng(poiItem.getLatLonPoint().getLongitude())
                    .title(poiItem.getTitle())
                    .snippet(poiItem.getSnippet())
                    .build());
        }
        return items;
    }

    public void searchPoi(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", LocationManager2.getInstance().getCityCode());
        // Fetches only the first page, at most 20 results, limited to the city code from
        // LocationManager2.
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(SessionManager.getApp(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result is dropped without telling the listener, and the int result code is never
        // examined.
        if (poiResult == null) return;
        listener.onPoiResult(poiResult.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
