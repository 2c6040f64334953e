package app.rpc.errors;

/**
 * Unchecked exception; callers are not forced to catch or declare it.
 */
public final class ConnectionError extends RuntimeException
{
    /**
     * Creates a new {@code ConnectionError}
     *
     * @param message The textual message that describes the error.
     */
    public ConnectionError(String message) {
        super(message);
    }
}
