/*
 * Runs the launch screen: a version check that waits on location and storage permissions, then
 * either an upgrade flow or a splash ad, then the move to the next screen. A newer server version
 * leads, through the install-source permission on Android 8+, to an upgrade dialog and possibly an
 * APK download and install. Otherwise the splash ad is requested. It either shows an image with a
 * skip countdown or moves on at once. The usual path ends in MSG_NEXT, which opens the slide guide
 * or MainActivity by comparing the stored "V_NAME" with the installed version name. Timed steps
 * all go through one SplashHandler, whose pending messages are cleared in onDestroy.
 */
package com.ixtatix.trip.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.base.BaseActivity;
import android.support.config.ShareUtils;
import android.support.network.CcCallBack;
import android.support.network.https.CheckVersionHttp;
import android.support.network.https.SplashHttp;
import android.support.network.https.UpSplashHttp;
import android.support.utils.CommonUtil;
import android.support.utils.DownLoadUtil;
import android.support.utils.NetWorkUtils;
import android.support.utils.OnCompletedDownloadListener;
import android.support.utils.SPUtils;
import android.support.utils.UpgradeUtil;
import android.support.widget.ToastUtil;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtatix.framework.handler.WeakHandler;
import com.ixtatix.trip.R;
import com.ixtatix.trip.location.LocationManager2;
import com.ixtatix.trip.helper.dialogs.CheckUpgradeDialog;
import com.thethird.rentaller.framework.utils.AppPkgUtils;
import com.ixtatix.trip.helper.widgets.DownloadProgressDialog;
import com.ixtatix.trip.module.AdvertisingActivity;
import com.ixtatix.trip.module.login.model.UpGradeItem;
import com.ixtatix.trip.module.main.acitivity.MainActivity;
import com.ixtatix.trip.module.trip.activities.SplashSlideActivity;
import com.lansavan.library.permission.PermissionManager;
import com.thethird.rentaller.framework.logger.LogUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {


    private ImageView adImage;

    private static final int MSG_NEXT = 0x00000001;//去首页

    private static final int MSG_LOAD_SPLASH = 0x000007D0;//加载广告图

    private static final int MSG_EXIT = 0x0000020D;//程序退出

    private static final int REQUEST_SETTINGS_CODE = 10001;

    /**
     * Appended to getFilesDir()'s path to give the location where the downloaded bytes are written
     * before install.
     */
    private static final String APK_NAME = "/OlaTrip.apk";
    private static final int MSG_SHOW_AD = 0x000003e6;//广告显示
    private static final int REQUEST_INSTALL_CODE = 10008;
    private static final String TAG = SplashActivity.class.getSimpleName();

    private CheckVersionHttp checkVersionHttp;
    private SplashHttp splashHttp;
    private UpSplashHttp upSplashHttp;
    private DownloadProgressDialog progressDialog;
    /**
     * Copied from the upgrade response. When it is null, checkNetwork skips the download and goes
     * straight to loading the splash.
     */
    private String downloadUrl;
    private CheckUpgradeDialog upgradeDialog;
    /**
     * Keeps checkNetwork from starting a second download. It is reset to false after a failed
     * download, a failed write and the install call.
     */
    private boolean downloading;
    /**
     * Kept so onActivityResult can resume handleUpdate after the user returns from the
     * install-source settings page.
     */
    private UpGradeItem upGradeItem;
    /**
     * Written in MSG_NEXT from ShareUtils. When it is false, the slide guide is always opened.
     */
    private boolean showSplashSlide;

    @BindView(R.id.skip)
    TextView skip;
    /**
     * Built at field initialisation so it already exists when the HTTP callbacks set up in
     * onCreate post to it.
     */
    private SplashHandler handler = new SplashHandler(SplashActivity.this);
    /**
     * These three stay empty until a splash response parses. An empty h5Url makes ad taps do
     * nothing.
     */
    private String h5Url = "";
    private String adId = "";
    private String imageUrl = "";

    @BindView(R.id.advertising_tx)
    TextView advertising_tx;
    /**
     * Ticks show 3, 2, 1, 0. The first runs 10 ms after MSG_SHOW_AD and the rest at 1 s intervals,
     * so MSG_NEXT fires about 3 s after the ad appears.
     */
    private int countdown = 4;
    //延迟一秒一次的跳过广告
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before displaying, so the text never shows 4. It reschedules itself until
            // the count reaches 0.
            countdown--;
            skip.setText(countdown + " 跳过");
            if (countdown == 0) {

                handler.sendEmptyMessageDelayed(MSG_NEXT, 10);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        adImage = (ImageView) findViewById(R.id.advertising);
        // 获取版本更新信息
        checkVersionHttp = new CheckVersionHttp();
        // Only attaches upgradeCallBack. The version name is passed later through checkVersion in
        // requestPermissions, once permissions are settled.
        checkVersionHttp.execute(upgradeCallBack);
        splashHttp = new SplashHttp();
        // getSplash on this object is only called from requestSplash, so this callback fires after
        // the upgrade step has moved on.
        splashHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                handleSplashResponse((String) data, message);
            }

            @Override
            public void onFailure(String message, int code) {
                // A failed ad request still reaches the next screen, after 1 s.
                handler.sendEmptyMessageDelayed(MSG_NEXT, 1000);

            }

            public void handleSplashResponse(String data, String message) {
                Log.e("开屏", data);
                try {
                    // getString throws JSONException when imageUrl, h5Url or adId is missing. The
                    // catch below then goes on to MSG_NEXT, so all three keys must be present for
                    // an ad to show.
                    JSONObject jsonObject = new JSONObject(data);
                    imageUrl = jsonObject.getString("imageUrl");
                    h5Url = jsonObject.getString("h5Url");
                    adId = jsonObject.getString("adId");
                    // An empty image URL means there is no ad, so the next screen follows almost
                    // at once.
                    if (imageUrl.equals("")) {

                        handler.sendEmptyMessageDelayed(MSG_NEXT, 1);
                    } else {

                        handler.sendEmptyMessageDelayed(MSG_SHOW_AD, 1);
                        // Showing skip is what later lets onResume restart the countdown, since it
                        // checks this visibility.
                        skip.setVisibility(View.VISIBLE);
                        advertising_tx.setVisibility(View.VISIBLE);


                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessageDelayed(MSG_NEXT, 1);
                }


            }

        });
        upSplashHttp = new UpSplashHttp();
        // Used by MSG_SHOW_AD to report the displayed adId. Its callbacks do nothing.
        upSplashHttp.execute(new CcCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                handleResponse((String) data, message);
            }

            @Override
            public void onFailure(String message, int code) {

            }

            public void handleResponse(String data, String message) {
            }
        });


        // Created before requestPermissions so it exists when the upgrade response arrives.
        upgradeDialog = new CheckUpgradeDialog(SplashActivity.this);
        upgradeDialog.setListener(dialogListener);
        requestPermissions();
    }

    /**
     * 检查权限
     */
    private void requestPermissions() {
        String[] permissionList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // The whole list is requested again if the combined result is anything but
        // PERMISSION_GRANTED.
        int grantResult = PermissionManager.getInstance().checkPermissions(this, permissionList);
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            PermissionManager.getInstance().requestPermissions(this, permissionList, 0, new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted(String[] permissions, int requestCode) {
                    checkVersionHttp.checkVersion(AppPkgUtils.getVersionName(SplashActivity.this));
                }

                @Override
                public void onDenied(String[] permissions, int requestCode) {
                    // Any denial ends the splash, so the version check and the ad are never
                    // reached.
                    ToastUtil.showToast("您未授权相关权限，App将退出运行");
                    finish();
                }
            });
        } else {
            checkVersionHttp.checkVersion(AppPkgUtils.getVersionName(SplashActivity.this));
        }
    }

    //加载应用开屏
    private void requestSplash() {
        // Sends the city from LocationManager2. It runs from MSG_LOAD_SPLASH or from a RESULT_OK
        // under REQUEST_SETTINGS_CODE.
        splashHttp.getSplash(LocationManager2.getInstance().getCity());
    }

    //更新回调
    private CcCallBack<UpGradeItem> upgradeCallBack = new CcCallBack<UpGradeItem>() {
        @Override
        public void onSuccess(UpGradeItem data, String message) {
            handleUpgradeResponse(data, message);
        }

        @Override
        public void onFailure(String message, int code) {
            // Only code -1 shows the server message to the user. Every failure still continues to
            // the splash after 10 ms.
            if (-1 == code) {
                ToastUtil.showToast(message);
            }
            handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 10);
        }

        public void handleUpgradeResponse(UpGradeItem data, String message) {
            // Stored before checkUpgrade because the dialog buttons later download from this
            // field, not from the item.
            downloadUrl = data.downloadUrl;
            checkUpgrade(data);
        }
    };

    /**
     * 启动App后立即检测版本的更新，
     * 检测权限的问题？
     *
     * @param upGradeItem
     */
    private void checkUpgrade(UpGradeItem upGradeItem) {
        this.upGradeItem = upGradeItem;
        // Compares integer version codes. Only a strictly greater server code enters the update
        // path. Equal or lower codes go to the splash.
        int verCode = UpgradeUtil.getVersionCode(this);
        int newVerCode = UpgradeUtil.parseVersionName2Code(this, upGradeItem.apkVersion);

        //有更新
        if (verCode < newVerCode) {
            //8.0更新包安装权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestInstallPermission(this.upGradeItem);
            } else {
                handleUpdate(this.upGradeItem);
            }
        } else {
            handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 10);
        }

    }

    /**
     * 处理更新逻辑
     *
     * @param upGradeItem
     */
    private void handleUpdate(UpGradeItem upGradeItem) {
        // Any nonzero forceupdate goes to the dialog switch. Zero runs the segment-by-segment
        // comparison in checkNetVersion.
        if (upGradeItem.forceupdate != 0) {
            showForceUpdateDialog(upGradeItem);
        } else {
            //不是强制升级
            checkNetVersion(upGradeItem.apkVersion);
        }
    }

    /**
     * 适配安卓8.0，需要调用安装权限
     *
     * @param upgradeItem
     */
    @SuppressLint("newApi")
    private void requestInstallPermission(final UpGradeItem upgradeItem) {
        com.tbruyelle.rxpermissions2.RxPermissions requester = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // canRequestPackageInstalls exists only from API 26. This method is reached only from the
        // SDK_INT >= O branch, hence the lint suppression.
        boolean canInstall = this.getPackageManager().canRequestPackageInstalls();
        if (canInstall) {
            handleUpdate(upgradeItem);
        } else {
            requester.requestEach(Manifest.permission.REQUEST_INSTALL_PACKAGES).subscribe(
                    new Consumer() {
                        @Override
                        public void accept(Object result) throws Exception {
                            // requestEach emits one Permission per requested name, so with a
                            // single name this runs once per request.
                            com.tbruyelle.rxpermissions2.Permission permissionResult = (com.tbruyelle.rxpermissions2.Permission) result;
                            //权限授予

                            if (permissionResult.granted) {
                                handleUpdate(upgradeItem);
                            } else if (permissionResult.shouldShowRequestPermissionRationale) {
                                //权限拒绝，询问
                                ToastUtil.showToast("shouldShowRequestPermissionRationale");
                                // Both denial branches open the unknown-sources page for this
                                // package. The outcome returns to onActivityResult under
                                // REQUEST_INSTALL_CODE.
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                startActivityForResult(intent, REQUEST_INSTALL_CODE);
                            } else {
                                //用户设置了禁止此APP询问，只能直接跳设置页面进行授权
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                startActivityForResult(intent, REQUEST_INSTALL_CODE);
                            }
                        }
                    }
            );

        }
    }

    /**
     * 强制升级提示弹框
     *
     * @param upGradeItem
     */
    private void showForceUpdateDialog(UpGradeItem upGradeItem) {
        // Value 1 shows dialog type 1 with an exit button. Value 2 shows type 2 with an
        // ignore-this-version button. Any other value finishes the activity.
        switch (upGradeItem.forceupdate) {
            case 1:
                upgradeDialog.showUpgrade(1, R.string.exitApp, R.string.force_content);
                break;
            case 2:
                upgradeDialog.showUpgrade(2, R.string.ignore_the_version, R.string.tip_upgrade_version);
                break;
            default:
                ToastUtil.showToast("升级type 非法字符");
                finish();
                break;
        }

    }

    /**
     * getWRef returns the activity held by the WeakHandler. Handlers use it to read the activity's
     * private fields, which a static nested class may access.
     */
    private static class SplashHandler extends WeakHandler<SplashActivity> {

        public SplashHandler(SplashActivity target) {
            super(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NEXT:
                    // Reads the flag again on every MSG_NEXT instead of using a cached value.
                    getWRef().showSplashSlide = ShareUtils.getSplashSlideBool();
                    if (!getWRef().showSplashSlide) {
                        CommonUtil.skipActivity(getWRef(), SplashSlideActivity.class);
                        String v_name = UpgradeUtil.getVersionName(getWRef());//保存当前版本号
                        SPUtils.getInstance().put("V_NAME", v_name);
                        getWRef().finish();
                    } else {
                        // Defaults to "1" when nothing is stored. A first launch therefore shows
                        // the guide, unless the installed version name is itself "1".
                        String local_name = SPUtils.getInstance().getString("V_NAME", "1");
                        String v_name = UpgradeUtil.getVersionName(getWRef());
                        if (local_name.equals(v_name)) {//同一版本不再显示引导页
                            // Opens MainActivity after a further 100 ms. That task is also cleared
                            // by removeCallbacksAndMessages in onDestroy.
                            getWRef().handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtil.skipActivity(getWRef(), MainActivity.class);
                                    getWRef().finish();
                                }
                            }, 100);
                        } else {//新版本第一次进入显示引导页
                            CommonUtil.skipActivity(getWRef(), SplashSlideActivity.class);
                            String s_name = UpgradeUtil.getVersionName(getWRef());
                            SPUtils.getInstance().put("V_NAME", s_name);
                            getWRef().finish();
                        }
                    }
                    break;
                case MSG_EXIT:
                    // Ends the whole process rather than finishing just this activity.
                    Runtime.getRuntime().exit(0);
                    break;
                case MSG_SHOW_AD:
                    // Loads through the application context. It starts the countdown 10 ms later
                    // and reports the ad id with "0" in the same step.
                    Glide.with(getWRef().getApplicationContext()).load(getWRef().imageUrl).into(getWRef().adImage);
                    getWRef().handler.postDelayed(getWRef().countdownRunnable, 10);
                    getWRef().upSplashHttp.upSplash(getWRef().adId, "0");
                    break;
                case MSG_LOAD_SPLASH:
                    getWRef().requestSplash();
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 检测网络版本
     *
     * @param serverVersion 网络获取的版本信息
     */
    public void checkNetVersion(String serverVersion) {
        // An empty server version skips every comparison and goes to the splash.
        if (!"".equals(serverVersion)) {
            String localVersion = UpgradeUtil.getVersionName(this);
            int localCode = UpgradeUtil.getVersionCode(this);
            // serverCode comes from getNetVersionCode. Further down, a server code no greater than
            // localCode ends in the splash with no dialog.
            int serverCode = UpgradeUtil.getNetVersionCode(this, serverVersion);
            String[] serverParts = serverVersion.split("\\.");
            String[] localParts = localVersion.split("\\.");

            // More server segments than local ones force the dialog, whatever the values. For
            // example, server "2.1.0" against local "2.1" gives 3 > 2.
            if (serverParts.length > localParts.length) {// 此处假定升级版本不回出现比如a.b版本 升级版本为a.b.c
                upgradeDialog.showUpgrade(1, R.string.exitApp, R.string.force_content);
            } else if (serverParts.length > 2 && localParts.length > 2) {

                // Segments are compared in order, and the first one where the server is larger
                // decides. For example, "2.10.0" against "2.9.5": segment 0 returns 0, then
                // segment 1 gives "10" over "9" by length, so the forced dialog shows.
                if (!(serverCode <= localCode)) {
                    if (compareVersionPart(serverParts[0], localParts[0]) > 0) {
                        upgradeDialog.showUpgrade(1, R.string.exitApp, R.string.force_content);
                    } else if (compareVersionPart(serverParts[1], localParts[1]) > 0) {
                        upgradeDialog.showUpgrade(1, R.string.exitApp, R.string.force_content);
                    } else if (compareVersionPart(serverParts[2], localParts[2]) > 0) {
                        upgradeDialog.showUpgrade(1, R.string.exitApp, R.string.force_content);
                        upgradeDialog.showUpgrade(2, R.string.ignore_the_version, R.string.force_content);
                    } else if (serverParts.length > 3 && localParts.length > 3 && compareVersionPart(serverParts[3], localParts[3]) > 0) {
                        upgradeDialog.showUpgrade(1, R.string.exitApp, R.string.force_content);
                    } else {
                        // Reached when the code is higher but no segment is larger, for example
                        // when only a fourth segment is missing on one side.
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 100);
                        }
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 100);
                    }
                }


            } else {
                // Either version has fewer than three segments here, and the server has no more
                // than the local one, so the splash loads.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 100);
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 100);
            }
        }

    }

    /**
     * Compares two numeric version segments: the longer digit string is the higher, so "10" is
     * above "9"; equal lengths compare digit by digit.
     */
    static int compareVersionPart(String a, String b) {
        // Characters are compared without numeric parsing, so leading zeros count: "010" against
        // "9" returns 1. For equal lengths, compareTo gives the gap between the first differing
        // characters, so "3" against "5" returns -2.
        if (a.length() != b.length()) {
            return a.length() - b.length();
        }
        return a.compareTo(b);
    }

    /**
     * 升级弹框的回调
     */

    private CheckUpgradeDialog.CheckUpgradeListener dialogListener = new CheckUpgradeDialog.CheckUpgradeListener() {
        @Override
        public void onCancel() {
            // Sends the user to the home screen and then kills the process. Below that level,
            // restartPackage is used instead.
            if (Build.VERSION.SDK_INT > 7) {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                System.exit(0);
            } else {// android2.1
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }
        }

        // Declining goes on to the splash without downloading.
        @Override
        public void onNegativeClick() {
            // 此次版本不升级
            handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 100);
        }

        // The ordinary upgrade path checks the connection first. onPositiveSpecial downloads
        // directly with no network or downloading check.
        @Override
        public void onPositiveClick() {
            // 一般升级
            checkNetwork();
        }

        @Override
        public void onPositiveSpecial() {
            // 强制升级
            downloadApk();
        }
    };

    /**
     * Only connection types 0, 1 and -1 are handled. Any other value leaves the dialog state
     * unchanged.
     */
    public void checkNetwork() {
        if (downloadUrl != null) {
            int connectedType = NetWorkUtils.getConnectedType(this);
            if (connectedType == 0) {
                upgradeDialog.showUpgrade(3, R.string.exitApp, R.string.network);
            } else if (connectedType == 1) {
                if (!downloading) {
                    downloadApk();
                } else {
                    ToastUtil.showToast("正在下载...请稍后");
                }
            } else if (connectedType == -1) {
                ToastUtil.showToast(R.string.no_network);
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 100);
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH, 100);
            }
        }

    }


    /**
     * 下载新apk
     */
    private void downloadApk() {
        progressDialog = new DownloadProgressDialog(SplashActivity.this);
        // The dialog can't be closed by back or outside taps. Every dismissal, including those
        // after success or failure, runs the cancelDown listener registered below.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        final DownLoadUtil downLoadUtil = new DownLoadUtil();
        LogUtil.i(TAG, "downloadUrl:" + downloadUrl);
        downLoadUtil.downLoadByGet(downloadUrl, new OnCompletedDownloadListener() {

            @Override
            public void onProgress(int progress, int total, int checkCode) {
                // The cast to double avoids integer division, which would give 0 until completion.
                // For example, 512 of 2048 gives 25.
                int real_progress = (int) ( ((double)progress / (double)total )* 100);//实际进度
                if (progressDialog != null) {
                    progressDialog.setProgress(real_progress);
                }
            }

            @Override
            public void onFail(int code, Object message, int flagId) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtil.showToast(R.string.re_download);

                // Shows the upgrade dialog again so the user can retry.
                upgradeDialog.show();
                downloading = false;
            }

            @Override
            public void onSuccess(int code, Object data, int checkCode) {
                downloading = true;
                byte[] b = (byte[]) data;
                OutputStream out = null;
                // The whole body is held in memory as one byte array and written in a single call.
                String apkPath = getFilesDir().getPath() + APK_NAME;
                File file = new File(apkPath);
                try {
                    out = new FileOutputStream(file);
                    out.write(b);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignored) {
                        }
                    }
                    downloading = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showToast(R.string.re_download);
                    if (upgradeDialog != null) {
                        upgradeDialog.show();
                    }
                    // Returns before the install, so a partial file is never handed to installApp.
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // clearListener runs before dismiss so the dialog's callbacks no longer reach this
                // activity. The field is nulled, which the null checks above allow for.
                if (upgradeDialog != null && upgradeDialog.isShowing()) {
                    upgradeDialog.clearListener();
                    upgradeDialog.dismiss();
                    upgradeDialog = null;
                }

                // Installs from the app's files directory, then finishes the splash.
                UpgradeUtil.installApp(file, SplashActivity.this);

                finish();
                downloading = false;
            }
        }, 1006);

        // Registered after the download starts. Closing the progress dialog for any reason cancels
        // the transfer.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                downLoadUtil.cancelDown();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the countdown only when an ad is on screen and not finished. Removing first
        // leaves only one tick pending.
        if (skip != null && skip.getVisibility() == View.VISIBLE && countdown > 0) {
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message and runnable so that delayed MSG_NEXT, countdown ticks or
        // the MainActivity task never run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);

        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.clearListener();
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
    }

    /**
     * Counts cancelled results of any request code. The second one ends the activity.
     */
    private int activityResultCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The first cancellation shows a toast and reopens the unknown-sources settings page.
        if (resultCode == Activity.RESULT_CANCELED) {
            activityResultCount++;
            if (activityResultCount >= 2) {
                finish();
            } else {
                ToastUtil.showToast("请授权安装，否则App将无法更新");
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, REQUEST_INSTALL_CODE);
            }
        }
        // A RESULT_OK from the settings page resumes handleUpdate with the stored item.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_INSTALL_CODE) {
            if (upGradeItem != null) {
                handleUpdate(upGradeItem);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SETTINGS_CODE) {
            requestSplash();
        }
    }

    @OnClick({R.id.skip, R.id.advertising})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip:
                // Goes on immediately without waiting for the countdown.
                handler.sendEmptyMessageDelayed(MSG_NEXT, 10);
                break;
            case R.id.advertising:
                // Opens the ad page with its url and id, then closes the splash, but only when a
                // link was received.
                if (!h5Url.equals("")) {
                    startActivity(new Intent(getApplicationContext(), AdvertisingActivity.class).putExtra("url", h5Url).putExtra("id", adId));
                    finish();

                }
                break;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while paused. onResume re-posts the runnable 1 s later.
        handler.removeCallbacks(countdownRunnable);
    }
}
