/*
 * Carries a single phone number string in a public field.
 */
package com.ixtatix.trip.module.trip.service.resonse;

import java.io.Serializable;

public class TelResBean implements Serializable{

    public String tel;
}
