/*
 * Serializable request body for a head-photo upload, holding a command number, image data and file
 * type; the constructor leaves fileName null.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class HeadPhotoItem implements Serializable{
    public int cmd;
    public String fileName;
    public String imgData;
    public String fileType;

    public HeadPhotoItem(int cmd, String imgData, String fileType) {
        this.cmd = cmd;
        this.imgData = imgData;
        this.fileType = fileType;
    }
}
