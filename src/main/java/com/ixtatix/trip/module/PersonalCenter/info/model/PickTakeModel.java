/*
 * One order entry: order number, source and destination addresses, pay value, begin time, delivery
 * id and an integer state.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class PickTakeModel implements Serializable{
    public String order_num;
    public String source_addr;
    public String destination_addr;
    public String payValue;
    public String order_begindt;
    public String delivery_id;
    public int orderState;
}
