package app.rpc.errors;

/**
 * Unchecked, so callers need neither catch nor declare it.
 */
public final class TransportError extends RuntimeException
{
    /**
     * Creates a new {@code TransportError}
     *
     * @param message The textual message that describes the error.
     */
    public TransportError(String message) {
        super(message);
    }
}
