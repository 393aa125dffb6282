package android.support.helper;

import com.lansavan.library.executor.TaskExecutor;

/**
 * Runs work on TaskExecutor's background pool.
 */
public class ThreadHelper {

    public static void excuteThread(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }
}
