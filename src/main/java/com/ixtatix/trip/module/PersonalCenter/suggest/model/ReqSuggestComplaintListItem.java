/*
 * Request body that SuggestServiceImpl serializes to JSON to ask for complaint records, either
 * unpaged with the short constructor or paged with the long one.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.model;

import java.io.Serializable;

/**
 * 请求封装列表类
 */
public class ReqSuggestComplaintListItem implements Serializable {

    public int cmd;

    /**
     * 查询标识
     * 1：分页
     * 2：不分页
     */
    public int paging;

    /**
     * 用户信息
     */
    public String memberId;

    /**
     * 页码
     */
    public int pageIndex;


    /**
     * 每页条数
     */
    public int pageSize;

    /**
     * Leaves pageIndex and pageSize at 0; loadRecords uses this constructor with paging 2
     * (unpaged).
     */
    public ReqSuggestComplaintListItem(int cmd, int paging, String memberId) {
        this.cmd = cmd;
        this.paging = paging;
        this.memberId = memberId;
    }

    public ReqSuggestComplaintListItem(int cmd, int paging, String memberId, int pageIndex, int pageSize) {
        this.cmd = cmd;
        this.paging = paging;
        this.memberId = memberId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
