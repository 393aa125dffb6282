/*
 * Connects a POI search model, a list adapter and a navigator callback: search text goes to the
 * model, results return through onPoiResult to fill the adapter, and a tapped row goes to the
 * navigator and into history.
 */
package com.ixtatix.trip.module.driver.ridecar;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.ixtatix.trip.bean.MyPoiItem;
import com.ixtatix.trip.callback.IntCallback;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;
import com.ixtatix.trip.module.driver.adapter.SearchAddressAdapter;
import com.ixtatix.trip.module.driver.callback.PoiListener;
import com.ixtatix.trip.module.driver.map.DriverPoiCallback;
import com.ixtatix.trip.module.driver.presenter.PoiSearchPresenter;

import java.util.List;

public class DriverPoiPresenter extends BasePresenter<PoiSearchPresenter> implements PoiListener {
    private DriverPoiCallback navigator;
    private SearchAddressAdapter adapter;

    public DriverPoiPresenter(Context context, DriverPoiCallback navigator, BaseView view) {
        super(view);
        this.navigator = navigator;
        // The model gets this presenter as its listener, so results from searchPoi come back
        // through onPoiResult.
        setModel(new PoiSearchPresenter(this));
        adapter = new SearchAddressAdapter(context);
        adapter.setItemClickListener(new IntCallback() {
            @Override
            public void onResult(int i) {
                MyPoiItem item = adapter.getItem(i);
                navigator.onPoiSelected(item);
                // The navigator is told about the selection before the item is saved to history.
                model.addHistoryItem(item);
            }
        });
    }

    public SearchAddressAdapter getAdapter(){
        return adapter;
    }

    // Shows the stored history if there is any, otherwise leaves the list empty.
    public void refreshList() {
        // Clearing first means old search rows don't stay visible when no history exists.
        adapter.setData(null, false);
        if (model.loadHistory() != null && !model.loadHistory().isEmpty()) {
            adapter.setData(model.loadHistory(), true);
            navigator.onClose();
        } else {
            navigator.onOpen();
        }

    }

    public void search(String s) {
        model.searchPoi(s);
    }


    @Override
    public void onPoiResult(List<PoiItem> list) {
        navigator.onClose();
        // Search results pass false, while history rows pass true.
        adapter.setData(model.convertPoiItems(list), false);
    }
}
