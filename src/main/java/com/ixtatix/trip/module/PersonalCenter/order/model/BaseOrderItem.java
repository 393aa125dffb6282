/*
 * Serializable page of OrderItem results; pageIndex, pageSize and totalityCount are held as
 * strings, not numbers.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;
import java.util.List;

public class BaseOrderItem implements Serializable {
    public String pageIndex;
    public String pageSize;
    public String totalityCount;
    public List<OrderItem> list;
}
