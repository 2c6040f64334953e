package logger;

/**
 * Null-safe helpers for spans that may not have been started.
 */
public final class Cleaner {

    private Cleaner() {
    }

    /**
     * A child of parent, or null when there is no parent.
     */
    public static Trace2 startChild(Trace2 parent, String name) {
        return parent != null ? parent.startChild(name) : null;
    }

    public static Trace2 startChildSpan(Trace2 parent, String name) {
        return startChild(parent, name);
    }

    public static void finish(Trace2 trace) {
        if (trace != null) {
            trace.finish();
        }
    }

    public static void end(Trace2 trace) {
        finish(trace);
    }

    public static void close(Trace2 trace) {
        finish(trace);
    }

    public static void release(Trace2 trace) {
        finish(trace);
    }

    /**
     * Like finish, but a failure while finishing is logged, never thrown.
     */
    public static void endSafely(Trace2 trace) {
        try {
            finish(trace);
        } catch (RuntimeException e) {
            new SdkLogger(Cleaner.class).logWarningWithCause("Unable to end trace", e);
        }
    }
}
