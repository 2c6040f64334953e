package app.rpc.errors;

/**
 * Unchecked exception; callers need neither catch nor declare it explicitly.
 */
public final class AuthError extends RuntimeException
{
    /**
     * Creates a new {@code AuthError}
     *
     * @param message The textual message that describes the error.
     */
    public AuthError(String message) {
        super(message);
    }
}
