/*
 * Adapts the paged card list to cards on sale: each row shows the percentage already sold, and the
 * detail loaded by the base class goes on to the purchase screen.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.buycard;

import android.content.Context;

import com.ixtatix.trip.bean.MonthCardBean;
import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.buycard.BuyCardDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListPresenter;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListView;
import com.ixtatix.trip.module.base.BaseView;

/**
 * Month cards on sale (cmd 80001); a tapped card opens its purchase page.
 */
public class BuyCardPresenter extends MonthCardListPresenter {

    public BuyCardPresenter(Context context, BaseView view, MonthCardListView listView) {
        super(context, view, listView, 80001);
    }

    @Override
    protected String describe(MonthCardBean card) {
        // A percentageSold of 35 renders as 已售35%.
        return "已售" + card.percentageSold + "%";
    }

    @Override
    protected void openCard(MonthCardBean card, MonthCardDetailBean detail) {
        // Passes the sold percentage from the list row along with the loaded detail.
        BuyCardDetailActivity.start(activity, detail, card.percentageSold);
    }
}
