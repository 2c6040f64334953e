package fetch;

/**
 * Exception class which allows to attach the Http status code to the exception.
 */
public class HttpStatusException extends FetchException {
    /**
     * Set once in the constructor. Any int is accepted, with no range check.
     */
    private final int statusCode;

    public HttpStatusException(int statusCode, String detailMessage) {
        super(detailMessage);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
