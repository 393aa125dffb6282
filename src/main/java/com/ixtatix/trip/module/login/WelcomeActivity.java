/*
 * Runs the launch screen. It asks the upgrade service for version info and waits up to five
 * seconds, then enters the app through the login screen or the main map, depending on the stored
 * login status and on runtime permissions. A reply that arrives in time is parsed, storage and
 * install permissions are checked, and the server version is compared with the installed one; a
 * newer one raises a forced-upgrade dialog. Confirming downloads the APK behind a progress dialog,
 * checks that its package name and signatures match this app, and installs it. Each path back to
 * normal entry posts message 2000, which calls checkPermissionsAndEnter.
 */
package com.ixtatix.trip.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.base.BaseActivity;
import android.support.config.ShareUtils;
import android.support.service.IServicerObserveListener;
import android.support.utils.CommonUtil;
import android.support.utils.DownLoadUtil;
import android.support.utils.NetWorkUtils;
import android.support.utils.OnCompletedDownloadListener;
import android.support.utils.UpgradeUtil;
import android.support.v4.app.ActivityCompat;
import android.support.web.ActionType;
import android.support.widget.ToastUtil;
import android.util.Log;

import com.google.gson.Gson;
import com.ixtatix.trip.NewMainMapActivity;
import com.ixtatix.trip.R;
import com.ixtatix.trip.helper.widgets.StandardDialog;
import com.ixtatix.trip.helper.widgets.DownloadProgressDialog;
import com.ixtatix.trip.module.login.service.UpGradeService;
import com.ixtatix.trip.module.login.model.UpGradeItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Serves as the dismiss listener for each dialog opened by showUpgradeDialog and as the download
 * callback for DownLoadUtil.
 */
public class WelcomeActivity extends BaseActivity implements DialogInterface.OnDismissListener, OnCompletedDownloadListener {
    /**
     * The leading slash is needed because this is appended straight onto the files folder
     * path.
     */
    private static final String APK_FILE_NAME = "/OlaTrip.apk";
    /**
     * Message code meaning "continue entry"; it must differ from 0 and 1, which the handler uses
     * to open the login and main screens.
     */
    private static final int UPGRADE_TIMEOUT_MSG = 2000;
    private String TAG = "WelcomeActivity";
    /**
     * Set by a dialog button click and reset on every dismiss, so onDismiss can tell a click from
     * a plain dismiss.
     */
    private boolean dialogHandled;
    /**
     * All navigation runs through this handler's queue, so delayed and immediate steps are ordered
     * together and the pending timeout can be checked or removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://登录
                    // Message 0 opens login and message 1 opens the main map; both finish this
                    // activity so that back does not return to it.
                    CommonUtil.skipActivity(WelcomeActivity.this, LoginRegisterActivity.class);
                    WelcomeActivity.this.finish();
                    break;
                case 1://主页面
                    CommonUtil.skipActivity(WelcomeActivity.this, NewMainMapActivity.class);
                    WelcomeActivity.this.finish();
                    break;
                case UPGRADE_TIMEOUT_MSG:
                    checkPermissionsAndEnter();
                    break;
            }

        }
    };
    private String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};

    private String[] phonePermissions = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Storage permissions together with REQUEST_INSTALL_PACKAGES, checked before any version
     * comparison.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};

    /**
     * Request codes for the permission prompts; 101 is also used for the storage prompt in
     * handleUpgradeInfo.
     */
    private int locationRequestCode = 100;
    private int phoneStorageRequestCode = 101;
    /**
     * Set from the upgrade reply; while it is null, checkNetworkAndDownload skips the download and
     * continues entry.
     */
    private String downloadUrl;
    /**
     * Routes dialog buttons by dialog type: types 1 and 2 lead to the network check and download,
     * 3 is the non-normal-network warning and 4 the failed download.
     */
    private StandardDialog.OnStandardDialogListener dialogListener = new StandardDialog.OnStandardDialogListener() {

        @Override
        public void onConfirm(int dialogType, boolean confirm) {
            dialogHandled = true;
            if (confirm) {
                switch (dialogType) {
                    case 1://强制升级
                    case 2:
                        checkNetworkAndDownload();
                        break;
                    case 3://网络非正常状态
                    case 4://下载失败
                        // Types 3 and 4 skip the network check: 3 accepts the current network and
                        // 4 retries after a failed download.
                        startDownload();
                        break;
                }
            } else {
                // Declining types 2, 3 or 4 continues entry; declining type 1 takes no step here.
                switch (dialogType) {
                    case 2:
                        handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
                        if (noUpgradeVersionCode != null) {
                            ShareUtils.putValueObject("no_upgrade_version_code", noUpgradeVersionCode);
                        }
                        break;
                    case 3:
                    case 4:
                        handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
                        break;
                }
            }
        }

        @Override
        public void onCancel(int dialogType) {
            // The cancel callback ends the whole process, not just this activity.
            System.exit(0);
        }

    };
    private DownloadProgressDialog progressDialog;
    private String noUpgradeVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initUpgradeService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing a pending timeout keeps the handler from running the entry flow after this
        // activity is gone.
        cancelUpgradeTimeout();
    }

    /**
     * Picks the next screen from the stored loginStatus. Logged-out users need READ_PHONE_STATE
     * before message 0 opens login, and logged-in users need the location permissions before
     * message 1 opens the main map. Either way the screen opens 500 ms after the permissions are
     * held, and a denial finishes the activity.
     */
    private void checkPermissionsAndEnter() {
        boolean isLogin = ShareUtils.getBooleanParam("loginStatus");
        if (!isLogin) {//登录
            if (checkPermissions(phonePermissions)) {
                // 已经拥有所需权限，可以放心的执行相关操作了
                handler.sendEmptyMessageDelayed(0,
                        500L);
            } else {
                setPermissionResultListener(new PermissionResultListener() {
                    @Override
                    public void onPermissionDenied(int RequestCode) {
                        WelcomeActivity.this.finish();
                    }

                    @Override
                    public void onPermissionGranted(int RequestCode) {
                        // Only the matching request code moves on, so a grant reported for another
                        // prompt does not open the login screen.
                        if (RequestCode == phoneStorageRequestCode) {
                            handler.sendEmptyMessageDelayed(0,
                                    500L);
                        }
                    }
                });
                ActivityCompat.requestPermissions(this, phonePermissions, phoneStorageRequestCode);
            }
        } else {//主页面
            if (checkPermissions(locationPermissions)) {
                // 已经拥有所需权限，可以放心的执行相关操作了
                handler.sendEmptyMessageDelayed(1,
                        500L);
            } else {
                setPermissionResultListener(new PermissionResultListener() {
                    @Override
                    public void onPermissionDenied(int RequestCode) {
                        WelcomeActivity.this.finish();
                    }

                    @Override
                    public void onPermissionGranted(int RequestCode) {
                        if (RequestCode == locationRequestCode) {
                            handler.sendEmptyMessageDelayed(1,
                                    500L);
                        }
                    }
                });
                ActivityCompat.requestPermissions(this, locationPermissions, locationRequestCode);
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void initUpgradeService() {
        UpGradeService upGradeService = (UpGradeService) getSystemService(UpGradeService.SERVICE_NAME);
        upGradeService.getObserver().setObserverListener(new IServicerObserveListener() {
            @Override
            public void onSuccess(Object result, ActionType type) {
                // The reply is used only while the timeout is still pending, and removing the
                // timeout here claims the flow. A reply after the five seconds is ignored because
                // entry has already started.
                if (handler != null && handler.hasMessages(UPGRADE_TIMEOUT_MSG)) {
                    handler.removeMessages(UPGRADE_TIMEOUT_MSG);
                    handleUpgradeInfo((String) result);
                }
            }

            @Override
            public void onFailure(String msg, ActionType type) {
            }
        });
        upGradeService.checkUpgrade();
        // without an answer within 5 s the app goes on without upgrading
        handler.sendEmptyMessageDelayed(UPGRADE_TIMEOUT_MSG, 5000L);
    }

    /**
     * Parses the JSON reply and keeps the download URL. It then makes sure the storage permissions
     * are held, and on Android 8.0 or later that installing unknown apps is allowed, before
     * comparing versions.
     */
    private void handleUpgradeInfo(String result) {
        Gson gson = new Gson();
        UpGradeItem upGradeItem = gson.fromJson(result, UpGradeItem.class);
        this.downloadUrl = upGradeItem.downloadUrl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstallPackages = getPackageManager().canRequestPackageInstalls();
            if (canInstallPackages && checkPermissions(storagePermissions)) {
                checkVersionAndUpgrade(upGradeItem.apkVersion);
            } else {
                setPermissionResultListener(new PermissionResultListener() {
                    @Override
                    public void onPermissionDenied(int RequestCode) {
                        WelcomeActivity.this.finish();
                    }

                    @Override
                    public void onPermissionGranted(int RequestCode) {
                        checkVersionAndUpgrade(upGradeItem.apkVersion);
                    }
                });
                // The permission prompt and the unknown-sources settings screen are started
                // together; the grant callback goes on to the version check without checking
                // install permission again.
                ActivityCompat.requestPermissions(this, storagePermissions, phoneStorageRequestCode);
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, 1);
            }
        } else {
            if (checkPermissions(storagePermissions)) {
                checkVersionAndUpgrade(upGradeItem.apkVersion);
            } else {
                setPermissionResultListener(new PermissionResultListener() {
                    @Override
                    public void onPermissionDenied(int RequestCode) {
                        WelcomeActivity.this.finish();
                    }

                    @Override
                    public void onPermissionGranted(int RequestCode) {
                        checkVersionAndUpgrade(upGradeItem.apkVersion);
                    }
                });
                ActivityCompat.requestPermissions(this, storagePermissions, phoneStorageRequestCode);
            }
        }
    }

    public void checkVersionAndUpgrade(String newVersion) {
        if (!"".equals(newVersion)) {
            String version = UpgradeUtil.getVersionName(this);
            int versionCode = UpgradeUtil.getVersionCode(this);
            int newVersionCode = UpgradeUtil.getNetVersionCode(this, newVersion);
            String[] news_vName = newVersion.split("\\.");
            String[] local_vName = version.split("\\.");
            if (news_vName.length > local_vName.length) {//强制升级
                showUpgradeDialog(1, R.string.force_content,
                        R.string.upgradeNow, R.string.exitApp);
            } else if (news_vName.length > 2 && local_vName.length > 2) {
                // Segments are compared numerically, left to right. For example, "2.0.0" against
                // "1.9.9" gives "2" > "1". A longer digit string ranks higher, so "10" sorts after
                // "9".
                if (newVersionCode > versionCode) {
                    if (SplashActivity.compareVersionPart(news_vName[0], local_vName[0]) > 0) {//强制升级
                        showUpgradeDialog(1, R.string.force_content,
                                R.string.upgradeNow, R.string.exitApp);
                    } else if (SplashActivity.compareVersionPart(news_vName[1], local_vName[1]) > 0) {//强制升级
                        showUpgradeDialog(1, R.string.force_content,
                                R.string.upgradeNow, R.string.exitApp);
                    } else if (SplashActivity.compareVersionPart(news_vName[2], local_vName[2]) > 0) {//强制升级
                        showUpgradeDialog(1, R.string.force_content,
                                R.string.upgradeNow, R.string.exitApp);
                    } else if (news_vName.length > 3 && local_vName.length > 3
                            && SplashActivity.compareVersionPart(news_vName[3], local_vName[3]) > 0) {//强制升级
                        showUpgradeDialog(1, R.string.force_content,
                                R.string.upgradeNow, R.string.exitApp);
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
                        }
                    }
                } else {
                    handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
            }
        }
    }

    /**
     * Removes the pending timeout first so that entry does not start behind an open dialog. A type
     * 1 dialog cannot be closed by back or by an outside touch. Any exception while building or
     * showing the dialog is printed and dropped.
     */
    private void showUpgradeDialog(int dialogType, int content, int okText, int cancelText) {
        cancelUpgradeTimeout();
        try {
            final StandardDialog dialog
                    = new StandardDialog(this, dialogType,
                    getResources().getString(content),
                    getResources().getString(okText),
                    getResources().getString(cancelText), dialogListener);
            dialog.setOnDismissListener(this);
            if (dialogType == 1) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelUpgradeTimeout() {
        if (handler != null && handler.hasMessages(UPGRADE_TIMEOUT_MSG)) {
            handler.removeMessages(UPGRADE_TIMEOUT_MSG);
        }
    }

    /**
     * Network type 0 shows the type 3 warning, whose confirm downloads anyway; type 1 (wifi)
     * downloads at once; type -1 shows a toast and continues entry. Any other value takes no step.
     */
    public void checkNetworkAndDownload() {
        if (this.downloadUrl != null) {
            int networkType = NetWorkUtils.getConnectedType(WelcomeActivity.this);
            if (networkType == 0) {//网络非正常状态
                showUpgradeDialog(3, R.string.network,
                        R.string.dlg_ok, R.string.dlg_cancel);
            } else if (networkType == 1) {//wifi
                startDownload();
            } else if (networkType == -1) {
                ToastUtil.showToast(R.string.no_network);
                if (handler != null) {
                    handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
            }
        }
    }

    /**
     * The user cannot cancel the progress dialog. Its dismiss listener cancels the download, so
     * the dismiss in onSuccess or onFail also reaches cancelDown.
     */
    private void startDownload() {
        progressDialog = new DownloadProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        final DownLoadUtil downLoadUtil = new DownLoadUtil();
        Log.i(TAG, "downloadUrl:" + downloadUrl);
        downLoadUtil.downLoadByGet(downloadUrl, this, 1006);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                downLoadUtil.cancelDown();
            }
        });
    }

    @Override
    public void onSuccess(int responseCode, Object obj, int flag) {
        // obj is taken to hold the whole APK as bytes.
        byte[] b = (byte[]) obj;
        // The file goes to this app's own files folder and overwrites any earlier download.
        String apkFilePath = getFilesDir().getPath() + APK_FILE_NAME;
        File apkFile = new File(apkFilePath);
        // A failed write is printed, and the flow still goes on to the signature check.
        try {
            FileOutputStream op = new FileOutputStream(apkFile);
            try {
                op.write(b);
            } finally {
                op.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Only an archive with this app's package name and signatures is installed; any other is
        // deleted and the type 4 retry dialog is shown.
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            showUpgradeDialog(4, R.string.re_download,
                    R.string.dlg_ok, R.string.dlg_cancel);
            return;
        }
        // The activity finishes once installation has been started.
        UpgradeUtil.installApp(apkFile, this);
        WelcomeActivity.this.finish();
    }

    /**
     * Reads signatures from the downloaded archive and from the installed app and compares them
     * with Arrays.equals, which needs the same count and order. A file that cannot be parsed, has
     * no signatures or names another package gives false, and so does a failed lookup of this app.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onFail(int responseCode, Object obj, int flag) {
        // Closing the progress dialog also cancels the download through its dismiss listener,
        // before the retry dialog opens.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        //返回下载失败
        showUpgradeDialog(4, R.string.re_download,
                R.string.dlg_ok, R.string.dlg_cancel);
    }

    /**
     * With total 0 the double division gives NaN or infinity, which the int cast turns into 0 when
     * done is 0 and into Integer.MAX_VALUE otherwise.
     */
    @Override
    public void onProgress(int done, int total, int flagId) {
        // For example, done 512 and total 2048 give 512 / 2048 * 100 = 25.
        int progress = (int) (done * 1.0 / total * 100);
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismiss without a button click continues entry. A dismiss that follows a click leaves
        // the flow to onConfirm.
        if (handler != null && !dialogHandled) {
            handler.sendEmptyMessage(UPGRADE_TIMEOUT_MSG);
        }
        // Resetting the flag here readies it for the next dialog.
        dialogHandled = false;
    }
}
