/*
 * Serializable holder for a single int state, which is 0 until assigned.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class SettingPwdItem implements Serializable {
    public int state;
}
