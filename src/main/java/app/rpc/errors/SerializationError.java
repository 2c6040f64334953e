package app.rpc.errors;

/**
 * Unchecked exception; throwing methods need not declare it in throws.
 */
public final class SerializationError extends RuntimeException
{
    /**
     * Creates a new {@code SerializationError}
     *
     * @param message The textual message that describes the error.
     */
    public SerializationError(String message) {
        super(message);
    }
}
