/*
 * Package-private logging contract with one method per severity, plus plain-message and filtered
 * variants; each takes a message and a category, and most also take a Throwable.
 */
package logger;

interface InternalLogger {
    void logError(String logMsg, String category, Throwable throwable);
    void logWarning(String logMsg, String category);
    void logWarningWithCause(String logMsg, String category, Throwable throwable);
    void logInfo(String logMsg, String category, Throwable throwable);
    void logDebug(String logMsg, String category);
    void logVerbose(String logMsg, String category, Throwable throwable);
    void logFatal(String logMsg, String category, Throwable throwable);
    void logMessage(String logMsg, String category);
    void logFiltered(String logMsg, String category, Throwable throwable);
}
