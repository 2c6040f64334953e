package app.rpc.errors;

/**
 * Unchecked despite its name; it needs no throws clause anywhere.
 */
public final class IoFailure extends RuntimeException
{
    /**
     * Creates a new {@code IoFailure}
     *
     * @param message The textual message that describes the error.
     */
    public IoFailure(String message) {
        super(message);
    }
}
