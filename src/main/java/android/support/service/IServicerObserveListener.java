package android.support.service;

import android.support.web.ActionType;

/**
 * A screen's side of a service: the reply data for the request type, or a message ready to show.
 */
public interface IServicerObserveListener {

    void onSuccess(Object data, ActionType type);

    void onFailure(String msg, ActionType type);
}
