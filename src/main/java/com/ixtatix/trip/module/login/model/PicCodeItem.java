/*
 * Serializable pair of a code string and an imgData string, both public fields.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class PicCodeItem implements Serializable {
    public String code;
    public String imgData;
}
