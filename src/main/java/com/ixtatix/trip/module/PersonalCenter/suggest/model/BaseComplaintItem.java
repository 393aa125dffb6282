/*
 * Serializable page of complaint records: total count, page index and page size around the record
 * list.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 基本的投诉列表数据封装类
 */
public class BaseComplaintItem implements Serializable {

    /**
     * 总条数
     */
    public int totalityCount;

    /**
     * 页码
     */
    public int pageIndex;

    /**
     * 每页条数
     */
    public int pageSize;

    public List<ComplaintRecord> list;

}
