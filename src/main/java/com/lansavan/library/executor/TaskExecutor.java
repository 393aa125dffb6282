package com.lansavan.library.executor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one pool of background threads: work handed to execute runs off the main thread, and
 * a task that has not started yet can be cancelled. Delayed work goes to the same pool through
 * getScheduledExecutor.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ScheduledThreadPoolExecutor executor;
    private final Map<Runnable, Future<?>> pending = new ConcurrentHashMap<>();

    private TaskExecutor() {
        final AtomicInteger count = new AtomicInteger();
        executor = new ScheduledThreadPoolExecutor(Math.max(2, Runtime.getRuntime().availableProcessors()),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "TaskExecutor-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(final Runnable runnable) {
        FutureTask<Void> task = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    pending.remove(runnable);
                }
            }
        }, null);
        pending.put(runnable, task);
        executor.execute(task);
    }

    /**
     * Drops runnable if it is still waiting; one that is running is left to finish.
     */
    public void cancel(Runnable runnable) {
        Future<?> future = pending.remove(runnable);
        if (future != null) {
            future.cancel(false);
        }
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return executor;
    }
}
