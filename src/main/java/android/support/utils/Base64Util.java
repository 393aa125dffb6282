/*
 * Both methods return base64 with NO_WRAP, so the text has no line breaks; fileToBase64 reads the
 * whole file into memory first.
 */
package android.support.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photos as base64 text for upload.
 */
public class Base64Util {

    public static String fileToBase64(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        // The finally block closes the file whether reading succeeds or throws an IOException.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    /**
     * The bitmap as a JPEG.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality and gives the largest output; any transparency
        // is lost in JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
