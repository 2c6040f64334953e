package app.rpc.errors;

/**
 * Unchecked exception; it passes through methods without a throws clause.
 */
public final class FieldError extends RuntimeException
{
    /**
     * Creates a new {@code FieldError}
     *
     * @param message The textual message that describes the error.
     */
    public FieldError(String message) {
        super(message);
    }
}
