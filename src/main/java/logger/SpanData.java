package logger;

/**
 * The name, ids and start time of a started Span.
 */
public class SpanData {
    private final String operationName;
    private final String traceId;
    private final String spanId;
    private final long startMillis;

    public SpanData(String operationName, String traceId, String spanId, long startMillis) {
        this.operationName = operationName;
        this.traceId = traceId;
        this.spanId = spanId;
        this.startMillis = startMillis;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSpanId() {
        return spanId;
    }

    public long getStartMillis() {
        return startMillis;
    }

    /**
     * The root span of its trace, as a Trace2 that callers finish.
     */
    public Trace2 toTrace() {
        return new Trace2(operationName, traceId, spanId, null);
    }
}
