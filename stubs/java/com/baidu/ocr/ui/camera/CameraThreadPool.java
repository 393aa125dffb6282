// Stand-in for the Baidu OCR UI module's CameraThreadPool (com.baidu.ocr.ui.camera): one background thread for
// saving pictures.
package com.baidu.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraThreadPool {
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** The stand-in runs no auto-focus timer, so there is nothing to cancel. */
    public static void cancelAutoFocusTimer() {
    }
}
