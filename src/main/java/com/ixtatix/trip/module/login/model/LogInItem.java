/*
 * Serializable login result holding member identifiers, an int code, the mobile number and an
 * isnew string.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class LogInItem  implements Serializable{
    public String pkCode;
    public String memberId;
    public String memberCardNum;
    public int code;
    public String mobile;
    public String isnew;

    /**
     * Builds a debug string of the fields, leaving out isnew; null strings print as null inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "LogInItem{" +
                "pkCode='" + pkCode + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberCardNum='" + memberCardNum + '\'' +
                ", code=" + code +
                ", mobile='" + mobile + '\'' +
                '}';
    }

}
