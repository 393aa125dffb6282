/*
 * Serializable entry with two strings, item and itemstring, and a double itemconf; BaseInfoItem
 * keeps a list of them.
 */
package com.ixtatix.trip.module.identification.model;

import java.io.Serializable;

public class InfoItem implements Serializable {
    public String item;

    public String itemstring;

    public double itemconf;
}
