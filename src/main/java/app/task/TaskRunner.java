package app.task;

/**
 * Another name for TaskExecutor; ThreadPoolTaskExecutor's one instance is both.
 */
public interface TaskRunner extends TaskExecutor {
}
