/*
 * Checks and requests runtime permissions and the per-app "install unknown apps" permission
 * through one lazily created instance. requestPermissions and requestInstallPermission answer at
 * once when nothing has to be asked. Otherwise they store the callback in callbacks under its
 * request code and start the system request. The host Activity must forward its
 * onRequestPermissionsResult and onActivityResult calls here; those methods look up the callback,
 * invoke it and remove it. Callbacks are keyed only by request code, so a second pending request
 * with the same code replaces the first callback.
 */
package com.lansavan.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限管理类
 * 判断当前android版本的权限
 */
public class PermissionManager {
    /**
     * This is a marker name, not a manifest permission. It is the single entry of the array passed
     * to callbacks for install-permission outcomes.
     */
    public static final String PACKAGE_INSTALL = "package_install";
    private static PermissionManager instance;
    // 权限请求回调
    private HashMap<Integer, PermissionCallback> callbacks = new HashMap<>();
    // 安装权限请求时保存的应用上下文，用于返回时重新检查权限
    private Context installContext;
    /**
     * onGranted and onDenied are called at most once for each stored request, because the entry is
     * removed after it is answered.
     */
    public interface PermissionCallback {
        // 授权成功
        void onGranted(String[] permissions, int requestCode);
        // 拒绝授权
        void onDenied(String[] permissions, int requestCode);
    }

    /**
     * 获取PermissionManager实例
     *
     * @return PermissionManager
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 无法直接访问
     */
    private PermissionManager() {
    }

    /**
     * 判断是否有某项权限
     *
     * @param permission 权限名称
     * @return int
     */
    public int checkPermission(Context context, String permission) {
        // The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * 判断是否有某项权限
     *
     * @param permissions 权限名称
     * @return int
     */
    public int checkPermissions(Context context, String[] permissions) {
        // Returns the result of the first permission that is not granted. A null or empty array
        // counts as granted.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                int result = checkPermission(context, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return result;
                }
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否有未知安全源安装应用权限
     */
    public boolean canInstallPackages(Context context) {
        boolean result = true;
        // Below API 26 there is no per-app install check, so true is reported.
        if (Build.VERSION.SDK_INT >= 26) {
            result = context.getPackageManager().canRequestPackageInstalls();
        }

        return result;
    }

    /**
     * 申请权限
     *
     * @param permissions 权限列表
     * @param requestCode 请求码
     * @param callback    请求接口
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        // On these inputs nothing happens and no callback is invoked.
        if (activity == null || activity.isFinishing() || callback == null) {
            return;
        }
        // Before Android M, permissions are fixed at install time, so they are only checked and no
        // dialog is shown. An empty array leaves result at GRANTED and reports onGranted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int result = PackageManager.PERMISSION_GRANTED;
            for (String permission : permissions) {
                result = getInstance().checkPermission(activity, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(permissions, requestCode);
                    break;
                }
            }
            if (result == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted(permissions, requestCode);
            }
            return;
        }

        // Only the permissions not yet granted are requested. The later system result therefore
        // carries this subset, not the caller's full array.
        List<String> requiredPermission = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = (getInstance().checkPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                requiredPermission.add(permissions[i]);
            }
        }

        if (!requiredPermission.isEmpty()) {
            // The callback is stored before the request starts so that onRequestPermissionsResult
            // can find it by requestCode.
            callbacks.put(requestCode, callback);
            // 申请权限
            ActivityCompat.requestPermissions(activity, requiredPermission.toArray(new String[requiredPermission.size()]), requestCode);
        } else {
            // Everything is already granted, so the caller's original array is reported at once
            // and nothing is stored.
            callback.onGranted(permissions, requestCode);
        }
    }

    /**
     * 是否需要向用户解释为什么需要这个权限
     */
    public boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 申请安装权限
     *
     * @param requestCode 请求码
     * @param callback    回调接口
     */
    public void requestInstallPermission(Activity activity, int requestCode, PermissionCallback callback) {
        if (activity == null || activity.isFinishing() || callback == null) {
            return;
        }

        // Below Android O this permission does not exist, so it is reported as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onGranted(new String[]{PACKAGE_INSTALL}, requestCode);
            return;
        }

        if (canInstallPackages(activity)) {
            callback.onGranted(new String[]{PACKAGE_INSTALL}, requestCode);
        } else {
            callbacks.put(requestCode, callback);
            // The application context is kept rather than the Activity, so that onActivityResult
            // can recheck the real setting later.
            installContext = activity.getApplicationContext();
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            // The settings screen returns to this Activity's onActivityResult under requestCode,
            // and that call must be passed on to onActivityResult(requestCode, resultCode) here.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 通用请求回调
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 请求结果数组
     */
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty or mismatched arrays skip the callback. The system delivers empty arrays, for
        // example, when the request is interrupted.
        if (permissions.length != 0 && grantResults.length != 0 && permissions.length == grantResults.length
                && callbacks != null && callbacks.containsKey(requestCode)) {
            PermissionCallback callback = callbacks.get(requestCode);
            boolean result = true;

            // All entries must be granted. The loop stops at the first denial, so one denied
            // permission out of three reports onDenied for all of them.
            for (int i = 0; i < grantResults.length; i++) {
                result = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    break;
                }
            }

            if (result) {
                callback.onGranted(permissions, requestCode);
            } else {
                callback.onDenied(permissions, requestCode);
            }
        }

        // The entry is removed even when the callback was skipped above. In that case the caller
        // is never told the outcome.
        if (callbacks != null && callbacks.containsKey(requestCode)) {
            callbacks.remove(requestCode);
        }
    }

    /**
     * The actual install permission state is rechecked when known; otherwise RESULT_OK counts as
     * granted and any other result as denied. Codes with no registered callback are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            // When installContext is set, the live setting decides the result and resultCode is
            // ignored.
            if (installContext != null ? canInstallPackages(installContext) : resultCode == Activity.RESULT_OK) {
                callback.onGranted(new String[]{PACKAGE_INSTALL}, requestCode);
            } else {
                callback.onDenied(new String[]{PACKAGE_INSTALL}, requestCode);
            }

            if (callbacks != null && callbacks.containsKey(requestCode)) {
                callbacks.remove(requestCode);
            }
        }
    }
}
