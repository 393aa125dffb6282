package com.ixtatix.trip.module.PersonalCenter.money.card.cardlist;

/**
 * A paged month-card list driven by a refresh layout.
 */
public interface MonthCardListView {

    void finishRefresh();

    void finishLoadMore();

    void setLoadMoreEnabled(boolean en);

    void setEmptyVisible(boolean show);
}
