package tasks;

import app.task.TaskExecutor;

/**
 * Work that TaskScheduler runs off the main thread: a Job, the queue (executor pool) it runs in
 * and its priority.
 */
public interface BackgroundTask extends TaskExecutor {

    /**
     * Runs runInBackground on a pool thread, then onPostExecute on the main thread.
     */
    abstract class Job extends TaskExecutor.Task {
    }

    enum Queue {
        NETWORK(TaskExecutor.ExecutorPool.NETWORK),
        GENERAL(TaskExecutor.ExecutorPool.GENERAL),
        USER(TaskExecutor.ExecutorPool.USER),
        DELAY_USER(TaskExecutor.ExecutorPool.DELAY_USER);

        private final TaskExecutor.ExecutorPool pool;

        Queue(TaskExecutor.ExecutorPool pool) {
            this.pool = pool;
        }

        public TaskExecutor.ExecutorPool getPool() {
            return pool;
        }
    }
}
