/*
 * Drives the in-app upgrade flow: checkVersion asks the server for the latest release and tells an
 * UpdateCallback whether it is newer than the installed build, and showUpgradeDialog lets the user
 * act on that result. A confirmed upgrade runs through several steps in order: a network check, a
 * storage permission request, a download into the app's files directory behind a progress dialog,
 * then an install permission request, and finally the package installer. Every permission request
 * goes through requestPermissions. It answers at once when everything is already granted and
 * otherwise asks through RxPermissions. No state is kept between calls; each step captures the
 * activity and download path in its listeners.
 */
package com.ixtatix.trip.module.login;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.network.CcCallBack;
import android.support.network.https.CheckVersionHttp;
import android.support.utils.DownLoadUtil;
import android.support.utils.NetWorkUtils;
import android.support.utils.OnCompletedDownloadListener;
import android.support.utils.UpgradeUtil;
import android.support.v4.content.ContextCompat;
import android.support.widget.ToastUtil;

import com.ixtatix.trip.App;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.dialogs.UpgradeConfirmDialog;
import com.thethird.rentaller.framework.utils.AppPkgUtils;
import com.ixtatix.trip.helper.widgets.DownloadProgressDialog;
import com.ixtatix.trip.module.login.model.UpGradeItem;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;

public class UpgradeHelper {

    /**
     * Request code passed to startActivityForResult when opening the unknown-sources settings
     * screen; the result is delivered to that activity's onActivityResult under this code.
     */
    private static final int REQUEST_CODE_UNKNOWN_SOURCES = 10008;

    /**
     * Sends the installed version name to the server and reports through callback, which may be
     * null; each response leads to exactly one of onCheckFailed, onUpdateAvailable or onNoUpdate
     * when a callback is given.
     */
    public static void checkVersion(final UpdateCallback callback) {
        CheckVersionHttp checkVersionHttp = new CheckVersionHttp();
        // The listener is attached before the request is issued below, so the response always has
        // a handler.
        checkVersionHttp.execute(new CcCallBack() {
            @Override public void onSuccess(Object data, String message) {
                handleResponse((UpGradeItem) data, message);
            }

            @Override public void onFailure(String msg, int errorType) {
                if (callback != null) {
                    callback.onCheckFailed(msg, errorType);
                }
            }

            public void handleResponse(UpGradeItem upGradeItem, String message) {
                // A null item counts as a failure with message "null" and error type -1; with no
                // callback it is dropped silently.
                if (callback != null && upGradeItem == null) {
                    callback.onCheckFailed("null", -1);
                } else if (upGradeItem != null) {
                    // Compares the installed version code with the server's apkVersion name
                    // converted to a code; only a strictly higher server code offers an update,
                    // e.g. installed 105 against server 106 gives onUpdateAvailable, while 106
                    // against 106 gives onNoUpdate.
                    if (UpgradeUtil.getVersionCode(App.getAppContext())
                            < UpgradeUtil.parseVersionName2Code(App.getAppContext(), upGradeItem.apkVersion)) {
                        if (callback != null) {
                            callback.onUpdateAvailable(upGradeItem);
                        }
                    } else {
                        if (callback != null) {
                            callback.onNoUpdate();
                        }
                    }
                }
            }
        });
        checkVersionHttp.checkVersion(AppPkgUtils.getVersionName(App.getAppContext()));
    }

    /**
     * Shows the confirm dialog for upGradeItem and does nothing if either argument is null;
     * forceupdate picks the dialog mode, and the buttons lead to leaving the app, dismissing, or
     * downloading.
     */
    public static void showUpgradeDialog(final Activity activity, UpGradeItem upGradeItem) {
        if (activity == null) {
            return;
        }
        if (upGradeItem == null) {
            return;
        }
        final String downloadPath = upGradeItem.downloadUrl;
        final UpgradeConfirmDialog dialog = new UpgradeConfirmDialog(activity);
        dialog.setActionListener(new UpgradeConfirmDialog.OnConfirmActionListener() {
            // Leaves the app by bringing up the home screen and then ending the process, so
            // nothing after this runs.
            @Override public void onNegativeClick() {
                int sdkVersion = Build.VERSION.SDK_INT;
                // ECLAIR_MR1 is API 7; newer platforms take the home-screen path, older ones ask
                // ActivityManager to restart the package.
                if (sdkVersion > Build.VERSION_CODES.ECLAIR_MR1) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    System.exit(0);
                } else {// Android 2.1 and older
                    ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    am.restartPackage(activity.getPackageName());
                }
            }

            @Override public void onSecondaryClick() {
                dialog.dismiss();
            }

            @Override public void onPositiveClick() {
                // The connection type chooses the branch: type 0 switches the dialog to mode 3
                // with the network prompt instead of downloading, type 1 goes straight to the
                // download, and any other value, such as -1, only shows the no-network toast.
                int network = NetWorkUtils.getConnectedType(App.getAppContext());
                switch (network) {
                case 0:
                    dialog.showConfirm(3, R.string.exitApp, R.string.network);
                    break;
                case 1:
                    checkPermissionAndDownload(activity, downloadPath);
                    break;
                default:
                    ToastUtil.showToast(R.string.no_network);
                    break;
                }
            }

            @Override public void onAltPositiveClick() {
                // Unlike the positive button, every type except -1 downloads at once, without the
                // type-0 prompt.
                int network = NetWorkUtils.getConnectedType(App.getAppContext());
                switch (network) {
                case -1:// 没有网络
                    ToastUtil.showToast(R.string.no_network);
                    break;
                default:
                    checkPermissionAndDownload(activity, downloadPath);
                    break;
                }
            }
        });

        // Values 0 and 1 both show the forced mode 1, which cannot be cancelled; 2 shows mode 2,
        // which can; any other value never calls showConfirm and only shows a toast.
        switch (upGradeItem.forceupdate) {
        case 0:
        case 1:
            dialog.showConfirm(1, R.string.exit,
                    R.string.force_content_in_app);
            dialog.setCancelable(false);
            break;
        case 2:
            dialog.showConfirm(2, R.string.next_time,
                    R.string.tip_upgrade_version_in_app);
            dialog.setCancelable(true);
            break;
        default:
            ToastUtil.showToast("");
            break;
        }
    }

    /**
     * The download starts only once WRITE_EXTERNAL_STORAGE is granted; a denial ends the flow with
     * no message.
     */
    private static void checkPermissionAndDownload(final Activity activity, final String downloadPath) {
        requestPermissions(activity, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionCallback() {
            @Override public void onGranted(String[] permissions) {
                downloadApk(activity, downloadPath);
            }

            @Override public void onDenied(String[] permissions) {
            }
        });
    }

    /**
     * Starts the installer for file once REQUEST_INSTALL_PACKAGES is granted; on denial it opens
     * the system screen for letting this package install unknown apps, and the install is not
     * retried from here.
     */
    private static void installApk(final Activity activity, final File file) {
        requestPermissions(activity, new String[] {
                Manifest.permission.REQUEST_INSTALL_PACKAGES
        }, new PermissionCallback() {
            @Override public void onGranted(String[] permissions) {
                UpgradeUtil.installApp(file, App.getAppContext());
            }

            @Override public void onDenied(String[] permissions) {
                Uri packageUri = Uri.parse("package:" + App.getAppContext().getPackageName());
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                activity.startActivityForResult(permissionIntent, REQUEST_CODE_UNKNOWN_SOURCES);
            }
        });
    }

    /**
     * Downloads the package behind a progress dialog that back presses and outside touches cannot
     * close, writes it to the app's private files directory and hands it to installApk.
     */
    private static void downloadApk(final Activity activity, String downloadPath) {
        final DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(activity);
        downloadProgressDialog.setCancelable(false);
        downloadProgressDialog.setCanceledOnTouchOutside(false);
        downloadProgressDialog.show();

        final DownLoadUtil downLoadUtil = new DownLoadUtil();
        OnCompletedDownloadListener listener = new OnCompletedDownloadListener() {
            @Override public void onProgress(int currentCount, int totalCount, int flagId) {
                // Divides as double before scaling so integer division does not truncate to 0;
                // e.g. 512 of 2048 gives 0.25 * 100 = 25.
                int percent = (int) ((double) currentCount / totalCount * 100);
                if (downloadProgressDialog != null) {
                    downloadProgressDialog.setProgress(percent);
                }
            }

            @Override public void onSuccess(int status, Object responseObj, int flagId) {
                // The response object is the whole file as a byte array, written in one call;
                // FileOutputStream overwrites any earlier download at the same path.
                byte[] apkBug = (byte[]) responseObj;
                String fileName = activity.getFilesDir().getPath() + "/MobilityApp.apk";
                File file = new File(fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(apkBug);
                    fos.close();
                } catch (Exception e) {
                    // A write error dismisses the dialog and asks the user to download again;
                    // execution then continues past the catch to the dismiss and install steps.
                    if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                        downloadProgressDialog.dismiss();
                    }
                    ToastUtil.showToast(R.string.re_download);
                }
                // Dismissing here also fires the dismiss listener, which calls cancelDown on the
                // finished download.
                if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.dismiss();
                }
                installApk(activity, file);
            }

            @Override public void onFail(int status, Object message, int flagId) {
                if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.dismiss();
                }
                ToastUtil.showToast(R.string.re_download);
            }
        };
        // 1006 is passed as the flagId that comes back in each listener call; the listener does
        // not read it.
        downLoadUtil.downLoadByGet(downloadPath, listener, 1006);

        // Any dismissal, whether after success, after failure or otherwise, cancels the download
        // through cancelDown.
        downloadProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                downLoadUtil.cancelDown();
            }
        });
    }

    /**
     * Calls callback.onGranted at once when every permission is already held; otherwise
     * requestEach emits one result per permission, so the callback can fire once per entry. A null
     * or empty array returns without calling the callback at all.
     */
    private static void requestPermissions(final Activity activity, final String[] permissions, final PermissionCallback callback) {
        if (permissions == null || permissions.length < 1) {
            return;
        }
        if (hasPermissions(permissions)) {
            if (callback != null) {
                callback.onGranted(permissions);
            }
        } else {
            com.tbruyelle.rxpermissions2.RxPermissions requester = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
            requester.requestEach(permissions).subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                @Override public void accept(com.tbruyelle.rxpermissions2.Permission permissionResult) throws Exception {
                    if (permissionResult.granted) {
                        if (callback != null) {
                            callback.onGranted(permissions);
                        }
                    } else if (permissionResult.shouldShowRequestPermissionRationale) {
                        if (callback != null) {
                            callback.onDenied(permissions);
                        }
                    } else {
                        if (callback != null) {
                            callback.onDenied(permissions);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false at the first permission the app context lacks; an empty array returns true.
     */
    private static boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(App.getAppContext(), permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Receives the result of checkVersion, one method per server response.
     */
    public interface UpdateCallback {
        void onCheckFailed(String message, int errorType);

        void onUpdateAvailable(UpGradeItem upGradeItem);

        void onNoUpdate();
    }

    /**
     * Receives the result of requestPermissions; both methods get the whole requested array, not
     * only the permission a given result is about.
     */
    public interface PermissionCallback {
        void onGranted(String[] permissions);

        void onDenied(String[] permissions);
    }
}
