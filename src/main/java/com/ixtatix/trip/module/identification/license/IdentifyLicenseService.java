/*
 * Declares the identity-document service contract, with separate uploads for ID photo and driving
 * licence plus recognition and user-info refresh; replies come in through the listener callbacks
 * and reach subscribers via getObserver.
 */
package com.ixtatix.trip.module.identification.license;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.ixtatix.trip.module.identification.model.LicenseItem;
import com.thethird.rentaller.framework.service.BaseService;

/*认证业务逻辑处理层*/
public interface IdentifyLicenseService extends IRequestResultListener, BaseService {

    String SERVICE_NAME = "com.ixtatix.trip.module.IdentifyLicenseService";

    ServiceObserver getObserver();

    //上传证件照
    void uploadIdLicense(String content);

    //上传驾驶证
    void uploadLicense(String content);

    //识别证件照
    void identifyLicense(LicenseItem item);

    //更新个人信息
    void getPersonInfo();

}
