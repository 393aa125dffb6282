/*
 * Plain holder of one complaint's public fields; not Serializable, unlike its neighbours.
 */
package com.ixtatix.trip.module.PersonalCenter.suggest.model;

/**
 * 投诉记录的实体类
 */

public class ComplaintRecord {

    public String sourceNum;
    public String content;
    public String reply;
    public String handleTime;
    public int status;
    public long createTime;

}
