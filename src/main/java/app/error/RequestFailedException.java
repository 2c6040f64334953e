package app.error;

/**
 *  Coded exception with error code 1002, optionally carrying a message.
 */
public class RequestFailedException extends CodedException {

    /**
     * Shares code 1002 with RequestException; only the type tells them apart.
     */
    public RequestFailedException() {
        super(1002);
    }

    public RequestFailedException(String message) {
        super(1002, message);
    }

}
