/*
 * Request body with a command and an integer type; PersonPhotoServiceImpl.downloadPhoto always
 * sends type 4.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class ReqPhotoItem implements Serializable{
    public int cmd;
    public int type;

    public ReqPhotoItem(int cmd, int type) {
        this.cmd = cmd;
        this.type = type;
    }
}
