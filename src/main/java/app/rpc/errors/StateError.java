package app.rpc.errors;

/**
 * Unchecked, so throwing it requires no throws declaration on methods.
 */
public final class StateError extends RuntimeException
{
    /**
     * Creates a new {@code StateError}
     *
     * @param message The textual message that describes the error.
     */
    public StateError(String message) {
        super(message);
    }
}
