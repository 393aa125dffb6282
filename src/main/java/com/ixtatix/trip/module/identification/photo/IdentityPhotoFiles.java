/*
 * Maps each captured photo kind (ID card front, ID card back and driving license) to a fixed file
 * in the app's private files directory, so capture and later reading use the same path.
 */
package com.ixtatix.trip.module.identification.photo;

import android.content.Context;

import java.io.File;

public class IdentityPhotoFiles {
    public static File getFrontPhotoFile(Context context) {
        return new File(context.getFilesDir(), "pic_front.jpg");
    }

    public static File getBackPhotoFile(Context context) {
        return new File(context.getFilesDir(), "pic_back.jpg");
    }

    public static File getLicensePhotoFile(Context context) {
        return new File(context.getFilesDir(), "pic_driving_license.jpg");
    }
}
