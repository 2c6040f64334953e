package app.rpc.errors;

/**
 * Unchecked, so it can be thrown without a throws clause.
 */
public final class ProtocolError extends RuntimeException
{
    /**
     * Creates a new {@code ProtocolError}
     *
     * @param message The textual message that describes the error.
     */
    public ProtocolError(String message) {
        super(message);
    }
}
