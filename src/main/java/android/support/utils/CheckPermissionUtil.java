package android.support.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.base.BaseApp;
import android.support.v4.content.ContextCompat;

/**
 * The camera permission, and the settings screen where the user can grant it.
 */
public class CheckPermissionUtil {

    public static boolean checkCamearPemission() {
        return ContextCompat.checkSelfPermission(BaseApp.getAppContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void setCameraPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
