package app.rpc.errors;

/**
 * Unchecked exception; throwing methods need no throws declaration for it.
 */
public final class MessageError extends RuntimeException
{
    /**
     * Creates a new {@code MessageError}
     *
     * @param message The textual message that describes the error.
     */
    public MessageError(String message) {
        super(message);
    }
}
