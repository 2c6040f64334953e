package logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The structured log stream behind SdkLogger: every info, warning and error entry, with the
 * logger's attributes, the context's attributes and the ids of the context's span. Entries go to
 * the writers that are added here (a remote log service, for one); with none, they are dropped.
 * The level is an android.util.Log priority.
 */
public class LogSink {
    public static final LogSink instance = new LogSink();

    /**
     * Receives each entry on the logging thread.
     */
    public interface Writer {
        void write(int level, String message, Throwable throwable, Map<String, Object> attributes);
    }

    private final CopyOnWriteArrayList<Writer> writers = new CopyOnWriteArrayList<Writer>();

    public void addWriter(Writer writer) {
        if (writer != null) {
            writers.addIfAbsent(writer);
        }
    }

    public void removeWriter(Writer writer) {
        writers.remove(writer);
    }

    public void log(int level, String message, Throwable throwable, Map<String, ?> attributes, LoggerContext context) {
        if (writers.isEmpty()) {
            return;
        }
        Map<String, Object> all = new LinkedHashMap<String, Object>();
        if (attributes != null) {
            all.putAll(attributes);
        }
        if (context != null) {
            all.putAll(context.getLoggerAttributes());
            Trace2 span = context.getSpan();
            if (span != null) {
                all.put("trace_id", span.getTraceId());
                all.put("span_id", span.getSpanId());
                if (context.getIncludeMessage()) {
                    all.put("span_name", span.getName());
                }
            }
        }
        for (Writer writer : writers) {
            writer.write(level, message, throwable, all);
        }
    }
}
