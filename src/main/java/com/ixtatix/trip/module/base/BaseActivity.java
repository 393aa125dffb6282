package com.ixtatix.trip.module.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.dialog.LoadingProgressDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.widget.ToastUtil;
import android.view.View;

/**
 * Forwards each lifecycle callback to the presenter after the superclass runs; a presenter is
 * present only once setPresenter was called.
 */
public abstract class BaseActivity<T extends BasePresenter>
        extends AppCompatActivity
        implements View.OnClickListener, BaseView {

    /**
     * The data exists in saved state for subclass
     */
    protected Bundle savedState;

    protected T presenter;

    private LoadingProgressDialog loadingDialog;

    /**
     * Null until setPermissionListener is called; permission results arriving earlier are dropped.
     */
    private android.support.base.BaseActivity.PermissionResultListener permissionListener = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the checks run so subclasses can read restored state in checkData,
        // checkState and initViews.
        savedState = savedInstanceState;

        setContentView(getLayoutId());

        // The checks run in order and stop at the first false; initViews then never runs, leaving
        // the layout set but uninitialised and usually no presenter.
        if (checkData() && checkState()) {

            if (checkRequirements()) {
                initViews();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Module services registered with the service manager are found by name, as in
     * android.support.base.BaseActivity; other names go to the platform.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        com.thethird.rentaller.framework.service.IServiceManager manager = com.thethird.rentaller.framework.service.ServiceProvider.getServiceProvider().getServiceManager();
        Object service = manager == null ? null : manager.getService(name);
        return service != null ? service : super.getSystemService(name);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null) {
            presenter.onRestart();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown runs after the activity's; it cancels the presenter's tagged HTTP
        // requests.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }


    /**
     * Layout resource id
     * R.layout.activity_abc
     *
     * @return The resource id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Override this to check the activity critical data
     * By default it runs the first hooks of the other templates (intent data, params, presenter).
     *
     * @return a boolean indicate the check result
     */
    protected boolean checkData() {
        return initIntentData() && initParams() && initPresenter();
    }

    /**
     * Override this to check activity state
     * Usually access intent extras of the activity to ensure all states are valid
     *
     * @return a boolean indicate the check result
     * @see android.app.Activity#getIntent()
     */
    protected boolean checkState() {
        return true;
    }

    /**
     * Override this to check activity requirements
     * Requirements can be permission, feature support, env..
     *
     * @return a boolean indicate the check result
     */
    protected boolean checkRequirements() {
        return true;
    }

    /**
     * Override this to initialize views and properties of the activity
     * By default it runs the view hooks of the other templates in order, stopping at the first
     * false, then initData, fillViews and loadData.
     */
    protected void initViews() {
        if (initView() && initListeners() && initListener() && setListener() && setupViews()) {
            initData();
            fillViews();
            loadData();
        }
    }

    protected boolean initIntentData() {
        return true;
    }

    protected boolean initParams() {
        return true;
    }

    protected boolean initPresenter() {
        return true;
    }

    protected boolean initView() {
        return true;
    }

    protected boolean initListeners() {
        return true;
    }

    protected boolean initListener() {
        return true;
    }

    protected boolean setListener() {
        return true;
    }

    protected boolean setupViews() {
        return true;
    }

    protected void initData() {
    }

    protected void fillViews() {
    }

    protected void loadData() {
    }

    /**
     * A null array is skipped, but every element must be non-null.
     */
    protected void setClickListeners(View... views) {
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void setOnClickListeners(View... views) {
        setClickListeners(views);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Must be given a non-null presenter; its onCreate fires here, not from the activity's
     * onCreate.
     */
    protected void setPresenter(T presenter) {
        this.presenter = presenter;
        presenter.onCreate();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(resId);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showDefaultLoading() {
        showLoadingMessage("加载中");
    }

    public void showLoading() {
        showDefaultLoading();
    }

    public void showLoadingDialog() {
        showDefaultLoading();
    }

    public void showWaitingDialog() {
        showDefaultLoading();
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog("加载中", cancelable);
    }

    public void showLoadingMessage(int resId) {
        showLoadingMessage(getString(resId));
    }

    public void showLoadingMessage(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * One dialog is created lazily and reused; cancelable is reapplied on every call.
     */
    public void showLoadingDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.showWithMsg(message);
    }

    public void dismissLoading() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }

    /**
     * 检查权限是否授权
     *
     * @param permissions 权限
     * @return 是否授权
     */
    public boolean hasPermissions(@NonNull String[] permissions) {
        for (String permission : permissions) {
            // Returns false on the first denial and true for an empty array.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any single denial or an empty grantResults reports denied once and returns; granted is
        // reported only when results exist and none is denied.
        if (grantResults.length == 0) {
            if (permissionListener != null) {
                permissionListener.onPermissionDenied(requestCode);
            }
            return;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                if (permissionListener != null) {
                    permissionListener.onPermissionDenied(requestCode);
                }
                return;
            }
        }

        if (permissionListener != null) {
            permissionListener.onPermissionGranted(requestCode);
        }
    }

    /**
     * 设置回调
     *
     * @param listener 权限请求结果回调
     */
    public void setPermissionListener(android.support.base.BaseActivity.PermissionResultListener listener) {
        this.permissionListener = listener;
    }
}
