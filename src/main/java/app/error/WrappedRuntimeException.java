package app.error;

/**
 *  Encapsulate any throwable as runtime.
 */
public class WrappedRuntimeException extends RuntimeException {
    /**
     * Lets checked exceptions pass through methods that declare no throws clause.
     */
    public WrappedRuntimeException(Throwable t) {
        super(t);
    }
}
