package android.support.utils;

/**
 * Instance form of android.support.widget.ToastUtil for the screens that call it through
 * getInstance().
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        android.support.widget.ToastUtil.showToast(msg);
    }
}
