package com.ixtatix.trip.module.rent.view;

/**
 * The list of the member's rental orders.
 */
public interface RentOrderListView {

    void navigateToDetail(String orderNumber);

    void stopRefresh();
}
