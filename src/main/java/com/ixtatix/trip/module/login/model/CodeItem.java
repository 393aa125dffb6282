/*
 * Serializable set of an int code, a type string and a charValue string.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class CodeItem implements Serializable{
    public int code;
    public String type;
    public String charValue;
}
