/*
 * Receives the recharge options from RechargePresenter, which calls only showOptions.
 */
package com.ixtatix.trip.module.PersonalCenter.money.presenter;

import com.ixtatix.trip.bean.OptionsBean;

import java.util.List;

public interface RechargeView {

    void showOptions(List<OptionsBean> options);

    void showError(String error);
}
