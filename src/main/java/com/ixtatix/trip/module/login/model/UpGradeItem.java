/*
 * Serializable upgrade info made of a version string, a download URL and an int forceupdate value.
 */
package com.ixtatix.trip.module.login.model;

import java.io.Serializable;

public class UpGradeItem implements Serializable{

    public String apkVersion;
    public String downloadUrl;
    public int forceupdate;

    /**
     * Lists all three fields for logging; forceupdate prints without quotes because it is an int.
     */
    @Override
    public String toString() {
        return "UpGradeItem{" +
                "apkVersion='" + apkVersion + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", forceupdate=" + forceupdate +
                '}';
    }
}
