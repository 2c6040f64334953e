package app.rpc.errors;

/**
 * Unchecked exception; methods may throw it without declaring it at all.
 */
public final class UnknownError extends RuntimeException
{
    /**
     * Creates a new {@code UnknownError}
     *
     * @param message The textual message that describes the error.
     */
    public UnknownError(String message) {
        super(message);
    }
}
