/*
 * Static helpers that sort HTTP status codes into retryable or final and log or format them
 * accordingly.
 */
package http;

import com.launchdarkly.logging.LDLogger;

public abstract class HttpErrors {

    /**
     * A code of 0 or less, such as no response at all, counts as retryable: a warning is logged
     * and true returned; other non-retryable codes log an error and return false.
     */
    public static boolean logError(LDLogger ctx, String error, String label, int code, String unit) {
        if (code <= 0 || isRetryable(code)) {
            ctx.warn("Error {} ({}): {}", label, unit, error);
            return true;
        } else {
            ctx.error("Error {} (giving up permanently): {}", label, error);
            return false;
        }
    }

    public static boolean isRetryable(int code) {
        // Everything outside 400–499 is retryable, plus 400, 408 and 429; e.g. 404 gives false,
        // 503 gives true.
        return code < 400 || code >= 500 || code == 400 || code == 408 || code == 429;
    }

    public static String formatHttpError(int code) {
        return "HTTP error " + code + (code == 401 || code == 403 ? " (invalid SDK key)" : "");
    }
}
