package com.ixtatix.trip.module.PersonalCenter.mytrip.presenter;

import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;

/**
 * Presenter type of the rental settlement screen, which sends its requests itself.
 */
public class SettlementPresenter extends BasePresenter {

    public SettlementPresenter(BaseView view) {
        super(view);
    }
}
