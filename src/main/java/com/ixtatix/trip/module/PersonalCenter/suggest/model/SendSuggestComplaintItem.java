package com.ixtatix.trip.module.PersonalCenter.suggest.model;

import java.io.Serializable;

/**
 * 提交建议和投诉的实体类
 */

public class SendSuggestComplaintItem implements Serializable {

    /**
     * Command code set by the caller. Both submit methods use 70004.
     */
    public int cmd;

    // 来源类型
    public int souceType;

    // 电子邮箱
    public String email;

    // 投诉内容
    public String reViewTxt;

    // 会员ID
    public String memberId;

    // 会员卡号
    public String memberCardNum;

    // 车牌号
    public String numberPlate;

    // 来源编号
    public String souceNum;

    // 上传照片1
    public String img1;

    // 上传照片2
    public String img2;

    // 上传照片3
    public String img3;

}
