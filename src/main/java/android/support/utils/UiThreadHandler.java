package android.support.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, whatever thread makes it.
 */
public class UiThreadHandler extends Handler {

    public UiThreadHandler() {
        super(Looper.getMainLooper());
    }
}
