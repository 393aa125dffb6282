/*
 * Base for fragments driven by a presenter. onCreateView inflates the layout, then runs checkData,
 * checkState and checkRequirements in that order, and calls initViews only when all three return
 * true. Each lifecycle callback is forwarded to the presenter once setPresenter has stored it. The
 * loading, light, sound and car-control dialogs are each built against the host activity on first
 * show and reused afterwards.
 */
package com.ixtatix.trip.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.dialog.CarControlDialog;
import android.support.dialog.FindCarByLightDialog;
import android.support.dialog.FindCarBySoundDialog;
import android.support.dialog.LoadingProgressDialog;
import android.support.v4.app.Fragment;
import android.support.widget.ToastUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment2<T extends BasePresenter>
        extends Fragment
        implements View.OnClickListener, BaseView {

    /**
     * Filled in onAttach and null until the fragment is attached.
     */
    protected Activity activity;
    protected Context context;
    protected View rootView;
    protected T presenter;

    private LoadingProgressDialog loadingDialog;

    private FindCarByLightDialog lightDialog;

    private FindCarBySoundDialog soundDialog;

    private CarControlDialog controlDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Takes the context from getContext rather than the argument, and the activity from
        // getActivity.
        this.context = getContext();
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container. The view is returned even when a check
        // below fails; only initViews is then skipped.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // The && chain short-circuits, so a false checkData skips both checkState and
        // checkRequirements.
        if (checkData(savedInstanceState)
                && checkState(savedInstanceState)
                && checkRequirements(savedInstanceState)) {

            initViews(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a loading dialog that is still showing before the fragment and its presenter are
        // torn down.
        dismissLoading();
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Check fragment critical data
     * @param params The saved instance state
     * @return return true if data is valid, or false
     */
    protected abstract boolean checkData(Bundle params);

    /**
     * Check fragment state
     * @param params The saved instance state
     * @return return true if state is valid, or false
     */
    protected abstract boolean checkState(Bundle params);

    /**
     *
     * @param params The saved instance state
     * @return return true if all check pass, or false
     */
    protected abstract boolean checkRequirements(Bundle params);

    /**
     * Initialize view
     * @param params The saved instance state
     */
    protected abstract void initViews(Bundle params);

    protected void setClickListeners(View... views) {
        // A null varargs array is ignored. Each listed view reports clicks to this fragment's
        // onClick.
        if (views != null) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Calls onCreate on the presenter at once, so the argument must not be null. Lifecycle
     * forwarding reaches only the callbacks that run after this call.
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

    public void showLoadingMessage(int resId) {
        showLoadingMessage(getString(resId));
    }

    public void showLoadingMessage(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * Only the first call creates the dialog. Later calls reuse it and update just the cancelable
     * flag and the message.
     */
    public void showLoadingDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(getActivity());
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.showWithMsg(message);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLightFindCar() {
        if (lightDialog == null) {
            lightDialog = new FindCarByLightDialog(getActivity());
        }
        lightDialog.show();
    }

    /**
     * Does nothing until showLightFindCar has created the dialog.
     */
    public void dismissLightFindCar() {
        if (lightDialog != null) {
            lightDialog.dismiss();
        }
    }

    public void showSoundFindCar() {
        if (soundDialog == null) {
            soundDialog = new FindCarBySoundDialog(getActivity());
        }
        soundDialog.show();
    }

    public void dismissSoundFindCar() {
        if (soundDialog != null) {
            soundDialog.dismiss();
        }
    }

    /**
     * Built as non-cancelable on first use. Later calls reuse it with the new message.
     */
    public void showCarControl(String msg) {
        if (controlDialog == null) {
            controlDialog = new CarControlDialog(getActivity());
            controlDialog.setCancelable(false);
        }
        controlDialog.show(msg);
    }

    /**
     * Passes seconds, msg and res to dismissDelay unchanged. Does nothing if showCarControl was
     * never called.
     */
    public void dismissCarControlDelay(long  seconds, String msg, int res) {
        if (controlDialog != null) {
            controlDialog.dismissDelay(seconds, msg, res);
        }
    }
}
