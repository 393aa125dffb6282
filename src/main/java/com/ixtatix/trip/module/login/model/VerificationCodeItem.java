/*
 * Serializable request built from a cmd, mobile, an int isRegister and a picVcode string. The
 * constructor takes isRegister before picVcode, which is the reverse of the field order.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class VerificationCodeItem  implements Serializable{
    public int cmd;
    public String mobile;
    public String picVcode;
    public int isRegister;
    public VerificationCodeItem(int cmd,String mobile,int isRegister,String picVcode){
        this.cmd=cmd;
        this.mobile = mobile;
        this.isRegister = isRegister;
        this.picVcode = picVcode;
    }
}
