/*
 * Collects tasks in a lazily created list so they can be handed to the shared TaskExecutor
 * together and later cancelled as a group. Every method locks on the queue itself.
 */
package com.lansavan.library.task;

import com.lansavan.library.executor.TaskExecutor;
import com.lansavan.library.task.base.Task;

import java.util.LinkedList;
import java.util.List;

/**
 * 任务队列类
 * 可取消队列中的全部任务
 */
public class TaskQueue {
    private List<Task> tasks;

    public synchronized void add(Task task) {
        if (tasks == null) {
            tasks = new LinkedList<>();
        }

        tasks.add(task);
    }

    /**
     * Hands every task of the queue to the executor.
     */
    public synchronized void runAll() {
        // The tasks stay in the list, so calling runAll twice submits each task again.
        if (tasks != null) {
            for (Task task : tasks) {
                TaskExecutor.getInstance().execute(task);
            }
        }
    }

    public synchronized void cancelAll() {
        if (tasks == null || tasks.isEmpty()) {
            return;
        } else {
            for (Task task : tasks) {
                // Only removable tasks are cancelled. Every task is dropped from the list, so
                // non-removable tasks keep running but are no longer tracked.
                if (task.isRemovable()) {
                    TaskExecutor.getInstance().cancel(task);
                }
            }
            tasks.clear();
        }
    }
}
