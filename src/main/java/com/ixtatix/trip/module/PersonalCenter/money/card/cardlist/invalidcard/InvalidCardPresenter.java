/*
 * Adapts the paged card list to the member's invalid cards: each row shows when the card was
 * ordered, and a loaded detail opens the shared held-and-invalid detail screen in its invalid
 * mode.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.invalidcard;

import android.content.Context;

import com.ixtatix.trip.bean.MonthCardBean;
import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.MyCardDetailAndInvalidCardDetailActivity;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListPresenter;
import com.ixtatix.trip.module.PersonalCenter.money.card.cardlist.MonthCardListView;
import com.ixtatix.trip.module.base.BaseView;

/**
 * The member's used-up or expired month cards (cmd 80003).
 */
public class InvalidCardPresenter extends MonthCardListPresenter {

    public InvalidCardPresenter(Context context, BaseView view, MonthCardListView listView) {
        super(context, view, listView, 80003);
    }

    @Override
    protected String describe(MonthCardBean card) {
        // redeemTime is shown exactly as the server returned it, without formatting.
        return "下单时间：" + card.redeemTime;
    }

    @Override
    protected void openCard(MonthCardBean card, MonthCardDetailBean detail) {
        // Unlike the on-sale list, no row field is passed on; the screen gets only the type and
        // the detail.
        MyCardDetailAndInvalidCardDetailActivity.start(activity,
                MyCardDetailAndInvalidCardDetailActivity.CardDetailType.TYPE_INVALID_CARD, detail);
    }
}
