package app.rpc.errors;

/**
 * Not final, unlike its sibling errors, so it can be subclassed; unchecked.
 */
public class RemoteError extends RuntimeException
{
    /**
     * Creates a new {@code RemoteError}
     *
     * @param message The textual message that describes this error.
     */
    public RemoteError(String message) {
        super(message);
    }
}
