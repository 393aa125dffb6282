/*
 * A Runnable whose run() calls execute(). isRemovable() decides whether TaskQueue.cancelAll
 * cancels the task.
 */
package com.lansavan.library.task.base;

/**
 * 任务抽象类
 */
public abstract class Task implements Runnable {
    @Override
    public void run() {
        execute();
    }

    public abstract void execute();

    public abstract boolean isRemovable();
}
