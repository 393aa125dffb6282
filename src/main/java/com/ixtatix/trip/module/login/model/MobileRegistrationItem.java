/*
 * Serializable pair of a member card number string and a code string.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class MobileRegistrationItem  implements Serializable{
    public String memberCardNum;
    public String code;
}
