package cm;

/**
 * A span of traced work that can be tagged, measured and finished.
 */
public interface Identifiable {

    Identifiable setMetric(String key, long value);

    Identifiable setTag(String key, Object value);

    void finish();
}
