/*
 * Contract for settlement requests. rentOrder fetches a lease's rental record, and the four
 * settleType methods request settlement of a lease with a type fixed by the method. Each passes
 * the caller's ActionType back with its result.
 */
package com.ixtatix.trip.module.PersonalCenter.order.service;

import android.support.service.ServiceObserver;
import android.support.web.ActionType;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 结算接口
 * */
public interface SettlementService extends IRequestResultListener, BaseService {
    String SERVICE_NAME ="com.ixtatix.trip.SettlementService";
    ServiceObserver getObserver();
    void rentOrder(String leaseNum, ActionType actionType);
    void settleType1(String leaseNum, ActionType actionType);
    void settleType2(String leaseNum, ActionType actionType);
    void settleType3(String leaseNum, ActionType actionType);
    void settleType4(String leaseNum, ActionType actionType);
}
