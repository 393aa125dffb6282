/*
 * Serializable wrapper that holds a list of CouponItem entries and has no paging fields.
 */
package com.ixtatix.trip.module.PersonalCenter.order.model;

import java.io.Serializable;
import java.util.List;

public class BaseCouponItem implements Serializable {

    public List<CouponItem> list;
}
