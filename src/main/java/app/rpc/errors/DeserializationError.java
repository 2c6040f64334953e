package app.rpc.errors;

/**
 * Unchecked, so callers are never forced to catch or declare it.
 */
public final class DeserializationError extends RuntimeException
{
    /**
     * Creates a new {@code DeserializationError}
     *
     * @param message The textual message that describes the error.
     */
    public DeserializationError(String message) {
        super(message);
    }
}
