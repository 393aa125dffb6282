/*
 * Specializes MonthCardListPresenter for one card list. It passes request command 80002 to the
 * base constructor and overrides two methods: one gives the text under each card, the other opens
 * the detail screen for a card.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.mycard;

import android.content.Context;

import com.ixtatix.trip.bean.MonthCardBean;
import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.MyCardDetailAndInvalidCardDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListPresenter;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListView;
import com.ixtatix.trip.module.base.BaseView;

/**
 * The member's valid month cards (cmd 80002).
 */
public class MyMonthCardPresenter extends MonthCardListPresenter {

    public MyMonthCardPresenter(Context context, BaseView view, MonthCardListView listView) {
        super(context, view, listView, 80002);
    }

    @Override
    protected String describe(MonthCardBean card) {
        // Builds the label from the card's surplusCount, so a card with surplusCount 3 reads
        // "剩3张优惠券".
        return "剩" + card.surplusCount + "张优惠券";
    }

    @Override
    protected void openCard(MonthCardBean card, MonthCardDetailBean detail) {
        // Opens the shared detail activity in its TYPE_MY_CARD mode and passes it the already
        // loaded detail bean.
        MyCardDetailAndInvalidCardDetailActivity.start(activity,
                MyCardDetailAndInvalidCardDetailActivity.CardDetailType.TYPE_MY_CARD, detail);
    }
}
