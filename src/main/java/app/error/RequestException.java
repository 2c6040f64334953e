package app.error;

/**
 *  Coded exception with error code 1002, optionally carrying a message or a cause.
 */
public class RequestException extends CodedException {

    /**
     * All three constructors use code 1002, the same code RequestFailedException uses.
     */
    public RequestException() {
        super(1002);
    }

    public RequestException(String message) {
        super(1002, message);
    }
   
    public RequestException(Throwable t) {
        super(1002, t);
    }

}
