/*
 * Fragment base that adds loading and toast helpers to the inherited service lookup. Loading uses
 * one LoadingProgressDialog per attachment: onDetach dismisses it and drops the reference, so the
 * next show builds a new one against the activity present then. Unlike the activity versions, the
 * error and success endings only show a toast with the message.
 */
package android.support.base;

import android.content.Context;
import android.support.dialog.LoadingProgressDialog;
import android.support.widget.ToastUtil;

import com.thethird.rentaller.framework.service.IServiceManager;
import com.thethird.rentaller.framework.service.ServiceProvider;

public abstract class BaseFragment extends SupFragment {
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        disMissLoadingProgress();
        // Cleared so that a later attach does not reuse a dialog built for the previous activity.
        loadingProgressDialog = null;
        super.onDetach();
        mContext = null;
    }

    protected void popBackStack() {
        // getActivity() is null while the fragment is detached, so calling this then throws
        // NullPointerException.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public Object getSystemService(String name) {
        IServiceManager serviceManager = ServiceProvider.getServiceProvider().getServiceManager();
        if (serviceManager != null) {
            Object object = serviceManager.getService(name);
            if (object != null) {
                return object;
            }
        }
        // Falls back to the host activity's lookup. When the host is a BaseActivity, its service
        // manager is asked a second time before the platform.
        return getActivity().getSystemService(name);
    }

    public void dismissLoading() {
        disMissLoadingProgress();
    }

    public void dismissErrorLoading(String msg) {
        disMissLoadingProgress();
        ToastUtil.showToast(msg);
    }

    public void dismissRightLoading(String msg) {
        disMissLoadingProgress();
        ToastUtil.showToast(msg);
    }

    public void showLoading(String msg) {
        showLoadingProgress(msg);
    }

    public void showLoading() {
        showLoadingProgress("加载中");
    }

    private void showLoadingProgress(String msg) {
        showLoadingProgress(msg, true);
    }

    /**
     * Built against the activity present on first use and reused until the fragment detaches.
     */
    private void showLoadingProgress(String msg, boolean canCancel) {
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog(getActivity());
        }
        loadingProgressDialog.setCancelable(canCancel);
        loadingProgressDialog.showWithMsg(msg);
    }

    private void disMissLoadingProgress() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }
}
