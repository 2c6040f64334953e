package logger;

import tracing.TracerImpl;

/**
 * A span of a Tracer before it becomes a Trace2: start marks its start time, toSpanData takes
 * what the Trace2 is built from.
 */
public class Span {
    private final TracerImpl.SpanBuilder builder;
    private final Tracer tracer;
    private long startMillis;

    public Span(TracerImpl.SpanBuilder builder, Tracer tracer) {
        this.builder = builder;
        this.tracer = tracer;
    }

    public Span start() {
        startMillis = System.currentTimeMillis();
        return this;
    }

    public Tracer getTracer() {
        return tracer;
    }

    public SpanData toSpanData() {
        return new SpanData(builder.getOperationName(), builder.getTraceId(), builder.getSpanId(), startMillis);
    }
}
