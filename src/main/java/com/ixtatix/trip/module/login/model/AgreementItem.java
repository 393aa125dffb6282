/*
 * Serializable holder for one agreement URL string, held in a public field.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class AgreementItem implements Serializable{
    //协议URL
    public String url;
}
