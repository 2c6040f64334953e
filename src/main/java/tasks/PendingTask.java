package tasks;

/**
 * An action kept for later, run by execute.
 */
public interface PendingTask {
    void execute();
}
