/*
 * Calls the card purchase presenter makes on its screen.
 */
package com.ixtatix.trip.module.PersonalCenter.money.card.carddetail.buycard;

public interface BuyCardDetailView {

    void showPayDialog();

    void closePage();

    void setBuyEnabled(boolean en);
}
