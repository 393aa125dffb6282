/*
 * One message as parsed by Gson, with fields matched by name; createTime is read as epoch
 * milliseconds.
 */
package com.ixtatix.trip.module.PersonalCenter.message.model;

import java.io.Serializable;

public class MessageItem implements Serializable {
    public int id;
    public int type;
    public String title;
    public String content;
    public int isRead;
    public long createTime;
}
