package tasks;

/**
 * An action kept for later, run by execute; posted as a Runnable, it does nothing once cancelled.
 */
public abstract class PendingTask implements Runnable {
    private volatile boolean cancelled;

    public abstract void execute();

    public void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        if (!cancelled) {
            execute();
        }
    }
}
