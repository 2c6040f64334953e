package logger;

import java.io.Closeable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tracing.TracerImpl;

/**
 * A timed span of work inside a trace. Children share the trace id and name this span as their
 * parent. The first of finish, end, stop or close ends the span and logs its duration with its
 * attributes; later calls do nothing.
 */
public class Trace2 implements ServiceIdentity, FetchUpdatedResult, FetchResult, Closeable {
    private static final SdkLogger LOG = new SdkLogger("Trace");

    private final String traceId;
    private final String spanId;
    private final String parentSpanId;
    private String name;
    private final long startNanos;
    private volatile long endNanos;
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Attributes, tags and metrics share this one map, in insertion order.
     */
    private final Map<String, Object> attributes = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

    public Trace2(String name, String traceId, String spanId, String parentSpanId) {
        this.name = name;
        this.traceId = traceId;
        this.spanId = spanId;
        this.parentSpanId = parentSpanId;
        this.startNanos = System.nanoTime();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSpanId() {
        return spanId;
    }

    /**
     * The trace id, which a request carries as its trace header.
     */
    @Override
    public String getServiceName() {
        return traceId;
    }

    /**
     * The span id, which a request carries as its parent header.
     */
    @Override
    public String getId() {
        return spanId;
    }

    /**
     * Null for the root span of a trace.
     */
    public String getParentSpanId() {
        return parentSpanId;
    }

    public boolean isFinished() {
        return finished.get();
    }

    /**
     * Milliseconds from the start to the end, or to now while the span is still open.
     */
    public long getDurationMillis() {
        long end = finished.get() ? endNanos : System.nanoTime();
        return (end - startNanos) / 1000000L;
    }

    public Map<String, Object> getAttributes() {
        synchronized (attributes) {
            return new LinkedHashMap<String, Object>(attributes);
        }
    }

    /**
     * A null value removes the key.
     */
    public Trace2 putAttribute(String key, Object value) {
        if (key != null) {
            if (value == null) {
                attributes.remove(key);
            } else {
                attributes.put(key, value);
            }
        }
        return this;
    }

    @Override
    public Trace2 setAttribute(String key, Object value) {
        return putAttribute(key, value);
    }

    public Trace2 addAttribute(String key, Object value) {
        return putAttribute(key, value);
    }

    public Trace2 withAttribute(String key, Object value) {
        return putAttribute(key, value);
    }

    @Override
    public Trace2 setTag(String key, Object value) {
        return putAttribute(key, value);
    }

    public Trace2 withTag(String key, Object value) {
        return putAttribute(key, value);
    }

    @Override
    public Trace2 setMetric(String key, long value) {
        return putAttribute(key, value);
    }

    public Trace2 addMetric(String key, long value) {
        return setMetric(key, value);
    }

    /**
     * Starts a child span in the same trace, with this span as its parent.
     */
    @Override
    public Trace2 startChild(String childName) {
        return new Trace2(childName, traceId, TracerImpl.newSpanId(), spanId);
    }

    public Trace2 startSpan(String childName) {
        return startChild(childName);
    }

    @Override
    public void finish() {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        endNanos = System.nanoTime();
        LOG.logDebug("Trace " + name + " took " + getDurationMillis() + " ms" + " [trace=" + traceId
                + " span=" + spanId + (parentSpanId != null ? " parent=" + parentSpanId : "") + "]"
                + (attributes.isEmpty() ? "" : " " + getAttributes()));
    }

    public void end() {
        finish();
    }

    public void stop() {
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String toString() {
        return "Trace2(" + name + ", trace=" + traceId + ", span=" + spanId + ")";
    }
}
