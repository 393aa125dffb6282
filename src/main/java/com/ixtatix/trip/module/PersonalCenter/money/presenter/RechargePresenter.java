/*
 * Builds the recharge options locally, without a network request. It creates one OptionsBean per
 * preset amount, in array order, and passes the whole list to the RechargeView in one call.
 */
package com.ixtatix.trip.module.PersonalCenter.money.presenter;

import com.ixtatix.trip.bean.OptionsBean;
import com.ixtatix.trip.module.base.BasePresenter;
import com.ixtatix.trip.module.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge options of the old recharge screen: the same preset amounts that NewRechargeActivity
 * offers, with no activity attached.
 */
public class RechargePresenter extends BasePresenter {

    /**
     * The array order is the order in which the options reach showOptions.
     */
    private static final String[] AMOUNTS = {"100", "200", "300", "500", "1000", "2000"};

    private RechargeView rechargeView;

    public RechargePresenter(BaseView view, RechargeView rechargeView) {
        super(view);
        this.rechargeView = rechargeView;
    }

    public void loadOptions() {
        List<OptionsBean> options = new ArrayList<>();
        for (String amount : AMOUNTS) {
            OptionsBean option = new OptionsBean();
            option.setRechargeAmount(amount);
            option.setActivityAmount("0");
            options.add(option);
        }
        // Only showOptions is called here. No path reaches showError, because nothing in
        // loadOptions can fail.
        rechargeView.showOptions(options);
    }
}
