package tracing;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Source of trace and span ids for logger.Tracer. Each instance stands for one trace: a random
 * 128-bit trace id and the 64-bit id of its root span, both as lower-case hex.
 */
public class TracerImpl {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String traceId;
    private final String spanId;
    private volatile boolean closed;

    private TracerImpl() {
        this.traceId = randomHex(2);
        this.spanId = randomHex(1);
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSpanId() {
        return spanId;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * The builder of the trace's root span, named operationName.
     */
    public SpanBuilder buildSpan(String operationName) {
        return new SpanBuilder(operationName, traceId, spanId);
    }

    public void close() {
        closed = true;
    }

    public static String newSpanId() {
        return randomHex(1);
    }

    private static String randomHex(int longs) {
        StringBuilder sb = new StringBuilder(longs * 16);
        for (int i = 0; i < longs; i++) {
            sb.append(String.format(Locale.US, "%016x", RANDOM.nextLong()));
        }
        return sb.toString();
    }

    public static class Builder {
        public TracerImpl build() {
            return new TracerImpl();
        }
    }

    /**
     * Names a span that is yet to start: its operation, its trace and its own id.
     */
    public static class SpanBuilder {
        private final String operationName;
        private final String traceId;
        private final String spanId;

        SpanBuilder(String operationName, String traceId, String spanId) {
            this.operationName = operationName;
            this.traceId = traceId;
            this.spanId = spanId;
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
    }
}
