/*
 * Has no pool of its own: it returns the very executor held by TaskExecutor's singleton, so work
 * sent through either class runs on the same threads.
 */
package com.lansavan.library.executor;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Another name for TaskExecutor's pool.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return TaskExecutor.getInstance().getScheduledExecutor();
    }
}
