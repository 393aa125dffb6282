/*
 * Passes the base view to BasePresenter and keeps a TripListView reference; beyond storing both it
 * defines no behaviour of its own.
 */
package com.ixtatix.trip.module.PersonalCenter.mytrip.list;

import com.ixtatix.trip.module.PersonalCenter.mytrip.view.TripListView;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;

public class TripItemPresenter extends BasePresenter {

    private TripListView tripListView;

    public TripItemPresenter(BaseView view, TripListView tripListView) {
        super(view);
        this.tripListView = tripListView;
    }
}
