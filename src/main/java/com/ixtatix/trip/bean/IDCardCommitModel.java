/*
 * Serializable holder for one public String status value.
 */
package com.ixtatix.trip.bean;

import java.io.Serializable;

public class IDCardCommitModel implements Serializable {
    public String status;
}
