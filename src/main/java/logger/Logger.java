/*
 * Public logging interface mixing severity methods that take only a category, variants with a
 * cause, and event logging with a LoggerContext; LoggerFlags carries a single mutable enabled
 * switch.
 */
package logger;

public interface Logger {
    void logVerbose(String category);

    void logDebug(String category);

    void logDebugWithCause(String category, Throwable t);

    void logInfo(String category);

    void logWarning(String category);

    void logWarningWithCause(String category, Throwable t);

    void logEvent(String category, LoggerContext ctx);

    void logError(Throwable t);

    void logFatal(Throwable t);

    void logNotice(String category);

    void logException(String category, Exception e);

    class LoggerFlags {
        public boolean enabled;
    }
}
