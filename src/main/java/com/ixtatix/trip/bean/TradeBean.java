/*
 * Holds an id, a name and a list of LocBean entries for one trade area.
 */
package com.ixtatix.trip.bean;

import java.util.List;

public class TradeBean {

    public int id;
    public String tradeAreaName;
    public List<LocBean> tradeAreaContent;

}
