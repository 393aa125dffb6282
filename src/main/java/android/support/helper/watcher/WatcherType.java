/*
 * Selects which button-state rule EditTextWatcher applies on a text change.
 */
package android.support.helper.watcher;

public enum  WatcherType {
    _REGISTER_, //注册页面点击按钮逻辑
    _VALIDATE_, //验证码页面点击按钮逻辑

}
