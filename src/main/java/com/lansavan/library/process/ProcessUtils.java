/*
 * Finds the name of the current process. It first matches the process id against ActivityManager's
 * running-process list. If that gives nothing, it reads /proc/<pid>/cmdline. It returns an empty
 * string when context is null or both ways fail.
 */
package com.lansavan.library.process;

import android.app.ActivityManager;
import android.content.Context;

import java.io.FileInputStream;
import java.util.List;

public class ProcessUtils {
    /**
     * 获取进程名称
     *
     * @return 当前进程名
     */
    public String getProcessName(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        // The whole lookup, including the file read, is skipped when context is null.
        if (context != null && pid > 0) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
                if (runningApps != null) {
                    //try get names with Android Function
                    ActivityManager.RunningAppProcessInfo finalApp = null;
                    try {
                        // The first entry whose pid matches is used. Any exception while scanning
                        // only moves the lookup on to the file.
                        for (ActivityManager.RunningAppProcessInfo app : runningApps) {
                            if (app.pid == pid) {
                                finalApp = app;
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (finalApp != null) {
                        return finalApp.processName;
                    }
                }
            }
            //try by file
            byte[] temps = new byte[128];
            FileInputStream is = null;
            try {
                is = new FileInputStream("/proc/" + pid + "/cmdline");
                // At most 128 bytes are read, so a longer name is cut off there.
                int len = is.read(temps);
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        // cmdline separates arguments with NUL bytes. The name ends at the first
                        // byte that is 0 or outside 1–128, which also stops on any non-ASCII byte.
                        // For example, "com.app:push\0..." gives "com.app:push".
                        if ((temps[i] & 0xff) > 128 || temps[i] <= 0) {
                            len = i;
                            break;
                        }
                    }
                    // The bytes are decoded with the platform default charset.
                    processName = new String(temps, 0, len);
                }
            } catch (Exception e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return processName;
    }
}
