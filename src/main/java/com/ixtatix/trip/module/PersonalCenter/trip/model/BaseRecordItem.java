package com.ixtatix.trip.module.PersonalCenter.trip.model;

import android.support.base.BaseReqItem;

import java.util.List;

/**
 * 所有租赁记录对象 和 我的行程 的 Base..
 */

public class BaseRecordItem extends BaseReqItem {

    /**
     * Paging values arrive as strings here, while ReqRentRecordItem sends them as ints.
     */
    public String totalityCount;//总数
    public String pageIndex;//当前第几页
    public String pageSize;//每页个数
    public List<RentRecordItem> list;//租赁记录详情
}
