/*
 * Serializable holder for a single string code field.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ModifyNumberItem implements Serializable{
    public String code;
}
