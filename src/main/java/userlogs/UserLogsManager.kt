/*
 * Switches the active log writer between a no-op writer and a default writer, and an atomic flag
 * records which one is in use. Each enable call builds a new DefaultLogWriter.
 */
package userlogs

import defaultwriter.DefaultLogWriter
import java.util.concurrent.atomic.AtomicBoolean
import formatter.LogFormatter
import mapper.LogEventMapper
import writer.LogWriter
import writer.NoOpLogWriter

class UserLogsManager {

    /**
     * Remains the no-op writer until enable runs.
     */
    private var writer: LogWriter = NoOpLogWriter()
    private val enabled = AtomicBoolean(false)

    private fun createWriter(): LogWriter = DefaultLogWriter(
        logEventMapper = LogEventMapper(),
        userLogFormatter = LogFormatter.create(),
    )

    internal fun getWriter(): LogWriter {
        return writer
    }

    fun enable() {
        writer = createWriter()
        enabled.set(true)
    }

    fun disable() {
        writer = NoOpLogWriter()
        enabled.set(false)
    }

    companion object
}
