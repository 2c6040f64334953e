package app.rpc.errors;

/**
 * Unchecked, so it can be thrown without a throws clause.
 */
public final class ParseError extends RuntimeException
{
    /**
     * Creates a new {@code ParseError}
     *
     * @param message The textual message that describes the error.
     */
    public ParseError(String message) {
        super(message);
    }
}
