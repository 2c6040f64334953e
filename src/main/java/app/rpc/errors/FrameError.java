package app.rpc.errors;

/**
 * Unchecked, so it propagates without any throws clause on callers.
 */
public final class FrameError extends RuntimeException
{
    /**
     * Creates a new {@code FrameError}
     *
     * @param message The textual message that describes the error.
     */
    public FrameError(String message) {
        super(message);
    }
}
