/*
 * Base screen that subclasses inherit for analytics, fragment hosting, service lookup, permission
 * callbacks and progress UI. The lifecycle callbacks report page start and end to MobclickAgent
 * and signal app start to PushAgent. The fragment helpers place fragments into R.id.container.
 * Permission results go to PermissionManager first, then to one listener. The Bluetooth and
 * loading dialogs are built lazily, reused, and dismissed in onDestroy before the superclass
 * teardown.
 */
package android.support.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.dialog.LoadingProgressDialog;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.widget.ToastUtil;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixtatix.trip.R;
import com.lansavan.library.permission.PermissionManager;
import com.thethird.rentaller.framework.service.IServiceManager;
import com.thethird.rentaller.framework.service.ServiceProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import net.lemonsoft.lemonbubble.LemonBubble;

public class BaseActivity extends AppCompatActivity {
    /**
     * Private and final, so every subclass reports under this same page name in onResume and
     * onPause.
     */
    private final String mPageName = "BaseActivity";

    private LoadingProgressDialog loadingProgressDialog;
    private ProgressDialog dialog;

    /**
     * Written by addPermissionResultListener and keyed by listener, so adding the same listener
     * again replaces its id.
     */
    private Map<PermissionResultListener, Integer> mPermissionMap = new HashMap<>();
    /**
     * Holds a single listener: a later setPermissionResultListener replaces the previous one, and
     * that listener receives results for every request code.
     */
    private PermissionResultListener mPermissionResultListener = null;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off the library's automatic per-activity duration tracking, which leaves the
        // manual onPageStart and onPageEnd pair in onResume and onPause as the page records.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        PushAgent.getInstance(getApplicationContext()).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Adds on top of whatever is already in R.id.container and records a back-stack entry, so Back
     * removes it again. Only the first vararg is read. onAddSubFragment(f, true) uses
     * commitAllowingStateLoss, which does not throw after state is saved but may lose the change
     * on restore. onAddSubFragment(f), or a false flag, uses commit, which throws
     * IllegalStateException once onSaveInstanceState has run.
     */
    protected void onAddSubFragment(BaseFragment fragment,
                                    boolean... isAvoidSlide) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment).addToBackStack(null);
        if (isAvoidSlide != null && isAvoidSlide.length > 0
                && isAvoidSlide[0]) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    /**
     * Uses the same commit choice as onAddSubFragment but records no back-stack entry, so Back
     * does not undo the add.
     */
    protected void addSubFragmentWithoutBackStack(BaseFragment fragment,
                                     boolean... isAvoidSlide) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment);
        if (isAvoidSlide != null && isAvoidSlide.length > 0
                && isAvoidSlide[0]) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    /**
     * Adds the new fragment and removes the old one in one transaction with no back-stack entry,
     * so both changes apply together and Back cannot bring oldFragment back.
     */
    protected void onReplaceFragment(BaseFragment fragment,
                                     BaseFragment oldFragment, boolean... isAvoidSlide) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment).remove(oldFragment);
        if (isAvoidSlide != null && isAvoidSlide.length > 0
                && isAvoidSlide[0]) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    /**
     * Names known to the service manager shadow platform services: a non-null getService result
     * wins, and a null manager or a null result falls back to the normal Context lookup.
     */
    @Override
    public Object getSystemService(String name) {
        IServiceManager serviceManager = ServiceProvider.getServiceProvider().getServiceManager();
        if (serviceManager != null) {
            Object object = serviceManager.getService(name);
            if (object != null) {
                return object;
            }
        }
        return super.getSystemService(name);
    }

    /**
     * Stops at the first denied permission. Example: camera granted and location denied gives
     * false. An empty array skips the loop and gives true.
     */
    public boolean checkPermissions(String[] permissions) {
        boolean isPass = true;
        for (String permission : permissions) {
            int check = ContextCompat.checkSelfPermission(this, permission);
            if (check == PackageManager.PERMISSION_DENIED) {
                isPass = false;
                break;
            }
        }
        return isPass;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry is enough to report onPermissionDenied with the request code and
        // return, so granted is sent only when no entry is denied. An empty grantResults array
        // skips the loop and reaches the granted call.
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                if (mPermissionResultListener != null) {
                    mPermissionResultListener.onPermissionDenied(requestCode);
                }
                return;
            }
        }
        if (mPermissionResultListener != null) {
            mPermissionResultListener.onPermissionGranted(requestCode);
        }

    }

    public void setPermissionResultListener(PermissionResultListener listener) {
        mPermissionResultListener = listener;
    }

    public void addPermissionResultListener(PermissionResultListener listener, int id) {
        mPermissionMap.put(listener, id);
    }

    public interface PermissionResultListener {
        void onPermissionGranted(int id);

        void onPermissionDenied(int id);
    }

    public void dismissLoading() {
        LemonBubble.hide();
    }

    public void dismissErrorLoading(String msg) {
        LemonBubble.hide();
        LemonBubble.showError(this, msg, 2000);
    }

    public void dismissRightLoading(String msg) {
        LemonBubble.hide();
        LemonBubble.showRight(this, msg, 2000);
    }

    public void showLoading(String msg) {
        LemonBubble.showRoundProgress(this, msg);
    }

    public void showLoading() {
        LemonBubble.hide();
        LemonBubble.showRoundProgress(this, "加载中...");
    }


    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so they do not outlive the activity's
        // window.
        dismissBluetoothDialog();
        dismissLoadingProgress();
        super.onDestroy();
        LemonBubble.hide();
    }

    /**
     * The first call builds the dialog; later calls only change its message. Show is skipped while
     * the dialog is visible, so repeated calls update the text in place.
     */
    public void showBluetoothDialog(String content) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
        }
        dialog.setMessage(content);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissBluetoothDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hideSoftInput() {
        if (this.getCurrentFocus() == null) {
            return;
        }

        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            // This goes through this class's getSystemService, so any object the service manager
            // returns for this name must be an InputMethodManager or the cast throws.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(
                        focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showSoftInput(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showLoadingProgress(boolean canCancel) {
        showLoadingProgress("加载中", canCancel);
    }

    public void showLoadingProgress(int msgId) {
        showLoadingProgress(getString(msgId));
    }

    public void showLoadingProgress(String msg) {
        showLoadingProgress(msg, true);
    }

    /**
     * The dialog is created once, but cancelability is set on every call, so a cancelable show
     * after a non-cancelable one makes the same dialog cancelable again.
     */
    public void showLoadingProgress(String msg, boolean canCancel) {
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog(this);
        }
        loadingProgressDialog.setCancelable(canCancel);
        loadingProgressDialog.showWithMsg(msg);
    }

    public void dismissLoadingProgress() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showToast(int rId) {
        ToastUtil.showToast(rId);
    }
}
