/*
 * Serializable request item whose constructor fills cmd, type, file and fileType.
 */
package com.ixtatix.trip.module.identification.model;

import java.io.Serializable;

public class UploadInfoItem implements Serializable {
    public int cmd;

    public int type;

    public String fileName;

    public String file;

    public String fileType;

    /**
     * fileName is not a parameter and stays null unless assigned afterwards.
     */
    public UploadInfoItem(int cmd, int type, String file, String fileType) {
        this.cmd = cmd;
        this.type = type;
        this.file = file;
        this.fileType = fileType;
    }
}
