/*
 * Backs the screen for a card the member holds: it builds the coupon adapter once, from the
 * detail's list, when constructed and hands it out. No request is made.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.carddetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ixtatix.trip.bean.MonthCardDetailBean;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;

/**
 * Detail of a card the member holds: its coupons come with the detail.
 */
public class MyCardDetailPresenter extends BasePresenter {

    private final CardCouponAdapter couponAdapter;

    public MyCardDetailPresenter(Context context, BaseView view, MonthCardDetailBean detail) {
        super(view);
        // A null detail gives an adapter over a null list, which shows no rows.
        couponAdapter = new CardCouponAdapter(detail == null ? null : detail.list);
    }

    public RecyclerView.Adapter getCouponAdapter() {
        return couponAdapter;
    }
}
