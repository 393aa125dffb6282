package android.support.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.thethird.rentaller.framework.utils.AppPkgUtils;

import java.io.File;

/**
 * Versions of the installed app and of the server's package, and installing a downloaded one.
 * A version name "a.b.c" stands for the version code of its digits, "1.2.3" for 123.
 */
public class UpgradeUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        return AppPkgUtils.getVersionName(context);
    }

    public static int getNetVersionCode(Context context, String versionName) {
        return parseVersionName2Code(context, versionName);
    }

    /**
     * 0 when the name holds no digits.
     */
    public static int parseVersionName2Code(Context context, String versionName) {
        String digits = versionName == null ? "" : versionName.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void installApp(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.ixtatix.trip.fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Without a FileProvider grant the installer reads the package from the app's own
            // folder itself, so the file is made readable (not writable) to it.
            apk.setReadable(true, false);
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
