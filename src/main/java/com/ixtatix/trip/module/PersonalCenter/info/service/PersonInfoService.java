/*
 * Contract for profile-related server calls that return nothing directly. Their outcomes arrive
 * through the IRequestResultListener callbacks and are relayed to the ServiceObserver that
 * getObserver returns.
 */
package com.ixtatix.trip.module.PersonalCenter.info.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * Function: 个人信息Service
 */
public interface PersonInfoService extends IRequestResultListener, BaseService {
    public final static String SERVICE_NAME = "com.ixtatix.trip.module.PersonInfoService";

    public ServiceObserver getObserver();

    public void getPersonInfo();

    public void modifyNickname(String nickName);

    public void uploadHeadPhoto(String imgData);

    /**
     * Takes four image strings and an order number, the values packed into PhotosBean.
     */
    public void uploadPhotos(String img1,String img2,String img3,String img4,String rentNum);
}
