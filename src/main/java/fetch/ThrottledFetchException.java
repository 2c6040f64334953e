/*
 * Fetch failure for a throttled request that also stores a retryAfter value. The one-argument
 * constructor supplies the fixed message "Fetch was throttled.".
 */
package fetch;

public class ThrottledFetchException extends FetchException {
    private final long retryAfter;

    public ThrottledFetchException(long retryAfter) {
        this("Fetch was throttled.", retryAfter);
    }

    public ThrottledFetchException(String detailMessage, long retryAfter) {
        super(detailMessage);
        this.retryAfter = retryAfter;
    }
}
