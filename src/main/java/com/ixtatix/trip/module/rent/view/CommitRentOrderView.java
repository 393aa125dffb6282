package com.ixtatix.trip.module.rent.view;

import com.ixtatix.trip.bean.rent.RentOrderInfoBean;

/**
 * The rental order form: station and car model, the price of the chosen period, and the step to
 * settlement.
 */
public interface CommitRentOrderView {

    void showPriceInfo(String days, String money);

    void showOrderInfo(RentOrderInfoBean bean);

    void navigateToSettlement(RentOrderInfoBean bean);
}
