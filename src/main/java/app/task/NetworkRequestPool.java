package app.task;

/**
 * The shared executor, reached for its network pool: shutdown stops the network requests that
 * are running and queued.
 */
public final class NetworkRequestPool {

    private NetworkRequestPool() {
    }

    public static TaskExecutor getInstance() {
        return ThreadPoolTaskExecutor.getInstance();
    }
}
