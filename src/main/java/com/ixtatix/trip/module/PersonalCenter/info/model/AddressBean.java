/*
 * A serializable delivery-address bean holding an id, the receiver's name, phone and address text,
 * and a default-address flag. It has only plain getters and setters and no logic.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

/*
  收货地址
 */
public class AddressBean implements Serializable {

    private int id;
    private String receiverName;
    private String receiverTel;
    private String receiverAddress;
    /**
     * Neither the field nor its setter checks the range, so any int is stored and returned as
     * given.
     */
    private int isdefault;//是否是默认地址  0否 1是

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }
}
