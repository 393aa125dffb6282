/*
 * Lets ExchangeCardPresenter turn the confirm control off and back on.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.exchangecard.exchangesuccess;

public interface ExchangeSuccessView {

    void setConfirmEnabled(boolean isEnable);
}
