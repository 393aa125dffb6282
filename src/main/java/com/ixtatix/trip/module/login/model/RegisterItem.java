/*
 * Serializable set of pkCode, member id, member card number and an int code.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class RegisterItem  implements Serializable{

    public String pkCode;
    public String memberId;
    public String memberCardNum;
    public int code;

}
