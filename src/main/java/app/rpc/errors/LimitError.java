package app.rpc.errors;

/**
 * Unchecked, so it propagates without being declared by any method.
 */
public final class LimitError extends RuntimeException
{
    /**
     * Creates a new {@code LimitError}
     *
     * @param message The textual message that describes the error.
     */
    public LimitError(String message) {
        super(message);
    }
}
