/*
 * Submits a BackgroundTask.Job to the shared ThreadPoolTaskExecutor, passing its priority through
 * and returning the executor's Future.
 */
package tasks;

import java.util.concurrent.Future;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

/**
 * Hands background jobs to the app's one task executor.
 */
public final class TaskScheduler {
    private static final TaskScheduler instance = new TaskScheduler();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return instance;
    }

    public Future submit(BackgroundTask.Job job, BackgroundTask.Queue queue, TaskExecutor.Priority priority) {
        // The queue only selects the pool; for example, Queue.GENERAL runs on
        // ExecutorPool.GENERAL.
        return ThreadPoolTaskExecutor.getInstance().executeTask(job, queue.getPool(), priority);
    }
}
