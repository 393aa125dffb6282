/*
 * Wraps a list of CouponItem entries, exposed both as a public field and through accessors.
 */
package com.ixtatix.trip.module.PersonalCenter.money.model;

import java.io.Serializable;
import java.util.List;

public class BaseCouponItem implements Serializable {

    public List<CouponItem> list;

    public List<CouponItem> getList() {
        return list;
    }

    public void setList(List<CouponItem> list) {
        this.list = list;
    }

}
