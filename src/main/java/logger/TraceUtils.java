package logger;

/**
 * Null-safe finishing of a span.
 */
public final class TraceUtils {

    private TraceUtils() {
    }

    public static void finish(Trace2 trace) {
        Cleaner.finish(trace);
    }
}
