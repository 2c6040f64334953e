/*
 * Sends each log call from one named logger to up to three outputs: the shared LogSink, which
 * receives a level number, the message, the cause, a tag map and an optional LoggerContext; a file
 * backend; and a global InternalLogger. The context-aware logInfo, logWarn and logError feed all
 * three, and most other methods forward to one of these with fixed arguments. The file backend and
 * global handler sit in the companion and stay null until initialize runs. Until then only the
 * LogSink path and exception recording take effect. Mask-based methods first pass isEnabled, which
 * tests level bits against a fixed mask.
 */
package logger

import android.content.Context
import app.util2.AppInfo
import com.wi.common.BaseApplication
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level

open class SdkLogger @JvmOverloads constructor(
    private val loggerName: String?,
) : Logger {
    /**
     * Built once per logger with the name under "tag", and this same map instance is handed to
     * LogSink on every call.
     */
    private var attributes: MutableMap<String, Any?> = hashMapOf<String, Any?>().apply {
        this["tag"] = loggerName
    }

    /**
     * Uses the simple name, so classes with the same simple name in different packages log under
     * the same tag.
     */
    constructor(clazz: Class<*>) : this(clazz.simpleName)

    open fun logInfo(msg: String, throwable: Throwable? = null, context: LoggerContext? = null) {
        logWithContext(4, msg, throwable, context)
        // Null until initialize assigns it, in which case the file write is skipped.
        fileLogHandler?.write(
            dateInMs = System.currentTimeMillis(),
            tag = loggerName,
            level = Level.INFO,
            msg = msg,
            throwable = throwable
        )

        globalHandler?.logFatal(loggerName, msg, throwable)
    }

    @JvmOverloads
    open fun logWarn(msg: String, throwable: Throwable?, context: LoggerContext? = null) {
        logWithContext(5, msg, throwable, context)
        fileLogHandler?.write(
            dateInMs = System.currentTimeMillis(),
            tag = loggerName,
            level = Level.WARNING,
            msg = msg,
            throwable = throwable
        )

        globalHandler?.logVerbose(loggerName, msg, throwable)
    }

    open fun logWarnWithContext(msg: String, context: LoggerContext?) {
        logWarn(msg, null, context)
    }

    @JvmOverloads
    open fun logError(
        msg: String,
        throwable: Throwable? = null,
        flags: Logger.LoggerFlags? = null,
        context: LoggerContext? = null,
    ) {
        logWithContext(6, msg, throwable, context)
        fileLogHandler?.write(
            dateInMs = System.currentTimeMillis(),
            tag = loggerName,
            level = Level.SEVERE,
            msg = msg,
            throwable = throwable
        )
        // Runs on every logError call whether or not throwable is null and whether or not
        // initialize has run.
        BaseApplication.getInstance().session.recordException(throwable)

        globalHandler?.logInfo(loggerName, msg, throwable)
    }

    open fun logErrorMessage(msg: String, context: LoggerContext?) {
        logError(msg, null, null, context)
    }

    open fun logErrorWithCause(msg: String, throwable: Throwable?) {
        logErrorWithFlags(msg, throwable, null)
    }

    open fun logErrorWithFlags(msg: String, throwable: Throwable?, flags: Logger.LoggerFlags?) {
        logError(msg, throwable, flags, null)
    }

    open fun logInfoCause(throwable: Throwable?) {
        // The empty message travels through logWarningWithCause into the three-output logInfo with
        // a null context.
        logWarningWithCause("", throwable)
    }

    @JvmOverloads
    open fun logErrorWithContext(throwable: Throwable?, context: LoggerContext? = null) {
        logError(msg = "", throwable = throwable, flags = null, context = context)
    }

    override fun logVerbose(msg: String) {
        // Goes through logErrorWithFlags into logError, so these messages reach all three outputs
        // and exception recording.
        logErrorWithFlags(msg, null, null)
    }

    override fun logDebug(msg: String) {
        globalHandler?.logDebug(loggerName, msg)
    }

    override fun logDebugWithCause(msg: String, throwable: Throwable?) {
        logWarn(msg, throwable, null)
    }

    override fun logInfo(msg: String) {
        globalHandler?.logMessage(loggerName, msg)
    }

    override fun logWarning(msg: String) {
        logInfo(msg, null, null)
    }

    override fun logWarningWithCause(msg: String, throwable: Throwable?) {
        logInfo(msg, throwable, null)
    }

    override fun logEvent(msg: String, context: LoggerContext?) {
        logInfo(msg, null, context)
    }

    override fun logError(throwable: Throwable?) {
        logErrorWithCause("", throwable)
    }

    override fun logFatal(throwable: Throwable?) {
        // A null cause is dropped rather than logged with an empty message.
        if (throwable == null) return
        // Ends in logWarn with an empty message and no context.
        logDebugWithCause("", throwable)
    }

    override fun logNotice(msg: String) {
        logWarn(msg, null, null)
    }

    override fun logException(s: String, throwable: Exception?) {
        // The mask itself is passed as the level, and since mask AND mask equals the mask,
        // isEnabled always holds on this path.
        logIfEnabled(s, throwable, allowedLevelMask)
    }

    open fun logIfEnabled(msg: String, throwable: Throwable?, logLevel: Int) {
        logWithLevel(msg, throwable, logLevel)
    }

    open fun logIfEnabledCause(throwable: Throwable?) {
        logIfEnabled("", throwable, allowedLevelMask)
    }

    open fun logDebugIfEnabled(msg: String, logLevel: Int) {
        logDebugIfEnabled(msg, null, logLevel)
    }

    open fun logDebugIfEnabled(msg: String, throwable: Throwable?) {
        // Level 1 tests only the lowest bit: 55 AND 1 is 1, so this passes with the current mask.
        logDebugIfEnabled(msg, throwable, 1)
    }

    open fun logDebugIfEnabled(msg: String, throwable: Throwable?, logLevel: Int) {
        if (isEnabled(logLevel)) {
            globalHandler?.logFiltered(loggerName, msg, throwable)
        }
    }

    open fun logDebugIfEnabledCause(throwable: Throwable?) {
        logDebugIfEnabled("", throwable)
    }

    private fun logWithLevel(message: String, throwable: Throwable?, logLevel: Int) {
        if (isEnabled(logLevel)) {
            globalHandler?.logWarningWithCause(loggerName, message, throwable)
        }
    }

    private fun logWithContext(
        level: Int,
        message: String,
        t: Throwable?,
        context: LoggerContext? = null,
    ) {
        // Every context-aware entry ends here, and the level number reaches LogSink unchanged.
        LogSink.instance.log(level, message, t, attributes, context)
    }

    /**
     * Shorter names under which callers reach the methods above.
     */
    @JvmOverloads
    open fun error(throwable: Throwable?, context: LoggerContext? = null) {
        logErrorWithContext(throwable, context)
    }

    open fun errorWithCauseMessage(msg: String, throwable: Throwable?) {
        logErrorWithCause(msg, throwable)
    }

    open fun errorWithContext(msg: String, context: LoggerContext?) {
        logErrorMessage(msg, context)
    }

    open fun errorWithMessage(
        msg: String,
        throwable: Throwable?,
        flags: Logger.LoggerFlags?,
        context: LoggerContext?,
    ) {
        logError(msg, throwable, flags, context)
    }

    open fun logErrorDetails(
        msg: String,
        throwable: Throwable?,
        flags: Logger.LoggerFlags?,
        context: LoggerContext?,
    ) {
        logError(msg, throwable, flags, context)
    }

    /**
     * The second argument is logged as the cause when it is a Throwable.
     */
    open fun errorWithTags(msg: String, cause: Any?, flags: Logger.LoggerFlags?) {
        // A cause that is not a Throwable, such as a String, becomes null and is not logged.
        logErrorWithFlags(msg, cause as? Throwable, flags)
    }

    open fun reportException(throwable: Throwable?) {
        logError(throwable)
    }

    open fun logThrowable(throwable: Throwable?) {
        logError(throwable)
    }

    open fun logException(throwable: Throwable?) {
        logErrorWithCause("", throwable)
    }

    open fun logInfo(msg: String, throwable: Throwable?) {
        logInfo(msg, throwable, null)
    }

    open fun log(msg: String) {
        logInfo(msg)
    }

    open fun logMessage(msg: String) {
        logInfo(msg)
    }

    open fun reportError(throwable: Throwable?) {
        logError(throwable)
    }

    open fun trackError(throwable: Throwable?) {
        logError(throwable)
    }

    open fun trackError(msg: String) {
        logErrorMessage(msg, null)
    }

    open fun warn(msg: String) {
        logWarn(msg, null, null)
    }

    open fun warnWithContext(msg: String, context: LoggerContext?) {
        logWarn(msg, null, context)
    }

    open fun info(msg: String) {
        logInfo(msg, null, null)
    }

    open fun infoWithContext(msg: String, context: LoggerContext?) {
        logInfo(msg, null, context)
    }

    open fun notice(msg: String) {
        logNotice(msg)
    }

    open fun debug(msg: String) {
        logDebug(msg)
    }

    open fun trace(msg: String) {
        logDebug(msg)
    }

    open fun logDebugCause(throwable: Throwable?) {
        logDebugIfEnabledCause(throwable)
    }

    /**
     * Logged at debug level when every bit of mask is enabled.
     */
    open fun logWithMask(msg: String, mask: Int) {
        // Passes only when all bits of mask are enabled: mask 3 gives 55 AND 3 = 3 and logs, while
        // mask 8 gives 0 and is dropped.
        logDebugIfEnabled(msg, mask)
    }

    private fun isEnabled(logLevel: Int): Boolean {
        // With mask 55 (binary 110111), level 4 gives 4 and passes, while level 12 gives 4, which
        // is not 12, so it is rejected.
        return (allowedLevelMask and logLevel) == logLevel
    }

    companion object {
        private var globalHandler: InternalLogger? = null
        private var fileLogHandler: LogBackend? = null
        // Bit mask of the enabled log levels
        private val allowedLevelMask = 55
        private val initialized = AtomicBoolean(false)

        @JvmStatic
        fun initialize() {
            // Only the first caller continues, and later calls return at once unless a failed
            // attempt cleared the flag below.
            if (!initialized.compareAndSet(false, true)) return
            globalHandler = DefaultInternalLogger()
            try {
                // Test environments get LogBackend.NoOpLogBackend instead of a FileLogger.
                fileLogHandler =
                    if (AppInfo.isTestEnvironment()) LogBackend.NoOpLogBackend() else FileLogger()
                fileLogHandler?.open()
            } catch (e: Exception) {
                globalHandler?.logInfo(
                    SdkLogger::class.java.name,
                    "Error init file logger", e
                )
                // Clearing the flag lets a later initialize retry, while globalHandler keeps the
                // instance set on the first attempt.
                initialized.set(false)
            }
        }

        /**
         * Another name for getFileLogStatus.
         */
        @JvmStatic
        fun getFileLogs(): LogBackend.LogArchive? = getFileLogStatus()

        @JvmStatic
        fun getFileLogStatus(): LogBackend.LogArchive? {

            // Returns null when initialize has not assigned a backend.
            return fileLogHandler?.archiveLogs()
        }


        @JvmStatic
        fun sendLogs(
            context: Context?,
            packageName: String?,
            className: String?,
            notify: String?,
        ) {
            // Does nothing before initialize has assigned a backend.
            fileLogHandler?.sendLogs(context, packageName, className, notify)
        }
    }
}
