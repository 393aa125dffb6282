/*
 * Serializable password-change payload with three constructors, each filling a different subset of
 * fields. String fields that a constructor skips stay null, and int fields stay 0.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class NewPasswordItem  implements Serializable{

    public  String mobile;
    public String code;
    public String newPassword;
    public int cmd;
    public int type;
    public String memberCardNum;
    /**
     * Sets neither mobile nor code, so both stay null.
     */
    public  NewPasswordItem(int cmd,String newPassword,int type,String memberCardNum){
        this.cmd=cmd;
        this.newPassword = newPassword;
        this.type = type;
        this.memberCardNum=memberCardNum;
    }

    public NewPasswordItem(int cmd,String mobile,String code, String newPassword,int type,String memberCardNum){
        this.cmd=cmd;
        this.mobile = mobile;
        this.code = code;
        this.newPassword = newPassword;
        this.type = type;
        this.memberCardNum=memberCardNum;
    }

    /**
     * Same as the six-argument form except that memberCardNum is left null.
     */
    public NewPasswordItem(int cmd,String mobile,String code, String newPassword,int type){
        this.cmd=cmd;
        this.mobile = mobile;
        this.code = code;
        this.newPassword = newPassword;
        this.type = type;
    }

}
