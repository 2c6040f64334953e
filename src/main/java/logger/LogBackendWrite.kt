package logger

import java.util.logging.Level

/**
 * LogBackend.write with the argument names that SdkLogger passes.
 */
internal fun LogBackend.write(
    dateInMs: Long,
    tag: String?,
    level: Level,
    msg: String,
    throwable: Throwable?,
) = write(dateInMs, tag, level, msg, throwable)
