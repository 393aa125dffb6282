/*
 * Declares the driving-licence service contract: implementations send upload, recognition and
 * user-info requests, receive their replies as a request listener, and expose an observer for
 * subscribers.
 */
package com.ixtatix.trip.module.identification.license;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.ixtatix.trip.module.identification.model.LicenseItem;
import com.thethird.rentaller.framework.service.BaseService;

/*认证业务逻辑处理层*/
public interface DriverLicenseService extends IRequestResultListener, BaseService {

    /**
     * Name under which this service is registered and looked up; it differs from
     * IdentifyLicenseService only in its last segment.
     */
    String SERVICE_NAME = "com.ixtatix.trip.module.DriverLicenseService";

    ServiceObserver getObserver();

    //上传驾驶证图片
    void uploadDriverLicense(int pos,String content);

    //识别驾驶证
    void identifyLicense(LicenseItem item);

    //更新个人信息
    void getPersonInfo();

}
