package logger;

/**
 * A span of traced work, as the download service holds it. Trace2 implements it.
 */
public interface FetchUpdatedResult {

    Trace2 startChild(String name);

    Trace2 setAttribute(String key, Object value);

    void finish();
}
