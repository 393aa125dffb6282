package com.ixtatix.trip.module.main.view;

/**
 * Reservation contract that can show the member-status dialog for an exp code, show and hide the
 * reserving overlay, or open the package choice.
 */
public interface TripOrderView {

    void showMemberStatus(int expCode);

    void showReserving();

    void openPackageChoice();

    void hideReserving();
}
