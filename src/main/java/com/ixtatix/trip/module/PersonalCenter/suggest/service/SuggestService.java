package com.ixtatix.trip.module.PersonalCenter.suggest.service;

import android.support.service.ServiceObserver;
import android.support.web.IRequestResultListener;

import com.thethird.rentaller.framework.service.BaseService;

/**
 * 建议投诉请求的接口
 */
public interface SuggestService extends IRequestResultListener, BaseService {

    /**
     * Fixed service name. Results of every request come back through the observer from
     * getObserver, tagged by ActionType. loadRecords is unpaged; loadList pages twenty records at
     * a time.
     */
    public static final String SERVICE_NAME = "com.ixtatix.trip.module.PersonalCenter.suggest.service.SuggestService";

    /**
     * 监听器
     */
    public ServiceObserver getObserver();

    /**
     * @param souceType     来源类型
     * @param email         电子邮箱
     * @param reViewTxt     投诉内容
     * @param numberPlate   车牌
     * @param souceNum      来源编号
     */
    void submitComplaint(int souceType, String email, String reViewTxt, String numberPlate, String souceNum);

    /**
     * @param souceType     来源类型
     * @param email         电子邮箱
     * @param reViewTxt     投诉内容
     * @param numberPlate   车牌
     * @param souceNum      来源编号
     * @param img1          上传照片1
     * @param img2          上传照片2
     * @param img3          上传照片3
     */
    void submitComplaintWithImages(int souceType, String email, String reViewTxt, String numberPlate, String souceNum, String img1, String img2, String img3);

    /**
     * 我的投诉记录
     */
    void loadRecords();

    /**
     * 分页加载投诉记录
     */
    void loadList(int pageIndex);
}
