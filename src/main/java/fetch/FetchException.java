/*
 * Exception for a fetch failure, built with a message and optionally a cause, both handed to the
 * SDK base exception.
 */
package fetch;

public class FetchException extends sdk.SdkException {
    public FetchException(String detailMessage) {
        super(detailMessage);
    }

    public FetchException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }


}
