/*
 * Checked exception that carries an integer error code, alongside an optional message or cause,
 * for callers to read with getErrorCode.
 */
package app.error;

/**
 *  Wrapper around an error code.
 */
public class CodedException extends Exception {
    private int errorCode;

    public CodedException(int code) {
        super();
        errorCode = code;
    }

    public CodedException(int code, String message) {
        super(message);
        errorCode = code;
    }

    public CodedException(int code, Throwable t) {
        super(t);
        errorCode = code;
    }


    public int getErrorCode() { return errorCode; }
}
