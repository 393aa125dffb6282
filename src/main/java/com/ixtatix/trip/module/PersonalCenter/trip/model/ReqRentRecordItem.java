/*
 * Request for rent records and trips. The four-argument constructor fills only the paging fields,
 * so the caller sets the string filters afterwards.
 */
package com.ixtatix.trip.module.PersonalCenter.trip.model;

import java.io.Serializable;

/**
 * 请求   租赁记录  、我的行程
 */

public class ReqRentRecordItem implements Serializable{

    public int cmd;//指令
    public int paging;//是否分页
    public int pageIndex;//当前第几页
    public int pageSize;//每页个数


    public String memberID;//会员号
    public String state;// 状态
    public String vin;
    public String rentNum;// 租赁号
    public String startTime;//开始时间
    public String endTime;//结束时间


    /**
     * Leaves every int field at zero and every filter null.
     */
    public ReqRentRecordItem(){}

    public ReqRentRecordItem(int cmd, int paging, int pageIndex, int pageSize){
        this.cmd = cmd;
        this.paging = paging;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
