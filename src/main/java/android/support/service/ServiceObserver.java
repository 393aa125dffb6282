package android.support.service;

import android.support.web.ActionType;

/**
 * Hands a service's results on to the screen that listens to it; with no listener they are
 * dropped.
 */
public class ServiceObserver {

    private IServicerObserveListener listener;

    public ServiceObserver() {
    }

    public void setObserverListener(IServicerObserveListener listener) {
        this.listener = listener;
    }

    public void observerSucc(String data, ActionType type) {
        if (listener != null) {
            listener.onSuccess(data, type);
        }
    }

    public void observerFailure(String msg, ActionType type) {
        if (listener != null) {
            listener.onFailure(msg, type);
        }
    }
}
