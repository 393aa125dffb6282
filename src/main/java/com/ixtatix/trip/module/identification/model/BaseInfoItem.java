/*
 * Serializable holder for a session id, an error code and message, and a list of InfoItem entries.
 */
package com.ixtatix.trip.module.identification.model;

import java.io.Serializable;
import java.util.List;

public class BaseInfoItem implements Serializable {
    public String session_id;

    public int errorcode;

    public String errormsg;

    public List<InfoItem> items;
}
