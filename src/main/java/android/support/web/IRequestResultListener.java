/*
 * Receives each request's outcome as text, tagged with the ActionType that started it.
 */
package android.support.web;

public interface IRequestResultListener {
    void onNetWrong(String str);

    void onSuccess(String info, ActionType type);
    void onFail(String info, ActionType type);
    void onServerError(String errorInfo, ActionType type);

}
