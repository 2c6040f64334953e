package app.rpc.errors;

/**
 * Unchecked exception for a job that could not be loaded, locally or from the server.
 */
public final class JobLoadError extends RuntimeException
{
    /**
     * Creates a new {@code JobLoadError}
     *
     * @param message The textual message that describes the error.
     */
    public JobLoadError(String message) {
        super(message);
    }
}
