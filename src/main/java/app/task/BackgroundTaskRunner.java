package app.task;

/**
 * The shared executor that screens hand their background tasks to.
 */
public final class BackgroundTaskRunner {

    private BackgroundTaskRunner() {
    }

    public static TaskRunner getInstance() {
        return ThreadPoolTaskExecutor.getInstance();
    }
}
