/*
 * Works out the app's storage folders on every call, with no caching. The base folder is
 * /Framekit/ under external storage when the card is readable or writable. Otherwise it goes under
 * the cache directory, if that directory exists; failing both, the base is null. The getters add
 * images, thumbnail or user beneath the base and create missing folders, without checking whether
 * mkdirs succeeded.
 */
package android.support.config;

import android.os.Environment;

import com.ixtatix.trip.App;
import com.thethird.rentaller.framework.utils.SdcardUtil;

import java.io.File;

public class PathConfig extends Config {
    public static final String BASEPATH = "/Framekit/";
    public static final String IAMGE_PATH = "images";
    public static final String IAMGE_THUMB_PATH = "thumbnail";
    public static final String USER_PATH = "user";

    public static File getBaseDir() {
        File baseDir = null;
        if (SdcardUtil.isSdcardReadable()
                || SdcardUtil.isSdcardWritable()) {
            baseDir = new File(
                    Environment.getExternalStorageDirectory() + BASEPATH);
        } else if (App.getAppContext()
                .getCacheDir() != null) {
            if (App.getAppContext().getCacheDir().exists()) {
                baseDir = new File(App.getAppContext().getCacheDir(),
                        BASEPATH);
            }
        }
        // Only a non-null base is created; with no usable storage the method returns null.
        if (baseDir != null && !baseDir.exists()) {
            baseDir.mkdirs();
        }
        return baseDir;
    }


    public static File getImageFile() {
        File imageFile = null;
        File baseDir = getBaseDir();
        // A null baseDir makes new File(null, name) a relative path such as images.
        imageFile = new File(baseDir, IAMGE_PATH);
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        return imageFile;
    }

    public static File getThumbImageFile() {
        File imageFile = null;
        File baseDir = getBaseDir();
        imageFile = new File(baseDir, IAMGE_THUMB_PATH);
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        return imageFile;
    }

    /**
     * Builds the same path as getThumbImageFile but does not create the folder.
     */
    public static String getThmubImaePath() {
        File baseDir = getBaseDir();

        return new File(baseDir, IAMGE_THUMB_PATH).getPath();
    }

    public static File getUserPath() {
        File imageFile = null;
        File baseDir = getBaseDir();
        imageFile = new File(baseDir, USER_PATH);
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }
        return imageFile;
    }
}
