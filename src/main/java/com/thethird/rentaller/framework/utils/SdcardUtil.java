/*
 * Checks the external storage state: readable when mounted read-write or read-only, writable only
 * when mounted read-write.
 */
package com.thethird.rentaller.framework.utils;

import android.os.Environment;

/**
 * State of the external storage.
 */
public class SdcardUtil {

    public static boolean isSdcardReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isSdcardWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
