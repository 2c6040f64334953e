package tasks;

/**
 * A sync to run on a handler, with the reason it was asked for.
 */
public abstract class SyncRequest implements Runnable {
    private final String reason;

    protected SyncRequest(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
