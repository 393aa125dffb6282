package android.support.widget;

import android.os.Handler;
import android.os.Looper;
import android.support.base.BaseApp;
import android.widget.Toast;

/**
 * Shows short messages over the application context from any thread; a new message replaces
 * the one showing instead of queueing up behind it.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        show(BaseApp.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApp.getAppContext(), msg, duration);
        toast.show();
    }
}
