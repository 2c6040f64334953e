/*
 * Mutable, reusable record of one log line that FileLogger pools: populate fills it, writeTo
 * prints it, and reset clears it before it goes back to the pool.
 */
package logger;

import com.wi.common.BaseApplication;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

class LogEntry {
    private long timestamp;
    private String tag;
    private Level level;
    private String message;
    private Throwable throwable;
    private int retryCount = 0;

    /**
     * One formatter per entry, since SimpleDateFormat is not thread-safe; the constructor sets it
     * to GMT.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");

    LogEntry() {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    int getRetryCount() {
        return retryCount;
    }

    /**
     * Drops message and throwable references so a pooled entry keeps nothing alive.
     */
    LogEntry reset() {
        return populate(0, "", Level.OFF, "", null);
    }

    void incrementRetryCount() {
        ++retryCount;
    }

    LogEntry populate(long timestamp, String tag, Level level, String message, Throwable throwable) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.level = level;
        this.message = message;
        this.throwable = throwable;
        // The retry count restarts at zero on every populate, reset included.
        this.retryCount = 0;

        return this;
    }

    void writeTo(PrintWriter writer) {
        // Thread and process ids are read when the line is written, so the thread id is that of
        // the flushing thread, not the logging one; both are padded to 5 characters.
        writer.printf("%s %5d %5d %s %s/ %s%n",
                dateFormat.format(new Date(this.timestamp)), android.os.Process.myTid(), android.os.Process.myPid(), this.tag, this.level.getName(), this.message);
        if (this.throwable != null) {
            this.throwable.printStackTrace(writer);
            writer.printf("%n");
            // In debug builds the trace also goes to standard error.
            if (BaseApplication.getInstance().isDebug()) {
                this.throwable.printStackTrace();
            }
        }
    }
}
