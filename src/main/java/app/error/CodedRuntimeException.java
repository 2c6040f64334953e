/*
 * Unchecked exception that carries an integer error code but no message or cause.
 */
package app.error;

/**
 *  Runtime wrapper around an error code.
 */
public class CodedRuntimeException extends RuntimeException {
    private int errorCode;

    public CodedRuntimeException(int code) {
        super();
        errorCode = code;
    }

    /**
     * With no code given, the code is 0.
     */
    public CodedRuntimeException() {
        super();
        errorCode = 0;
    }

    public int getErrorCode() { return errorCode; }
}
