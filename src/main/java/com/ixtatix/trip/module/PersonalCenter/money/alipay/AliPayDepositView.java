/*
 * Screen actions the deposit presenter calls around a submit request.
 */
package com.ixtatix.trip.module.PersonalCenter.money.alipay;

public interface AliPayDepositView {
    void closePage();
    void showLoading();
    void hideLoading();
}
