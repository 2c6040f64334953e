package logger;

/**
 * A span of traced work, as the failsafe screen holds it. Trace2 implements it.
 */
public interface FetchResult {

    void finish();
}
