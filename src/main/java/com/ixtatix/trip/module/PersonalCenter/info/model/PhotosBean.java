/*
 * Request body for uploading four image strings together with an order number and a file type.
 * PersonInfoServiceImpl.uploadPhotos fills it and serializes it with Gson.
 */
package com.ixtatix.trip.module.PersonalCenter.info.model;

import java.io.Serializable;

public class PhotosBean implements Serializable{
    public int cmd;
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String rentnum;
    public String fileType;

    public PhotosBean(int cmd, String img1, String img2, String img3, String img4,String rentnum,String fileType) {
        this.cmd = cmd;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.rentnum = rentnum;//订单号
        this.fileType = fileType;
    }
}
