/*
 * Public-field holder for one area: its id, type, name, locations and trade data.
 */
package com.ixtatix.trip.bean;

import java.util.List;

public class AreaBean {
    public int id;
    public int areaType;
    public String areaName;

    public List<LocBean> areaContent;
    public TradeBean areaTrades;
}
