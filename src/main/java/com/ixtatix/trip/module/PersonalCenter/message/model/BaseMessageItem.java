/*
 * Top-level shape that Gson parses the message reply into; only its "list" array is read.
 */
package com.ixtatix.trip.module.PersonalCenter.message.model;

import java.io.Serializable;
import java.util.List;

public class BaseMessageItem implements Serializable {
    public List<MessageItem> list;
}
