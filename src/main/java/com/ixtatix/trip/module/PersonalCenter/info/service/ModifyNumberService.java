/*
 * Contract for changing the account's mobile number. requestCode asks for a verification code, and
 * modifyNumber submits the new number with that code. Neither call returns a result. Outcomes
 * arrive through the IRequestResultListener callbacks and are relayed to the ServiceObserver from
 * getObserver.
 */
package com.ixtatix.trip.module.PersonalCenter.info.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * Function: 修改手机号码Service
 */
public interface ModifyNumberService extends IRequestResultListener, BaseService {
	public final static String SERVICE_NAME = "com.ixtatix.trip.module.ModifyNumberService";

	public ServiceObserver getObserver();

	public void requestCode(String mobile);

	public void modifyNumber(String mobile, String code);
}
