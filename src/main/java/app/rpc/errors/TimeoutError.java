package app.rpc.errors;

/**
 * Unchecked, so it can escape methods without a throws clause.
 */
public final class TimeoutError extends RuntimeException
{
    /**
     * Creates a new {@code TimeoutError}
     *
     * @param message The textual message that describes the error.
     */
    public TimeoutError(String message) {
        super(message);
    }
}
