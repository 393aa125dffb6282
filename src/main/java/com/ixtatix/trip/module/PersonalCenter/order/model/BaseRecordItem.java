/*
 * Same paged shape as BaseOrderItem, except that its list holds RentRecordItem entries; the paging
 * counters are again strings.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;
import java.util.List;

public class BaseRecordItem implements Serializable {
    public String pageIndex;
    public String pageSize;
    public String totalityCount;
    public List<RentRecordItem> list;
}
