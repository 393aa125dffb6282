/*
 * Pairs a type string with an explanation string, both as public fields.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class UseCarRecordResBean implements Serializable{

    public String type;
    public String explain;
}
