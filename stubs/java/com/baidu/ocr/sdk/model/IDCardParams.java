// Stand-in for the Baidu OCR SDK's IDCardParams (com.baidu.ocr.sdk.model): the picture of an ID card and how to read it.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setIdCardSide(String side) {
        idCardSide = side;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
