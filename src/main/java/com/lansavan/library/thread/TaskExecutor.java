/*
 * Singleton that hands out the scheduled executor of com.lansavan.library.executor.TaskExecutor,
 * looked up again on every call instead of kept in a field.
 */
package com.lansavan.library.thread;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Another name for com.lansavan.library.executor.TaskExecutor's pool.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return com.lansavan.library.executor.TaskExecutor.getInstance().getScheduledExecutor();
    }
}
