/*
 * Serializable holder for a single integer code field.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class MemberCodeItem implements Serializable{
    public int code;
}
