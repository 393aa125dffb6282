/*
 * Builds File paths in the app's internal files directory: one named after the stored MOBILE
 * value, one with a fixed name; neither call creates a file.
 */
package com.ixtatix.trip.helper.event;

import android.content.Context;
import android.support.config.ShareUtils;

import com.ixtatix.trip.helper.keys.IntentKeys;

import java.io.File;

public class PhotoFiles {
    public static File getStoredPhotoFile(Context context) {
        // If the lookup yields null, string concatenation makes the name "null.jpg".
        return new File(context.getFilesDir(), ShareUtils.getStringParam(IntentKeys.MOBILE) + ".jpg");
    }

    public static File getPicFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
